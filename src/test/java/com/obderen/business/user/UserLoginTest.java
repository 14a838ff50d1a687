package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.databinding.ActivityLoginBinding;
import com.obderen.business.user.pages.bind.UserBindActivity;
import com.obderen.business.user.pages.login.UserLoginActivity;
import com.obderen.business.user.pages.setting.SettingActivity;
import com.obderen.business.web.pages.WebPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.List;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class UserLoginTest {

    static ActivityLoginBinding binding(UserLoginActivity page) throws Exception {
        Field f = UserLoginActivity.class.getDeclaredField("mBinding");
        f.setAccessible(true);
        return (ActivityLoginBinding) f.get(page);
    }

    /** Opens the login page, ticks the agreement and taps the QQ or WeChat button. */
    static UserLoginActivity signIn(boolean qq) throws Exception {
        UserLoginActivity page = UserKit.open(a -> ARoute.getInstance().gotoLogin(a));
        ActivityLoginBinding b = binding(page);
        UserKit.click(b.uiLoginProtocol.findViewById(R.id.ui_user_check));
        UserKit.click(qq ? b.btnUserQqLogin : b.btnUserWxLogin);
        return page;
    }

    @Test
    public void smsLoginCountsDownThenStoresTheSessionAndPostsEvent200() throws Exception {
        Session.visitor();
        UserLoginActivity page = UserKit.open(a -> ARoute.getInstance().gotoLogin(a));
        ActivityLoginBinding b = binding(page);
        UserKit.Events events = new UserKit.Events();

        List<String> labels = UserKit.textsOf(b.tvUserLoginSendCode);

        UserKit.type(b.etUserLoginMobile, "13800000001");
        UserKit.click(b.tvUserLoginSendCode);
        Flow.waitFor("countdown ends", () -> labels.contains("获取验证码"));
        assertEquals("已发送60s", labels.get(0));
        assertTrue(labels.contains("已发送30s"));
        assertTrue(b.tvUserLoginSendCode.isClickable());

        UserKit.type(b.etUserLoginCode, TestBackend.get().smsCodes.get("13800000001"));
        assertTrue(b.btnUserLogin.isEnabled());
        UserKit.click(b.uiLoginProtocol.findViewById(R.id.ui_user_check));
        UserKit.click(b.btnUserLogin);
        Flow.waitFor("login page closes", page::isFinishing);

        assertTrue(GlobalUserManager.instance().isLogin());
        ReaderBackend.User user = TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
        assertEquals("13800000001", user.mobile);
        assertEquals("138****0001", GlobalUserManager.instance().getUserMobile());
        assertTrue(events.codes.contains(200));
        events.close();
    }

    @Test
    public void loginFormRefusesShortNumbersCodesAndAnUncheckedAgreement() throws Exception {
        Session.visitor();
        UserLoginActivity page = UserKit.open(a -> ARoute.getInstance().gotoLogin(a));
        ActivityLoginBinding b = binding(page);
        int codes = TestBackend.get().smsCodes.size();

        UserKit.click(b.tvUserLoginSendCode);
        UserKit.type(b.etUserLoginMobile, "1380000");
        UserKit.click(b.tvUserLoginSendCode);
        assertEquals("no code is requested for an empty or short number", codes, TestBackend.get().smsCodes.size());

        UserKit.type(b.etUserLoginCode, "1234");
        assertFalse(b.btnUserLogin.isEnabled());
        UserKit.click(b.btnUserLogin);
        assertEquals("请输入有效的11位手机号", UserKit.latestToast());

        UserKit.type(b.etUserLoginMobile, "13800000002");
        UserKit.type(b.etUserLoginCode, "12");
        UserKit.click(b.btnUserLogin);
        assertEquals("验证码错误，请重新输入", UserKit.latestToast());

        UserKit.type(b.etUserLoginCode, "1234");
        UserKit.click(b.btnUserLogin);
        assertEquals("请先勾选登录相关服务选项", UserKit.latestToast());

        UserKit.click(b.uiLoginProtocol.findViewById(R.id.ui_user_check));
        UserKit.click(b.btnUserLogin);
        UserKit.waitToast("验证码错误");
        assertFalse(page.isFinishing());
        assertFalse(GlobalUserManager.instance().isLogin());
    }

    @Test
    public void wechatAndQqSayTheAppIsMissingAndTheAgreementLinksOpenTheirPages() throws Exception {
        Session.visitor();
        UserLoginActivity page = UserKit.open(a -> ARoute.getInstance().gotoLogin(a));
        ActivityLoginBinding b = binding(page);

        UserKit.click(b.uiLoginProtocol.findViewById(R.id.ui_user_check));
        UserKit.click(b.btnUserWxLogin);
        assertEquals("请您先安装微信客户端!", UserKit.latestToast());
        UserKit.click(b.btnUserQqLogin);
        assertEquals("请您先安装QQ客户端!", UserKit.latestToast());
        assertFalse(GlobalUserManager.instance().isLogin());

        UserKit.click(b.uiLoginProtocol.findViewById(R.id.tv_user_protocol));
        Intent agreement = Flow.nextStarted("agreement page");
        assertEquals(WebPrivacyActivity.class.getName(), UserKit.target(agreement));
        assertTrue(agreement.getStringExtra("page_url").endsWith("agreement?type=xieyi"));
        UserKit.pause(600); // the route ignores the same page pushed twice within 500 ms
        UserKit.click(b.uiLoginProtocol.findViewById(R.id.tv_user_privacy));
        assertTrue(Flow.nextStarted("privacy page").getStringExtra("page_url").endsWith("agreement?type=privacy"));
    }

    @Test
    public void qqSignInOfANewAccountBindsAPhoneThenLogsStraightInAfterLogout() throws Exception {
        Session.visitor();
        Session.device("device-qq-login", Session.QQ);
        signIn(true);
        UserBindActivity bind = Flow.launch(Flow.started(UserBindActivity.class)); // error 1209
        UserBindTest.bindPhone(UserBindTest.binding(bind), "13900000011");
        Flow.waitFor("bound", bind::isFinishing);
        String userId = GlobalUserManager.instance().getUserId();

        SettingActivity settings = UserSettingTest.openSettings();
        UserKit.click(settings.findViewById(R.id.btn_setting_logout));
        UserSettingTest.confirmDialog();
        Flow.waitFor("logged out", settings::isFinishing);
        assertFalse(GlobalUserManager.instance().isLogin());

        UserLoginActivity again = signIn(true);
        Flow.waitFor("signed in", again::isFinishing);
        assertTrue(GlobalUserManager.instance().isLogin());
        assertEquals(userId, GlobalUserManager.instance().getUserId());
    }
}
