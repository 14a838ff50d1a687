package com.obderen.business.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.obderen.business.book.pages.catalog.BookCatalogDialog;
import com.obderen.business.book.pages.ranking.BookRankingActivity;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.pages.record.BookRecordActivity;
import com.obderen.business.book.pages.scribe.BookScribeRecordActivity;
import com.obderen.business.book.pages.search.BookSearchActivity;
import com.obderen.business.book.pages.share.BookShareDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

/** Screens of the other version, started by the host with their extras. */
@RunWith(AppTestRunner.class)
public class BookOtherScreensTest {

    @Test
    public void bookDetailShowsTheBookItsFirstChapterSharesItAddsAndRemovesItOnTheShelfAndStartsReadingIt() {
        ReaderBackend.User user = Session.visitor();
        Activity detail = BookFlow.detail("b1");
        View root = detail.getWindow().getDecorView();
        Flow.waitFor("book and first chapter", () -> Flow.text(root, "雨夜渡口") != null && Flow.text(root, "第1章") != null);
        assertTrue(Flow.text(root, "加入书架").isEnabled());

        detail.findViewById(R.id.iv_book_share).performClick();
        assertEquals("b1", Flow.started(BookShareDialogActivity.class).getStringExtra("book_id"));

        Flow.click(root, "加入书架");
        Flow.waitFor("added", () -> user.shelf.contains("b1") && Flow.text(root, "已添加") != null);
        Flow.click(root, "已添加");
        Flow.waitFor("removed", () -> !user.shelf.contains("b1") && Flow.text(root, "加入书架") != null);

        Flow.click(root, "开始阅读"); // unread: from the first chapter
        assertEquals("0", Flow.started(BookPagerActivity.class).getStringExtra("chapter_id"));
    }

    @Test
    public void bookDetailScrolledPastItsSummaryOpensTheCatalogWhereAChapterOpensTheReader() {
        Session.visitor();
        Activity detail = BookFlow.detail("b1");
        View root = detail.getWindow().getDecorView();
        Flow.waitFor("book and first chapter", () -> Flow.text(root, "雨夜渡口") != null && Flow.text(root, "第1章") != null);

        NestedScrollView scroll = detail.findViewById(R.id.nsv_book_detail);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Dialog catalog = ShadowDialog.getLatestDialog();
        assertTrue(catalog instanceof BookCatalogDialog && catalog.isShowing());
        Flow.waitFor("laid out", () -> true);
        Flow.click(catalog.getWindow().getDecorView(), "第2章");
        assertEquals("b1c2", Flow.started(BookPagerActivity.class).getStringExtra("chapter_id"));
    }

    @Test
    public void searchKeepsHistoryShowsHotWordsAndResults() {
        Session.visitor();
        ActivityController<BookSearchActivity> controller = Flow.start(new Intent(Flow.app(), BookSearchActivity.class));
        Activity search = controller.get();
        View root = search.getWindow().getDecorView();
        Flow.waitFor("hot words", () -> Flow.text(root, "深空") != null);

        EditText input = search.findViewById(R.id.et_search_input);
        input.setText("渡口");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.waitFor("result", () -> Flow.text(root, "雨夜渡口") != null && Flow.text(root, "江离") != null);
        assertTrue(Flow.text(root, "渡口") != null); // the keyword joined the history

        controller.recreate(); // a rotation: the system re-creates the results page
        View rotated = controller.get().getWindow().getDecorView();
        Flow.waitFor("result after rotation", () -> Flow.text(rotated, "雨夜渡口") != null);
        controller.get().onBackPressed();
        Flow.waitFor("results closed", () -> Flow.text(rotated, "雨夜渡口") == null);
        assertFalse(controller.get().isFinishing());

        Activity again = Flow.launch(new Intent(Flow.app(), BookSearchActivity.class));
        Flow.waitFor("history kept", () -> Flow.text(again.getWindow().getDecorView(), "渡口") != null);
    }

    @Test
    public void rankingShowsOneTabPerChannelWithItsBooks() {
        Session.visitor();
        ActivityController<BookRankingActivity> controller = Flow.start(new Intent(Flow.app(), BookRankingActivity.class));
        Activity ranking = controller.get();
        View root = ranking.getWindow().getDecorView();
        Flow.waitFor("channel tabs and books", () -> Flow.text(root, "男生热榜") != null
                && Flow.text(root, "女生热榜") != null && Flow.text(root, "深空回声") != null);

        Flow.click(root, "女生热榜");
        assertEquals(1, ((ViewPager) ranking.findViewById(R.id.vp_book_ranking)).getCurrentItem());

        controller.recreate(); // a rotation: the system re-creates the channel pages
        View rotated = controller.get().getWindow().getDecorView();
        Flow.waitFor("books after rotation", () -> Flow.text(rotated, "深空回声") != null);
    }

    @Test
    public void readingRecordListsTheReadBooksAndClearsThem() {
        ReaderBackend.User user = Session.visitor();
        Session.saveRecord("b3", "b3c2");
        Activity records = Flow.launch(new Intent(Flow.app(), BookRecordActivity.class));
        View root = records.getWindow().getDecorView();
        Flow.waitFor("record", () -> Flow.text(root, "扫叶人") != null && Flow.text(root, "已读至第2章") != null);

        Flow.click(root, "清空");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Flow.click(confirm.getWindow().getDecorView(), "清空");
        Flow.waitFor("cleared", () -> user.records.isEmpty() && Flow.text(root, "扫叶人") == null);
        assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoSubscribeRecordListsTheBooksAndSwitchesOneOff() {
        ReaderBackend.User user = Session.visitor();
        user.autoSubscribe.add("b2");
        Activity scribe = Flow.launch(new Intent(Flow.app(), BookScribeRecordActivity.class));
        View root = scribe.getWindow().getDecorView();
        Flow.waitFor("subscribed book", () -> Flow.text(root, "深空回声") != null);

        Flow.click(root, "删除");
        Flow.waitFor("switched off", () -> user.autoSubscribe.isEmpty() && Flow.text(root, "深空回声") == null);
    }
}
