/*
 * A book entity extended with its chapter list; getTextChapters returns that list itself, which
 * may be null.
 */
package com.cytaren.mixins.entity;

import java.util.ArrayList;

public class BookCatalogEntity extends BookEntity {

    public ArrayList<BookChapterEntity> chapters;

    public ArrayList<BookChapterEntity> getTextChapters() {
        return chapters;
    }
}
