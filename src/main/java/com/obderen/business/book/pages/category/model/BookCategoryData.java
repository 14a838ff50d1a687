/*
 * Holds one category record with its own id, its parent's id and its name; it is Serializable, so
 * instances can be written into a Bundle.
 */
package com.obderen.business.book.pages.category.model;

import java.io.Serializable;

public class BookCategoryData implements Serializable {
    public String parent_id;
    public String category_id;
    public String category_name;

    public String getParentId() {
        return parent_id;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getCategoryName() {
        return category_name;
    }
}
