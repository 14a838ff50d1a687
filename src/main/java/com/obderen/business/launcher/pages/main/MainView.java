package com.obderen.business.launcher.pages.main;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookEntity;

import java.util.List;

/**
 * Implemented by MainActivity. The presenter calls these only with a non-null book or a non-empty
 * list.
 */
public interface MainView extends BaseView {

    void showBookRecent(BookEntity bookEntity);

    void showBookPopup(List<BookEntity> recommendList);
}
