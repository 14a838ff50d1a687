// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.containers.FlutterBoostFragment:
// a container Fragment on the cached engine that shows a plain view naming its page URL and
// arguments.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;


import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

public class FlutterBoostFragment extends FlutterFragment {

    @Override
    protected void onFlutterViewCreated(FlutterView view) {
        view.showPage(getUrl(), getUrlParams());
    }

    @Override
    public void onResume() {
        super.onResume();
        onUpdateSystemUiOverlays();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUpdateSystemUiOverlays();
        }
    }

    /** Re-applies the page's system bars; the host has nothing to apply. */
    protected void onUpdateSystemUiOverlays() {
    }

    public String getUrl() {
        return getArguments() != null ? getArguments().getString(FlutterActivityLaunchConfigs.EXTRA_URL) : null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getArguments() != null ? getArguments().getSerializable(FlutterActivityLaunchConfigs.EXTRA_URL_PARAM) : null;
        return params instanceof Map ? (Map<String, Object>) params : null;
    }

    public String getUniqueId() {
        String uniqueId = getArguments() != null ? getArguments().getString(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID) : null;
        if (uniqueId == null) {
            uniqueId = FlutterBoostUtils.createUniqueId(getUrl());
            if (getArguments() != null) {
                getArguments().putString(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID, uniqueId);
            }
        }
        return uniqueId;
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private boolean destroyEngineWithFragment = false;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.opaque;
        private String url = "/";
        private HashMap<String, Object> params;
        private String uniqueId;

        public CachedEngineFragmentBuilder() {
            this(FlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            this.fragmentClass = subclass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.params = params instanceof HashMap ? (HashMap<String, Object>) params
                    : params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        protected Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, FlutterBoost.ENGINE_ID);
            args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
            args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
            args.putString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, transparencyMode.name());
            args.putString(ARG_INITIAL_ROUTE, url);
            args.putString(FlutterActivityLaunchConfigs.EXTRA_URL, url);
            args.putSerializable(FlutterActivityLaunchConfigs.EXTRA_URL_PARAM, params);
            args.putString(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID, uniqueId != null ? uniqueId : FlutterBoostUtils.createUniqueId(url));
            return args;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(createArgs());
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
