package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.widget.view.SwitchWidget;
import com.obderen.business.user.pages.login.UserLoginActivity;
import com.obderen.business.user.pages.setting.SettingActivity;
import com.obderen.business.user.pages.teen.TeenModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class UserSettingTest {

    static SettingActivity openSettings() {
        return UserKit.open(a -> ARoute.getInstance().gotoSetting(a));
    }

    static void confirmDialog() {
        UserKit.click(Flow.dialog().findViewById(R.id.tv_dialog_confirm));
    }

    static void flip(SettingActivity page, int id, ReaderBackend.User user, String key) {
        SwitchWidget sw = page.findViewById(id);
        UserKit.click(sw);
        String want = sw.isChecked() ? "1" : "0";
        Flow.waitFor(key + " saved", () -> want.equals(user.settings.get(key)) && sw.isEnabled());
    }

    @Test
    public void settingsSaveSwitchesClearTheCacheAndLogOutToANewVisitor() throws Exception {
        ReaderBackend.User member = Session.member("13700000009");
        SettingActivity page = openSettings();
        flip(page, R.id.ui_setting_notify, member, "open_push_message");
        flip(page, R.id.ui_setting_recommend, member, "open_recommend");
        flip(page, R.id.ui_setting_recent, member, "open_recent_read");

        File cached = new File(page.getCacheDir(), "chapter.txt");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        UserKit.click(page.findViewById(R.id.ui_setting_clear_cache));
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) page.findViewById(R.id.tv_clear_cache)).getText().toString());

        UserKit.click(page.findViewById(R.id.ui_setting_teen_model));
        assertEquals(TeenModeActivity.class.getName(), UserKit.target(Flow.nextStarted("teen mode page")));

        UserKit.Events events = new UserKit.Events();
        UserKit.click(page.findViewById(R.id.btn_setting_logout));
        confirmDialog();
        Flow.waitFor("logged out", page::isFinishing);
        assertEquals("退出登录成功", UserKit.latestToast());
        assertTrue(events.codes.contains(200));
        assertFalse(GlobalUserManager.instance().isLogin());
        ReaderBackend.User visitor = TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
        assertEquals(0, visitor.role);
        assertNotEquals(member.id, visitor.id);
        events.close();
    }

    @Test
    public void cancellingTheAccountLogsOutOnTheServerAndStartsAVisitor() {
        ReaderBackend.User member = Session.member("13700000010");
        String token = GlobalUserManager.instance().getToken();
        SettingActivity page = openSettings();
        UserKit.click(page.findViewById(R.id.ui_setting_logout));
        confirmDialog();
        Flow.waitFor("cancelled", page::isFinishing);
        assertEquals("已申请注销", UserKit.latestToast());
        assertEquals(null, TestBackend.get().userOfToken(token));
        assertNotEquals(member.id, GlobalUserManager.instance().getUserId());
        assertFalse(GlobalUserManager.instance().isLogin());
    }

    @Test
    public void visitorCannotCancelHasNoLogoutAndTeenModeAsksForLoginFirst() {
        Session.visitor();
        ActivityController<SettingActivity> screen = UserKit.openScreen(a -> ARoute.getInstance().gotoSetting(a));
        SettingActivity page = screen.get();
        assertEquals(View.GONE, page.findViewById(R.id.btn_setting_logout).getVisibility());
        UserKit.click(page.findViewById(R.id.ui_setting_logout));
        assertEquals("您未登录账号，无需注销", UserKit.latestToast());

        UserKit.click(page.findViewById(R.id.ui_setting_teen_model));
        Intent login = Flow.nextStarted("login page");
        assertEquals(UserLoginActivity.class.getName(), UserKit.target(login));
        Session.member("13700000011");
        screen.pause().resume(); // back from the login page
        assertEquals(TeenModeActivity.class.getName(), UserKit.target(Flow.nextStarted("teen mode after login")));
    }
}
