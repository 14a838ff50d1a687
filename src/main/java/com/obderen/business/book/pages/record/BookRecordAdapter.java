/*
 * Binds each BookEntity of the reading-record list to an item_book_record row by passing it to the
 * row's BookThumbnailRecord view. Implementing LoadMoreModule gives the adapter the load-more
 * module that the activity switches on and off.
 */
package com.obderen.business.book.pages.record;

import androidx.annotation.NonNull;

import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.widget.book.BookThumbnailRecord;

import java.util.List;

/**
 * 阅读记录列表适配器
 */
public class BookRecordAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives null from the activity; the first page of data arrives later.
     */
    public BookRecordAdapter(List<BookEntity> data) {
        super(R.layout.item_book_record, data);
    }

    // 数据转化
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookEntity item) {
        // convert runs on every bind, so a recycled row's thumbnail view is simply given the new
        // entity.
        BookThumbnailRecord thumbnailRead = helper.getView(R.id.v_book_thumbnail_record);
        thumbnailRead.setBookEntity(item);
    }
}
