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
     * Newer searches sort first. Equal times still return 1, so this never returns 0.
     */
    @Override
    public int compareTo(BookSearchRecord o) {
        return this.searchMills > o.searchMills ? -1 : 1;
    }
}
