/*
 * Builds the book store page data for a BookStoreView. getBookStoreChannel hands the view one
 * fixed channel without any request. fetchBookStoreData loads the home modules and passes them to
 * fetchBookStoreBanner, so the view gets a single merged list only after the banner request ends,
 * whether it succeeds or fails. coverModuleData normalizes module show types, drops modules with
 * nothing to show and puts the banner row first. Each callback checks getView() because the view
 * can detach while a request is in flight.
 */
package com.obderen.business.book.pages.store;

import android.text.TextUtils;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.entity.BookEntity;
import com.obderen.business.book.pages.ranking.model.BookRankingData;
import com.obderen.business.book.pages.store.model.BannerModuleData;
import com.obderen.business.book.pages.store.model.BookStoreBookEntity;
import com.obderen.business.book.pages.store.model.BookStoreChannelData;
import com.obderen.business.book.pages.store.model.BookStoreModuleData;
import com.obderen.business.book.pages.store.model.BookStoreModuleItemEntity;
import com.obderen.business.book.pages.store.model.BookStoreView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 书城(页面)
 *      getBookStoreChannel  获取书城频道信息
 */
public class BookStorePresenter extends BasePresenter<BookStoreView> {

    /**
     * The channel list is built locally with a single entry whose id is 1, so the view always
     * receives exactly one channel.
     */
    public void getBookStoreChannel() {
        BookStoreChannelData channel = new BookStoreChannelData();
        channel.channel_id = 1;
        channel.channel_name = "书城";
        ArrayList<BookStoreChannelData> dataList = new ArrayList<>();
        dataList.add(channel);
        getView().showBookStoreChannel(dataList);
    }

    /**
     * The home response is not shown by itself. It is handed to the banner request so that modules
     * and banner reach the view together.
     */
    public void fetchBookStoreData(int channel) {
        FetchRetrofitEngine
            .get("api/v1/home")
            .compose(getComposeView())
            .subscribe(new FetchCallback<BookStoreModuleData>() {

                @Override
                public void onSuccess(BookStoreModuleData bookStoreModuleData) {
                    if (getView() != null) {
                        fetchBookStoreBanner(bookStoreModuleData);
                    }
                }

                @Override
                public boolean onFailure(int errCode, String errMsg) {
                    // Failure handling goes to BasePresenter's showRequestFail, and its result
                    // becomes the callback's return value.
                    return showRequestFail(0, errCode, errMsg);
                }
            });
    }

    /**
     * multiModules is the already loaded home data. The banner is optional: without it the modules
     * are still shown.
     */
    public void fetchBookStoreBanner(final BookStoreModuleData multiModules) {
        FetchRetrofitEngine
            .get("api/v1/home/banner")
            .compose(getComposeView())
            .subscribe(new FetchCallback<BannerModuleData>() {

                @Override
                public void onSuccess(BannerModuleData bannerModuleData) {
                    // The view may have been detached while this request was running, so nothing
                    // is pushed then.
                    if (getView() == null) return;
                    if (multiModules != null) {
                        getView().showBookStoreData(coverModuleData(multiModules, bannerModuleData));
                    }
                }

                @Override
                public boolean onFailure(int errCode, String errMsg) {
                    // If the banner fails but modules are present, the page shows modules with no
                    // banner row and returns true, so showRequestFail is not called. The failure
                    // is reported only when there are no modules.
                    if (multiModules != null) {
                        if (getView() != null) {
                            getView().showBookStoreData(coverModuleData(multiModules, null));
                        }
                        return true;
                    }
                    return showRequestFail(0, errCode, errMsg);
                }
            });
    }

