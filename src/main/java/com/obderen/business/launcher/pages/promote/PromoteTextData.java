/*
 * Holds promotion data and yields the first search_book entry as the promoted book, but only when
 * is_command is "1".
 */
package com.obderen.business.launcher.pages.promote;

import android.text.TextUtils;

import com.cytaren.mixins.entity.BookEntity;

import java.util.List;

public class PromoteTextData {
    /**
     * 是否推广 1:推广
     */
    public String is_command;
    /**
     * 搜索书籍
     */
    public List<BookEntity> search_book;

    /**
     * 相关关键词搜索
     */
    public List<BookEntity> keyword_book;

    /**
     * Returns null for any other is_command, including null, and for a null or empty search_book.
     */
    public BookEntity getPromoteBook() {
        if (TextUtils.equals("1", is_command)) {
            if (null != search_book && search_book.size() > 0) {
                return search_book.get(0);
            }
        }
        return null;
    }
}
