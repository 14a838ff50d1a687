package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.databinding.ActivityBindBinding;
import com.obderen.business.user.pages.bind.UserBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class UserBindTest {

    static ActivityBindBinding binding(UserBindActivity page) throws Exception {
        Field f = UserBindActivity.class.getDeclaredField("mBinding");
        f.setAccessible(true);
        return (ActivityBindBinding) f.get(page);
    }

    /** A WeChat sign-in from the login page's button, on a device with WeChat installed. */
    static UserBindActivity bindPageAfterWechatSignIn(String device) throws Exception {
        Session.visitor();
        Session.device(device, Session.WECHAT);
        UserLoginTest.signIn(false);
        Intent bind = Flow.nextStarted("bind page after error 1209");
        assertEquals(UserBindActivity.class.getName(), UserKit.target(bind));
        assertFalse(bind.getStringExtra("openid").isEmpty());
        return Flow.launch(bind);
    }

    /** Fills the bind form with a number and the code the backend sent for it, and submits it. */
    static void bindPhone(ActivityBindBinding b, String mobile) {
        UserKit.type(b.etUserBindMobile, mobile);
        UserKit.click(b.tvUserBindSendCode);
        Flow.waitFor("code sent", () -> TestBackend.get().smsCodes.containsKey(mobile));
        UserKit.type(b.etUserBindCode, TestBackend.get().smsCodes.get(mobile));
        UserKit.click(b.btnUserBind);
    }

    @Test
    public void unknownWechatAccountBindsAPhoneAfterConfirmingTheTakenNumber() throws Exception {
        ReaderBackend.User owner = new ReaderBackend.User();
        owner.id = "u-bind-owner";
        owner.role = 1;
        owner.mobile = "13900000002";
        owner.qq = "qq-of-owner";
        TestBackend.get().users.put(owner.id, owner);

        UserBindActivity page = bindPageAfterWechatSignIn("device-bind-1");
        ActivityBindBinding b = binding(page);
        UserKit.Events events = new UserKit.Events();
        bindPhone(b, "13900000002");

        Dialog tips = Flow.dialog("已经注册");
        UserKit.click(tips.findViewById(R.id.tv_dialog_confirm));
        Flow.waitFor("bound", page::isFinishing);

        assertEquals("手机号已绑定", UserKit.latestToast());
        assertTrue(events.codes.contains(201));
        assertTrue(GlobalUserManager.instance().isLogin());
        assertEquals(owner.id, GlobalUserManager.instance().getUserId());
        assertEquals(page.getIntent().getStringExtra("openid"), owner.wechat);
        events.close();
    }

    @Test
    public void bindFormRefusesShortNumbersAndCodes() throws Exception {
        UserBindActivity page = bindPageAfterWechatSignIn("device-bind-2");
        ActivityBindBinding b = binding(page);
        UserKit.type(b.etUserBindMobile, "139");
        UserKit.click(b.btnUserBind);
        assertEquals("请输入有效的11位手机号", UserKit.latestToast());
        UserKit.type(b.etUserBindMobile, "13900000003");
        UserKit.type(b.etUserBindCode, "1");
        assertFalse(b.btnUserBind.isEnabled());
        UserKit.click(b.btnUserBind);
        assertEquals("验证码错误，请重新输入", UserKit.latestToast());
        assertFalse(page.isFinishing());
    }
}
