/*
 * Stores one past search, holding the typed key and the time in milliseconds. Sorting a list of
 * records with compareTo puts the newest first.
 */
package com.obderen.business.book.pages.search.model;

public class BookSearchRecord implements Comparable<BookSearchRecord> {

    public String searchKey;

    public long searchMills;

    public BookSearchRecord(String searchKey, long searchMills) {
        this.searchKey = searchKey;
        this.searchMills = searchMills;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Newer searches sort first; equal times compare as equal.
     */
    @Override
    public int compareTo(BookSearchRecord o) {
        return Long.compare(o.searchMills, this.searchMills);
    }
}
