package com.cytaren.mixins.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.widget.R;
import com.obderen.business.launcher.pages.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

/** The session at start-up: visitor login, token refresh, the exit dialog, global config, and the stored session. */
@RunWith(AppTestRunner.class)
public class SessionStartTest {

    private final GlobalUserManager users = GlobalUserManager.instance();

    @Before
    public void freshStore() {
        users.init(); // the singleton outlives the previous test's Application
        PreferencesUtils.putBoolean("app_privacy_state", true); // consent given on an earlier run
    }

    private static void startSplash() {
        Flow.launch(new Intent(Flow.app(), SplashActivity.class));
    }

    @Test
    public void firstStartLogsInAsVisitorAndSecondStartRefreshesTheToken() {
        startSplash();
        Flow.waitFor("visitor login", () -> !users.getToken().isEmpty());
        String first = users.getToken();
        ReaderBackend.User visitor = TestBackend.get().userOfToken(first);
        assertEquals(visitor.id, users.getUserId());
        assertEquals(visitor.nickname, users.getName());
        assertFalse(users.isLogin());
        Flow.nextStarted("page after the splash");

        startSplash();
        Flow.waitFor("token refresh", () -> !users.getToken().equals(first));
        assertEquals(visitor.id, TestBackend.get().userOfToken(users.getToken()).id);
        assertNull(TestBackend.get().userOfToken(first));
    }

    @Test
    public void serverDownShowsTheExitDialogAndItsRetryLogsIn() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String backend = FetchRetrofitEngine.getInstance().getRetrofit().baseUrl().toString();
        FetchRetrofitEngine.getInstance().setBaseUrl("http://127.0.0.1:" + closed + "/");
        startSplash();
        Dialog exit = Flow.dialog();
        assertTrue(Flow.texts(exit.getWindow().getDecorView()).contains("网络异常！请您检查网络后，重新连接或退出应用~"));
        assertTrue(users.getToken().isEmpty());

        FetchRetrofitEngine.getInstance().setBaseUrl(backend);
        exit.findViewById(R.id.tv_dialog_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && Flow.texts(loading.getWindow().getDecorView()).contains("重新连接..."));
        Flow.waitFor("visitor login on retry", () -> !users.getToken().isEmpty());
        Flow.waitFor("loading hidden", () -> !loading.isShowing());
    }

    @Test
    public void globalConfigSetsTheSupplierSwitchesFromTheUsersSettings() {
        ReaderBackend.User user = Session.visitor();
        user.settings.put("open_recommend", "0");
        boolean[] saved = new boolean[1];
        FetchRetrofitEngine.post("api/v1/user/readrecord/save").addParams("book_id", "b2").addParams("book_name", "深空回声")
                .addParams("read_time", "30").addParams("chapter_id", "b2c2").addParams("chapter_name", "第2章")
                .subscribe(new FetchCallback<String>() { // as the reader saves its record
                    @Override
                    public void onSuccess(String data) {
                        saved[0] = true;
                    }
                });
        Flow.waitFor("read record", () -> saved[0]);
        ASupplier.getInstance().setRecommendEnable(true);

        startSplash(); // a known user: token refresh, then the global config
        Flow.waitFor("global config", () -> ASupplier.getInstance().getRecentBook() != null);
        assertEquals("b2", ASupplier.getInstance().getRecentBook().book_id);
        assertFalse(ASupplier.getInstance().getRecommendEnable());
        assertTrue(ASupplier.getInstance().getNotifyEnable());
        assertTrue(ASupplier.getInstance().getRecentEnable());
        assertFalse(ASupplier.getInstance().isGrayMode());
    }

    @Test
    public void theStoreKeepsTokenUserAccountLoginStateAndVip() {
        ReaderBackend.User user = Session.visitor();
        user.coins = 120;
        user.tickets = 7;
        user.isVip = 1;
        user.vipExpiredAt = "2999-01-01";
        user.mobile = ""; // the device's visitor may have been bound by an earlier test
        user.role = 0;
        String mobile = String.format("139%08d", System.nanoTime() % 100000000L);
        TestBackend.get().smsCodes.put(mobile, "246810");
        boolean[] done = new boolean[1];
        FetchRetrofitEngine.post("api/v1/user/mobile/login").addParams("mobile", mobile).addParams("code", "246810")
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData data) {
                        users.updateUserLoginData(1, data); // as LoginPresenter does
                        done[0] = true;
                    }
                });
        Flow.waitFor("mobile login", () -> done[0]);
        String token = users.getToken();

        users.init(); // as a new process reads the store
        assertEquals(token, users.getToken());
        assertEquals(user.id, users.getUserId());
        assertEquals("120书币+7阅读券", users.getBalance());
        assertTrue(users.isLogin());
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), users.getUserMobile());
        assertTrue(users.isVip());
        assertEquals("2999-01-01", users.getVipExpiredAt());

        users.logout();
        users.init();
        assertFalse(users.isLogin());
        assertEquals("", users.getToken());
    }
}
