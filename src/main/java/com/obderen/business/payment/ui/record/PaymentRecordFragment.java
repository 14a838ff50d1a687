/*
 * Shows one paged list of payment records, recharge for action 0 and purchase otherwise, fetched
 * through PaymentRecordPresenter and returned through the RechargeRecordView callbacks. mPage
 * carries the paging state: the first load and pull-to-refresh reset it to 1, load-more increments
 * it before asking, and a failed later page steps it back. A page-1 reply replaces the list and
 * picks the empty or content view, while a later reply appends and completes load-more. A reply
 * holding exactly mLimit rows is what keeps load-more on.
 */
package com.obderen.business.payment.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityRechargeRecordBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenter(PaymentRecordPresenter.class)
public class PaymentRecordFragment extends BaseFragment<PaymentRecordPresenter> implements RechargeRecordView, OnRefreshListener, OnLoadMoreListener {

    /**
     * 0 selects the recharge request and adapter; any other value selects the purchase ones.
     */
    private int mPageAction;
    private int mPage = 1;
    /**
     * Page size. A reply of exactly this many rows is taken to mean more may follow.
     */
    private int mLimit = 30;
    private BaseQuickAdapter mAdapter;
    private ActivityRechargeRecordBinding mBinding;

    /**
     * The action is stored in the arguments bundle as well as the field because a fragment
     * recreated by the framework is built with the no-arg constructor and would otherwise fall
     * back to action 0. setDataBindingContent reads it back from the bundle.
     */
    public static PaymentRecordFragment obtain(int action) {
        PaymentRecordFragment fragment = new PaymentRecordFragment();
        fragment.mPageAction = action;
        Bundle args = new Bundle();
        args.putInt("page_action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null)
            mPageAction = getArguments().getInt("page_action", mPageAction);
        View contentView = inflater.inflate(R.layout.activity_recharge_record, null);
        mBinding = DataBindingUtil.bind(contentView);
        return contentView;
    }


    @Override
    public void onLoadFragmentData() {
        if (mPageAction == 0) {
            mAdapter = new PaymentRecordAdapter(null);
            // The assignment inside the argument resets mPage, so the reply is handled as a first
            // page.
            getPresenter().fetchRechargeRecordData(mPage = 1, mLimit);
        } else {
            mAdapter = new PurchaseRecordAdapter(null);
            getPresenter().fetchPurchaseRecordData(mPage = 1, mLimit);
        }
        // Scrolling to the end calls this fragment's onLoadMore, which asks for the next page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mBinding.rvRechargeRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRechargeRecord.setAdapter(mAdapter);

        // The loading view stays until a show callback or showRequestFail replaces it.
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPageAction == 0) {
            getPresenter().fetchRechargeRecordData(mPage = 1, mLimit);
        } else {
            getPresenter().fetchPurchaseRecordData(mPage = 1, mLimit);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPageAction == 0) {
            // Pre-increment: after page 1 this asks for page 2, and mPage already holds 2 when the
            // reply arrives, so the rows are appended instead of replacing the list.
            getPresenter().fetchRechargeRecordData(++mPage, mLimit);
        } else {
            getPresenter().fetchPurchaseRecordData(++mPage, mLimit);
        }
    }

    @Override
    protected void initDataBindingContent() {
        mBinding.refreshLayout.setOnRefreshListener(this);

        // Retries the page mPage holds. The error view appears only after a page-1 failure, so
        // this refetches page 1.
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            if (mPageAction == 0) {
                getPresenter().fetchRechargeRecordData(mPage, mLimit);
            } else {
                getPresenter().fetchPurchaseRecordData(mPage, mLimit);
            }
        });

        mBinding.rvRechargeRecord.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showRechargeRecordData(List<RechargeRecordData> dataList) {
        // With mLimit 30, a first reply of 0 rows shows the empty view, 30 rows fills the list and
        // leaves load-more on, and 12 rows fills it and turns load-more off.
        if (mPage == 1) {
            if (dataList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
            mAdapter.setNewInstance(dataList);
        } else {
            mBinding.uiContentLayout.hideDecorView();
            mAdapter.addData(dataList);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(dataList.size() == mLimit);
        finishRefresh();
    }

    @Override
    public void showPurchaseRecordData(List<PurchaseRecordData> dataList) {
        // Same handling as showRechargeRecordData, for the purchase adapter.
        if (mPage == 1) {
            if (dataList.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
            mAdapter.setNewInstance(dataList);
        } else {
            mBinding.uiContentLayout.hideDecorView();
            mAdapter.addData(dataList);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(dataList.size() == mLimit);
        finishRefresh();
    }

    @Override
    public boolean showRequestFail(int actionCode, int errCode, String errMsg) {
        finishRefresh();
        if (mPage > 1) {
            mPage--;
            mAdapter.getLoadMoreModule().loadMoreFail();
            return false;
        }
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    /**
     * Closes the pull-to-refresh header with zero delay, and only while it is refreshing, so calls
     * after a load-more reply have no effect.
     */
    public void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing())
            mBinding.refreshLayout.finishRefresh(0);
    }

    /**
     * Binds one recharge record per row. A coin or ticket line is hidden when its whole amount is
     * 0, so 0.5 coins, cast down to 0, also hides the line.
     */
    static class PaymentRecordAdapter extends BaseQuickAdapter<RechargeRecordData, BaseViewHolder> implements LoadMoreModule {

        PaymentRecordAdapter(List<RechargeRecordData> dataList) {
            super(R.layout.item_recharge_record, dataList);
        }

        @Override
        protected void convert(BaseViewHolder holder, RechargeRecordData data) {
            //充值概述
            holder.setText(R.id.tv_record_name, data.getName())//名称
                    .setText(R.id.tv_record_price, data.getPrice())//价格
                    .setText(R.id.tv_record_time, data.getCreatedTime())//日期
                    .setText(R.id.tv_record_coin, String.format("+%s书币", data.getCoinNum()))//书币数量
                    .setGone(R.id.tv_record_coin, data.getCoinNum() == 0)
                    .setText(R.id.tv_record_ticket, String.format("+%s阅读券", data.getTicketNum()))//阅读券数量
                    .setGone(R.id.tv_record_ticket, data.getTicketNum() == 0);
        }
    }


    /**
     * Binds one purchase record per row. The description goes into the time view, amounts show a
     * minus sign, and the expired marker is visible only when isTicketExpired is true.
     */
    static class PurchaseRecordAdapter extends BaseQuickAdapter<PurchaseRecordData, BaseViewHolder> implements LoadMoreModule {

        PurchaseRecordAdapter(List<PurchaseRecordData> dataList) {
            super(R.layout.item_purchase_record, dataList);
        }

        @Override
        protected void convert(BaseViewHolder holder, PurchaseRecordData data) {
            //消费概述
            holder.setText(R.id.tv_record_name, data.getPurchaseName())//名称
                    .setText(R.id.tv_record_time, data.getPurchaseDescribe())//描述
                    .setText(R.id.tv_record_coin, String.format("-%s书币", data.getCoinNum()))//书币数量
                    .setGone(R.id.tv_record_coin, data.getCoinNum() == 0)
                    .setText(R.id.tv_record_ticket, String.format("-%s阅读券", data.getTicketNum()))//阅读券数量
                    .setGone(R.id.tv_record_ticket, data.getTicketNum() == 0)
                    .setGone(R.id.iv_record_expired, !data.isTicketExpired());
        }
    }

}
