package com.obderen.component.text.pager;

import android.graphics.RectF;
import android.util.SparseArray;

import com.obderen.component.text.model.TextLine;
import com.obderen.component.text.model.TextPage;

import java.lang.reflect.Field;

/** Test-side view into the engine's loader: state, position and the text of the page on screen. */
public final class Pages {
    private Pages() {}

    /** A fresh process would have a fresh engine: its singleton and cache path outlive the previous test's Application. */
    public static void freshEngine(android.content.Context app) {
        try {
            Field instance = com.obderen.component.text.TextLib.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.obderen.component.text.TextLib.getInstance().init(app, "000000", "000000");
        com.obderen.component.text.utils.TextFileUtil.sTextCacheDir = null;
    }

    public static TextPagerLoader<?, ?> loader(TextPager pager) {
        return pager.mTextPagerLoader;
    }

    /** 1 loading / no content, 2 loaded, 3 failed. */
    public static int state(TextPager pager) {
        return loader(pager).mTextPagerState;
    }

    public static TextPage page(TextPager pager) {
        return loader(pager).mTextCurPage;
    }

    /** The lines of the current page joined, caption included. */
    public static String text(TextPager pager) {
        StringBuilder sb = new StringBuilder();
        for (TextLine line : page(pager).getTextLines()) sb.append(line.getText());
        return sb.toString();
    }

    /** The tap area of a page action (10 = the cover's "更多"), or null. */
    public static RectF action(TextPager pager, int key) {
        try {
            Field actions = TextPage.class.getDeclaredField("textActions");
            actions.setAccessible(true);
            SparseArray<?> map = (SparseArray<?>) actions.get(page(pager));
            return map == null ? null : (RectF) map.get(key);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static int chapterPages(TextPager pager) {
        return loader(pager).mTextCurPages.size();
    }
}
