/*
 * Defines compile-time constants for the reader backend: a base url, relative api paths grouped by
 * feature, and a few absolute page urls. The relative paths carry no leading slash and all start
 * with api/v1/. PAYMENT_ORDER_URL and the web page urls already include the host named in
 * BASE_URL.
 */
package com.cytaren.mixins.common;

/**
 * Network Interface.
 */
public class ApiConstant {

  /**
   * As a static final boolean with a constant value, checks on it in other classes are constant
   * expressions fixed at compile time.
   */
  public static final boolean IN_PRODUCTION = true;

  /**
   * Host for the relative paths below; it has no trailing slash, and the paths have no leading
   * one.
   */
  public static final String BASE_URL = "http://reader.example";

  /**
   * User Account.
   */
  public static final String USER_SEND_SMS = "api/v1/user/send/code";

  /**
   * Tourist login path, distinct from the mobile login path below.
   */
  public static final String USER_LOGIN = "api/v1/user/tourist/login";

  public static final String USER_MOBILE_LOGIN = "api/v1/user/mobile/login";

  public static final String USER_LOGIN_QQ = "api/v1/user/qq/login";

  public static final String USER_BIND_QQ = "api/v1/user/qq/bind";

  public static final String USER_LOGIN_WX = "api/v1/user/wechat/login";

  public static final String USER_BIND_WX = "api/v1/user/wechat/bind";

  public static final String USER_UNBIND = "api/v1/user/wechat/unbind";

  /**
   * Resolves to the same path as USER_MOBILE_LOGIN, so binding a mobile number and logging in by
   * mobile use one endpoint.
   */
  public static final String USER_BIND_MOBILE = "api/v1/user/mobile/login";

  public static final String USER_INFO = "api/v1/user/info";

  public static final String USER_LOGOUT = "api/v1/user/logout";

  public static final String USER_REFRESH_TOKEN = "api/v1/user/refresh/token";

  public static final String USER_UPDATE_PROFILE = "api/v1/user/save";

  /**
   * Same path as USER_UPDATE_PROFILE; profile and settings updates both go to the user save
   * endpoint.
   */
  public static final String USER_UPDATE_SETTING = "api/v1/user/save";

  /**
   * Bookshelf And History.
   */
  public static final String BOOK_SHELF_LIST = "api/v1/user/bookshelf";

  public static final String BOOK_ADD_SHELF = "api/v1/user/bookshelf/add";

  public static final String BOOK_SHELF_STATUS = "api/v1/user/inbookshelf";

  public static final String SHELF_REMOVE_BOOKS = "api/v1/user/bookshelf/delete";

  public static final String BOOK_RECORD_ADD = "api/v1/user/readrecord/save";

  public static final String BOOK_RECORD_REMOVES = "api/v1/user/readrecord/clear";

  /**
   * Popup paths sit under api/v1/r/popup, one for the bookshelf here and one for the bookstore
   * further down.
   */
  public static final String APP_BOOK_SHELF_POPOVER = "api/v1/r/popup/bookshelf";

  public static final String BOOK_SEARCH_HOT = "api/v1/global/hotwords";

  public static final String BOOK_SEARCH_RESULT = "api/v1/global/search";

  public static final String BOOK_RECORD_LIST = "api/v1/user/read/recent";

  /**
   * Same path as BOOK_RECORD_LIST.
   */
  public static final String BOOK_RECORD_ALL = "api/v1/user/read/recent";

  /**
   * A different path from BOOK_SEARCH_RESULT, which lives under the global group.
   */
  public static final String BOOK_SEARCH_TEXT = "api/v1/search";

  /**
   * Book Content.
   */
  public static final String BOOK_CATEGORY_ALL = "api/v1/book/category/all";

  public static final String BOOK_CATEGORY_STORE = "api/v1/book/bookstore";

  public static final String APP_BOOK_STORE_POPOVER = "api/v1/r/popup/bookstore";

  public static final String BOOK_CATALOG = "api/v1/book/chapter";

  public static final String BOOK_CHAPTER_CONTENT = "api/v1/book/chapter/content";

  /**
   * Chapter unlock path; auto-subscribe is set under the user path, while its record is read under
   * the book path.
   */
  public static final String BOOK_CHAPTER_CONSUME = "api/v1/book/chapter/unlock";

  public static final String BOOK_CHAPTER_AUTO_SCRIBE = "api/v1/user/auto/subscribe";

  public static final String BOOK_CHAPTER_AUTO_SCRIBE_RECORD = "api/v1/book/autoscribe/record";

  public static final String BOOK_SHARE = "api/v1/book/content/share";

  /**
   * Book Store.
   */
  public static final String BOOK_STORE_CHANNEL_ALL = "api/v1/home";

  public static final String BOOK_STORE_CHANNEL_BANNER = "api/v1/home/banner";

  public static final String BOOK_FEEDBACK = "api/v1/global/chapter/feedback";

  public static final String RANKING_ALL = "api/v1/book/rank";

  /**
   * Payment Center.
   */
  public static final String PAYMENT_RECHARGE_CONFIG = "api/v1/pay/pay/config";

  public static final String PAYMENT_GIFT_RULE = "api/v1/book/reward/items";

  public static final String PAYMENT_PRE_CREATE = "api/v1/pay/order/create";

  public static final String PAYMENT_PAY_VERIFY = "api/v1/pay/order/status";

  public static final String PAYMENT_RECHARGE_RECORD = "api/v1/user/order/history";

  public static final String PAYMENT_CONSUME_RECORD = "api/v1/user/consume/history";

  /**
   * An absolute url on the same host as BASE_URL, not a path relative to it.
   */
  public static final String PAYMENT_ORDER_URL = "http://reader.example/api/order.html";

  /**
   * Global Server.
   */
  public static final String GLOBAL_UPLOAD_IMAGE = "api/v1/global/upload/image";

  public static final String GLOBAL_CONFIG = "api/v1/global/config";

  public static final String GLOBAL_FEEDBACK = "api/v1/global/platform/feedback";

  public static final String REPORT_DATA = "api/v1/global/report";

  /**
   * Reader Quit Recommend.
   */
  public static final String BOOK_QUIT_RECOMMEND = "api/v1/r/reader/quit";

  /**
   * Web Pages.
   */
  public static final String PROTOCOL_URL = "http://reader.example/mobile/agreement?type=xieyi";

  /**
   * Shares its path with PROTOCOL_URL; only the type query value differs.
   */
  public static final String PRIVACY_URL = "http://reader.example/mobile/agreement?type=privacy";

  public static final String WRITER_URL = "http://reader.example/mobile/invite";

}
