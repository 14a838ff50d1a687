package com.obderen.business.book.pages.store.model;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARouteLink;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookStoreBookEntity extends BookEntity implements MultiItemEntity, ARouteLink {

    public int linkType;
    public String menuIcon;
    public String bannerImage;
    public String linkTarget;
    public String menuName;
    public String bannerName;

    /**
     * Defaults to 0, which is STORE_ITEM_THUMBAIL, for books not in a hybrid module.
     */
    public int itemType;

    public static final int STORE_ITEM_THUMBAIL = 0;
    public static final int STORE_ITEM_COVER = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * A menu entry routes by its link type. Its one target is the book id for a book link and the
     * page address for a page link.
     */
    @Override
    public int getLinkType() {
        return linkType;
    }

    @Override
    public String getLinkId() {
        return linkTarget;
    }

    @Override
    public String getLinkName() {
        return menuName;
    }

    @Override
    public String getLinkUrl() {
        return linkTarget;
    }

    @Override
    public String getLinkTarget() {
        return linkTarget;
    }

    @Override
    public String getBookCover(){
        // Falls back to the banner image when the book has no cover.
        return book_cover != null ? book_cover : bannerImage;
    }
}
