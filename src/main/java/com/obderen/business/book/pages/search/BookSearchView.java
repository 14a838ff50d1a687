/*
 * Declares the three update methods the search presenter calls: result books, popular searches and
 * recent keywords. Both the search screen and the results fragment implement all three and ignore
 * the ones they don't need.
 */
package com.obderen.business.book.pages.search;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookEntity;
import com.obderen.business.book.pages.search.model.BookSearchHot;
import com.obderen.business.book.pages.search.model.BookSearchRecord;

import java.util.ArrayList;
import java.util.List;

public interface BookSearchView extends BaseView {
    void showSearchData(ArrayList<BookEntity> searchBooks, String keyWord);

    void showSearchHotData(ArrayList<BookSearchHot> searchHots);

    void showSearchRecordData(List<BookSearchRecord> searchKeys);
}
