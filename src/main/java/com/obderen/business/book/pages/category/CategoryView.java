/*
 * Callbacks through which CategoryPresenter delivers the raw category JSON and a page of books;
 * the two fragments here each leave the one they do not use empty.
 */
package com.obderen.business.book.pages.category;

import com.cytaren.base.mvp.BaseView;
import com.obderen.business.book.pages.category.model.CategoryBookData;

import java.util.ArrayList;

public interface CategoryView extends BaseView {

    void showCategoryData(String data);

    void showCategoryBooks(ArrayList<CategoryBookData> categoryBooks);

}
