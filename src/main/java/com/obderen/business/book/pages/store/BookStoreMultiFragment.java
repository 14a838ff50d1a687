/*
 * Shows one store channel's modules in a pull-to-refresh list. The channel id travels in the
 * arguments bundle, is read before the view is built, and is sent to the presenter on every fetch.
 * Results come back through showBookStoreData, which shows either an empty state or the list in a
 * BookStoreMultiAdapter; failures show an error view whose retry fetches again. A refresh fetches
 * again and resets the adapter's exposure visits.
 */
package com.obderen.business.book.pages.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentBookStoreMultiBinding;
import com.obderen.business.book.pages.store.model.BookStoreChannelData;
import com.obderen.business.book.pages.store.model.BookStoreModuleItemEntity;
import com.obderen.business.book.pages.store.model.BookStoreView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@CreatePresenter(BookStorePresenter.class)
public class BookStoreMultiFragment extends BaseFragment<BookStorePresenter> implements BookStoreView, OnRefreshListener {

    private FragmentBookStoreMultiBinding mBinding;

    private BookStoreMultiAdapter mChannelAdapter;

    /**
     * Stays -1 when there are no arguments or the key is missing.
     */
    private int mChannelId = -1;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * data must not be null; only its channel id is kept.
     */
    public static BookStoreMultiFragment newInstance(BookStoreChannelData data) {
        BookStoreMultiFragment bookStoreMultiFragment = new BookStoreMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BookStoreChannelId", data.getChannelId());
        bookStoreMultiFragment.setArguments(bundle);
        return bookStoreMultiFragment;
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        if (getArguments() != null) {
            mChannelId = getArguments().getInt("BookStoreChannelId", -1);
            // mPageCode comes from the base class and is set only when arguments exist; the
            // adapter reads it through getPageCode.
            mPageCode = "BOOK_STORE";
        }
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_store_multi, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void initDataBindingContent() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvBookStoreMulti.setLayoutManager(mLinearLayoutManager);

        // The adapter survives view recreation and is reattached to the new RecyclerView, keeping
        // its data and scheduler.
        if (mChannelAdapter == null) {
            mChannelAdapter = new BookStoreMultiAdapter(null, getPageCode(), String.valueOf(mChannelId));
        }
        mBinding.rvBookStoreMulti.setAdapter(mChannelAdapter);
    }

    @Override
    public void onLoadFragmentData() {
        mBinding.rvBookStoreMulti.setHasFixedSize(true);
        mBinding.rvBookStoreMulti.setItemViewCacheSize(20);

        mBinding.refreshLayout.setOnRefreshListener(this);
        // The loading view is shown before the first fetch, and an error retry calls the same
        // fetch.
        mBinding.uiContentLayout.showLoadingView();
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> fetchBookStoreData());
        fetchBookStoreData();
    }

    @Override
    public void onResumedToUser() {
        super.onResumedToUser();
        if (mBinding != null) {
            // The refresh listener is set again each time this fragment becomes visible to the
            // user.
            mBinding.refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        fetchBookStoreData();
        resetExposureVisit();
    }

    @Override
    public void showBookStoreChannel(ArrayList<BookStoreChannelData> dataList) {

    }

    @Override
    public void showBookStoreData(ArrayList<BookStoreModuleItemEntity> dataList) {
        // An empty result shows the empty view with its tip and leaves the adapter's previous data
        // untouched.
        if (dataList.size() == 0) {
            mBinding.uiContentLayout.showEmptyView();
            mBinding.uiContentLayout.setEmptyTips("暂未发现");
        } else {
            mBinding.uiContentLayout.hideDecorView();
            mChannelAdapter.setNewInstance(dataList);
        }
        // The refresh indicator is ended whether the result was empty or not.
        finishRefresh();
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        finishRefresh();
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    protected void finishRefresh() {
        // Only an active pull-to-refresh is finished, with zero delay, so the first load and
        // retries leave the layout alone.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    public void fetchBookStoreData() {
        getPresenter().fetchBookStoreData(mChannelId);
    }

    private void resetExposureVisit() {
        if (mChannelAdapter != null) {
            mChannelAdapter.resetExposureVisit();
        }
    }

    private void reportExposureVisitAll() {
        if (mChannelAdapter != null) {
            int headerCount = mChannelAdapter.getHeaderLayoutCount();
            int firstView = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastView = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
    }
}
