/*
 * Base card that puts a book's name, cover, author, summary and status line into child views from
 * its inflated layout. Children are found by id once, after inflation, and each setter skips a
 * view its layout lacks, so subclass layouts may leave any of them out. setBookEntity fills every
 * view and installs the tap handler. A tap opens the book detail route, then sends a click report
 * carrying the event, channel and module ids set beforehand. Subclasses override formatBookStatus,
 * onBookRouter and init.
 */
package com.obderen.business.book.widget.book;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;
import com.obderen.component.text.utils.TextFormatUtil;

public class BookThumbnail extends ConstraintLayout {

    public BookThumbnail(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BookThumbnail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public BookThumbnail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from each constructor, so an override runs before its own class's field initializers
     * and sees those fields at default values. The one-argument constructor passes null attrs.
     */
    protected void init(Context context, @Nullable AttributeSet attrs) {
        // to override
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups wait until here because the XML children are not yet added while the constructor
        // runs.
        initThumbnailView();
    }

    protected BookEntity mBookEntity;

    protected String mBookName;
    protected boolean isInitialize;
    protected String mChannelId;
    protected String mModuleId;
    protected String mModuleName;
    protected String mEventId;

    protected void initThumbnailView() {
        if (!isInitialize) {
            mBookThumbnail = findViewById(R.id.v_book_thumbnail);
            mBookNameView = findViewById(R.id.tv_book_name);
            mBookCoverView = findViewById(R.id.iv_book_cover);
            mBookAuthorView = findViewById(R.id.tv_book_author);
            mBookSummaryView = findViewById(R.id.tv_book_summary);
            mBookTagsView = findViewById(R.id.tv_book_status);
            isInitialize = true;
        }
    }

    public BookThumbnail setEventId(String eventId) {
        mEventId = eventId;
        return this;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public BookThumbnail setModuleId(String moduleId) {
        mModuleId = moduleId;
        return this;
    }

    public BookThumbnail setModuleName(String moduleName) {
        mModuleName = moduleName;
        return this;
    }

    protected View mBookThumbnail;
    protected TextView mBookNameView;
    protected ImageAsyncView mBookCoverView;
    protected TextView mBookAuthorView;
    protected TextView mBookSummaryView;
    protected TextView mBookTagsView;

    public void setBookEntity(BookEntity bookEntity) {
        // A null entity leaves every view and the current mBookEntity unchanged.
        if (bookEntity != null) {
            mBookEntity = bookEntity;
            setBookName(bookEntity.getBookName());
            setBookCover(bookEntity.getBookCover());
            setBookAuthor(bookEntity.getBookAuthor());
            setBookSummary(bookEntity.getFormatSummary());
            setBookStatus(bookEntity);
            // Reinstalls the default tap handler on every bind, replacing any listener set earlier
            // through setOnBookThumbnailListener(OnClickListener). A custom listener must
            // therefore be set after this call.
            setOnBookThumbnailListener();
        }
    }

    public void setBookName(String mBookName) {
        if (mBookNameView != null) {
            // Null becomes "", so mBookName is never null after a name is set on a card that has a
            // name view.
            this.mBookName = mBookName == null ? "" : mBookName;
            mBookNameView.setText(this.mBookName);
        }
    }

    public void setBookCover(String bookCover) {
        if (mBookCoverView != null) {
            mBookCoverView.loadImage(bookCover);
        }
    }

    public void setBookAuthor(String bookAuthor) {
        if (mBookAuthorView != null) {
            mBookAuthorView.setText(bookAuthor);
        }
    }

    public void setBookSummary(String bookSummary) {
        if (mBookSummaryView != null) {

            mBookSummaryView.setText(TextFormatUtil.formatTextSummary(bookSummary));
        }
    }

    public void setBookStatus(BookEntity bookEntity) {
        if (mBookTagsView != null) {
            String statusText = formatBookStatus(bookEntity);
            // An empty status keeps the previous text. The base format turns null parts into
            // "null", so its result is never empty.
            if (!TextUtils.isEmpty(statusText)) {
                mBookTagsView.setText(statusText);
            }
        }
    }

    public void setBookStatus(String statusText) {
        if (mBookTagsView != null) {
            if (!TextUtils.isEmpty(statusText)) {
                mBookTagsView.setText(statusText);
            }
        }
    }

    private void setOnBookThumbnailListener() {
        if (mBookThumbnail != null) {
            // mBookEntity is read at tap time, so a later setBookEntity changes what a tap opens.
            mBookThumbnail.setOnClickListener(v -> onClickBookThumbnail(mBookEntity));
        }
    }

    public void setOnBookThumbnailListener(OnClickListener listener) {
        if (mBookThumbnail != null) {
            mBookThumbnail.setOnClickListener(listener);
        }
    }

    public void onClickBookThumbnail(BookEntity bookEntity) {
        // Routing runs before reporting, so values onBookRouter changes, such as mPageTarget in a
        // subclass, are already set when the report is built.
        onBookRouter(bookEntity);
        onBookReport(bookEntity);
    }

    protected void onBookRouter(BookEntity bookEntity) {
        if (bookEntity != null) {
            ARoute.getInstance().gotoBookDetail(getContext(), bookEntity, mEventId);
        }
    }

    protected void onBookReport(BookEntity bookEntity) {
        if (bookEntity == null) return;
        // mPageTarget starts as "BOOK_DETAIL", so the report is skipped only if a subclass also
        // empties it and no event id is set.
        if (TextUtils.isEmpty(mEventId) && TextUtils.isEmpty(this.mPageTarget)) return;
        MobReport.createClick(mEventId, mPageTarget)
                .addParams("book_id", bookEntity.getBookId())
                .addNullableParams("channel_id", mChannelId)
                .addNullableParams("module_id", mModuleId)
                .addNullableParams("chapter_id", bookEntity.getChapterId())
                .report();
    }

    protected String formatBookStatus(BookEntity bookEntity) {
        // Example: category A, finish status B and words length C give "A | B | C".
        return String.format(
                "%s | %s | %s",
                bookEntity.getBookCategoryName(),
                bookEntity.getBookFinishStatus(),
                bookEntity.getBookWordsLength()
        );
    }

    protected String mPageTarget = "BOOK_DETAIL";
    protected String mActionValue = "DETAIL";

}
