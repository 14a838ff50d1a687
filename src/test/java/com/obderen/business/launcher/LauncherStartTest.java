package com.obderen.business.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.obderen.business.launcher.pages.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestRunner;
import testsupport.Flow;

@RunWith(AppTestRunner.class)
public class LauncherStartTest {

    @Test
    public void launcherEntryStartsSplashWithTheApplicationAndShowsPrivacyConsent() {
        Intent launch = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Flow.app() instanceof ReaderApplication);

        Flow.launch(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        System.out.println(Flow.texts(dialog.getWindow().getDecorView()));
    }
}
