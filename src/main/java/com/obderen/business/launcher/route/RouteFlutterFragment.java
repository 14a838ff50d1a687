/*
 * Flutter page fragment used by RouteFlutterActivity, built on FlutterBoost's cached engine with a
 * transparent surface. On each resume it schedules a window update 600 ms later that lays content
 * out under the status bar and applies the fragment's status bar colour.
 */
package com.obderen.business.launcher.route;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.obderen.business.launcher.pages.main.BaseFlutterFragment;

import io.flutter.embedding.android.TransparencyMode;

public class RouteFlutterFragment extends BaseFlutterFragment {

    private String uniqueId;

    /**
     * The URL picks which Flutter page the cached engine shows; transparency mode lets the
     * container's background show through.
     */
    public static RouteFlutterFragment obtain(String url) {
        return (RouteFlutterFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(RouteFlutterFragment.class)
                .url(url)
                .transparencyMode(TransparencyMode.transparent)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.configureStatusBarForFullscreenFlutterExperience();
    }

    @Override
    protected void onUpdateSystemUiOverlays() {
        super.onUpdateSystemUiOverlays();
    }

    private void configureStatusBarForFullscreenFlutterExperience() {
        // The runnable is posted to the current thread's looper and is not cancelled if the
        // fragment goes away, hence the null check below.
        new Handler().postDelayed(()->{
            Activity activity = (Activity) getContext();
            // the fragment may have been detached during the delay
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content behind the status bar while
            // keeping reported insets stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        },600);

    }
}
