package com.obderen.business.launcher.pages.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.user.GlobalUserManager;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.launcher.pages.main.MainActivity;
import com.obderen.business.web.WebAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class SplashFlowTest {

    static SplashActivity startFromLauncher() {
        Intent launch = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        return Flow.launch(launch);
    }

    static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void press(Dialog dialog, String text) {
        for (int id : new int[]{com.cytaren.widget.R.id.tv_dialog_confirm, com.cytaren.widget.R.id.tv_dialog_cancel}) {
            TextView button = dialog.findViewById(id);
            if (text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void firstStartAgreeRunsConsentSetUpLogsInFetchesConfigAndOpensGuidePage() {
        int usersBefore = TestBackend.get().users.size();
        SplashActivity splash = startFromLauncher();
        press(privacyDialog(), "同意");

        assertTrue(PreferencesUtils.getBoolean("app_privacy_state", false));
        assertTrue((Boolean) ReflectionHelpers.getStaticField(UMConfigure.class, "initialized"));
        assertEquals(Flow.app(), ReflectionHelpers.getField(WebAgent.getInstance(), "mBaseContext"));

        Intent guide = Flow.nextStarted("guide page");
        assertEquals(FlutterBoostActivity.class.getName(), guide.getComponent().getClassName());
        FlutterBoostActivity page = Flow.launch(guide);
        assertEquals("/GuidePage", page.getUrl());
        Map<String, Object> params = page.getUrlParams();
        assertEquals(0, params.get("sex"));
        assertEquals(true, params.get("is_guest"));
        assertTrue(params.containsKey("preferences"));
        assertTrue(splash.isFinishing());

        ReaderBackend.User user = TestBackend.get().userOfToken(GlobalUserManager.instance().getToken());
        assertEquals(usersBefore + 1, TestBackend.get().users.size());
        assertEquals(user.id, GlobalUserManager.instance().getUserId());
    }

    @Test
    public void refusingPrivacyClosesTheSplashWithoutLoginOrStoredConsent() {
        int usersBefore = TestBackend.get().users.size();
        SplashActivity splash = startFromLauncher();
        press(privacyDialog(), "不同意");
        Flow.waitFor("idle", () -> true);

        assertTrue(splash.isFinishing());
        assertFalse(PreferencesUtils.getBoolean("app_privacy_state", false));
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
        assertEquals(usersBefore, TestBackend.get().users.size());
        assertTrue(TextUtils.isEmpty(GlobalUserManager.instance().getUserId()));
    }

    @Test
    public void secondStartSkipsConsentRefreshesTokenAndAfterGuideTheAdFallsBackToMain() {
        startFromLauncher();
        press(privacyDialog(), "同意");
        Flow.nextStarted("guide page");
        String firstToken = GlobalUserManager.instance().getToken();
        String userId = GlobalUserManager.instance().getUserId();
        GlobalUserManager.instance().updateSex(2); // what the guide page stores for the reader

        ShadowDialog.reset();
        startFromLauncher();
        assertNull(privacyDialog());
        Intent main = Flow.nextStarted("main screen after the splash ad");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        assertNotEquals(firstToken, GlobalUserManager.instance().getToken());
        assertEquals(userId, TestBackend.get().userOfToken(GlobalUserManager.instance().getToken()).id);
        assertNull(TestBackend.get().userOfToken(firstToken));
        assertTrue(PreferencesUtils.getBoolean("app_guide_state", false));
    }
}
