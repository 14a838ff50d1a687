package zzscratchlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.launcher.pages.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Flow;

@RunWith(ScratchRunner.class)
public class ScratchLauncherTest {

    @Test
    public void mainFlow() {
        com.cytaren.base.utils.PreferencesUtils.putBoolean("app_privacy_state", true);
        com.cytaren.base.utils.PreferencesUtils.putBoolean("app_guide_state", true);
        Intent launch = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        Activity splash = Flow.launch(launch);
        Intent next = Flow.nextStarted("main after splash");
        System.out.println("NEXT2 " + next);
        Activity main = Flow.launch(next);
        Flow.waitFor("tabs", () -> true);
        System.out.println("MAIN2 " + main + " " + Flow.texts(main.getWindow().getDecorView()));
        com.obderen.business.launcher.widgets.NavigationTabLayout tabs = main.findViewById(com.company.business.launcher.R.id.tab_layout);
        tabs.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("SHELF " + tabs.getCurrentTab() + " " + Flow.texts(main.getWindow().getDecorView()));
        main.onBackPressed();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startFlow() {
        Intent launch = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        Activity splash = Flow.launch(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + Flow.texts(dialog.getWindow().getDecorView()));
        ((TextView) dialog.findViewById(com.cytaren.widget.R.id.tv_dialog_confirm)).performClick();
        Intent next = Flow.nextStarted("next after splash");
        System.out.println("NEXT " + next);
        if (next.getComponent() == null) return;
        Activity main = Flow.launch(next);
        System.out.println("MAIN " + main + " " + Flow.texts(main.getWindow().getDecorView()));
        Intent reward = new Intent(main, com.obderen.business.launcher.pages.ad.RewardVideoActivity.class);
        org.robolectric.android.controller.ActivityController<com.obderen.business.launcher.pages.ad.RewardVideoActivity> c =
                org.robolectric.Robolectric.buildActivity(com.obderen.business.launcher.pages.ad.RewardVideoActivity.class, reward).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("REWARD finishing=" + c.get().isFinishing() + " result=" + shadowOf(c.get()).getResultCode()
                + " " + shadowOf(c.get()).getResultIntent().getSerializableExtra("ActivityResult"));
    }
}
