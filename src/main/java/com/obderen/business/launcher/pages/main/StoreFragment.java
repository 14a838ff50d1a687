package com.obderen.business.launcher.pages.main;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;

public class StoreFragment extends BaseFlutterFragment {

    private String uniqueId;

    /**
     * sex reaches the Flutter page as the url parameter "sex". The cast holds because the builder
     * is given this class.
     */
    public static StoreFragment obtain(int sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        return (StoreFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(StoreFragment.class)
                .url("/BookStorePage")
                .urlParams(map)
                .transparencyMode(TransparencyMode.transparent)
                .build();
    }

    /**
     * Opts this page out of the delegate's immersion bar.
     */
    @Override
    public boolean isImmersionEnable() {
        return false;
    }
}
