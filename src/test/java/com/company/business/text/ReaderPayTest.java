package com.company.business.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderPayTest {

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
    }

    static Dialog unlockDialog() {
        return Flow.dialog("单章价格");
    }

    @Test
    public void paidChapterWithTooFewCoinsStaysLockedAndSendsTheMemberToRecharge() {
        Session.visitor(); // the login page is reached as a visitor
        Session.member("13800000001");
        BookPagerActivity reader = ReaderKit.open("b1", "b1c4");
        Dialog dialog = unlockDialog();
        assertTrue(ReaderKit.texts(dialog), ReaderKit.texts(dialog).contains("单章价格：30书币/阅读券|余额：0书币+0阅读券"));
        assertNotEquals(2, Pages.state(ReaderKit.pager(reader)));
        assertFalse(TextLib.getInstance().hasChapterFile(Pages.loader(ReaderKit.pager(reader)).getCurTextChapter()));

        Flow.click(dialog.getWindow().getDecorView(), "余额不足，去充值");
        Intent recharge = Flow.nextStarted("recharge page");
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("b1c4", recharge.getStringExtra("chapter_id"));
    }

    @Test
    public void unlockSpendsCoinsAndShowsTheChapterAndAutoUnlockIsSubscribed() {
        ReaderBackend.User user = Session.visitor();
        user.coins = 100; // a visitor has no coins; only the test gives them
        BookPagerActivity reader = ReaderKit.open("b1", "b1c4");
        Dialog dialog = unlockDialog();
        assertTrue(ReaderKit.texts(dialog), ReaderKit.texts(dialog).contains("余额：100书币+0阅读券"));

        dialog.findViewById(com.company.business.text.R.id.ll_book_chapter_unlock_auto).performClick();
        Flow.waitFor("auto subscribe", () -> user.autoSubscribe.contains("b1"));
        Flow.click(dialog.getWindow().getDecorView(), "立即解锁");
        ReaderKit.waitChapter(reader, 3);
        assertEquals(70, user.coins);
        assertFalse(dialog.isShowing());
        assertEquals("购买成功!", ((TextView) reader.findViewById(com.company.business.text.R.id.tv_text_toast_message)).getText().toString());
        assertTrue(Pages.text(ReaderKit.pager(reader)).startsWith("第4章　　他撑开油纸伞"));
    }
}
