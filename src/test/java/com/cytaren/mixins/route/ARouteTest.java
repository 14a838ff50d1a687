package com.cytaren.mixins.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Messages;
import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.launcher.route.RouteFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class ARouteTest {
    private final ARoute route = ARoute.getInstance();

    private static FlutterBoostActivity host() {
        return Flow.launch(new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .url("/BookStorePage").build(Flow.app()));
    }

    /** The page an intent opens: the Activity's simple name, plus the url for Flutter containers. */
    private static String page(Intent intent) {
        if (intent == null) return null;
        String name = intent.getComponent().getShortClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        String url = intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL);
        return url == null ? name : name + " " + url;
    }

    private static ARouteLink link(int type, String target, String url) {
        return new ARouteLink() {
            public int getLinkType() { return type; }
            public String getLinkId() { return "1"; }
            public String getLinkName() { return "活动"; }
            public String getLinkUrl() { return url; }
            public String getLinkTarget() { return target; }
        };
    }

    @Test
    public void navigationMethodsReachTheirPages() {
        Activity host = host();
        BookEntity book = new BookEntity();
        book.setBookId("3");
        book.setChapterId("5");
        Map<String, Runnable> calls = new LinkedHashMap<>();
        calls.put("GlobalUpgradeDialogActivity", route::gotoUpgradeVersion);
        calls.put("FlutterBoostActivity /BookRankPage", () -> route.navToBookRanking(host, "store"));
        calls.put("FlutterBoostActivity /BookDetailPage", () -> route.gotoBookDetail(host, book, "store"));
        calls.put("BookPagerActivity", () -> route.gotoBookReader(host, "3", ""));
        calls.put("FlutterBoostActivity /BookCommentPage", () -> route.gotoBookComment(book));
        calls.put("UserFeedbackActivity", () -> route.gotoReport(host, "3", "书", "5", "章"));
        calls.put("FlutterBoostActivity /BookRecordPage", () -> route.gotoReadingRecord(host));
        calls.put("FlutterBoostActivity /UserSubscribePage", () -> route.gotoScribeRecord(host));
        calls.put("FlutterBoostActivity /book/search", () -> route.gotoSearch(host, "store"));
        calls.put("FlutterBoostActivity /BookEndPage", () -> route.gotoBookComplete(host, book));
        calls.put("BookVipDialogActivity", route::gotoBookVipDialog);
        calls.put("FlutterBoostActivity /UserCouponPage", () -> route.gotoCoupon(host));
        calls.put("PaymentRecordActivity", () -> route.gotoPaymentRecord(host, 1));
        calls.put("WebNativeActivity", () -> route.gotoWebBrowser(host, "帮助", "http://127.0.0.1/help"));
        calls.put("WebPrivacyActivity", () -> route.gotoWebPrivacy(host, "隐私政策", "http://127.0.0.1/privacy"));
        calls.put("UserLoginActivity", () -> route.gotoLogin(host));
        calls.put("UserBindActivity", () -> route.gotoBindMobile(host, "open-1"));
        calls.put("FlutterBoostActivity /OnlineServicePage", () -> route.gotoOnlineService(host));
        calls.put("SettingActivity", () -> route.gotoSetting(host));
        calls.put("UserProfileActivity", () -> route.gotoUserInfo(host));
        calls.put("EditProfileActivity", () -> route.gotoEditProfile(host, 1, "nickname"));
        calls.put("FlutterRouteTransparencyActivity /UserBirthdayDialog", () -> route.gotoBirthdayDialog(host, 3));
        calls.put("TeenModeActivity", route::gotoTeenMode);
        calls.put("TeenModeDialogActivity", route::gotoTeenModeDialog);
        calls.put("TeenModePasswordActivity", () -> route.gotoTeenModePassword(1));
        calls.put("TeenModePasswordForgetActivity", route::gotoTeenModePasswordForget);
        calls.put("AboutActivity", () -> route.gotoAboutUs(host));
        calls.put("FlutterBoostActivity /GuidePage", () -> route.gotoGuidePage(host, false));
        calls.put("RewardVideoActivity", () -> route.gotoRewardVideo(host));
        calls.put("FlutterBoostActivity /BookDetailPage ", () -> route.gotoRouteLink(host, link(ARouteLink.LINK_BOOK_TYPE, "3", ""), "banner"));
        calls.put("WebNativeActivity ", () -> route.gotoRouteLink(host, link(ARouteLink.LINK_ACTIVITY_TYPE, "", "http://127.0.0.1/a"), "banner"));
        calls.put("BookPagerActivity ", () -> route.gotoRouteLink(host, link(ARouteLink.LINK_BOOK_READER, "3", ""), "banner"));
        calls.put("UserFeedbackActivity ", () -> route.gotoFeedback(host));
        calls.put("MainActivity", () -> route.gotoMainPage(host));

        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Runnable> call : calls.entrySet()) {
            call.getValue().run();
            String opened = page(shadowOf(host).getNextStartedActivity());
            if (!call.getKey().trim().equals(opened)) wrong.add(call.getKey() + " <- " + opened);
        }
        assertEquals(Collections.emptyList(), wrong);
        assertTrue(host.isFinishing()); // gotoMainPage replaces its caller
    }

    @Test
    public void loginGatedPagesOpenLoginForGuestsAndTheirPageForMembers() throws InterruptedException {
        Activity host = host();
        Map<String, Runnable> gated = new LinkedHashMap<>();
        gated.put("FlutterBoostActivity /UserMemberPage", () -> route.gotoVip(host));
        gated.put("RechargeActivity", () -> route.gotoRecharge(host));
        gated.put("FlutterBoostActivity /UserSignInPage", () -> route.gotoSign(host));
        gated.put("FlutterBoostActivity /UserTaskPage", () -> route.gotoTask(host));

        assertFalse(GlobalUserManager.instance().isLogin());
        for (Runnable call : gated.values()) {
            call.run();
            assertEquals("UserLoginActivity", page(shadowOf(host).getNextStartedActivity()));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("为了您的账户安全，请登录后再"));
            Thread.sleep(500); // the same native page again within 500 ms would be ignored
        }

        Session.member("13800000021");
        assertTrue(GlobalUserManager.instance().isLogin());
        for (Map.Entry<String, Runnable> call : gated.entrySet()) {
            call.getValue().run();
            assertEquals(call.getKey(), page(shadowOf(host).getNextStartedActivity()));
        }
    }

    @Test
    public void popPageClosesThePageAboveMainAndFlutterEventsReachListeners() {
        Activity main = host();
        Activity page = Flow.launch(new Intent(Flow.app(), RouteFlutterActivity.class).putExtra("page_url", "/Any"));
        route.popPage(FlutterBoostActivity.class);
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());

        Object[] got = new Object[1];
        route.addEventListener("EventToBookStore", (key, args) -> got[0] = args.get("tab"));
        Messages.CommonParams event = new Messages.CommonParams();
        event.setKey("EventToBookStore");
        event.setArguments(new HashMap<>(Collections.singletonMap("tab", 1)));
        FlutterBoost.instance().getPlugin().sendEventToNative(event);
        assertEquals(1, got[0]);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
