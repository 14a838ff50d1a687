package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.databinding.ActivityLoginBinding;
import com.obderen.business.user.pages.login.UserLoginActivity;
import com.obderen.business.web.pages.WebPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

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

    @Test
    public void smsLoginCountsDownThenStoresTheSessionAndPostsEvent200() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Session.visitor();
        UserLoginActivity page = UserKit.open(a -> ARoute.getInstance().gotoLogin(a));
        ActivityLoginBinding b = binding(page);
        UserKit.Events events = new UserKit.Events();

        UserKit.type(b.etUserLoginMobile, "13800000001");
        UserKit.click(b.tvUserLoginSendCode);
        Flow.waitFor("code sent", () -> TestBackend.get().smsCodes.containsKey("13800000001"));
        page.showGetCode(); System.out.println("DIRECT " + b.tvUserLoginSendCode.getText() + " " + b.tvUserLoginSendCode.isCountdownRunning());
        for (int i = 0; i < 3; i++) { try { Thread.sleep(100); } catch (InterruptedException e) {} org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); System.out.println("T " + i + " " + b.tvUserLoginSendCode.getText() + " " + b.tvUserLoginSendCode.isCountdownRunning() + " scale " + android.animation.ValueAnimator.getDurationScale()); }
        System.out.println("TEXT " + b.tvUserLoginSendCode.getText() + " toast " + UserKit.latestToast() + " destroyed " + page.isDestroyed() + " finishing " + page.isFinishing() + " view " + page.getPresenter().getView());
        Flow.waitFor("countdown", () -> b.tvUserLoginSendCode.getText().toString().startsWith("已发送"));
        assertFalse(b.tvUserLoginSendCode.isClickable());

        UserKit.type(b.etUserLoginCode, TestBackend.get().smsCodes.get("13800000001"));
        assertTrue(b.btnUserLogin.isEnabled());
        UserKit.click(b.uiLoginProtocol.findViewById(R.id.ui_user_check));
        UserKit.click(b.btnUserLogin);
        Flow.waitFor("login page closes", page::isFinishing);

        assertTrue(GlobalUserManager.instance().isLogin());
        ReaderBackend.User user = TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
        assertEquals("13800000001", user.mobile);
        assertEquals("13800000001", GlobalUserManager.instance().getUserMobile());
        assertTrue(events.codes.contains(200));
        events.close();
    }
}