    /**
     * Example: modules [rank, grid with 3 books, hybrid with no books] plus a banner of show type
     * 2 with 2 entries give [STORE_BANNER_BOOK row, rank row, grid row converted to horizontal].
     * The empty hybrid module is dropped.
     */
    private ArrayList<BookStoreModuleItemEntity> coverModuleData(final BookStoreModuleData multiModules, BannerModuleData bannerModule) {
        ArrayList<BookStoreModuleItemEntity> itemEntities = new ArrayList<>();

        if (multiModules != null) {
            if (multiModules.getModuleList() != null) {
                for (BookStoreModuleItemEntity itemEntity : multiModules.getModuleList()) {
                    if (itemEntity == null) continue;

                    // Rank modules are matched on module_type, not show_type. They skip the
                    // empty-list check below, so they are kept even when coverRankModuleData
                    // leaves book_list null.
                    if (itemEntity.getModuleType() == BookStoreModuleItemEntity.RANK_MODULE_TYPE) {
                        BookStoreModuleItemEntity rankingData = coverRankModuleData(multiModules.getChannelType(), itemEntity);
                        itemEntities.add(rankingData);
                        continue;
                    }

                    // Grid modules are rendered with the horizontal layout.
                    if (itemEntity.getShowType() == BookStoreModuleItemEntity.STORE_GRID) {
                        itemEntity.setShowType(BookStoreModuleItemEntity.STORE_HORIZONTAL);
                    }
                    // In a hybrid module the first book becomes a thumbnail item and every later
                    // book a cover item. A hybrid module with no books is skipped.
                    if (itemEntity.getShowType() == BookStoreModuleItemEntity.STORE_HYBRID) {
                        ArrayList<BookStoreBookEntity> bookList = itemEntity.getBookList();
                        if (bookList != null && bookList.size() != 0) {
                            for (int i = 0; i < bookList.size(); i++) {
                                int type = (i == 0) ? BookStoreBookEntity.STORE_ITEM_THUMBAIL : BookStoreBookEntity.STORE_ITEM_COVER;
                                bookList.get(i).setItemType(type);
                            }
                        } else {
                            continue;
                        }
                    }
                    // Any show type above 5 is coerced to vertical, so no value outside the
                    // layouts handled here reaches the view.
                    if (itemEntity.getShowType() > BookStoreModuleItemEntity.STORE_HYBRID) {
                        itemEntity.setShowType(BookStoreModuleItemEntity.STORE_VERTICAL);
                    }

                    // This drops every non-rank module whose book list is null or empty.
                    if (itemEntity.getBookList() == null || itemEntity.getBookList().size() <= 0) continue;
                    itemEntities.add(itemEntity);
                }
            }

        }
        // The banner row is added only when its list is non-empty. Index 0 puts it at the top even
        // when there are no modules.
        if (bannerModule != null) {
            if (bannerModule.getBannerList() != null && bannerModule.getBannerList().size() > 0) {
                BookStoreModuleItemEntity itemEntity = new BookStoreModuleItemEntity();
                // A banner show type of 2 (STORE_HORIZONTAL) selects STORE_BANNER_BOOK (101). Any
                // other value gives STORE_BANNER (100).
                itemEntity.setShowType(bannerModule.getShowType() == BookStoreModuleItemEntity.STORE_HORIZONTAL ?
                    BookStoreModuleItemEntity.STORE_BANNER_BOOK : BookStoreModuleItemEntity.STORE_BANNER);
                itemEntity.setBannerList(bannerModule.getBannerList());

                itemEntities.add(0, itemEntity);
            }
        }
        return itemEntities;
    }

    /**
     * With 0 or 1 channels there is nothing to split, so the module keeps its books and is shown
     * vertically. Otherwise books are grouped by matching getBookChannel to each map key. Example:
     * keys {"1","2"} with book channels 1, 1 and 3 give one group "1" holding two books. The
     * channel-3 book is discarded and key "2" gets no group. Group order follows the map's
     * iteration order.
     */
    private BookStoreModuleItemEntity coverRankModuleData(Map<String, String> channelType, BookStoreModuleItemEntity itemEntity) {
        if (channelType == null || channelType.size() <= 1) {
            itemEntity.setShowType(BookStoreModuleItemEntity.STORE_VERTICAL);
            return itemEntity;
        }
        itemEntity.setShowType(BookStoreModuleItemEntity.STORE_RANKING);
        ArrayList<BookRankingData> rankingData = new ArrayList<>();
        for (Map.Entry<String, String> entry : channelType.entrySet()) {
            ArrayList<BookEntity> bookData = new ArrayList<>();
            if (itemEntity.getBookList() != null) {
                for (BookStoreBookEntity bookStoreBookEntity : itemEntity.getBookList()) {
                    if (TextUtils.equals(entry.getKey(), bookStoreBookEntity.getBookChannel())) {
                        bookData.add(bookStoreBookEntity);
                    }
                }
            }
            if (bookData.size() > 0) {
                BookRankingData rack = new BookRankingData(entry.getKey(), entry.getValue(), bookData);
                rankingData.add(rack);
            }
        }
        // The books now live inside the ranking groups, so the flat list is cleared. If no key
        // matched, the ranking list is empty.
        itemEntity.setBookList(null);
        itemEntity.setRankingList(rankingData);
        return itemEntity;
    }
}
