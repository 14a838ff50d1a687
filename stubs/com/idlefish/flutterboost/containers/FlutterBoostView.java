// Stand-in for FlutterBoost's com.idlefish.flutterboost.containers.FlutterBoostView, in the shape
// the project calls (withCachedEngine().url(..).urlParams(..).build(activity, callback)): a view
// on the cached engine that shows a plain text naming its page URL and arguments.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostView extends FlutterView {
    private final String url;
    private final Map<String, Object> urlParams;
    private final Callback callback;

    /** Host hooks of an embedded page; the stand-in has none to call. */
    public interface Callback {
    }

    private FlutterBoostView(Activity activity, String url, Map<String, Object> urlParams, Callback callback) {
        super(activity);
        this.url = url;
        this.urlParams = urlParams;
        this.callback = callback;
        showPage(url, urlParams);
    }

    public static CachedEngineBuilder withCachedEngine() {
        return new CachedEngineBuilder();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getUrlParams() {
        return urlParams;
    }

    public FlutterEngine getEngine() {
        return FlutterBoost.instance().getEngine();
    }

    public static class CachedEngineBuilder {
        private String url = "/";
        private Map<String, Object> params;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.opaque;

        public CachedEngineBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineBuilder urlParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public FlutterBoostView build(Activity activity, Callback callback) {
            FlutterBoostView view = new FlutterBoostView(activity, url, params, callback);
            if (transparencyMode == TransparencyMode.opaque) {
                view.setBackgroundColor(android.graphics.Color.WHITE);
            }
            return view;
        }
    }
}
