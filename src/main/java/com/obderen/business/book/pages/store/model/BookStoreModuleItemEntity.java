/*
 * One row of the book store list. Its show_type doubles as the adapter item type, so the presenter
 * picks the row layout by rewriting it. It carries books, ranking groups or banners depending on
 * that type.
 */
package com.obderen.business.book.pages.store.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.business.book.pages.ranking.model.BookRankingData;

import java.util.ArrayList;
import java.util.List;

public class BookStoreModuleItemEntity implements MultiItemEntity {
    public static final int STORE_MARQUEE = 1;
    public static final int STORE_HORIZONTAL = 2;
    public static final int STORE_VERTICAL = 3;
    public static final int STORE_GRID = 4;
    public static final int STORE_HYBRID = 5;

    /**
     * RANK_MODULE_TYPE shares the value 4 with STORE_GRID, but it is compared against module_type,
     * never show_type.
     */
    public static final int RANK_MODULE_TYPE = 4;

    /**
     * The presenter assigns STORE_BANNER, STORE_BANNER_BOOK and STORE_RANKING to rows it builds or
     * converts.
     */
    public static final int STORE_BANNER = 100;
    public static final int STORE_BANNER_BOOK = 101;
    public static final int STORE_MENU = 102;
    public static final int STORE_RANKING = 103;

    /**
     * module_type : 2
     * show_type : 2
     * module_name : IP轻说
     * book_list : []
     */
    public String id;
    public int module_type;
    public int show_type;
    public String module_name;
    public ArrayList<BookStoreBookEntity> book_list;

    /**
     * The adapter picks the layout from show_type, so rewriting it through setShowType changes how
     * the row is drawn.
     */
    @Override
    public int getItemType() {
        return show_type;
    }

    public String getModuleId() {
        return id;
    }

    public int getShowType() {
        return show_type;
    }

    public void setShowType(int showType) {
        show_type = showType;
    }

    public int getModuleType() {
        return module_type;
    }

    public String getModuleName() {
        return module_name;
    }


    public ArrayList<BookStoreBookEntity> getBookList() {
        return book_list;
    }

    public void setBookList(ArrayList<BookStoreBookEntity> data) {
        book_list = data;
    }


    /**
     * Set by the presenter when a rank module is split into channel groups. book_list is then
     * cleared.
     */
    private List<BookRankingData> ranking_List;

    public void setRankingList(ArrayList<BookRankingData> data) {
        ranking_List = data;
    }

    public List<BookRankingData> getRankingList() {
        return ranking_List;
    }


    /**
     * Set only on the banner row that the presenter creates.
     */
    private List<BookStoreBanner> banner_List;

    public void setBannerList(List<BookStoreBanner> data) {
        banner_List = data;
    }

    public List<BookStoreBanner> getBannerList() {
        return banner_List;
    }
}
