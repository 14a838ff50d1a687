// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.FlutterBoost.
// setup creates the one cached engine, adds the boost plugin, tracks the current Activity
// through the Application's lifecycle callbacks and runs the engine-ready callback.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    public static final String APP_LIFECYCLE_CHANGED_KEY = "app_lifecycle_changed_key";

    private static FlutterBoost sInstance;

    public static synchronized FlutterBoost instance() {
        if (sInstance == null) {
            sInstance = new FlutterBoost();
        }
        return sInstance;
    }

    private Application application;
    private FlutterBoostPlugin plugin;
    private ActivityTracker activityTracker;
    private boolean isAppInBackground;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        setup(application, delegate, callback, FlutterBoostSetupOptions.createDefault());
    }

    /** A second setup (a new Application, as in each test run) replaces the previous engine. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        if (options == null) {
            options = FlutterBoostSetupOptions.createDefault();
        }
        tearDown();
        this.application = application;
        FlutterEngine engine = new FlutterEngine(application, options.shellArgs());
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        plugin = new FlutterBoostPlugin();
        engine.getPlugins().add(plugin);
        plugin.setDelegate(delegate);
        activityTracker = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(activityTracker);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    private void tearDown() {
        if (application != null && activityTracker != null) {
            application.unregisterActivityLifecycleCallbacks(activityTracker);
        }
        FlutterEngine old = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (old != null) {
            old.destroy();
            FlutterEngineCache.getInstance().remove(ENGINE_ID);
        }
        application = null;
        activityTracker = null;
        plugin = null;
        isAppInBackground = false;
    }

    public FlutterBoostPlugin getPlugin() {
        if (plugin == null) {
            throw new IllegalStateException("FlutterBoost.setup has not run");
        }
        return plugin;
    }

    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(ENGINE_ID);
    }

    /** The Activity last created or resumed that is still alive, or null. */
    public Activity currentActivity() {
        return activityTracker == null ? null : activityTracker.top();
    }

    public boolean isAppInBackground() {
        return isAppInBackground;
    }

    public void open(FlutterBoostRouteOptions options) {
        getPlugin().getDelegate().pushFlutterRoute(options);
    }

    public void open(String pageName, Map<String, Object> arguments) {
        open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        return getPlugin().addEventListener(key, listener);
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        getPlugin().sendEventToFlutter(key, args);
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();
        private int startedCount;

        Activity top() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        private void moveToTop(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount == 0 && isAppInBackground) {
                isAppInBackground = false;
                Map<String, Object> args = new HashMap<>();
                args.put("lifecycleState", "foreground");
                sendEventToFlutter(APP_LIFECYCLE_CHANGED_KEY, args);
            }
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount = Math.max(0, startedCount - 1);
            if (startedCount == 0 && !isAppInBackground) {
                isAppInBackground = true;
                Map<String, Object> args = new HashMap<>();
                args.put("lifecycleState", "background");
                sendEventToFlutter(APP_LIFECYCLE_CHANGED_KEY, args);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
