/*
 * Serializable contract for storing a reading position by chapter id, chapter index and page
 * index, with getters for book details.
 */
package com.obderen.component.text.pager;

import java.io.Serializable;

public interface TextPagerRecorder extends Serializable
{
    void saveTextRecorder(String chapterId, int chapterIndex, int pageIndex);

    String getChapterId();

    int getChapterIndex();

    int getPageIndex();

    String getBookId();

    String getBookName();

    String getBookAuthor();

    String getBookCover();

    String getBookWordsLength();

    String getSummary();

    int getFinishState();
}
