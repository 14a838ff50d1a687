/*
 * Banner response data. The presenter turns a non-empty list into the top row, and show_type 2
 * selects the book-style banner.
 */
package com.obderen.business.book.pages.store.model;

import java.util.List;

public class BannerModuleData {
    /**
     * show_type : 1
     * banner_list : []
     */

    public int show_type;

    public int getShowType() {
        return show_type;
    }

    public List<BookStoreBanner> banner_list;

    public List<BookStoreBanner> getBannerList() {
        return banner_list;
    }
}
