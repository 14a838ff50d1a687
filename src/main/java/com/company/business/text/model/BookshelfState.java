/*
 * Mutable holder pairing a book id with an int flag for whether the book is on the shelf; both
 * setters return this so calls can be chained.
 */
package com.company.business.text.model;

public class BookshelfState {

    public String book_id;
    public int is_exists;

    public BookshelfState setBookId(String book_id) {
        this.book_id = book_id;
        return this;
    }

    public String getBookId() {
        return book_id;
    }

    public int getInBookshelf() {
        return is_exists;
    }

    public BookshelfState setInBookshelf(int local_exists) {
        this.is_exists = local_exists;
        return this;
    }
}
