/*
 * Callback the catalog presenter uses to deliver a fetched book catalog.
 */
package com.obderen.business.book.pages.catalog;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookCatalogEntity;

public interface BookCatalogView extends BaseView {

    void showBookEntity(BookCatalogEntity data);
}
