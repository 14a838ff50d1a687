/*
 * Shows a paged list of recently read books and lets the user clear the whole list after
 * confirming a dialog. The fields page and limit describe the latest request: the first load and
 * pull-to-refresh reset page to 1, and load-more increments it. showBookRecords and
 * showRequestFail then read page to decide whether a reply replaces the list or appends to it. A
 * row to delete is stored in mPendingRemovals before the presenter is called, and it leaves the
 * list only when showBookRecordRemoved reports success; index -1 stands for clearing everything.
 */
package com.obderen.business.book.pages.record;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.widget.dialog.UIDialog;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookRecordBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图书阅读记录页面
 */
@CreatePresenter(BookRecordPresenter.class)
public class BookRecordActivity extends BaseActivity<BookRecordPresenter> implements BookRecordView,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Set in setDataBindingContent; initDataBindingContent and initDataBindingCallback both read
     * it, so they rely on that call having run first.
     */
    private ActivityBookRecordBinding mBinding;
    private BookRecordAdapter mAdapter;
    /**
     * page is 1-based and names the page of the request most recently sent. limit is the page size
     * and also the full-page test that enables load-more.
     */
    private int page = 1, limit = 10;
    /**
     * Rows awaiting a delete reply, keyed by the index that was sent to the presenter.
     */
    private final Map<Integer, BookEntity> mPendingRemovals = new HashMap<>();

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_record);
    }

    @Override
    protected void initDataBindingContent() {
        // The adapter starts without data; the first page is installed later by setNewInstance in
        // showBookRecords.
        mAdapter = new BookRecordAdapter(null);
        mBinding.rvBookRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvBookRecord.setAdapter(mAdapter);

        mBinding.uiContentLayout.showLoadingView();
        // The assignments inside the argument list reset both fields and pass 1 and 10 in one
        // step.
        getPresenter().fetchBookRecords(page = 1, limit = 10);
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();

        // 重新加载
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();

            // The error view is only shown after a page-1 failure, so this retry re-requests page
            // 1.
            getPresenter().fetchBookRecords(page, limit);
        });

        // 清空记录
        mBinding.btnClearBookRecord.setOnClickListener(view -> showBookRemovedDialog());

        // 刷新时加载
        mBinding.refreshLayout.setOnRefreshListener(this);

        // 加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    /**
     * 删除图书记录
     */
    private void deleteBookRecord(int index) {
        if (mAdapter.getItem(index) != null) {
            // The entity itself is kept, so the later reply removes this object rather than
            // whatever sits at that position by then.
            mPendingRemovals.put(index, mAdapter.getItem(index));
            getPresenter().removeBookRecord(index, mAdapter.getItem(index).getBookId());
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mBinding.uiContentLayout.showLoadingView();
        getPresenter().fetchBookRecords(page = 1, limit = 10);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Pre-increment advances page before the request, e.g. 2 becomes 3 and page 3 is fetched.
        // showRequestFail steps it back if that load fails.
        getPresenter().fetchBookRecords(++page, limit = 10);
    }

    /**
     * 显示书籍记录
     */
    @Override
    public void showBookRecords(ArrayList<BookEntity> entries) {
        // 设置内容列表
        if (page == 1) {
            // Page 1 replaces the whole list, so stale rows from before a refresh disappear.
            mAdapter.setNewInstance(entries);
            if (entries.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
                // The empty view's button posts RxEvent 110 and closes this page.
                mBinding.uiContentLayout.setOnEmptyRetryView("去找书", view -> {
                    EventBus.getDefault().post(new RxEvent(110));
                    finish();
                });
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
        } else {
            mAdapter.addData(entries);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // 设置是否加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(entries.size() == limit);

        // Runs after the list is updated, so the pull-to-refresh header closes on the new data.
        finishRefresh();
    }

    /**
     * 显示删除结果
     */
    @Override
    public void showBookRecordRemoved(int index) {
        // 列表中删除对应的项目
        if (index < 0) {
            // A negative index only comes from the clear-all dialog, which sends -1.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mBinding.uiContentLayout.showEmptyView();
            showToast("清空成功!");
        } else {
            // The item that stood at the requested position is removed, and only after the server
            // confirmed it.
            BookEntity removed = mPendingRemovals.remove(index);
            if (removed != null) {
                // List.remove(Object) drops the first element equal to the stored entity, so the
                // removal does not depend on the row's current position.
                mAdapter.getData().remove(removed);
            }
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            showToast("删除成功!");
        }

        // 通知刷新书架
        EventBus.getDefault().post(new RxEvent(192));
    }

    /**
     * 请求失败
     */
    @Override
    public boolean showRequestFail(int type, int errCode, String errMsg) {
        finishRefresh();
        // A failure on page 1 replaces the content with the error view. Later pages step a failed
        // load-more back one page, mark the load-more footer as failed and keep the loaded items.
        if (page == 1) {
            mBinding.uiContentLayout.showErrorView();
        } else {
            // page is stepped back only if a load-more was running. For example, a failed page 3
            // returns page to 2, so the next onLoadMore asks for page 3 again.
            if (mAdapter.getLoadMoreModule().isLoading()) {
                page--;
            }
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        return false;
    }

    private void finishRefresh() {
        // Guarded so that a reply arriving without a pull gesture does not touch the refresh
        // header. A delay of 0 closes the header at once.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    private void showBookRemovedDialog() {
        new UIDialog.Builder(this)
                .setMessage("是否要清空最近阅读记录?")
                .setNegativeButton("取消", (dialog, index) -> dialog.dismiss())
                .setPositiveButton("清空", (dialog, index) -> {
                    dialog.dismiss();
                    // Index -1 with no book id makes showBookRecordRemoved clear the whole list
                    // once the server confirms.
                    getPresenter().removeBookRecord(-1, null);
                }).show();
    }

    // 提示
    private void showToast(String message) {
        // The toast is centred on screen instead of using its default position.
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
