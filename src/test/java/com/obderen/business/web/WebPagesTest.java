package com.obderen.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.pages.store.model.BannerModuleData;
import com.obderen.business.book.pages.store.model.BookStoreBanner;
import com.obderen.business.user.pages.mine.UserFragment;
import com.obderen.business.web.pages.WebNativeActivity;
import com.obderen.business.web.pages.WebPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class WebPagesTest {

    private static android.webkit.WebView engine(WebNativeActivity page) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.x5_web_view)).getView();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    /** What the page's own buttons send through window.android.postMessage. */
    private static void pageSays(WebNativeActivity page, String json) {
        ((WebNativeActivity.AndroidJSInterface) shadowOf(engine(page)).getJavascriptInterface("android")).postMessage(json);
    }

    private static void pageStarts(WebNativeActivity page, String url) {
        shadowOf(engine(page)).getWebViewClient().onPageStarted(engine(page), url, null);
    }

    private static void halfASecond() {
        long start = System.currentTimeMillis();
        Flow.waitFor("half a second", () -> System.currentTimeMillis() - start > 500);
    }

    @Test
    public void storeBannerOpensTheBrowserWhosePageOpensAnotherAndClosesItself() {
        Session.visitor();
        BookStoreBanner[] banner = new BookStoreBanner[1];
        FetchRetrofitEngine.get("api/v1/home/banner").subscribe(new FetchCallback<BannerModuleData>() {
            @Override
            public void onSuccess(BannerModuleData data) {
                for (BookStoreBanner b : data.getBannerList()) if (b.getLinkType() == 2) banner[0] = b;
            }
        });
        Flow.waitFor("banners", () -> banner[0] != null);
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        ARoute.getInstance().gotoRouteLink(store, banner[0], "BOOK_STORE");

        WebNativeActivity page = Flow.launch(Flow.nextStarted("browser"));
        assertEquals("阅读活动", title(page));
        assertEquals(TestBackend.get().baseUrl() + "pages/activity/a1?&app_type=app", shadowOf(engine(page)).getLastLoadedUrl());
        pageStarts(page, shadowOf(engine(page)).getLastLoadedUrl());

        halfASecond(); // the route ignores the same page pushed again within 500 ms
        pageSays(page, "{\"action\":\"newWebview\",\"data\":\"{\\\"title\\\":\\\"邀请好友\\\",\\\"url\\\":\\\""
                + TestBackend.get().baseUrl() + "pages/invite\\\"}\"}");
        Intent next = Flow.nextStarted("second browser");
        assertEquals(WebNativeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("邀请好友", next.getStringExtra("page_name"));
        assertEquals(TestBackend.get().baseUrl() + "pages/invite", next.getStringExtra("page_url"));

        pageStarts(page, "http://elsewhere.example/page"); // a link followed to another site
        pageSays(page, "{\"action\":\"close\"}");
        assertFalse(page.isFinishing());
        pageStarts(page, TestBackend.get().baseUrl() + "pages/activity/a2");
        pageSays(page, "{\"action\":\"close\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNamedPageKeepsItsNameWhileAnUnnamedPageTakesThePageTitle() {
        Session.member("13800000301");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        host.findViewById(com.obderen.business.user.R.id.ui_user_writer).performClick();
        WebNativeActivity invite = Flow.launch(Flow.nextStarted("invite page"));
        shadowOf(engine(invite)).getWebChromeClient().onReceivedTitle(engine(invite), "邀请好友");
        assertEquals("成为作家", title(invite));

        halfASecond();
        ARoute.getInstance().gotoWebBrowser(invite, "", TestBackend.get().baseUrl() + "pages/invite");
        WebNativeActivity untitled = Flow.launch(Flow.nextStarted("untitled page"));
        shadowOf(engine(untitled)).getWebChromeClient().onReceivedTitle(engine(untitled), "邀请好友");
        assertEquals("邀请好友", title(untitled));
    }

    @Test
    public void aboutPageOpensTheUserAgreement() {
        Session.visitor();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARoute.getInstance().gotoAboutUs(host);
        Activity about = Flow.launch(Flow.nextStarted("about"));
        about.findViewById(com.obderen.business.user.R.id.btn_about_protocol).performClick();

        WebPrivacyActivity agreement = Flow.launch(Flow.nextStarted("agreement"));
        assertEquals("用户协议", title(agreement));
        android.webkit.WebView web = agreement.findViewById(R.id.web_view);
        assertEquals("http://books.example/mobile/agreement?type=xieyi&&app_type=app", shadowOf(web).getLastLoadedUrl());
    }
}
