/*
 * A shelf list item that the adapter treats as either a book or an empty placeholder, chosen by
 * itemType, with last-read, new and delete-selection flags.
 */
package com.obderen.business.book.pages.shelf.model;

import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookShelfEntity extends BookEntity implements MultiItemEntity {

    public static final int BOOK_TYPE = 0;
    public static final int EMPTY_TYPE = 1;

    public int isLastRead;

    public int itemType;
    public boolean isNew;
    public boolean isDelete;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean select) {
        // Only BOOK_TYPE items can be marked for deletion, so the placeholder ignores this call.
        if (itemType == BOOK_TYPE) isDelete = select;
    }
}
