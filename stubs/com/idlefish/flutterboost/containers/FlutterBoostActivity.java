// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.containers.FlutterBoostActivity:
// a container Activity on the cached engine that shows a plain view naming its page URL and
// arguments. finishContainer(result) is how a Flutter page closes with a result.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;

public class FlutterBoostActivity extends FlutterActivity {
    private String generatedUniqueId;

    @Override
    protected void onFlutterViewCreated(FlutterView view) {
        view.showPage(getUrl(), getUrlParams());
    }

    public String getUrl() {
        return getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getIntent().getSerializableExtra(FlutterActivityLaunchConfigs.EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : null;
    }

    public String getUniqueId() {
        String uniqueId = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID);
        if (uniqueId != null) {
            return uniqueId;
        }
        if (generatedUniqueId == null) {
            generatedUniqueId = FlutterBoostUtils.createUniqueId(getUrl());
        }
        return generatedUniqueId;
    }

    /** Closes the page; a non-null result goes back under "ActivityResult". */
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(FlutterActivityLaunchConfigs.ACTIVITY_RESULT_KEY, new HashMap<>(result));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private boolean destroyEngineWithActivity = false;
        private String backgroundMode = io.flutter.embedding.android.FlutterActivityLaunchConfigs.DEFAULT_BACKGROUND_MODE;
        private String url;
        private HashMap<String, Object> params;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params instanceof HashMap ? (HashMap<String, Object>) params
                    : params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(io.flutter.embedding.android.FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID)
                    .putExtra(io.flutter.embedding.android.FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(io.flutter.embedding.android.FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_URL, url)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_URL_PARAM, params)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID, uniqueId);
        }
    }
}
