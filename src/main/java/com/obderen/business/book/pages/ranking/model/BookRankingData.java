/*
 * Plain holder pairing a ranking channel value and name with its book list, filled either field by
 * field or through the three-argument constructor.
 */
package com.obderen.business.book.pages.ranking.model;

import com.cytaren.mixins.entity.BookEntity;

import java.util.ArrayList;

public class BookRankingData {
    public String ranking_channel;//channel Value
    public String ranking_name;
    public ArrayList<BookEntity> book_list;

    /**
     * Leaves every field null until it is set directly.
     */
    public BookRankingData() {

    }

    public BookRankingData(String bookChannel, String rankingName, ArrayList<BookEntity> itemList) {
        this.ranking_channel = bookChannel;
        this.ranking_name= rankingName;
        this.book_list = itemList;
    }

    public String getRankingChannel() {
        return ranking_channel;
    }

    public String getRankingName() {
        return ranking_name;
    }

    /**
     * Returns the stored list reference, so edits to it show up in this object.
     */
    public ArrayList<BookEntity> getBookList() {
        return book_list;
    }

}
