/*
 * Route-link entry for one hot search keyword, loaded into public fields and exposed through
 * ARouteLink. The keyword is the link name, activity_id the link id, url and type the destination,
 * and book_id the link target.
 */
package com.obderen.business.book.pages.search.model;

import com.cytaren.mixins.route.ARouteLink;

/**
 * 热搜关键词
 */
public class BookSearchHot implements ARouteLink {

    public int id;

    /**
     * 关键词
     */
    public String keyword;

    /**
     * 跳转链接对应的活动id
     */
    public String activity_id;

    /**
     * 链接地址
     */
    public String url;

    /**
     * 链接类型
     */
    public int type;

    /**
     * 书籍id
     */
    public String book_id;

    public int getId() {
        return id;
    }

    @Override
    public String getLinkName() {
        return keyword;
    }

    @Override
    public String getLinkId() {
        return activity_id;
    }

    @Override
    public String getLinkUrl() {
        return url;
    }

    @Override
    public int getLinkType() {
        return type;
    }

    /**
     * Hands the book id to callers asking for the link target, not the url.
     */
    @Override
    public String getLinkTarget() {
        return book_id;
    }
}
