package com.obderen.business.book.pages.scribe;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

/**
 * 图书自动订阅列表页面View
 */
public interface BookScribeRecordView extends BaseView {

    /**
     * 显示图书记录
     */
    void showBookRecords(ArrayList<BookEntity> entries);

    /**
     * 显示删除结果
     */
    void showBookRecordRemoved(int index);

}
