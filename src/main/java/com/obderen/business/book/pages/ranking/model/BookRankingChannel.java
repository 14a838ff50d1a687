/*
 * Serializable holder for one ranking channel: its key, display name and books, read back through
 * getters.
 */
package com.obderen.business.book.pages.ranking.model;

import com.cytaren.mixins.entity.BookEntity;

import java.io.Serializable;
import java.util.List;

public class BookRankingChannel implements Serializable {
    public String channel;
    public String module_name;
    public List<BookEntity> book_list;

    public String getChannel() {
        return channel;
    }

    /**
     * Returns module_name; there is no separate name field.
     */
    public String getChannelName() {
        return module_name;
    }

    public List<BookEntity> getChannelBooks() {
        return book_list;
    }
}
