package com.obderen.business.launcher.pages.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.company.business.launcher.R;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.launcher.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class PromoteTextDialogTest {

    /** Copies a text, then opens the main screen, which looks the text up once its tabs are set up. */
    private static MainActivity mainWithClip(String clip) {
        ((ClipboardManager) Flow.app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clip));
        Session.visitor();
        return Flow.startMain();
    }

    @Test
    public void clipboardCommandShowsThePromotedBookAndLookOpensTheReader() {
        mainWithClip("复制口令DUKOU2026打开");
        PromoteTextDialogActivity dialog = Flow.launch(Flow.started(PromoteTextDialogActivity.class));
        List<String> texts = Flow.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("雨夜渡口") && texts.contains("江离"));

        dialog.findViewById(R.id.btn_book_look).performClick();
        Intent reader = Flow.nextStarted("reader");
        assertEquals(BookPagerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b1", reader.getStringExtra("book_id"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void plainClipboardTextIsNoCommand() {
        mainWithClip("渡口");
        Flow.waitFor("promotion lookup", () -> true);
        for (Intent started; (started = shadowOf(Flow.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PromoteTextDialogActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
