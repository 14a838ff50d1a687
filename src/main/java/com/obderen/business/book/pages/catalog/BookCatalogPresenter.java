/*
 * Loads a book's chapter catalog over HTTP and hands it to the attached view.
 */
package com.obderen.business.book.pages.catalog;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.entity.BookCatalogEntity;
import com.obderen.component.text.TextLib;

public class BookCatalogPresenter extends BasePresenter<BookCatalogView> {

    public void getBookData(String bookId) {
        // The book id is sent both in the path and as the book_id parameter.
        FetchRetrofitEngine.get(String.format("%s/%s", "api/v1/book/chapter", bookId))
                .addParams("book_id", bookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookCatalogEntity>() {
                    @Override
                    public void onSuccess(BookCatalogEntity data) {
                        if (getView() != null) {
                            getView().showBookEntity(data);
                        }
                        // The TextLib catalog is updated even when the view has detached, so the
                        // reader still gets the fresh chapter list.
                        TextLib.getInstance().updateAsyncBookCatalog(data.getBookId(), data.getTextChapters());
                    }
                });
    }
}
