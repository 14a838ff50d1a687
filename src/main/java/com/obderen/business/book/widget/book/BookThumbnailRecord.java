/*
 * Card for a book with reading progress. Its status line shows the chapter reached. A tap opens
 * the reader at the saved chapter when the book has a record, and falls back to the detail route
 * otherwise.
 */
package com.obderen.business.book.widget.book;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;

public class BookThumbnailRecord extends BookThumbnail {
    public BookThumbnailRecord(@NonNull Context context) {
        super(context);
    }

    public BookThumbnailRecord(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookThumbnailRecord(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String formatBookStatus(BookEntity bookEntity) {
        // An empty or null chapter name shows "未读". Otherwise the getChapterSort value fills
        // the chapter slot.
        return TextUtils.isEmpty(bookEntity.getChapterName()) ? "未读" :
                String.format(
                        "已读至第%s章",
                        bookEntity.getChapterSort()
                );
    }

    @Override
    protected void onBookRouter(BookEntity bookEntity) {
        // When showVip returns true, no navigation happens, but onClickBookThumbnail still calls
        // onBookReport afterwards.
        if (GlobalUserManager.instance().showVip(bookEntity.mustVip())) return;

        if (bookEntity.hasRecord()) {
            // These fields are never reset, so later taps on this card report "READ_PAGE" even
            // when the next book bound has no record.
            mPageTarget = "READ_PAGE";
            mActionValue = "READ";
            ARoute.getInstance().gotoBookReader(getContext(), bookEntity.getBookId(), bookEntity.getChapterId());
        } else super.onBookRouter(bookEntity);
    }

}
