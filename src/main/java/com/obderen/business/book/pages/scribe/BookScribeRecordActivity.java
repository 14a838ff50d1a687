/*
 * Lists the books that have automatic subscription switched on, one page at a time, and lets the
 * user cancel one by tapping a row's delete button. Paging follows the reading-record page: page
 * resets to 1 on load and refresh, and load-more increments it. The row to cancel is stored in
 * mPendingRemovals before the presenter call and removed from the list only when
 * showBookRecordRemoved reports success. On any failed request, page 1 or later, the content is
 * replaced by the error view.
 */
package com.obderen.business.book.pages.scribe;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookScribeRecordBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图书自动订阅列表页面
 */
@CreatePresenter(BookScribeRecordPresenter.class)
public class BookScribeRecordActivity extends BaseActivity<BookScribeRecordPresenter> implements BookScribeRecordView,
        OnRefreshListener, OnLoadMoreListener {

    private ActivityBookScribeRecordBinding mBinding;
    private BookScribeRecordAdapter mAdapter;
    /**
     * page is the 1-based page of the latest request. limit is the page size and also the
     * full-page test for load-more.
     */
    private int page = 1, limit = 10;
    /**
     * Rows awaiting a delete reply, keyed by the index that was sent to the presenter.
     */
    private final Map<Integer, BookEntity> mPendingRemovals = new HashMap<>();

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_scribe_record);
    }

    @Override
    protected void initDataBindingContent() {
        // The adapter starts empty; setNewInstance installs the first page.
        mAdapter = new BookScribeRecordAdapter(null);
        mBinding.rvBookRecord.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvBookRecord.setAdapter(mAdapter);

        mBinding.uiContentLayout.showLoadingView();
        getPresenter().fetchBookRecords(page = 1, limit = 10);
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();

        // 重新加载
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            // This re-sends the current page. After a failed load-more, page has already been
            // advanced, so the retry asks for that later page.
            getPresenter().fetchBookRecords(page, limit);
        });
        // 刷新时加载
        mBinding.refreshLayout.setOnRefreshListener(this);
        // 加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // 删除点击
        mAdapter.addChildClickViewIds(R.id.tv_book_record_delete);
        // The listener receives the adapter position of the row whose delete view was tapped.
        mAdapter.setOnItemChildClickListener((adapter, view, index) -> deleteBookRecord(index));
    }

    /**
     * 删除图书记录
     */
    private void deleteBookRecord(int index) {
        if (mAdapter.getItem(index) != null) {
            // Storing the entity lets the reply remove this exact object even if positions have
            // shifted meanwhile.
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
        // Resetting page to 1 makes showBookRecords replace the list instead of appending to it.
        getPresenter().fetchBookRecords(page = 1, limit = 10);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is advanced before the request. showRequestFail in this class does not step it
        // back.
        getPresenter().fetchBookRecords(++page, limit = 10);
    }

    /**
     * 显示书籍记录
     */
    @Override
    public void showBookRecords(ArrayList<BookEntity> entries) {
        // Here the refresh header is closed before the list is updated.
        finishRefresh();

        // 设置内容列表
        if (page == 1) {
            mAdapter.setNewInstance(entries);
            if (entries.size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            } else {
                mBinding.uiContentLayout.hideDecorView();
            }
        } else {
            mAdapter.addData(entries);
            // Later pages also hide the decor view, which can clear an error view left by a failed
            // load-more once the next request succeeds.
            mBinding.uiContentLayout.hideDecorView();
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // 设置是否加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(entries.size() == limit);
    }

    /**
     * 显示删除结果
     */
    @Override
    public void showBookRecordRemoved(int index) {
        // 列表中删除对应的项目
        if (index < 0) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mBinding.uiContentLayout.showEmptyView();
            showToast("清空成功!");
        } else {
            // A null result means no row is pending for that index, and nothing is removed.
            BookEntity removed = mPendingRemovals.remove(index);
            if (removed != null) {
                mAdapter.getData().remove(removed);
            }
            mAdapter.notifyDataSetChanged();
            // When the last row is cancelled, the empty view is shown.
            if (mAdapter.getData().size() == 0) {
                mBinding.uiContentLayout.showEmptyView();
            }
            showToast("删除成功!");
        }
    }

    /**
     * 请求失败
     */
    @Override
    public boolean showRequestFail(int type, int errCode, String errMsg) {
        // Any failure, including a load-more, hides the loaded rows behind the error view.
        mBinding.uiContentLayout.showErrorView();
        finishRefresh();
        return false;
    }

    private void finishRefresh() {
        // Called only while refreshing, so a reply that did not come from a pull leaves the header
        // alone.
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }


    // 提示
    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
