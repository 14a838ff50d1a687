package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.obderen.business.launcher.pages.main.MainActivity;
import com.obderen.business.launcher.pages.main.TabSpecProvider;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.user.pages.about.AboutActivity;
import com.obderen.business.user.pages.feedback.UserFeedbackActivity;
import com.obderen.business.user.pages.mine.UserFragment;
import com.obderen.business.user.pages.profile.UserProfileActivity;
import com.obderen.business.user.pages.setting.SettingActivity;
import com.obderen.component.text.TextLib;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserMineTest {

    /** The main screen, with the screens it opens on its own (the first-run teen-mode dialog) cleared. */
    static MainActivity startMain() {
        MainActivity main = Flow.startMain();
        while (shadowOf(Flow.app()).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    static String opened(View entry) {
        UserKit.click(entry);
        Intent intent = Flow.nextStarted("screen of an entry");
        String url = intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL);
        return url != null ? url : intent.getStringExtra("page_url") != null ? intent.getStringExtra("page_url") : UserKit.target(intent);
    }

    @Test
    public void mineTabShowsTheServersUserAndOpensItsEntries() {
        ReaderBackend.User user = Session.member("13700000001");
        user.nickname = "晨读者";
        user.coins = 120;
        user.tickets = 5;
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        UserKit.click(tabs.getChildAt(TabSpecProvider.getInstance().getTabSpecsIndex(TabSpecProvider.USER_PROFILE)));
        UserFragment mine = (UserFragment) TabSpecProvider.getInstance().getTabSpec(TabSpecProvider.USER_PROFILE).fragment;
        Flow.waitFor("user info", () -> mine.getView() != null && Flow.texts(mine.getView()).contains("晨读者"));
        List<String> shown = Flow.texts(mine.getView());
        assertTrue(shown.toString(), shown.contains("ID:" + user.id) && shown.contains("120书币+5阅读券"));

        View v = mine.getView();
        assertEquals(UserProfileActivity.class.getName(), opened(v.findViewById(R.id.ll_user_profile)));
        assertEquals(RechargeActivity.class.getName(), opened(v.findViewById(R.id.ui_user_property)));
        assertEquals("/BookRecordPage", opened(v.findViewById(R.id.ui_user_book_record)));
        assertEquals(UserFeedbackActivity.class.getName(), opened(v.findViewById(R.id.ui_user_feedback)));
        assertEquals(SettingActivity.class.getName(), opened(v.findViewById(R.id.btn_user_setting)));
        assertEquals(AboutActivity.class.getName(), opened(v.findViewById(R.id.ui_user_about)));
        assertEquals("http://invite.example/mobile/invite", opened(v.findViewById(R.id.ui_user_writer)));

        try {
            UserKit.click(v.findViewById(R.id.sb_user_dark_mode));
            assertTrue(TextLib.getInstance().isDarkMode());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            TextLib.getInstance().setDarkMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void loggedOutHeaderInvitesLoginAndOpensTheLoginPage() {
        Session.visitor();
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        UserKit.click(tabs.getChildAt(TabSpecProvider.getInstance().getTabSpecsIndex(TabSpecProvider.USER_PROFILE)));
        UserFragment mine = (UserFragment) TabSpecProvider.getInstance().getTabSpec(TabSpecProvider.USER_PROFILE).fragment;
        Flow.waitFor("mine tab", () -> mine.getView() != null && Flow.texts(mine.getView()).contains("点我登录"));
        assertEquals(com.obderen.business.user.pages.login.UserLoginActivity.class.getName(),
                opened(mine.getView().findViewById(R.id.ll_user_profile)));
    }
}
