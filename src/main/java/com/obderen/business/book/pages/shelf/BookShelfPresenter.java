/*
 * Presenter that loads the first 50 bookshelf entries and removes selected books, reporting
 * results to a BookShelfView. A successful load passes banner and book lists to the view and
 * updates BookMixins' total count. When editor mode is on, it also has BookMixins recount the
 * selection. A failed load passes nulls so the view shows its error state. mLoading drops
 * overlapping load calls.
 */
package com.obderen.business.book.pages.shelf;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.report.MobReport;
import com.obderen.business.book.pages.shelf.model.BookShelf;
import com.obderen.business.book.pages.shelf.widget.BookMixins;

import java.util.List;

public class BookShelfPresenter extends BasePresenter<BookShelfView> {

    /**
     * True while a shelf request is in flight; both callbacks reset it.
     */
    private boolean mLoading;

    public void fetchShelfData(boolean isShowLoading) {
        // A call made during a request is dropped and also clears the flag, so a third call starts
        // a second request even if the first has not returned.
        if (mLoading) {
            mLoading = false;
            return;
        }
        mLoading = true;
        FetchRetrofitEngine.get("api/v1/user/bookshelf")
                .addParams("page", "1")
                .addParams("limit", "50")
                .setFetchView(isShowLoading ? FetchDialog.create(getContext(), "加载中...") : null)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookShelf>() {
                    @Override
                    public void onSuccess(BookShelf data) {
                        mLoading = false;
                        if (getView() != null) {
                            getView().showBookData(data.getBannerList(), data.getBookShelfList());
                        }
                        // The total count is updated even when the view is gone, keeping
                        // BookMixins' editor counts current.
                        BookMixins.getInstance().setTotalCount(data.getBookShelfCount());
                        if (BookMixins.getInstance().isEditorMode()) {
                            BookMixins.getInstance().changeEditorCount();
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        mLoading = false;
                        if (getView() != null) {
                            // Two nulls tell the view to show its error state.
                            getView().showBookData(null, null);
                        }
                        return true;
                    }
                });
    }

    public void removeBooksFromShelf(List<String> removeBookIds) {
        FetchRetrofitEngine.post("api/v1/user/bookshelf/delete")
                .addParams("book_ids", removeBookIds)
                .setLoadingView(getContext(), "正在移除书架...")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().showBookRemoved();
                        }
                    }
                });
        // The click report is sent right after the request is issued, whatever its outcome.
        MobReport.createClick("BOOK_SHELF", null)
                .addParams("book_id", removeBookIds)
                .report();
    }
}
