package com.obderen.business.launcher.pages.main;

import com.cytaren.mixins.entity.BookEntity;

import java.util.List;

public class BookRecentData {

    public List<BookEntity> read_list;
    public List<BookEntity> recommend_list;

    /**
     * Returns the first read_list entry, or null when the list is missing or empty.
     */
    public BookEntity getBookRecent() {
        if (read_list != null && read_list.size() > 0) {
            return read_list.get(0);
        }
        return null;
    }
}
