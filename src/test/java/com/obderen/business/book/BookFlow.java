package com.obderen.business.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.launcher.pages.main.MainActivity;
import com.obderen.business.launcher.pages.main.TabSpecProvider;
import com.obderen.business.launcher.route.RouteFlutterActivity;

import testsupport.Flow;

/** Small drivers shared by the book tests. */
final class BookFlow {
    private BookFlow() {}

    /** Saves a reading record the way the reader does (api/v1/user/readrecord/save). */
    static void saveRecord(String bookId, String chapterId) {
        boolean[] done = new boolean[1];
        FetchRetrofitEngine.post("api/v1/user/readrecord/save").addParams("book_id", bookId)
                .addParams("chapter_id", chapterId).addParams("read_time", 60)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        done[0] = true;
                    }
                });
        Flow.waitFor("record saved", () -> done[0]);
    }

    /** Starts the main screen as the splash does; the tab provider outlives the previous test's Application. */
    static MainActivity startMain() {
        TabSpecProvider.getInstance().mTabSpecs.clear();
        return Flow.launch(new Intent(Flow.app(), MainActivity.class));
    }

    static BookShelfFragment shelfTab() {
        return (BookShelfFragment) TabSpecProvider.getInstance().getTabSpec(TabSpecProvider.BOOK_SHELF).fragment;
    }

    /** A Flutter page as the host that pushes native routes, as the app's Flutter pages do. */
    static Activity flutterHost(String page) {
        return Flow.launch(new Intent(Flow.app(), RouteFlutterActivity.class).putExtra("page_url", page));
    }

    /** The next started Activity of the given class (others started meanwhile are skipped). */
    static Intent started(Class<?> type) {
        while (true) {
            Intent intent = Flow.nextStarted(type.getSimpleName());
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
    }

    /** The visible view under root showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest view at or above the one showing the text that takes long clicks. */
    static void longClick(View root, String text) {
        Flow.waitFor("'" + text + "' shown", () -> text(root, text) != null);
        View v = text(root, text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the text under root, then clicks it (or the nearest ancestor that takes clicks). */
    static void click(View root, String text) {
        Flow.waitFor("'" + text + "' shown", () -> text(root, text) != null);
        View v = text(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
