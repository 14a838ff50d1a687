/*
 * Holds the route paths that ARoute passes to ARouteMixins, grouped by feature, followed by the
 * parameter key names put alongside them and two int codes. Only the string values matter at
 * runtime: renaming a field is harmless, but changing a value alters what ARoute sends. Several
 * ARoute methods use equal string literals instead of these constants, so they would keep the old
 * value after such a change.
 */
package com.cytaren.mixins.route;

public final class ARouteConstant {
    /**
     * Activity路径常量
     */
    //--------------- 主页面 ---------------------------------------------
    public static final String LAUNCH_UPGRADE_ACTIVITY = "/launch/upgrade";
    /**
     * Opened by gotoMainPage, which also finishes the calling activity.
     */
    public static final String MAIN_PAGE = "/MainPage";
    public static final String GUIDE_PAGE = "/GuidePage";
    public static final String BIRTHDAY_DIALOG = "/UserBirthdayDialog";
    public static final String REWARD_VIDEO_PAGE = "/RewardVideoPage";

    //---------------  Flutter原生交互 ---------------------------------------------
    public static final String EVENT_TO_USER_TASK = "/EventToUserTask";
    public static final String EVENT_TO_PAY = "/EventToPay";
    public static final String EVENT_TO_BOOK_STORE = "/EventToBookStore";
    public static final String NATIVE_PAY_PAGE = "/NativePayPage";

    //---------------  书城 ---------------------------------------------
    public static final String BOOK_STORE_PAGE = "/BookStorePage";
    public static final String BOOK_CATEGORY_PAGE = "/BookCategoryPage";
    /**
     * Same value as the literal in ARoute.navToBookRanking.
     */
    public static final String BOOK_RANKING_ACTIVITY = "/BookRankPage";
    public static final String BOOK_RECORD_PAGE = "/BookRecordPage";


    //--------------- 详情 ---------------------------------------------
    public static final String BOOK_DETAIL_ACTIVITY = "/BookDetailPage";
    public static final String BOOK_END_PAGE = "/BookEndPage";
    /**
     * Same value as the literal in ARoute.gotoSearch.
     */
    public static final String BOOK_SEARCH_ACTIVITY = "/book/search";
    /**
     * ARoute uses this path only as the click report target for book-list links.
     */
    public static final String BOOK_LIST_ACTIVITY = "/BookListPage";
    //--------------- 阅读 ---------------------------------------------
    public static final String BOOK_READER_PAGE = "/BookReaderPage";
    public static final String BOOK_CATALOG_DIALOG = "/NativeCatalogDialog";
    //--------------- 评论 ---------------------------------------------
    public static final String BOOK_COMMENT_PAGE = "/BookCommentPage";
    //--------------- 检查更新 ---------------------------------------------
    public static final String ABOUT_PAGE = "/AboutPage";

    //-------------- 用户信息 -----------------
    public static final String USER_INFO_PAGE = "/UserInfoPage";
    public static final String USER_EDIT_PAGE = "/UserEditPage";
    public static final String SETTING_PAGE = "/UserSettingPage";
    /**
     * Shared by gotoFeedback and gotoChapterError, and matched by the literal in gotoReport.
     */
    public static final String USER_FEEDBACK_PAGE = "/UserFeedbackPage";
    public static final String ONLINE_SERVICE_PAGE = "/OnlineServicePage";
    public static final String PAYMENT_RECORD_ACTIVITY = "/UserRecordPage";
    public static final String USER_SIGN_PAGE = "/UserSignInPage";
    public static final String USER_TASK_PAGE = "/UserTaskPage";
    public static final String GIFT_RULE_PAGE = "/GiftRulePage";
    public static final String USER_COUPON_PAGE = "/UserCouponPage";
    /**
     * Opened only after the login check in both gotoRecharge overloads.
     */
    public static final String USER_RECHARGE_PAGE = "/UserRechargePage";
    public static final String USER_SUBSCRIBE_PAGE = "/UserSubscribePage";
    public static final String USER_MEMBER_PAGE = "/UserMemberPage";

    //-------------- 登录 -----------------
    public static final String LOGIN_PAGE = "/UserLoginPage";
    public static final String BIND_PAGE = "/UserBindPage";
    /**
     * Opened by gotoWebBrowser, and therefore by activity-type and default configured links.
     */
    public static final String WEB_BROWSER_ACTIVITY = "/NativeWebPage";
    public static final String WEB_PRIVACY_ACTIVITY = "/NativePrivacyPage";
    //-------------- 支付 -----------------
    public static final String PAYMENT_PAY_DIALOG = "/UserPayDialog";
    /**
     * Opened by gotoBookVipDialog with no parameters.
     */
    public static final String BOOK_VIP_DIALOG = "/BookVipDialog";
    /**
     * 分享
     */
    public static final String BOOK_SHARE_DIALOG = "/BookSharedDialog";

    //-------------- 青少年 -----------------
    public static final String TEEN_MODE_PAGE = "/TEEN_MODE_PAGE";
    /**
     * The teen-mode paths use the uppercase field name as the path text.
     */
    public static final String TEEN_MODE_DIALOG = "/TEEN_MODE_DIALOG";
    public static final String TEEN_MODE_PASSWORD_PAGE = "/TEEN_MODE_PASSWORD_PAGE";
    public static final String TEEN_MODE_PASSWORD_FORGET_PAGE = "/TEEN_MODE_PASSWORD_FORGET_PAGE";

    /**
     * Bundle键常量
     */
    //--------------- 基础参数 ---------------------------------------------
    public static final String PAGE_FROM = "page_from";
    public static final String PAGE_EXTRAS = "page_extras";
    public static final String PAGE_ACTION = "page_action";
    /**
     * The value is "data", not a name with the page_ prefix; gotoBookDetail sends the book id
     * under it.
     */
    public static final String PAGE_DATA = "data";
    public static final String PAGE_NAME = "page_name";
    public static final String PAGE_URL = "page_url";
    //--------------- 书籍 ---------------------------------------------
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_NAME = "book_name";
    public static final String BOOK_COVER = "book_cover";
    public static final String BOOK_CHAPTER_ID = "chapter_id";
    public static final String BOOK_CHAPTER_NAME = "chapter_name";
    /**
     * Carries the string "1" or "0" set by gotoBookReader.
     */
    public static final String BOOK_CHAPTER_FROM_CACHE = "chapter_from_cache";
    //--------------- 充值 ---------------------------------------------
    public static final String PAYMENT_WX_NATIVE = "payment_native"; //原生调起微信支付
    /**
     * The payment key values differ from their field names: PAYMENT_ID is "recharge_id" and
     * PAYMENT_CHANNEL is "recharge_type". The channel values "1" and "2" are the ones checked in
     * startPayForResult.
     */
    public static final String PAYMENT_ID = "recharge_id";
    public static final String PAYMENT_TYPE = "type";
    public static final String PAYMENT_CHANNEL = "recharge_type";
    public static final String PAYMENT_FROM_CODE = "from_code";
    public static final String PAYMENT_FROM_TYPE = "from_type";
    /**
     * Put as a boolean rather than a string.
     */
    public static final String PAYMENT_SHOW_RESULT = "show_result";
    //--------------- 用户 ---------------------------------------------
    public static final int CHANGE_USER_NAME = 0;
    public static final int CHANGE_USER_SIGN = 1;


}
