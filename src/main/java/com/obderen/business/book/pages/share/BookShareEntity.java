/*
 * Share payload returned by the book share request and fed to the share handler through
 * MobShareData. Title, description, link and icon come from the server fields book_name,
 * book_summary, share_url and book_cover.
 */
package com.obderen.business.book.pages.share;

import com.cytaren.mobile.share.MobShareData;

public class BookShareEntity implements MobShareData {
    public String book_cover;
    public String book_name;
    public String book_summary;
    public String share_url;
    /**
     * Not part of the server response. The share activity sets it before each share.
     */
    public String platformName;

    @Override
    public String getTitle() {
        return book_name;
    }

    @Override
    public String getDescription() {
        return book_summary;
    }

    @Override
    public String getUrl() {
        return share_url;
    }

    @Override
    public String getIcon() {
        return book_cover;
    }

    @Override
    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
