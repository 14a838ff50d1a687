package com.obderen.business.book.pages.record;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

/**
 * 图书阅读记录页面View
 */
public interface BookRecordView extends BaseView {

    /**
     * 显示图书记录
     */
    void showBookRecords(ArrayList<BookEntity> entries);

    /**
     * 显示删除结果
     */
    void showBookRecordRemoved(int index);

}
