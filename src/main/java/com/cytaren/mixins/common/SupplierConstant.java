/*
 * Shared constants: int event codes grouped by hundreds, with the 100s for shelf, store, category
 * and reader and the 200s for user, plus string keys for stored flags.
 */
package com.cytaren.mixins.common;

public class SupplierConstant {

    /**
     * An int code that sits outside the event ranges below.
     */
    public static final int LAUNCHER_DIALOG = 10;

    /**
     * Key names for the privacy and guide state flags.
     */
    public static final String APP_PRIVACY_GRATED = "app_privacy_state";
    public static final String APP_GUIDE_GRATED = "app_guide_state";

    public static final String MESSAGE_UNREAD_FLAG = "MESSAGE_UNREAD_FLAG";

    //主页书架刷新事件
    public static final int BOOK_SHELF_EVENT = 100;
    //书架状态切换事件
    public static final int BOOK_SHELF_STATE_CHANGE_EVENT = 101;
    /**
     * Sits in the 100s shelf range next to the state-change code 101.
     */
    public static final int BOOK_SHELF_STATE_ALL_EVENT = 102;
    //书城刷新
    public static final int BOOK_STORE_EVENT = 110;
    //分类刷新事件
    public static final int BOOK_CATEGORY_EVENT = 130;
    //退出阅读器事件
    public static final int BOOK_READER_CLOSE_EVENT = 190;
    //阅读记录更新事件
    public static final int BOOK_READER_RECORD_EVENT = 191;
    //阅读清理记录事件
    public static final int BOOK_READER_RECORD_CLEAR_EVENT = 192;

    //用户登陆
    public static final int USER_LOGIN_EVENT = 200;
    //用户绑定
    public static final int USER_BIND_EVENT = 201;
    //系统推送
    public static final int USER_PUSH_MASSAGE_UNREAD = 202;
}
