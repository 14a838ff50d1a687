/*
 * The presenter calls showBookStoreChannel with the channel list and showBookStoreData with the
 * merged rows, banner first.
 */
package com.obderen.business.book.pages.store.model;

import com.cytaren.base.mvp.BaseView;

import java.util.ArrayList;

public interface BookStoreView extends BaseView {
    void showBookStoreChannel(ArrayList<BookStoreChannelData> dataList);

    void showBookStoreData(ArrayList<BookStoreModuleItemEntity> multiModules);
}
