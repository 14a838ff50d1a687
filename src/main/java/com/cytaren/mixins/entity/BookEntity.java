/*
 * Book data as received, with public snake_case fields and accessors. It adds a few derived
 * values: a finish label, a word-count label, a reading-record test and lazily formatted
 * summaries. cloneBookSimpleEntity builds a new instance with only the listing fields copied.
 */
package com.cytaren.mixins.entity;

import android.text.TextUtils;

import com.obderen.component.text.utils.TextFormatUtil;

import java.io.Serializable;

/**
 * The two cache fields are not transient, so they are serialized along with the data.
 */
public class BookEntity implements Serializable {
    public String book_id;
    public String book_name;
    public String book_cover;
    public String book_author;
    public String book_channel;
    public String book_category_id;
    public String book_category_name;
    public String book_level;
    public String book_grade;
    public long book_words;
    public String book_summary;
    public String book_keywords;
    public String chapter_id;
    public String chapter_name;
    public int chapter_sort;
    //章节付费点
    public int pay_chapter_point_sort = 1;
    public String last_chapter_time;
    public int finish_status;
    public int in_bookshelf;
    public int is_vip;

    /**
     * Caches for getFormatSummary and getFormatSummaryText, where null means not computed yet.
     */
    private String formatSummary;
    private String formatSummaryText;

    public String getBookId() {
        return book_id;
    }

    public void setBookId(String bookId) {
        this.book_id = bookId;
    }

    public String getBookName() {
        return book_name;
    }

    public void setBookName(String bookName) {
        this.book_name = bookName;
    }

    public String getBookCover() {
        return book_cover;
    }

    public void setBookCover(String bookCover) {
        this.book_cover = bookCover;
    }

    public String getBookAuthor() {
        return book_author;
    }

    public void setBookAuthor(String bookAuthor) {
        this.book_author = bookAuthor;
    }

    public String getBookChannel() {
        return book_channel;
    }

    public String getBookCategoryId() {
        return book_category_id;
    }

    public void setBookCategoryId(String bookCategoryId) {
        this.book_category_id = bookCategoryId;
    }

    public String getBookCategoryName() {
        return book_category_name;
    }

    public void setBookCategoryName(String chapterName) {
        this.book_category_name = chapterName;
    }

    public String getBookFinishStatus() {
        // 0 gives the serializing label, and every other value, including unexpected ones, gives
        // the finished label.
        return finish_status == 0 ? "连载" : "完结";
    }

    public int getInBookshelf() {
        return in_bookshelf;
    }

    public int getFinishStatus() {
        return finish_status;
    }

    public void setFinishStatus(int finishStatus) {
        this.finish_status = finishStatus;
    }

    public void setChapterId(String chapterId) {
        this.chapter_id = chapterId;
    }

    public String getChapterId() {
        return chapter_id;
    }

    public boolean hasRecord() {
        // A record exists only when chapter_id is non-empty and not "0", so null, "" and "0" all
        // mean none.
        return !TextUtils.isEmpty(chapter_id) && !"0".equals(chapter_id);
    }

    public String getChapterName() {
        return chapter_name;
    }

    public void setChapterName(String chapterName) {
        this.chapter_name = chapterName;
    }

    public int getChapterSort() {
        return chapter_sort;
    }

    public int getPayChapterPointSort() {
        return pay_chapter_point_sort;
    }

    public String getBookWordsLength() {
        // Below 10,000 the exact count with 字 is shown; otherwise whole 万 units by integer
        // division. For example, 9999 gives 9999字 and 25,000 gives 2万字.
        return book_words < 10000 ? (book_words + "字") : (book_words / 10000 + "万字");
    }

    public long getBookWords() {
        return book_words;
    }

    public void setBookWords(long bookWords) {
        this.book_words = bookWords;
    }

    public String getBookGrade() {
        return book_grade;
    }

    public void setBookSummary(String bookSummary) {
        this.book_summary = bookSummary;
    }

    public String getBookSummary() {
        return book_summary;
    }

    public String getFormatSummary() {
        // Computed on the first call only. A later setBookSummary does not refresh the cached
        // value, and a null result is recomputed on the next call.
        if (formatSummary == null) {
            formatSummary = TextFormatUtil.formatTextSummary(book_summary);
        }
        return formatSummary;
    }

    public String getFormatSummaryText() {
        if (formatSummaryText == null) {
            formatSummaryText = TextFormatUtil.formatTextContent(book_summary);
        }
        return formatSummaryText;
    }

    public boolean isVip() {
        // isVip and mustVip both test is_vip == 1, so any other value gives false.
        return is_vip == 1;
    }

    public boolean mustVip() {
        return is_vip == 1;
    }

    public BookEntity cloneBookSimpleEntity() {
        // A new instance with the listing fields only; channel, level, grade, keywords, chapter
        // fields, pay point, in_bookshelf and the caches keep their defaults.
        BookEntity bookEntity = new BookEntity();
        bookEntity.book_id = book_id;
        bookEntity.book_name = book_name;
        bookEntity.book_cover = book_cover;
        bookEntity.book_author = book_author;
        bookEntity.book_category_id = book_category_id;
        bookEntity.book_category_name = book_category_name;
        bookEntity.finish_status = finish_status;
        bookEntity.book_words = book_words;
        bookEntity.book_summary = book_summary;
        bookEntity.is_vip = is_vip;
        return bookEntity;
    }

}
