/*
 * View contract for the bookshelf presenter: deliver banners and shelf books, with a null list
 * meaning failure, and confirm a removal.
 */
package com.obderen.business.book.pages.shelf;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookEntity;
import com.obderen.business.book.pages.shelf.model.BookShelfEntity;

import java.util.ArrayList;
import java.util.List;

public interface BookShelfView extends BaseView {
    void showBookData(List<BookEntity> bannerList, ArrayList<BookShelfEntity> bookList);

    void showBookRemoved();
}
