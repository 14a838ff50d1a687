/*
 * Central navigation facade built as a lazily created singleton. Most methods turn a destination
 * into a route path from ARouteConstant plus named parameters, hand it to ARouteMixins through
 * build(...) or flutter(...), then call navigation(). The member, recharge, sign-in and task pages
 * are gated on GlobalUserManager login state and otherwise show a toast and open the login page.
 * Payment first checks that the chosen wallet app is installed. Configured ARouteLink objects are
 * dispatched by type, with a click recorded through MobReport. init must run with the Application
 * before getContext returns anything but null.
 */
package com.cytaren.mixins.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cytaren.base.utils.ActivityStackAgent;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.R;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.pay.MobPay;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;

import java.util.Stack;

/**
 * 页面路由，统一封装各页面的跳转
 */
public final class ARoute {
    /**
     * Holds the single instance once getInstance has created it.
     */
    private static ARoute sInstance;
    /**
     * Set by init; null until then, and getContext passes that null through.
     */
    private Application mApplication;


    private ARoute() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops a thread that waited on the lock from constructing a second one.
     */
    public static ARoute getInstance() {
        if (sInstance == null) {
            synchronized (ARoute.class) {
                if (sInstance == null) {
                    sInstance = new ARoute();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化Application, 在Application中执行
     *
     * @param application
     */
    public void init(Application application) {
        // Delegates with debug set to true.
        init(application, true);
    }

    public void init(Application application, boolean debug) {
        // Only stores the Application; a later call replaces the stored one.
        mApplication = application;
    }

    public Application getContext() {
        return mApplication;
    }

    /**
     * 升级版本
     */
    public void gotoUpgradeVersion() {
        ARouteMixins.build(ARouteConstant.LAUNCH_UPGRADE_ACTIVITY).navigation();
    }

    /**
     * 书籍排行榜
     *
     * @param context
     */
    public void navToBookRanking(Context context, String fromCode) {
        // The literal path equals ARouteConstant.BOOK_RANKING_ACTIVITY, so changing that
        // constant's value does not move this route.
        ARouteMixins.flutter("/BookRankPage").navigation();
    }

    /**
     * 书籍详情
     *
     * @param context
     * @param book
     */
    public void gotoBookDetail(Context context, BookEntity book, String fromCode) {
        // Only the book id is sent, under the key "data", with the source code under "page_from".
        // book must be non-null because getBookId is called on it.
        ARouteMixins.flutter(ARouteConstant.BOOK_DETAIL_ACTIVITY)
                .put(ARouteConstant.PAGE_FROM, fromCode)
                .put(ARouteConstant.PAGE_DATA, book.getBookId())
                .navigation();
    }

    public void gotoBookReader(Context context, String bookId,
                               String chapterId) {
        // Defaults isFromCache to true.
        gotoBookReader(context, bookId, chapterId, true);
    }

    /**
     * 阅读页
     *
     * @param context
     * @param bookId
     * @param chapterId
     * @param isFromCache
     */
    public void gotoBookReader(Context context, String bookId,
                               String chapterId, boolean isFromCache) {
        // Chapter and cache flag both travel as strings: a null or empty chapterId becomes "0",
        // and isFromCache becomes "1" or "0". For example, ("b1", "", false) sends chapter_id "0"
        // and chapter_from_cache "0".
        ARouteMixins.build(ARouteConstant.BOOK_READER_PAGE)
                .put(ARouteConstant.BOOK_ID, bookId)
                .put(ARouteConstant.BOOK_CHAPTER_ID, TextUtils.isEmpty(chapterId) ? "0" : chapterId)
                .put(ARouteConstant.BOOK_CHAPTER_FROM_CACHE, isFromCache ? "1" : "0")
                .navigation();
    }

    /**
     * 书籍点评
     *
     * @param book
     */
    public void gotoBookComment(BookEntity book) {
        // These keys are literals equal to the values of ARouteConstant.BOOK_ID, BOOK_NAME,
        // BOOK_COVER and BOOK_CHAPTER_ID; book must be non-null.
        ARouteMixins.flutter(ARouteConstant.BOOK_COMMENT_PAGE)
                .put("book_id", book.getBookId())
                .put("book_name", book.getBookName())
                .put("book_cover", book.getBookCover())
                .put("chapter_id", book.getChapterId())
                .navigation();
    }

    /**
     * 用户反馈
     *
     * @param bookId
     * @param bookName
     * @param chapterId
     * @param chapterName
     */
    public void gotoReport(Context context, String bookId, String bookName, String chapterId, String chapterName) {
        // The literal equals ARouteConstant.USER_FEEDBACK_PAGE, which gotoChapterError and
        // gotoFeedback also open; only the parameters distinguish the three entries.
        ARouteMixins.build("/UserFeedbackPage")
                .put("book_id", bookId)
                .put("book_name", bookName)
                .put("chapter_id", chapterId)
                .put("chapter_name", chapterName)
                .navigation();
    }

    /**
     * 阅读记录
     *
     * @param context
     */
    public void gotoReadingRecord(Context context) {
        ARouteMixins.flutter(ARouteConstant.BOOK_RECORD_PAGE).navigation();
    }

    /**
     * 我的订阅
     *
     * @param context
     */
    public void gotoScribeRecord(Context context) {
        ARouteMixins.flutter(ARouteConstant.USER_SUBSCRIBE_PAGE).navigation();
    }

    /**
     * 举报页
     *
     * @param context
     */
    public void gotoChapterError(Context context, String bookId, String chapterId, String chapterNam) {
        // Same keys as gotoReport except book_name.
        ARouteMixins.build(ARouteConstant.USER_FEEDBACK_PAGE)
                .put("book_id", bookId)
                .put("chapter_id", chapterId)
                .put("chapter_name", chapterNam)
                .navigation();
    }

    /**
     * 搜索页
     *
     * @param context
     */
    public void gotoSearch(Context context, String fromPage) {
        // The click is reported before navigation starts; the path literal equals
        // ARouteConstant.BOOK_SEARCH_ACTIVITY.
        MobReport.reportClick(fromPage, "SEARCH", "SEARCH_BUTTON");
        ARouteMixins.flutter("/book/search").navigation();

    }

    /**
     * 书籍完结页
     *
     * @param context
     */
    public void gotoBookComplete(Context context, BookEntity book) {
        // book must be non-null; only its book id and chapter id are passed.
        ARouteMixins.flutter(ARouteConstant.BOOK_END_PAGE).put("book_id", book.getBookId())
                .put("chapter_id", book.getChapterId()).navigation();
    }

    /**
     * 会员页
     *
     * @param context
     */
    public void gotoVip(Context context) {
        // Logged-out users get a toast and the login page instead. This method does not reopen the
        // member page after login, so the caller has to invoke it again.
        if (GlobalUserManager.instance().isLogin()) {
            ARouteMixins.flutter(ARouteConstant.USER_MEMBER_PAGE).navigation();
        } else {
            ToastUtils.showToast(context, "为了您的账户安全，请登录后再充值");
            gotoLogin(context);
        }
    }

    /**
     * vip或者批量下载等相关权益的弹层
     */
    public void gotoBookVipDialog() {
        ARouteMixins.build(ARouteConstant.BOOK_VIP_DIALOG).navigation();
    }

    /**
     * 充值
     *
     * @param context
     */
    public void gotoRecharge(Context context) {
        // Same login gate as gotoVip.
        if (GlobalUserManager.instance().isLogin()) {
            ARouteMixins.build(ARouteConstant.USER_RECHARGE_PAGE).navigation();
        } else {
            ToastUtils.showToast(context, "为了您的账户安全，请登录后再充值");
            gotoLogin(context);
        }
    }

    public void gotoRecharge(Context context, String bookId, String chapterId) {
        if (GlobalUserManager.instance().isLogin()) {
            // Unlike the one-argument overload, this one passes book and chapter ids and calls
            // navigation(9000), the same argument startPayForResult passes.
            ARouteMixins.build(ARouteConstant.USER_RECHARGE_PAGE)
                    .put("book_id", bookId)
                    .put("chapter_id", chapterId)
                    .navigation(9000);
        } else {
            ToastUtils.showToast(context, "为了您的账户安全，请登录后再充值");
            gotoLogin(context);
        }
    }

    public void gotoSign(Context context) {
        // Login gate as in gotoVip, with sign-in wording in the toast.
        if (GlobalUserManager.instance().isLogin()) {
            ARouteMixins.flutter(ARouteConstant.USER_SIGN_PAGE).navigation();
        } else {
            ToastUtils.showToast(context, "为了您的账户安全，请登录后再签到");
            gotoLogin(context);
        }
    }

    public void gotoTask(Context context) {
        // Login gate as in gotoVip, with task wording in the toast.
        if (GlobalUserManager.instance().isLogin()) {
            ARouteMixins.flutter(ARouteConstant.USER_TASK_PAGE).navigation();
        } else {
            ToastUtils.showToast(context, "为了您的账户安全，请登录后再任务");
            gotoLogin(context);
        }
    }

    /**
     * 优惠券
     *
     * @param context
     */
    public void gotoCoupon(Context context) {
        ARouteMixins.flutter(ARouteConstant.USER_COUPON_PAGE).navigation();
    }


    /**
     * 支付
     *
     * @param activity
     * @param orderId
     * @param payType
     * @param payChannel
     * @param bookId
     * @param chapterId
     * @param fromType
     * @param fromCode
     * @param isShowResult
     */
    public void startPayForResult(Activity activity, String orderId, String payType,
                                  String payChannel, String bookId, String chapterId, String fromType, String fromCode, boolean isShowResult) {
        // Channel "1" requires the WeChat client and "2" the Alipay client. A missing client shows
        // a toast and returns before any route is built, and any other channel value skips both
        // checks.
        if ("1".equals(payChannel) && !MobPay.getInstance().isWXPayInstalled(activity)) {
            ToastUtils.showToast(activity, "请您先安装微信户端!");
            return;
        }
        if ("2".equals(payChannel) && !MobPay.getInstance().isAliPayInstalled(activity)) {
            ToastUtils.showToast(activity, "请您先安装支付宝客户端!");
            return;
        }
        // Payment fields go under the ARouteConstant key values, e.g. orderId under "recharge_id"
        // and payChannel under "recharge_type"; isShowResult is put as a boolean, not a string.
        ARouteMixins.build(ARouteConstant.PAYMENT_PAY_DIALOG)
                .put(ARouteConstant.PAYMENT_ID, orderId)
                .put(ARouteConstant.PAYMENT_TYPE, payType)
                .put(ARouteConstant.PAYMENT_CHANNEL, payChannel)
                .put(ARouteConstant.BOOK_ID, bookId)
                .put(ARouteConstant.BOOK_CHAPTER_ID, chapterId)
                .put(ARouteConstant.PAYMENT_FROM_TYPE, fromType)
                .put(ARouteConstant.PAYMENT_FROM_CODE, fromCode)
                .put(ARouteConstant.PAYMENT_SHOW_RESULT, isShowResult)
                .navigation(9000);
    }

    /**
     * 消费记录
     *
     * @param context
     */
    public void gotoPaymentRecord(Context context, int type) {
        // type is sent under "page_action".
        ARouteMixins.build(ARouteConstant.PAYMENT_RECORD_ACTIVITY)
                .put(ARouteConstant.PAGE_ACTION, type)
                .navigation();
    }

    /**
     * 打开网页
     *
     * @param context
     * @param name
     * @param url
     */
    public void gotoWebBrowser(Context context, String name, String url) {
        // name and url go under "page_name" and "page_url"; gotoRouteLinkActivity relies on this
        // to open configured links.
        ARouteMixins.build(ARouteConstant.WEB_BROWSER_ACTIVITY)
                .put(ARouteConstant.PAGE_NAME, name)
                .put(ARouteConstant.PAGE_URL, url)
                .navigation();
    }

    /***
     *  用户协议或隐私政策
     * @param context
     * @param name
     * @param url
     */
    public void gotoWebPrivacy(Context context, String name, String url) {
        // Same parameters as gotoWebBrowser, but on the privacy route.
        ARouteMixins.build(ARouteConstant.WEB_PRIVACY_ACTIVITY)
                .put(ARouteConstant.PAGE_NAME, name)
                .put(ARouteConstant.PAGE_URL, url)
                .navigation();
    }

    /**
     * 自定义登录界面
     *
     * @param context
     */
    public void gotoLogin(Context context) {
        // Target of every login gate in this class: gotoVip, both gotoRecharge overloads, gotoSign
        // and gotoTask.
        ARouteMixins.build(ARouteConstant.LOGIN_PAGE).navigation();
    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param openId
     */
    public void gotoBindMobile(Context context, String openId) {
        // openId is sent under the literal key "openid".
        ARouteMixins.build(ARouteConstant.BIND_PAGE)
                .put("openid", openId).navigation();
    }

    /**
     * 在线客服
     *
     * @param context
     */
    public void gotoOnlineService(Context context) {
        ARouteMixins.flutter(ARouteConstant.ONLINE_SERVICE_PAGE).navigation();
    }

    /**
     * 意见反馈
     *
     * @param context
     */
    public void gotoFeedback(Context context) {
        ARouteMixins.build(ARouteConstant.USER_FEEDBACK_PAGE).navigation();
    }

    /**
     * 设置
     *
     * @param context
     */
    public void gotoSetting(Context context) {
        ARouteMixins.build(ARouteConstant.SETTING_PAGE).navigation();
    }

    /**
     * 个人信息
     */
    public void gotoUserInfo(Context context) {
        ARouteMixins.build(ARouteConstant.USER_INFO_PAGE).navigation();
    }

    /**
     * 编辑个人信息
     *
     * @param context
     */
    public void gotoEditProfile(Context context, int requestType, String userAction) {
        // requestType goes under "page_action" and userAction under "page_extras".
        ARouteMixins.build(ARouteConstant.USER_EDIT_PAGE).put(ARouteConstant.PAGE_ACTION, requestType)
                .put(ARouteConstant.PAGE_EXTRAS, userAction).navigation();
    }

    //生日弹窗
    public void gotoBirthdayDialog(Context context, int requestFrom) {
        // setOpaque(false) is applied here alone. requestFrom fills the navigation argument that
        // the recharge and payment methods set to 9000.
        ARouteMixins.flutter(ARouteConstant.BIRTHDAY_DIALOG).setOpaque(false).navigation(requestFrom);
    }

    /**
     * 青少年模式
     */
    public void gotoTeenMode() {
        ARouteMixins.build(ARouteConstant.TEEN_MODE_PAGE).navigation();
    }

    /**
     * 进入青少年模式dialog
     */
    public void gotoTeenModeDialog() {
        ARouteMixins.build(ARouteConstant.TEEN_MODE_DIALOG).navigation();
    }

    /**
     * 青少年模式密码
     */
    public void gotoTeenModePassword(int action) {
        // action is sent under "page_action".
        ARouteMixins.build(ARouteConstant.TEEN_MODE_PASSWORD_PAGE)
                .put(ARouteConstant.PAGE_ACTION, action)
                .navigation();
    }

    /**
     * 青少年模式忘记密码
     */
    public void gotoTeenModePasswordForget() {
        ARouteMixins.build(ARouteConstant.TEEN_MODE_PASSWORD_FORGET_PAGE).navigation();
    }

    /**
     * 关于我们（检查更新）
     *
     * @param context
     */
    public void gotoAboutUs(Context context) {
        ARouteMixins.build(ARouteConstant.ABOUT_PAGE).navigation();
    }

    /**
     * 获取配置跳转
     *
     * @param context
     * @param link
     */
    public void gotoRouteLink(Context context, ARouteLink link, String fromCode) {
        // Forwards with an empty actionValue.
        gotoRouteLink(context, link, fromCode, "");
    }

    /**
     * 按配置的链接类型跳转
     */
    public void gotoRouteLink(Context context, ARouteLink link, String fromCode, String actionValue) {
        // A null link does nothing. Type 3 (LINK_URL_TYPE) and any unlisted value fall to the
        // default branch, which opens the link URL in the web browser page exactly as
        // LINK_ACTIVITY_TYPE does. actionValue is passed only to the book-detail branch.
        if (link != null) {
            switch (link.getLinkType()) {
                case ARouteLink.LINK_BOOK_TYPE:
                    gotoRouteLinkBookDetail(context, link, fromCode, actionValue);
                    break;
                case ARouteLink.LINK_ACTIVITY_TYPE:
                    gotoRouteLinkActivity(context, link, fromCode);
                    break;
                case ARouteLink.LINK_BOOK_LIST:
                    gotoRouteLinkBookList(context, link, fromCode);
                    break;
                case ARouteLink.LINK_BOOK_READER:
                    gotoRouteBookReader(context, link, fromCode);
                    break;
                default:
                    gotoRouteLinkActivity(context, link, fromCode);
                    break;
            }
        }
    }

    private void gotoRouteLinkBookList(Context context, ARouteLink link, String fromCode) {
        // Records a click under the book list path with the target as book_id; an empty target
        // records nothing.
        String linkTarget = link.getLinkTarget();
        if (!TextUtils.isEmpty(linkTarget)) {
            MobReport.createClick(fromCode, ARouteConstant.BOOK_LIST_ACTIVITY)
                    .addParams(ARouteConstant.BOOK_ID, linkTarget)
                    .report();
        }
    }

    private void gotoRouteLinkActivity(Context context, ARouteLink link, String fromCode) {
        // An empty URL skips both the click report and navigation; otherwise the link name is sent
        // as page_name.
        String linkUrl = link.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            MobReport.createClick(fromCode, ARouteConstant.WEB_BROWSER_ACTIVITY).report();
            gotoWebBrowser(context, link.getLinkName(), linkUrl);
        }
    }

    private void gotoRouteLinkBookDetail(Context context, ARouteLink link, String fromCode, String actionValue) {
        // Requires a non-empty target, which serves as the book id for both the click report and
        // the detail page.
        String linkTarget = link.getLinkTarget();
        if (!TextUtils.isEmpty(linkTarget)) {
            MobReport.createClick(fromCode, "BOOK_DETAIL")
                    .addParams(ARouteConstant.BOOK_ID, linkTarget)
                    .report();
            // A bare BookEntity carrying only the id is enough, because gotoBookDetail reads
            // nothing else from it.
            BookEntity book = new BookEntity();
            book.setBookId(linkTarget);
            gotoBookDetail(context, book, fromCode);
        }
    }

    private void gotoRouteBookReader(Context context, ARouteLink link, String fromCode) {
        // No empty check here: the target is reported and opened as the book id as it is, at
        // chapter "0", with the cache flag defaulting to true.
        MobReport.createClick(fromCode, "READ_PAGE")
                .addParams(ARouteConstant.BOOK_ID, link.getLinkTarget())
                .report();
        gotoBookReader(context, link.getLinkTarget(), "0");
    }

    /**
     * 进入引导页
     *
     * @param replacement
     */
    public void gotoGuidePage(Activity activity, boolean replacement) {
        // replacement is also sent as is_guest, alongside the user's sex and preferences from
        // GlobalUserManager.
        ARouteMixins.flutter(ARouteConstant.GUIDE_PAGE)
                .put("sex", GlobalUserManager.instance().getSex())
                .put("is_guest", replacement)
                .put("preferences", GlobalUserManager.instance().getPreferences())
                .navigation();
        // When replacing, the caller is finished after navigation starts.
        // overridePendingTransition right after finish sets the fade animations for that exit.
        if (replacement) {
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        }
    }

    /**
     * 进入主页
     */
    public void gotoMainPage(Activity activity) {
        // Always finishes the calling activity, with the same fade as gotoGuidePage.
        ARouteMixins.build(ARouteConstant.MAIN_PAGE).navigation();
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * 激励视频广告
     *
     * @param activity
     */
    public void gotoRewardVideo(Activity activity) {
        ARouteMixins.build(ARouteConstant.REWARD_VIDEO_PAGE).navigation();
    }

    /**
     * 推送消息
     *
     * @param context
     */
    public void gotoPushMessage(Context context) {
    }

    /**
     * 监听Flutter事件
     */

    public ListenerRemover addEventListener(String eventName, EventListener listener) {
        // Keep the returned ListenerRemover to detach the listener later; this class holds no
        // reference to it.
        return FlutterBoost.instance().addEventListener(eventName, listener);
    }

    /**
     * 关闭栈中第一个不是指定类的Activity
     */
    public void popPage(Class<?> mainActivityClass) {
        // Scans from index 0 upward and finishes only the first activity whose exact class differs
        // from mainActivityClass, so subclasses count as different. Example: [Main, Detail,
        // Reader] with Main's class finishes Detail and leaves Reader. An empty stack, or one
        // holding only that class, changes nothing.
        Stack<Activity> activityStack = ActivityStackAgent.getInstance().getActivityStack();
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (!activity.getClass().equals(mainActivityClass)) {
                //需要从栈中销毁
                ActivityStackAgent.getInstance().finishActivity(activityStack.get(i));
                return;
            }
        }
    }


    /**
     * 调起分享弹窗
     *
     * @param activity
     * @param bookCode
     * @param bookName
     * @param bookCover
     */
    public void gotoShareDialogActivity(Activity activity, String bookCode, String bookName, String bookCover) {
        ARouteMixins.build(ARouteConstant.BOOK_SHARE_DIALOG).put(ARouteConstant.BOOK_ID, bookCode).navigation();
    }

}
