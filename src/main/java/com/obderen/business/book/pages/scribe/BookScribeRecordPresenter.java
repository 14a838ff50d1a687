/*
 * Makes the network calls of the auto-subscription list. fetchBookRecords reads one page as an
 * array of BookEntity and passes it to the view as received. Unlike the reading-record presenter,
 * no loading view is attached. removeBookRecord switches automatic subscription off for one book
 * by posting auto_subscribe set to 0. On success it returns the caller's index, so the activity
 * can drop the row it stored before calling.
 */
package com.obderen.business.book.pages.scribe;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

/**
 * 图书自动订阅列表页面Presenter
 */
public class BookScribeRecordPresenter extends BasePresenter<BookScribeRecordView> {

    /**
     * 加载图书自动订阅列表
     */
    public void fetchBookRecords(int page, int limit) {
        FetchRetrofitEngine.get("api/v1/book/autoscribe/record")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<BookEntity>() {
                    @Override
                    public void onSuccess(ArrayList<BookEntity> data) {
                        // The parsed array goes to the view unchanged, without a null
                        // substitution.
                        if (getView() != null) getView().showBookRecords(data);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

    /**
     * 取消书籍的自动订阅
     */
    public void removeBookRecord(int index, String bookId) {
        FetchRetrofitEngine.post("api/v1/user/auto/subscribe")
                .addParamsNullable("book_id", bookId)
                .addParams("auto_subscribe", "0")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only success reaches the view; the index is echoed so the activity can
                        // look up its pending row.
                        if (getView() != null) getView().showBookRecordRemoved(index);
                    }
                });
    }
}
