/*
 * One banner entry that supplies routing data through ARouteLink. activity_id serves as the link
 * id and book_id as the link target. name, link_url and link_type pass through unchanged, and
 * book_info carries the book for book-style banners.
 */
package com.obderen.business.book.pages.store.model;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARouteLink;

public class BookStoreBanner implements ARouteLink {

    public String link_url;
    public int link_type;
    public String name;
    public String banner_image;
    public String activity_id;
    public String book_id;
    public BookEntity book_info;

    public String getBannerImage() {
        return banner_image;
    }

    public BookEntity getBookEntity() {
        return book_info;
    }

    @Override
    public String getLinkName(){
        return name;
    }

    @Override
    public String getLinkId(){
        return activity_id;
    }

    @Override
    public String getLinkUrl(){
        return link_url;
    }

    @Override
    public int getLinkType(){
        return link_type;
    }

    @Override
    public String getLinkTarget(){
        return book_id;
    }

}
