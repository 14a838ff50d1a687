package com.obderen.business.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.report.exposure.MobExposureScheduled;
import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.book.pages.ranking.BookThumbnailRanking;
import com.obderen.business.book.pages.ranking.model.BookRankingChannel;
import com.obderen.business.book.pages.ranking.model.BookRankingData;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.widget.popup.GlobalPopupDialog;
import com.obderen.business.launcher.pages.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class BookMainWidgetsTest {

    /** A later start: the teen-mode notice of the first start has been seen, so the main screen fetches its popups. */
    private static MainActivity startMainAgain() {
        PreferencesUtils.putBoolean("teen_mode_init", true);
        return Flow.startMain();
    }

    @Test
    public void recommendationPopupAddsAllItsBooksToTheShelf() {
        ReaderBackend.User user = Session.visitor();
        startMainAgain();
        Flow.waitFor("popup", () -> ShadowDialog.getLatestDialog() instanceof GlobalPopupDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        View root = popup.getWindow().getDecorView();
        Flow.waitFor("popup books", () -> Flow.text(root, "雨夜渡口") != null && Flow.text(root, "深空回声") != null);

        Flow.click(root, "全部加入书架");
        Flow.waitFor("popup closed", () -> !popup.isShowing());
        assertEquals("已全部加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(3, user.shelf.size());
    }

    @Test
    public void continueReadingStripOpensTheLastReadBookAtItsChapter() {
        Session.visitor();
        Session.saveRecord("b1", "b1c2");
        MainActivity main = startMainAgain();
        View root = main.getWindow().getDecorView();
        Flow.waitFor("strip", () -> Flow.text(root, "上次阅读到第2章") != null);

        Flow.click(root, "继续阅读");
        Intent reader = Flow.started(BookPagerActivity.class);
        assertEquals("b1", reader.getStringExtra("book_id"));
        assertEquals("b1c2", reader.getStringExtra("chapter_id"));
    }

    @Test
    public void rankingCardListsTheChannelBooksReportsTheirExposureAndOpensTheDetailPage() {
        Session.visitor();
        Activity host = BookFlow.flutterHost("/BookStorePage");
        List<BookRankingData> ranks = new ArrayList<>();
        FetchRetrofitEngine.get("api/v1/book/rank").subscribe(new FetchArrayCallback<BookRankingChannel>() {
            @Override
            public void onSuccess(ArrayList<BookRankingChannel> data) {
                for (BookRankingChannel c : data)
                    ranks.add(new BookRankingData(c.getChannel(), c.getChannelName(), new ArrayList<>(c.getChannelBooks())));
            }
        });
        Flow.waitFor("ranks", () -> !ranks.isEmpty());

        BookThumbnailRanking card = new BookThumbnailRanking(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(card);
        card.setRankModule("m9", "排行", new MobExposureScheduled("BOOK_STORE", "1"));
        card.setRankingData(ranks);
        String first = ranks.get(0).getBookList().get(0).getBookName();
        Flow.waitFor("ranking books", () -> Flow.text(card, first) != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91)); // the exposure batch timer
        String bookId = ranks.get(0).getBookList().get(0).getBookId();
        Flow.waitFor("exposure report", () -> reports().contains("\"book_id\":\"" + bookId + "\"") && reports().contains("m9"));

        Flow.click(card, first);
        Intent detail = Flow.started(FlutterBoostActivity.class);
        assertEquals("/BookDetailPage", detail.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL));
    }

    private static String reports() {
        List<?> all = TestBackend.get().reports;
        synchronized (TestBackend.get()) {
            return String.valueOf(new ArrayList<>(all));
        }
    }
}
