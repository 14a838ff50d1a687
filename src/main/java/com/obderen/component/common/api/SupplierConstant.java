/*
 * Shared string keys and integer event codes. Event codes are grouped by range: 100s for the
 * bookshelf, 110 for the store, 130 for categories, 190s for the reader, and 200s for user events.
 */
package com.obderen.component.common.api;

public class SupplierConstant {

    /**
     * The stored string differs from the constant's name, so searches for the stored key must use
     * the value.
     */
    public final static String APP_PRIVACY_GRATED = "app_privacy_state";

    public final static String APP_GUIDE_GRATED = "app_guide_state";

    public final static String MESSAGE_UNREAD_FLAG = "MESSAGE_UNREAD_FLAG";

    public static final int LAUNCHER_DIALOG = 10;
    /**
     * 书架首页事件
     */
    public final static int BOOK_SHELF_EVENT = 100;
    /**
     * 书架状态改变事件
     */
    public final static int BOOK_SHELF_STATE_CHANGE_EVENT = 101;
    /**
     * 书架状态全选事件
     */
    public final static int BOOK_SHELF_STATE_ALL_EVENT = 102;

    /**
     * 书城首页事件
     */
    public final static int BOOK_STORE_EVENT = 110;
    /**
     * 分类切换事件
     */
    public final static int BOOK_CATEGORY_EVENT = 130;
    
    /**
     * 阅读关闭页事件
     */
    public final static int BOOK_READER_CLOSE_EVENT = 190;
    /**
     * 设置新的阅读记录
     */
    public final static int BOOK_READER_RECORD_EVENT = 191;

    /**
     * Falls in the reader's 190 range, next to the code for setting a reading record.
     */
    public final static int BOOK_READER_RECORD_CLEAR_EVENT = 192;
    /**
     * 用户登录事件
     */
    public final static int USER_LOGIN_EVENT = 200;
    /**
     * 用户绑定事件
     */
    public final static int USER_BIND_EVENT = 201;
    /**
     * 推送的消息未读变已读
     */
    public final static int USER_PUSH_MASSAGE_UNREAD = 202;
}
