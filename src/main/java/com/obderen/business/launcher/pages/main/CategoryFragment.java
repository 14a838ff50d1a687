package com.obderen.business.launcher.pages.main;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.TransparencyMode;

public class CategoryFragment extends BaseFlutterFragment {

    private String uniqueId;

    /**
     * The cast holds because the builder is given this class. The fragment runs on the cached
     * engine at route /BookCategoryPage.
     */
    public static CategoryFragment obtain() {
        return (CategoryFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(CategoryFragment.class)
                .url("/BookCategoryPage")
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
