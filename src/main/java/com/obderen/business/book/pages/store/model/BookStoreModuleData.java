/*
 * Home response. It holds the module list and channel_type, a map from channel key to name that
 * the presenter uses to split ranking modules into per-channel groups.
 */
package com.obderen.business.book.pages.store.model;

import java.util.ArrayList;
import java.util.Map;

public class BookStoreModuleData {
    /**
     * module_type : 2
     * show_type : 2
     * module_name : IP轻说
     * book_list : []
     */

    public ArrayList<BookStoreModuleItemEntity> module_list;

    public ArrayList<BookStoreModuleItemEntity> getModuleList() {
        return module_list;
    }

    public Map<String, String> channel_type;

    public Map<String, String> getChannelType() {
        return channel_type;
    }

}
