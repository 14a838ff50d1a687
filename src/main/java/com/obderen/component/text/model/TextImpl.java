/*
 * Read-only view of a chapter: book and chapter ids and names, content text, sort order and an
 * expiration value.
 */
package com.obderen.component.text.model;

public interface TextImpl {

    String getBookId();

    String getBookName();

    String getChapterName();

    String getChapterId();

    long getExpirationAt();

    String getChapterContent();

    int getSort();

}
