// Stand-in for io.flutter.embedding.android.FlutterFragment (Flutter embedding).
// It uses the cached engine named in its arguments and shows a FlutterView naming its route.
package io.flutter.embedding.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    public static final String ARG_INITIAL_ROUTE = "initial_route";
    public static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    public static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
    public static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";
    public static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";

    private FlutterView flutterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(requireContext());
        if (getTransparencyMode() == TransparencyMode.opaque) {
            flutterView.setBackgroundColor(Color.WHITE);
        }
        onFlutterViewCreated(flutterView);
        return flutterView;
    }

    /** Fills the view with what the page shows; subclasses name their own page. */
    protected void onFlutterViewCreated(FlutterView view) {
        view.showPage(getInitialRoute(), null);
    }

    public String getInitialRoute() {
        String route = getArguments() != null ? getArguments().getString(ARG_INITIAL_ROUTE) : null;
        return route != null ? route : FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
    }

    public String getCachedEngineId() {
        return getArguments() != null ? getArguments().getString(ARG_CACHED_ENGINE_ID) : null;
    }

    public FlutterEngine getFlutterEngine() {
        String id = getCachedEngineId();
        return id != null ? FlutterEngineCache.getInstance().get(id) : null;
    }

    public TransparencyMode getTransparencyMode() {
        String mode = getArguments() != null ? getArguments().getString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE) : null;
        return mode != null ? TransparencyMode.valueOf(mode) : TransparencyMode.transparent;
    }

    public View getFlutterView() {
        return flutterView;
    }
}
