/*
 * Bookshelf screen that shows a banner header and a three-column grid of saved books, loading its
 * data through BookShelfPresenter. Data is requested on first load, on every resume and on
 * pull-to-refresh. EventBus events either refresh at once or set isNeedRefresh, so the next resume
 * shows a loading dialog. Editor-mode callbacks from BookMixins are forwarded to the adapter.
 * Opening a book moves it to the front of the list two seconds later. The fragment registers with
 * EventBus and BookMixins on setup and resume, and unregisters both in onDestroy.
 */
package com.obderen.business.book.pages.shelf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentBookShelfBinding;
import com.obderen.business.book.pages.shelf.model.BookShelfEntity;
import com.obderen.business.book.pages.shelf.widget.BookMixins;
import com.obderen.business.book.pages.shelf.widget.IMixinsCallback;
import com.obderen.business.book.pages.shelf.widget.MZShelfBanner;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(BookShelfPresenter.class)
public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements BookShelfView, OnRefreshListener, IMixinsCallback {

    /**
     * Set when an event arrives that should refresh the shelf. The next resume consumes it and
     * fetches with a loading dialog instead of silently.
     */
    private boolean isNeedRefresh = false;
    private FragmentBookShelfBinding mBinding;
    private BookShelfAdapter mAdapter;
    /**
     * The list last given to the adapter; swapItemPosition reorders it and then notifies the
     * adapter.
     */
    private ArrayList<BookShelfEntity> mBookList;

    private MZShelfBanner mzBannerView;

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_shelf, null);
        // Inflated without a parent and then bound, so the binding wraps the view that becomes the
        // fragment's root.
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    protected void initDataBindingContent() {
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.hideDecorView();
            // Retries with a loading dialog, since the decor view is hidden before the request
            // starts.
            fetchShelfBooks(true);
        });
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.rvBookShelf.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvBookShelf.setAdapter(mAdapter = new BookShelfAdapter(null));
    }

    @Override
    protected void initDataBindingCallback() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadFragmentData() {
        mBinding.uiContentLayout.showLoadingView();
        fetchShelfBooks(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fetchShelfBooks(false);
        resetExposureVisit();
    }

    @Override
    public void onResumedToUser() {
        super.onResumedToUser();
        setBannerHidden(false);
        if (isNeedRefresh) {
            isNeedRefresh = false;
            fetchShelfBooks(true);
        } else {
            fetchShelfBooks(false);
        }
        // Adds this fragment as a BookMixins callback on each resume; removal only happens in
        // onDestroy.
        BookMixins.getInstance().addBookMixinsCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        setBannerHidden(true);
        // Leaving the screen exits editor mode so the selection UI does not persist in the
        // background.
        BookMixins.getInstance().hideEditorMode();
    }

    private void fetchShelfBooks(boolean isShowLoading) {
        getPresenter().fetchShelfData(isShowLoading);
    }

    @Override
    public void onEditorModeChanged(boolean isEditorMode) {
        mAdapter.onEditorModeChanged(isEditorMode);
    }

    @Override
    public void onEditorCountChanged(int selectCount, int totalCount) {
        mAdapter.onEditorCountChanged(selectCount, totalCount);
    }

    @Override
    public void onEditorDeleted() {
        // Reads the selection from the adapter's entity flags, and sends the remove request only
        // when at least one book is selected.
        List<String> selectBookList = mAdapter.getSelectBookIds();
        if (selectBookList.size() > 0) {
            getPresenter().removeBooksFromShelf(selectBookList);
        }
    }

    @Override
    public void showBookData(List<BookEntity> bannerList, ArrayList<BookShelfEntity> bookList) {
        finishRefresh();
        mBookList = bookList;
        setBannerData(bannerList);
        // A null list, which the presenter passes on failure, clears the grid and shows the error
        // view instead of the content.
        mAdapter.setNewInstance(bookList);
        if (bookList != null) mBinding.uiContentLayout.hideDecorView();
        else mBinding.uiContentLayout.showErrorView();
    }

    private void setBannerData(List<BookEntity> bannerList) {
        // 设置banner的广告数据
        if (bannerList != null && bannerList.size() != 0) {
            // The banner header is inflated and added only once. Later loads just replace its
            // pages. An empty or null banner list leaves any existing banner unchanged.
            if (mzBannerView == null) {
                View headerView = View.inflate(getContext(), R.layout.view_book_shelf_banner, null);
                mzBannerView = headerView.findViewById(R.id.v_banner_container);
                mAdapter.addHeaderView(headerView);
            }
            mzBannerView.setBannerPages(bannerList);
        }
    }

    @Override
    public void showBookRemoved() {
        // Exits editor mode before reloading so the refreshed list is not shown with stale
        // selections.
        BookMixins.getInstance().hideEditorMode();
        fetchShelfBooks(false);
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        finishRefresh();
        // The error view replaces content only when nothing is displayed. A failed refresh over
        // existing books keeps them on screen.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            mBinding.uiContentLayout.showErrorView();
        }
        return false;
    }

    private void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            // Ends the refresh with zero delay and only when a pull-to-refresh is in progress.
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent rxEvent) {
        switch (rxEvent.getEventCode()) {
            // Code 102 refreshes at once with a loading dialog if the page is visible, otherwise
            // it waits for the next resume.
            case 102:
                if (isResumedToUser()) {
                    fetchShelfBooks(true);
                } else {
                    isNeedRefresh = true;
                }
                break;
            case 101:
            case 191:
            case 192:
            case 200:
                // These codes never fetch immediately; they only force a loading-dialog fetch on
                // the next resume.
                isNeedRefresh = true;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BookMixins.getInstance().removeBookMixinsCallback(this);
    }

    public void onItemClick(int position, BookEntity bookEntity) {
        // Scrolls to the top before opening the reader, because the opened book is moved to
        // position 0 afterwards.
        mBinding.rvBookShelf.scrollToPosition(0);
        ARoute.getInstance().gotoBookReader(getContext(), bookEntity.getBookId(), bookEntity.getChapterId());

        MobReport.createClick("BOOK_SHELF", "READ_PAGE").addParams("bookId", bookEntity.getBookId()).report();
        swapItemPosition(position);
    }

    public void swapItemPosition(int position) {
        // Waits two seconds, then swaps the opened book with the first book. The subscription is
        // composed with the base class's destroy binding.
        Observable
                .timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindComposeDestroyEvent())
                .subscribe(aLong -> {
                    BookShelfEntity bookWrap = mBookList.get(0);
                    bookWrap.setItemType(mBookList.get(position).itemType);
                    BookShelfEntity toBook = mBookList.get(position);
                    toBook.setItemType(mBookList.get(0).itemType);
                    mBookList.add(0, toBook);
                    mBookList.add(position + 1, bookWrap);
                    // Example with [A,B,C,D] and position 2: the two adds give [C,A,B,A,C,D], then
                    // removing index 1 and index 3 leaves [C,B,A,D]. Position 0 leaves the list
                    // unchanged.
                    mBookList.remove(1);
                    mBookList.remove((position + 1));//因为开始添加了一个数据到第一个元素，所以需要+1
                    mAdapter.notifyDataSetChanged();
                });
    }


    private void setBannerHidden(boolean isHidden) {
        if (mzBannerView != null) {
            if (isHidden) {
                mzBannerView.pause();
            } else {
                // Auto-scroll resumes only when the banner pager holds more than one page; pausing
                // always applies.
                if (mzBannerView.getViewPager().getChildCount() > 1) {
                    mzBannerView.start();
                }
            }
        }
    }

    @Override
    protected String getPageCode() {
        // Page code "BOOK_SHELF", the same name used in this screen's read-click report.
        return "BOOK_SHELF";
    }

    private void resetExposureVisit() {
        if (mAdapter != null) {
            mAdapter.resetExposureVisit();
        }
    }
}
