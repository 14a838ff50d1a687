package com.obderen.business.book.pages.store.model;

/**
 * 频道信息
 */
public class BookStoreChannelData {
    /// 频道编号
    public int channel_id;
    /// 频道名称
    public String channel_name;

    /**
     * 获取频道编号
     */
    public int getChannelId() { return channel_id; }

    /**
     * 获取频道名称
     */
    public String getChannelName() { return channel_name; }
}
