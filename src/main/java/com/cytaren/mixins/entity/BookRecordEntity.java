/*
 * Reading position for one book, used as the text pager's recorder. init reads the book and
 * chapter ids from a Bundle and, in cache mode, loads the stored record through TextLib. copyData
 * then fills the display fields from a BookEntity. saveTextRecorder and saveBookRecord write
 * positions back through TextLib.
 */
package com.cytaren.mixins.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.TextPagerRecorder;

public class BookRecordEntity implements TextPagerRecorder {

    private String bookId;
    private String bookName;
    private String bookCover;
    private String bookAuthor;
    private String bookCategoryId;
    private String bookSummary;
    private String bookWordsLength;
    private int bookFinish;

    private String bookChapterId;
    private boolean fromCache;
    private boolean isShowCover;

    /**
     * -1 means no record loaded yet. initBookRecord loads only while the value is negative, so a
     * second init keeps the current position.
     */
    private int chapterIndex = -1;
    private int pageIndex;

    public BookRecordEntity() {
    }

    public boolean init(Bundle bundle) {
        if (bundle != null) {
            // Missing keys default to an empty book id, chapter "0" and cache mode on, since
            // chapter_from_cache is read as "1" when absent.
            bookId = bundle.getString("book_id", "");
            bookChapterId = bundle.getString("chapter_id", "0");
            fromCache = TextUtils.equals(bundle.getString("chapter_from_cache", "1"), "1");
            initBookRecord();
            return true;
        }
        // A null bundle leaves all fields untouched.
        return false;
    }

    private void initBookRecord() {
        if (fromCache && chapterIndex < 0) {
            BookRecordEntity record = TextLib.getInstance().fetchAsyncBookRecord(bookId, BookRecordEntity.class);
            if (record != null) {
                bookChapterId = record.bookChapterId;
                chapterIndex = record.chapterIndex;
                pageIndex = record.pageIndex;
            } else {
                chapterIndex = 0;
                pageIndex = 0;
            }
        }
    }

    public void copyData(BookEntity bookEntity) {
        this.bookId = bookEntity.getBookId();
        this.bookName = bookEntity.getBookName();
        this.bookCover = bookEntity.getBookCover();
        this.bookAuthor = bookEntity.getBookAuthor();
        this.bookCategoryId = bookEntity.getBookCategoryId();
        this.bookFinish = bookEntity.getFinishStatus();
        this.bookWordsLength = bookEntity.getBookWordsLength();
        this.bookSummary = bookEntity.getBookSummary();
        // Depends on chapterIndex, so call this after init. For example, an index of 0 or -1 gives
        // false and 3 gives true.
        this.isShowCover = chapterIndex > 0;
    }

    public BookEntity cloneBookEntity() {
        // Only id, name, category id and cover are copied; author, summary and finish status are
        // not.
        BookEntity bookEntity = new BookEntity();
        bookEntity.setBookId(bookId);
        bookEntity.setBookName(bookName);
        bookEntity.setBookCategoryId(bookCategoryId);
        bookEntity.setBookCover(bookCover);
        return bookEntity;
    }

    public void setBookChapterId(String bookChapterId) {
        this.bookChapterId = bookChapterId;
    }

    /**
     * The record file stores the id under getChapterId's name; this setter reads it back.
     */
    public void setChapterId(String chapterId) {
        this.bookChapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getChapterId() {
        return bookChapterId;
    }

    public String getSummary() {
        return bookSummary;
    }

    public int getFinishState() {
        return bookFinish;
    }

    public String getBookWordsLength() {
        return bookWordsLength;
    }

    @Override
    public void saveTextRecorder(String chapterId, int chapterIndex, int pageIndex) {
        // Stores all three values and persists on every call, even when nothing changed.
        this.bookChapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        TextLib.getInstance().updateAsyncBookRecord(this);
    }

    public void saveBookRecord(int chapterIndex, int pageIndex) {
        // Persists only a page change within the same chapter. For example, with (3, 5) stored, a
        // call with (3, 6) saves, while (3, 5) or (4, 0) does nothing and leaves chapterIndex
        // unchanged.
        if (this.chapterIndex == chapterIndex && this.pageIndex != pageIndex) {
            this.pageIndex = pageIndex;
            TextLib.getInstance().updateAsyncBookRecord(this);
        }
    }
}
