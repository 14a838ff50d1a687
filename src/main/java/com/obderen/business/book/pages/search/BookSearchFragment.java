/*
 * Shows paged search results for one keyword in a load-more list. The first page is requested with
 * the keyword stored in the arguments; the activity calls fetchBookCategoryData for later
 * searches, which resets paging to page one. Each reply replaces the list on page one and is
 * appended after it. Load-more stays on only while a reply fills a whole page. A failed request
 * shows the error view and empties the list.
 */
package com.obderen.business.book.pages.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentBookSearchBinding;
import com.obderen.business.book.pages.search.model.BookSearchHot;
import com.obderen.business.book.pages.search.model.BookSearchRecord;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(BookSearchPresenter.class)
public class BookSearchFragment extends BaseFragment<BookSearchPresenter> implements BookSearchView, OnLoadMoreListener {
    private FragmentBookSearchBinding mBinding;
    private BookSearchAdapter mBookCatalogAdapter;
    /**
     * Keyword of the current search, reused by onLoadMore for every later page.
     */
    private String mSearchKey;
    /**
     * Paging is 1-based; page 1 replaces the list and higher pages append to it.
     */
    private int mPage = 1;
    private int mLimit = 10;

    /**
     * The keyword is kept in the arguments, which onLoadFragmentData reads for the first request,
     * so a fragment that the system re-creates searches the same keyword.
     */
    public static BookSearchFragment create(String keyword) {
        BookSearchFragment searchFragment = new BookSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putString("search_key", keyword);
        searchFragment.setArguments(arguments);
        return searchFragment;
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and then bound, so mBinding is set before
        // onLoadFragmentData uses it.
        View view = inflater.inflate(R.layout.fragment_book_search, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onLoadFragmentData() {
        // The adapter starts with no data; the first reply sets it through setNewInstance.
        mBookCatalogAdapter = new BookSearchAdapter(null);
        mBinding.rvBookSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvBookSearch.setAdapter(mBookCatalogAdapter);
        mBookCatalogAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Runs the first search with the keyword from the arguments, so it also works after the
        // system re-creates the fragment.
        fetchBookCategoryData(requireArguments().getString("search_key"));
    }

    @Override
    public void showFetchView() {
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void showSearchData(ArrayList<BookEntity> searchBooks, String keyWord) {
        // Relies on mPage still matching the request that produced this reply.
        if (mPage == 1) {
            mBookCatalogAdapter.setNewInstance(searchBooks);
            // An empty first page shows the empty view with a tip text instead of a blank list.
            if (searchBooks.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
                mBinding.uiContentLayout.setEmptyTips("搜索结果为空");
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
        } else {
            mBookCatalogAdapter.addData(searchBooks);
            mBookCatalogAdapter.getLoadMoreModule().loadMoreComplete();
            mBinding.uiContentLayout.hideDecorView();
        }
        // A full page suggests more may follow: with mLimit 10, a reply of 10 books keeps
        // load-more on and a reply of 7 turns it off.
        mBookCatalogAdapter.getLoadMoreModule().setEnableLoadMore(searchBooks.size() == mLimit);
    }

    @Override
    public void onLoadMore() {
        // The page counter is raised before the request is sent, so a reply comes back with mPage
        // at the page it asked for.
        mPage += 1;
        getPresenter().fetchSearchKeyData(mSearchKey, mPage, mLimit);
    }

    public void fetchBookCategoryData(String keyword) {
        mSearchKey = keyword;
        // Keeping the arguments current makes a re-created fragment search the latest keyword and
        // not the first one.
        requireArguments().putString("search_key", keyword);
        mPage = 1;
        getPresenter().fetchSearchKeyData(keyword, mPage, mLimit);
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        mBinding.uiContentLayout.showErrorView();
        // The list is emptied only if it holds rows, so the error view is not shown above old
        // results.
        if (mBookCatalogAdapter != null && mBookCatalogAdapter.getItemCount() > 0) {
            mBookCatalogAdapter.setNewInstance(new ArrayList<>());
        }
        // Returns true to report the failure as handled here.
        return true;
    }

    @Override
    public void showSearchHotData(ArrayList<BookSearchHot> searchHots) {

    }

    @Override
    public void showSearchRecordData(List<BookSearchRecord> searchKeys) {

    }

    /**
     * LoadMoreModule gives this adapter the load-more footer that the fragment reaches through
     * getLoadMoreModule.
     */
    static class BookSearchAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> implements LoadMoreModule {

        BookSearchAdapter(List<BookEntity> data) {
            super(R.layout.item_book_catalog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookEntity item) {
            BookThumbnail bookThumbnail = helper.getView(R.id.v_book_thumbnail);
            bookThumbnail.setEventId("SEARCH").setBookEntity(item);
        }
    }
}
