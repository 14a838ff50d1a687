/*
 * Shows a book's first chapter as a title and a clipped preview, with a mask and a button under
 * the text. setBookChapter fills the text, setBookEntity supplies the book the reader opens, and
 * setPageCode labels click reports. The first button tap reveals the whole chapter, and each later
 * tap opens the reader, but only once both chapter strings and the entity are set.
 */
package com.obderen.business.book.pages.book.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;

import org.greenrobot.eventbus.EventBus;

public class BookFirstChapterView extends FrameLayout {

    /**
     * Page code used for click reports; only the BOOK_DETAIL value also posts an event on the
     * EventBus before the reader is opened.
     */
    private String pageCode = "BOOK_DETAIL";
    private String mBookId;
    private String mChapterName, mChapterContent;
    private TextView tvChapterName, tvChapterContent, tvChapterContentNext;
    private View vChapterContentMask;
    private int mChapterCount;
    private BookEntity mBookEntity;
    /**
     * Set on the first tap and never cleared, so the preview cannot collapse again.
     */
    private boolean isExpandChapterContent;

    public BookFirstChapterView(@NonNull Context context) {
        this(context, null);
    }

    public BookFirstChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookFirstChapterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_book_first_chapter, this);
        tvChapterName = findViewById(R.id.tv_book_chapter_name);
        tvChapterContent = findViewById(R.id.tv_book_chapter_content);
        tvChapterContentNext = findViewById(R.id.tv_book_chapter_content_next);
        vChapterContentMask = findViewById(R.id.v_book_chapter_content_mask);

        tvChapterContentNext.setOnClickListener(v -> expandChapterContent());
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    /**
     * Sets the collapsed preview height; the first tap overrides it with 1000 lines.
     */
    public void setChapterContentMaxLines(int maxLines) {
        tvChapterContent.setMaxLines(maxLines);
    }

    public void setBookEntity(BookEntity bookEntity) {
        this.mBookEntity = bookEntity;
    }

    public void setChapterCount(int chapterCount) {
        this.mChapterCount = chapterCount;
    }

    public void setBookChapter(String chapterName, String chapterContent) {
        this.mChapterName = chapterName;
        this.mChapterContent = chapterContent;
        tvChapterName.setText(chapterName);
        tvChapterContent.setText(mChapterContent);
    }

    private void expandChapterContent() {
        // Until setBookChapter has supplied non-null strings, taps are ignored and nothing
        // expands.
        if (mChapterName == null || mChapterContent == null) {
            return;
        }
        if (isExpandChapterContent) { // 已经展开过，再次点击，需要打开阅读器。
            if (mBookEntity != null) { // 已获取书籍信息
                if (TextUtils.equals(pageCode, "BOOK_DETAIL")) {
                    EventBus.getDefault().post(new RxEvent(190));
                }
                // With a null entity, a tap after expanding does nothing, not even a report.
                ARoute.getInstance().gotoBookReader(getContext(), mBookEntity.getBookId(), mBookEntity.getChapterId());
                MobReport.createClick(pageCode, null)
                        .addParams("book_id", mBookEntity.getBookId())
                        .report();
            }
        } else {
            isExpandChapterContent = true;
            // 1000 lines serves as an effective no-limit; hiding the mask uncovers the text, and
            // the button switches to the continue label.
            tvChapterContent.setMaxLines(1000);
            vChapterContentMask.setVisibility(View.GONE);
            tvChapterContentNext.setText(R.string.book_chapter_continue);
            // The expand tap is reported only once the entity is known.
            if (mBookEntity != null) {
                MobReport.createClick(pageCode, null)
                        .addParams("book_id", mBookEntity.getBookId())
                        .report();
            }
        }
    }
}
