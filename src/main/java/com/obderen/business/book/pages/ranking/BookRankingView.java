/*
 * Callback the ranking presenter uses to hand the fetched channel list to its screen.
 */
package com.obderen.business.book.pages.ranking;

import com.cytaren.base.mvp.BaseView;
import com.obderen.business.book.pages.ranking.model.BookRankingChannel;

import java.util.List;

public interface BookRankingView extends BaseView {
    void showRankingChannel(List<BookRankingChannel> data);
}
