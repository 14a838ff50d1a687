package com.obderen.business.book.pages.category.model;

/**
 * One filter chip of the category page: a category or finish-status id (null means 全部) and its
 * label.
 */
public class CategorySortData {

    private final String id;
    private final String name;

    public CategorySortData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
