package com.obderen.business.launcher.pages.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.company.business.launcher.R;
import com.cytaren.mixins.entity.BookEntity;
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

    /** Copies a text, then asks the main screen's presenter what it promotes. */
    static BookEntity[] promotedFor(MainActivity main, String clip) {
        ((ClipboardManager) Flow.app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clip));
        BookEntity[] answer = new BookEntity[1];
        boolean[] done = new boolean[1];
        main.getPresenter().fetchPromoteTextData(book -> {
            answer[0] = book;
            done[0] = true;
        });
        Flow.waitFor("promotion lookup", () -> done[0]);
        return answer;
    }

    @Test
    public void clipboardCommandShowsThePromotedBookAndLookOpensTheReader() {
        Session.visitor();
        MainActivity main = Flow.startMain();
        BookEntity book = promotedFor(main, "复制口令DUKOU2026打开")[0];
        assertEquals("b1", book.getBookId());

        PromoteTextDialogActivity.showPromoteDialog(main, book);
        Intent started;
        do {
            started = Flow.nextStarted("promotion dialog");
        } while (!PromoteTextDialogActivity.class.getName().equals(started.getComponent().getClassName()));
        PromoteTextDialogActivity dialog = Flow.launch(started);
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
        Session.visitor();
        MainActivity main = Flow.startMain();
        assertNull(promotedFor(main, "渡口")[0]);
    }
}
