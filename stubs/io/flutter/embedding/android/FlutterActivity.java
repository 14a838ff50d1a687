// Stand-in for io.flutter.embedding.android.FlutterActivity (Flutter embedding).
// It uses the cached engine named in the intent (or makes its own), attaches the engine's
// plugins to itself while resumed, and shows a FlutterView naming the initial route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;
    private boolean ownsEngine;
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindowForTransparency();
        setUpFlutterEngine();
        flutterView = new FlutterView(this);
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
            flutterView.setBackgroundColor(Color.WHITE);
        }
        onFlutterViewCreated(flutterView);
        setContentView(flutterView);
    }

    /** Fills the view with what the page shows; subclasses name their own page. */
    protected void onFlutterViewCreated(FlutterView view) {
        view.showPage(getInitialRoute(), null);
    }

    private void configureWindowForTransparency() {
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void setUpFlutterEngine() {
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
            }
            ownsEngine = false;
        } else {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().attachToActivity(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            if (flutterEngine.getAttachedActivity() == this) {
                if (isChangingConfigurations()) {
                    flutterEngine.getActivityControlSurface().detachFromActivityForConfigChanges();
                } else {
                    flutterEngine.getActivityControlSurface().detachFromActivity();
                }
            }
            if (ownsEngine || shouldDestroyEngineWithHost()) {
                flutterEngine.destroy();
            }
        }
    }

    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        String mode = getIntent() != null ? getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE) : null;
        return mode != null ? FlutterActivityLaunchConfigs.BackgroundMode.valueOf(mode) : FlutterActivityLaunchConfigs.BackgroundMode.opaque;
    }

    public String getCachedEngineId() {
        return getIntent() != null ? getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID) : null;
    }

    public boolean shouldDestroyEngineWithHost() {
        boolean defaultValue = getCachedEngineId() == null;
        return getIntent() != null ? getIntent().getBooleanExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, defaultValue) : defaultValue;
    }

    public String getInitialRoute() {
        String route = getIntent() != null ? getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE) : null;
        return route != null ? route : FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public View getFlutterView() {
        return flutterView;
    }
}
