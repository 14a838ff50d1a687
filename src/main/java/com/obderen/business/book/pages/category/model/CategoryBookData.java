/*
 * Subclass of BookEntity that adds no fields or behavior of its own.
 */
package com.obderen.business.book.pages.category.model;

import com.cytaren.mixins.entity.BookEntity;

public class CategoryBookData extends BookEntity {

}
