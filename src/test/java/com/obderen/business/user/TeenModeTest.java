package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.user.pages.teen.TeenModeActivity;
import com.obderen.business.user.pages.teen.TeenModeDialogActivity;
import com.obderen.business.user.pages.teen.TeenModeManager;
import com.obderen.business.user.pages.teen.TeenModePasswordActivity;
import com.obderen.business.user.pages.teen.TeenModePasswordForgetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class TeenModeTest {

    static final long FORTY_MINUTES = 40 * 60 * 1000;

    private final TimeZone zone = TimeZone.getDefault();

    /** The lock also opens from 22:00 to 06:00 local time, so each test runs at local midday. */
    @Before
    public void midday() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((12 - hour) * 3600 * 1000, "midday"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Before
    @After
    public void noTimer() {
        TeenModeManager.getInstance().stopTeenModeInterval(); // the manager outlives each test's Application
    }

    /** Types a full code into a password page (after the route's 500 ms guard against a double push). */
    static void enter(TeenModePasswordActivity page, String code) {
        UserKit.pause(600);
        EditText input = (EditText) ((ViewGroup) page.findViewById(R.id.et_code_login)).getChildAt(0);
        input.setText("");
        input.setText(code);
        Flow.waitFor("entered", () -> true);
    }

    static TeenModePasswordActivity nextPasswordPage(int action) {
        Intent intent = Flow.nextStarted("password page " + action);
        assertEquals(TeenModePasswordActivity.class.getName(), UserKit.target(intent));
        assertEquals(action, intent.getIntExtra("page_action", -1));
        return Flow.launch(intent);
    }

    @Test
    public void mainScreenShowsTheIntroDialogOnlyOnceAndItLeadsToTeenMode() {
        Session.member("13600000001");
        Flow.startMain();
        Intent intro = Flow.nextStarted("intro dialog");
        assertEquals(TeenModeDialogActivity.class.getName(), UserKit.target(intro));
        TeenModeDialogActivity dialog = Flow.launch(intro);
        UserKit.click(dialog.findViewById(R.id.btn_teen_mode));
        assertEquals(TeenModeActivity.class.getName(), UserKit.target(Flow.nextStarted("teen mode page")));
        assertTrue(dialog.isFinishing());

        Flow.startMain();
        UserKit.pause(300);
        Intent next;
        while ((next = shadowOf(Flow.app()).getNextStartedActivity()) != null) {
            assertFalse(TeenModeDialogActivity.class.getName().equals(UserKit.target(next)));
        }
    }

    @Test
    public void passwordIsSetConfirmedChangedAndUsedToCloseTeenMode() {
        Session.member("13600000002");
        ActivityController<TeenModeActivity> screen = UserKit.openScreen(a -> ARoute.getInstance().gotoTeenMode());
        TeenModeActivity status = screen.get();
        assertEquals("开启青少年模式", ((android.widget.TextView) status.findViewById(R.id.btn_teen_mode)).getText().toString());

        UserKit.click(status.findViewById(R.id.btn_teen_mode));
        TeenModePasswordActivity set = nextPasswordPage(0);
        enter(set, "1234");
        TeenModePasswordActivity confirm = nextPasswordPage(1);
        enter(confirm, "1243");
        assertEquals("密码不一致，请重新输入！", UserKit.latestToast());
        enter(confirm, "1234");
        assertEquals("已开启青少年模式", UserKit.latestToast());
        assertTrue(TeenModeManager.getInstance().isTeenMode());
        assertTrue(confirm.isFinishing() && set.isFinishing());

        screen.pause().resume(); // back on the status page
        assertEquals("关闭青少年模式", ((android.widget.TextView) status.findViewById(R.id.btn_teen_mode)).getText().toString());
        UserKit.click(status.findViewById(R.id.btn_teen_mode_password));
        TeenModePasswordActivity verify = nextPasswordPage(3);
        enter(verify, "0000");
        assertEquals("密码错误，请重新输入！", UserKit.latestToast());
        enter(verify, "1234");
        enter(nextPasswordPage(4), "5678");
        assertEquals("修改成功！", UserKit.latestToast());
        assertEquals("5678", TeenModeManager.getInstance().getTeenModePassword());

        UserKit.pause(600);
        UserKit.click(status.findViewById(R.id.btn_teen_mode));
        TeenModePasswordActivity close = nextPasswordPage(2);
        UserKit.click(close.findViewById(R.id.btn_teen_mode_password_forget));
        assertEquals(TeenModePasswordForgetActivity.class.getName(), UserKit.target(Flow.nextStarted("forgot password")));
        enter(close, "5678");
        assertEquals("已关闭青少年模式", UserKit.latestToast());
        assertFalse(TeenModeManager.getInstance().isTeenMode());
        assertTrue(close.isFinishing());
    }

    @Test
    public void usedUpAllowanceLocksTheAppUntilThePasswordIsEnteredAndANewDayRefillsIt() {
        Session.member("13600000003");
        PreferencesUtils.putString("teen_mode_password", "2468");
        PreferencesUtils.putLong("teen_mode_day", System.currentTimeMillis());
        PreferencesUtils.putLong("teen_mode_interval", 2000);
        PreferencesUtils.putBoolean("teen_mode_init", true);
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        TeenModeManager.getInstance().showTeenModeDialog(); // as the main screen does after the first run: only the timer starts

        TeenModePasswordActivity lock = nextPasswordPage(5);
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        enter(lock, "1357");
        assertEquals("密码错误，请重新输入！", UserKit.latestToast());
        enter(lock, "2468");
        assertTrue(lock.isFinishing());
        assertEquals(FORTY_MINUTES, PreferencesUtils.getLong("teen_mode_interval"));

        TeenModeManager.getInstance().stopTeenModeInterval();
        PreferencesUtils.putLong("teen_mode_day", System.currentTimeMillis() - 25 * 3600 * 1000L);
        PreferencesUtils.putLong("teen_mode_interval", 0);
        TeenModeManager.getInstance().startTeenModeInterval();
        UserKit.pause(3100); // first tick after 3 s
        assertEquals(FORTY_MINUTES - 1000, PreferencesUtils.getLong("teen_mode_interval"));
    }
}
