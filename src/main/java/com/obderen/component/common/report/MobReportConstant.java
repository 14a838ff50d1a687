/*
 * Shared string constants for analytics: the two action types written into each event, event keys
 * naming pages and UI elements, and the batching limits MobReport passes to its scheduler.
 */
package com.obderen.component.common.report;

public class MobReportConstant {
	/**
	 * These two values fill action_type. MobReport uses ACTION_PAGE for both page and exposure
	 * events and ACTION_CLICK for clicks.
	 */
	public static final String ACTION_PAGE = "VIEW";
	public static final String ACTION_CLICK = "CLICK";

	/**
	 * Each event key below equals its own name, so the event_id sent in an upload reads the same
	 * as the constant used in code. Keys are plain strings, so a new key needs only a new constant
	 * here and no change to the queues or upload.
	 */
	public static final String LOGO_PAGE = "LOGO_PAGE";
	public static final String LOGO_PAGE_WECHAT = "LOGO_PAGE_WECHAT";

	public static final String BANNER = "BANNER";


	public static final String APP_LAUNCHER = "APP_LAUNCHER";

	public static final String BOOKRACK_COLLECT_RECOMMEND_BANNER_BOOK = "BOOKRACK_COLLECT_RECOMMEND_BANNER_BOOK";

	public static final String BOOKRACK_COLLECT_BOOK = "BOOKRACK_COLLECT_BOOK";

	public static final String BOOK_STORE = "BOOK_STORE";

	public static final String BOOK_SHELF = "BOOK_SHELF";
	public static final String BOOK_RANK = "BOOK_RANK";
	public static final String BOOK_CATEGORY = "BOOK_CATEGORY";

	public static final String MY_PAGE = "MY_PAGE";

	public static final String MY_RECHARGE = "MY_RECHARGE";
	public static final String MY_HOBBY = "MY_HOBBY";
	public static final String MY_FEEDBACK = "MY_FEEDBACK";
	public static final String MY_SET_UP = "MY_SET_UP";

	public static final String READ_PAGE = "READ_PAGE";
	public static final String READ_PAGE_CATALOGUE = "READ_PAGE_CATALOGUE";
	public static final String READ_PAGE_LAST_CHAPTER = "READ_PAGE_LAST_CHAPTER";
	public static final String READ_PAGE_NEXT_CHAPTER = "READ_PAGE_NEXT_CHAPTER";
	public static final String READ_PAGE_SET = "READ_PAGE_SET";
	public static final String READ_PAGE_NIGHT = "READ_PAGE_NIGHT";
	public static final String READ_PAGE_COLLECTION = "READ_PAGE_COLLECTION";
	public static final String READ_PAGE_COLLECTION_POPUP = "READ_PAGE_COLLECTION_POPUP";
	public static final String READ_PAGE_CHAPTER = "READ_PAGE_CHAPTER";
	public static final String READ_PAGE_SHARE = "READ_PAGE_SHARE";

	public static final String READ_PAGE_PAY_POPUP = "READ_PAGE_PAY_POPUP";

	public static final String READ_PAGE_PAY_POPUP_BUY_IMMEDIATELY = "READ_PAGE_PAY_POPUP_BUY_IMMEDIATELY";
	public static final String READ_PAGE_PAY_POPUP_RECHARGE = "READ_PAGE_PAY_POPUP_RECHARGE";
	public static final String READ_PAGE_PAY_POPUP_BUY_AUTOMATIC = "READ_PAGE_PAY_POPUP_BUY_AUTOMATIC";

	public static final String SEARCH = "SEARCH";
	public static final String SEARCH_HOT = "SEARCH_HOT";
	public static final String SEARCH_BUTTON = "SEARCH_BUTTON";


	public static final String READ = "READ";
	public static final String BOOK_DETAIL = "BOOK_DETAIL";
	public static final String BOOK_CATALOG = "BOOK_CATALOG";
	public static final String BOOK_LIST = "BOOK_LIST";

	public static final String SHARE_BUTTON = "SHARE_BUTTON";
	public static final String DETAIL = "DETAIL";


	/**
	 * 上报间隔时间
	 */
	public static final int REPORT_INTERVAL = 90_000;
	/**
	 * REPORT_INTERVAL above is a Handler delay in milliseconds, so 90_000 means 90 seconds, and it
	 * times both queues. REPORT_MAX_SIZE is both the report-queue size that triggers an immediate
	 * send and the most report events in one upload.
	 */
	public static final int REPORT_MAX_SIZE = 10;
	/**
	 * Same two roles for the exposure queue. At 30 against 10, exposures go out in larger and
	 * rarer batches: 30 exposures give one upload, while 30 report events give three.
	 */
	public static final int EXPOSURE_MAX_SIZE = 30;
}
