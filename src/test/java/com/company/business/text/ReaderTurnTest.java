package com.company.business.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;

import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.Pages;
import com.obderen.component.text.pager.TextPager;
import com.obderen.component.text.pager.TextPagerAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTurnTest {

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
    }

    @Test
    public void everyPageModeTurnsAPageAndCrossingAChapterLoadsTheNextAndSavesTheRecord() {
        ReaderBackend.User user = Session.visitor();
        BookPagerActivity reader = ReaderKit.open("b1", "b1c1");
        TextPager pager = ReaderKit.pager(reader);
        ReaderKit.waitChapter(reader, 0);
        for (TextPagerAnimation mode : new TextPagerAnimation[]{TextPagerAnimation.SCROLL, TextPagerAnimation.COVER,
                TextPagerAnimation.NONE, TextPagerAnimation.SIMULATION}) {
            TextLib.getInstance().setAnimationType(mode);
            int before = Pages.page(pager).getPosition();
            if (mode == TextPagerAnimation.SCROLL) ReaderKit.drag(pager, 0.8f, 0.3f);
            else ReaderKit.tap(pager, 0.9f, 0.5f);
            assertEquals(mode.name(), before + 1, Pages.page(pager).getPosition());
        }
        TextLib.getInstance().setAnimationType(TextPagerAnimation.COVER);
        for (int i = 0; i < 10 && Pages.loader(pager).getCurTextChapterIndex() == 0; i++) ReaderKit.tap(pager, 0.9f, 0.5f);
        ReaderKit.waitChapter(reader, 1);
        assertTrue(Pages.text(pager).startsWith("第2章　　客栈掌柜递来一盏热茶"));
        Flow.waitFor("record of chapter 2", () -> String.valueOf(((Map<?, ?>) user.records).get("b1")).contains("\"chapter_id\":\"b1c2\""));
    }

    @Test
    public void turningPastTheLastPageOfTheBookOpensTheBookEndPage() {
        Session.visitor();
        BookPagerActivity reader = ReaderKit.open("b3", "b3c5");
        TextPager pager = ReaderKit.pager(reader);
        ReaderKit.waitChapter(reader, 4);
        for (int i = 0; i < Pages.chapterPages(pager); i++) ReaderKit.tap(pager, 0.9f, 0.5f);
        Intent end = Flow.nextStarted("book end page");
        assertEquals("/BookEndPage", end.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL));
    }

    @Test
    public void moreOnTheCoverOpensTheBookSummary() {
        Session.visitor();
        BookPagerActivity reader = ReaderKit.open("b4", "b4c1");
        TextPager pager = ReaderKit.pager(reader);
        ReaderKit.waitChapter(reader, 0);
        RectF more = Pages.action(pager, 10);
        assertNotNull("the cover shows 更多 for a long summary", more);
        ReaderKit.tapAt(pager, more.centerX(), more.centerY());
        Dialog summary = ReaderKit.latestDialog();
        assertNotNull(summary);
        assertTrue(ReaderKit.texts(summary), ReaderKit.texts(summary).contains("槐树也抽出了新的枝叶。"));
    }
}
