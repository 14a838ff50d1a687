/*
 * Makes the two network calls of the reading-record page and reports their results to
 * BookRecordView. fetchBookRecords requests one page from the recent-reading endpoint, shows a
 * loading view while it runs and hands over only the read_list part of the reply. removeBookRecord
 * posts a clear request and, on success, passes the caller's index back unchanged, so the view can
 * find the row it stored before calling. Each callback checks getView() for null before using it.
 */
package com.obderen.business.book.pages.record;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

/**
 * 图书阅读记录页面Presenter
 */
public class BookRecordPresenter extends BasePresenter<BookRecordView> {

    /**
     * 加载图书阅读记录
     */
    public void fetchBookRecords(int page, int limit) {
        FetchRetrofitEngine.get("api/v1/user/read/recent")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .setLoadingView(getContext(), "加载中...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<RecentList>() {
                    @Override
                    public void onSuccess(RecentList data) {
                        // A missing read_list becomes an empty list, so the view's size checks
                        // still work and its empty view appears.
                        if (getView() != null) getView().showBookRecords(data.read_list != null ? data.read_list : new ArrayList<>());
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Failures are forwarded with type 0.
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

    /**
     * The endpoint answers {read_list, recommend_list}; this page lists read_list.
     */
    public static class RecentList {
        public ArrayList<BookEntity> read_list;
    }

    /**
     * 清理图书阅读记录，删除指定索引位置，索引为-1，清空所有记录
     */
    public void removeBookRecord(int index, String bookCode) {
        FetchRetrofitRequest request = FetchRetrofitEngine.post("api/v1/user/readrecord/clear");
        // The book id may be null; the clear-all call from the dialog passes index -1 with a null
        // id.
        request.addParamsNullable("book_id", bookCode);
        request.compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only success is reported to the view from this request, and it carries
                        // the same index the caller passed in.
                        if (getView() != null) getView().showBookRecordRemoved(index);
                    }
                });
    }
}
