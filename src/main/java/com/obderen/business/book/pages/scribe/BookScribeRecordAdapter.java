/*
 * Binds the auto-subscription rows, each with a thumbnail and a SwipeLayout that reveals its
 * delete view. currentLayout remembers the row most recently reported open. When another row
 * opens, the listener closes the remembered one, so at most one row stays swiped open at a time.
 * The listener is attached when a holder is created, not when it is bound, so recycled rows share
 * this bookkeeping.
 */
package com.obderen.business.book.pages.scribe;

import androidx.annotation.NonNull;

import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.widget.book.BookThumbnailRecord;
import com.obderen.business.book.widget.swipe.SwipeLayout;

import java.util.List;

/**
 * 图书自动订阅列表适配器
 */
public class BookScribeRecordAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Null until the first row opens. Holders are recycled, so it can point to a layout that now
     * shows a different book.
     */
    private SwipeLayout currentLayout;

    public BookScribeRecordAdapter(List<BookEntity> data) {
        super(R.layout.item_book_scribe_record, data);
    }

    // 数据转化
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookEntity item) {
        // Each bind gives the reused thumbnail view the new entity.
        BookThumbnailRecord thumbnailRead = helper.getView(R.id.v_book_thumbnail_record);
        thumbnailRead.setBookEntity(item);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        SwipeLayout layout = viewHolder.getView(R.id.sl_book_record_delete);
        // This runs once per created holder, so a reused row's SwipeLayout keeps a single
        // listener. The listener does the bookkeeping on currentLayout.
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // 同一时间只保持一个条目展开
                if (currentLayout != null && layout != currentLayout) {
                    // For example, with row A open, swiping row B makes onOpen(B) close A before B
                    // is remembered.
                    currentLayout.close();
                }
                // Updated on every open, including when the same row opens again.
                currentLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
    }
}
