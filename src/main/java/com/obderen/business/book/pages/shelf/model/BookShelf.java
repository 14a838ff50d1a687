/*
 * Holds the shelf and recommended book lists and turns them into display lists. getBannerList
 * copies the recommendations. getBookShelfList sets each item's type on the shared entities, puts
 * the last-read book first and ends with one empty-type item. getBookShelfCount counts only real
 * shelf books.
 */
package com.obderen.business.book.pages.shelf.model;

import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

public class BookShelf {

    public ArrayList<BookShelfEntity> bookshelf_list;
    public ArrayList<BookShelfEntity> recommend_list;

    public ArrayList<BookEntity> getBannerList() {
        return recommend_list != null ? new ArrayList<>(recommend_list) : new ArrayList<>();
    }

    public ArrayList<BookShelfEntity> getBookShelfList() {
        ArrayList<BookShelfEntity> newList = new ArrayList<>();
        // Items with isLastRead == 1 go to index 0 and the others keep their order, so [A, B(last
        // read), C] becomes [B, A, C].
        if (bookshelf_list != null) for (BookShelfEntity bookshelf : bookshelf_list) {
            bookshelf.setItemType(BookShelfEntity.BOOK_TYPE);
            if (bookshelf.isLastRead == 1) newList.add(0, bookshelf);
            else newList.add(bookshelf);
        }
        // An empty shelf shows the last two recommended books instead
        if (newList.size() == 0 && recommend_list != null && recommend_list.size() > 0)
            for (BookShelfEntity bookshelf : recommend_list.subList(Math.max(recommend_list.size() - 2, 0), recommend_list.size())) {
                bookshelf.setItemType(BookShelfEntity.BOOK_TYPE);
                bookshelf.isNew = true;
                if (bookshelf.isLastRead == 1) newList.add(0, bookshelf);
                else newList.add(bookshelf);
            }
        // One EMPTY_TYPE item always ends the list, so a shelf with no books still returns a list
        // of size 1.
        BookShelfEntity bookshelf = new BookShelfEntity();
        bookshelf.setItemType(BookShelfEntity.EMPTY_TYPE);
        newList.add(bookshelf);
        return newList;
    }

    public int getBookShelfCount() {
        return bookshelf_list != null ? bookshelf_list.size() : 0;
    }
}
