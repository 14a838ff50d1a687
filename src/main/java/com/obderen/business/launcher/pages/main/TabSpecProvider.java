package com.obderen.business.launcher.pages.main;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的Tab规范类<br>
 */
public class TabSpecProvider {
    /**
     * These tags key the tab lookups and MainPresenter's choice of popup endpoint.
     */
    public static final String BOOK_STORE = "book_store";
    public static final String BOOK_CATEGORY = "book_category";
    public static final String BOOK_SHELF = "book_shelf";
    public static final String USER_PROFILE = "user_profile";

    private static TabSpecProvider sInstance;

    public List<TabSpec> mTabSpecs = new ArrayList<>();
    private TabSpecInterface mTabSpecInterface;

    /**
     * Lazily created process-wide instance, so the tab list is shared by every caller.
     */
    public static TabSpecProvider getInstance() {
        if (sInstance == null) {
            synchronized (TabSpecProvider.class) {
                if (sInstance == null) {
                    sInstance = new TabSpecProvider();
                }
            }
        }
        return sInstance;
    }

    public void setTabSpecInterface(TabSpecInterface tabSpecInterface) {
        mTabSpecInterface = tabSpecInterface;
    }

    /**
     * Returns null when no tag matches. Unlike getTabSpecs, it never triggers the lazy fill.
     */
    public TabSpec getTabSpec(String tabSpecTag) {
        for (int i = 0; i < mTabSpecs.size(); i++) {
            TabSpec tabSpec = mTabSpecs.get(i);
            if (TextUtils.equals(tabSpecTag, mTabSpecs.get(i).tag)) {
                return tabSpec;
            }
        }
        return null;
    }

    public List<TabSpec> getTabSpecs() {
        // The list is filled only while it is empty and an interface is set. setTabSpecInterface
        // must run before the first call, or the list stays empty.
        if (mTabSpecs.size() == 0 && mTabSpecInterface != null) {
            mTabSpecInterface.initTabSpecProvider(this);
        }
        return mTabSpecs;
    }

    public int getTabSpecsIndex(String tag) {
        for (int i = 0; i < mTabSpecs.size(); i++) {
            if (TextUtils.equals(tag, mTabSpecs.get(i).tag)) {
                return i;
            }
        }
        // An unknown tag maps to 0, the first tab.
        return 0;
    }

    /**
     * Appends without checking for duplicate tags. The call order becomes the tab order, and
     * returning this allows chaining.
     */
    public TabSpecProvider newTabSpec(String tag, String text, int selectedIcon, Fragment fragmentInstance) {
        TabSpec tabSpec = new TabSpec();
        tabSpec.tag = tag;
        tabSpec.text = text;
        tabSpec.icon = selectedIcon;
        tabSpec.fragment = fragmentInstance;
        mTabSpecs.add(tabSpec);
        return this;
    }

    public static class TabSpec {
        public String tag;
        public String text;
        public int icon;
        public Fragment fragment;
    }

    public interface TabSpecInterface {
        void initTabSpecProvider(TabSpecProvider provider);
    }
}
