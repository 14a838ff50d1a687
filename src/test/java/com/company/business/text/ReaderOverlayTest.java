package com.company.business.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.company.business.text.widget.WrapBrightnessBar;
import com.company.business.text.widget.WrapChaptersBar;
import com.company.business.text.widget.WrapThemeBar;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.widget.BookCatalogAdapter;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.user.pages.feedback.UserFeedbackActivity;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.pager.Pages;
import com.obderen.component.text.pager.TextPager;
import com.obderen.component.text.pager.TextPagerAnimation;
import com.obderen.component.text.utils.TextPagerUtils;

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
public class ReaderOverlayTest {

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
    }

    static View overlay(BookPagerActivity reader) {
        return reader.findViewById(R.id.v_book_overlay);
    }

    /** Opens a book at a chapter and shows the tools with a tap in the middle of the page. */
    static BookPagerActivity openWithTools(String book, String chapter, int chapterIndex) {
        BookPagerActivity reader = ReaderKit.open(book, chapter);
        ReaderKit.waitChapter(reader, chapterIndex);
        ReaderKit.tap(ReaderKit.pager(reader), 0.5f, 0.5f);
        return reader;
    }

    @Test
    public void tapInTheMiddleShowsAndHidesTheBars() {
        Session.visitor();
        BookPagerActivity reader = openWithTools("b1", "b1c2", 1);
        assertEquals(View.VISIBLE, overlay(reader).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.appbar).getVisibility());
        assertTrue(Flow.texts(overlay(reader)).containsAll(java.util.Arrays.asList("上一章", "下一章", "目录", "设置", "夜间")));

        ReaderKit.tap(ReaderKit.pager(reader), 0.5f, 0.5f);
        assertEquals(View.GONE, reader.findViewById(R.id.appbar).getVisibility());
        Flow.waitFor("bottom bar hidden", () -> overlay(reader).getVisibility() == View.GONE);
    }

    @Test
    public void catalogAndChapterBarMoveBetweenChapters() {
        Session.visitor();
        BookPagerActivity reader = openWithTools("b1", "b1c2", 1);
        Flow.click(overlay(reader), "目录");
        View catalog = reader.findViewById(R.id.v_book_catalog);
        Flow.waitFor("catalog", () -> catalog.getVisibility() == View.VISIBLE && Flow.texts(catalog).contains("第3章"));
        RecyclerView rows = Flow.find(catalog, RecyclerView.class, r -> true);
        assertEquals("the chapter being read is highlighted", 1, ((BookCatalogAdapter) rows.getAdapter()).getChapterPosition());
        Flow.click(catalog, "第3章");
        ReaderKit.waitChapter(reader, 2);

        ReaderKit.tap(ReaderKit.pager(reader), 0.5f, 0.5f);
        Flow.click(overlay(reader), "上一章");
        ReaderKit.waitChapter(reader, 1);
        ReaderKit.tap(ReaderKit.pager(reader), 0.5f, 0.5f);
        Flow.click(overlay(reader), "下一章");
        ReaderKit.waitChapter(reader, 2);
        ReaderKit.tap(ReaderKit.pager(reader), 0.5f, 0.5f);
        SeekBar seek = Flow.find(Flow.find(overlay(reader), WrapChaptersBar.class, b -> true), SeekBar.class, b -> true);
        Flow.waitFor("chapter bar laid out", () -> seek.getWidth() > 0);
        assertEquals(2, seek.getProgress());
        ReaderKit.seekTo(seek, 0);
        ReaderKit.waitChapter(reader, 0);
    }

    @Test
    public void settingsApplyAtOnceAndAreKeptForTheNextOpen() {
        Session.visitor();
        BookPagerActivity reader = openWithTools("b1", "b1c2", 1);
        TextPager pager = ReaderKit.pager(reader);
        Flow.click(overlay(reader), "设置");
        assertEquals(View.VISIBLE, reader.findViewById(com.company.business.text.R.id.ui_setting_layout).getVisibility());
        int pages = Pages.chapterPages(pager);
        for (int i = 0; i < 6; i++) Flow.click(overlay(reader), "A+");
        Flow.click(overlay(reader), "宽松");
        assertTrue("bigger text and spacing take more pages", Pages.chapterPages(pager) > pages);
        Flow.click(overlay(reader), "仿真");
        WrapThemeBar themes = reader.findViewById(com.company.business.text.R.id.ui_theme_bar);
        themes.getChildAt(themes.getChildCount() - 1).performClick(); // the last swatch: black
        WrapBrightnessBar brightness = reader.findViewById(com.company.business.text.R.id.ui_brightness_bar);
        SeekBar slider = Flow.find(brightness, SeekBar.class, b -> true);
        Flow.waitFor("settings laid out", () -> slider.getWidth() > 0);
        ReaderKit.seekTo(slider, 40);

        assertEquals(26, TextPagerUtils.px2dp(TextLib.getInstance().getTextSize()));
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        int black = ContextCompat.getColor(reader, TextPagerTheme.BLACK.getPageColor());
        assertTrue(ReaderKit.sameColor(black, ReaderKit.draw(pager).getPixel(2, pager.getHeight() / 2)));
        ReaderKit.close();

        Pages.freshEngine(Flow.app()); // the next run of the program reads them back
        SharedPreferences prefs = TextLib.getInstance().getSharedPreferences();
        assertTrue(prefs.contains("textSize"));
        assertEquals(TextSpacing.RELAX, TextLib.getInstance().getLineSpacing());
        assertEquals(TextPagerAnimation.SIMULATION, TextLib.getInstance().getAnimationType());
        assertEquals(TextPagerTheme.BLACK, TextLib.getInstance().getTextTheme());
        assertEquals(40, TextLib.getInstance().getBrightness());
        BookPagerActivity again = openWithTools("b1", "b1c2", 1);
        assertEquals(0.4f, again.getWindow().getAttributes().screenBrightness, 0.01f);
        Flow.click(overlay(again), "设置");
        assertTrue(Flow.texts(overlay(again)).contains("26"));
    }

    @Test
    public void nightModeSwitchesTheAppAndTheEngine() {
        Session.visitor();
        BookPagerActivity reader = openWithTools("b1", "b1c1", 0);
        Flow.click(overlay(reader), "夜间");
        assertTrue(TextLib.getInstance().isDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        BookPagerActivity night = ReaderKit.current(); // the app re-creates its screens in the night theme
        assertTrue(night != reader && reader.isDestroyed());
        ReaderKit.waitChapter(night, 0);
        ReaderKit.tap(ReaderKit.pager(night), 0.5f, 0.5f);
        Flow.click(overlay(night), "日间");
        assertFalse(TextLib.getInstance().isDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void moreMenuAddsToTheShelfAndReportsAnError() {
        ReaderBackend.User user = Session.visitor();
        BookPagerActivity reader = openWithTools("b2", "b2c1", 0);
        ImageView more = Flow.find(reader.findViewById(R.id.appbar), ImageView.class,
                v -> !(v instanceof ImageButton) && v.hasOnClickListeners());
        more.performClick();
        Dialog menu = ReaderKit.latestDialog();
        Flow.waitFor("menu items", () -> ReaderKit.texts(menu).contains("加入书架|章节反馈"));
        Flow.click(menu.getWindow().getDecorView(), "加入书架");
        Flow.waitFor("on the shelf", () -> user.shelf.contains("b2"));

        more.performClick();
        Flow.waitFor("shelf state in the menu", () -> ReaderKit.texts(menu).contains("已在书架"));
        Flow.click(menu.getWindow().getDecorView(), "章节反馈");
        Intent report = Flow.nextStarted("feedback page");
        assertEquals(UserFeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("b2", report.getStringExtra("book_id"));
        assertEquals("b2c1", report.getStringExtra("chapter_id"));
    }
}
