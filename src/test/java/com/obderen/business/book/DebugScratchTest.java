package com.obderen.business.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cytaren.base.utils.PreferencesUtils;
import com.obderen.business.book.pages.search.BookSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class DebugScratchTest {
    @Test
    public void a() {
        Session.visitor();
        Activity search = Flow.launch(new Intent(Flow.app(), BookSearchActivity.class));
        try { Flow.waitFor("x", () -> false); } catch (AssertionError e) {}
        System.out.println("SEARCH " + Flow.texts(search.getWindow().getDecorView()));
        android.view.ViewGroup hot = search.findViewById(R.id.tag_search_hot);
        System.out.println("HOT " + hot.getVisibility() + " " + hot.getChildCount());
    }
    @Test
    public void b() {
        Session.visitor();
        PreferencesUtils.putBoolean("teen_mode_init", true);
        BookFlow.startMain();
        try { Flow.waitFor("x", () -> false); } catch (AssertionError e) {}
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("POPUP " + d + " " + Flow.texts(d.getWindow().getDecorView()));
    }
}
