package com.obderen.business.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.image.widget.ImageAsyncView;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.launcher.pages.main.TabSpecProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class BookShelfTest {

    private BookShelfFragment openShelf(ReaderBackend.User user, String... books) {
        user.shelf.addAll(Arrays.asList(books));
        Flow.startMain();
        EventBus.getDefault().post(new RxEvent(100)); // the shelf tab
        return BookFlow.shelfTab();
    }

    @Test
    public void shelfTabListsTheUsersBooksWithBannerAndOpensABookInTheReader() {
        ReaderBackend.User user = Session.visitor();
        Session.saveRecord("b2", "b2c3");
        BookShelfFragment shelf = openShelf(user, "b2");
        Flow.waitFor("shelf book", () -> shelf.getView() != null && Flow.text(shelf.getView(), "已读至第3章") != null);
        Flow.waitFor("covers", () -> Flow.find(shelf.getView(), ImageAsyncView.class, cover -> cover.getDrawable() != null) != null);
        // banner of the four books not on the shelf, with its counter
        assertTrue(Flow.texts(shelf.getView()).containsAll(Arrays.asList("雨夜渡口", "扫叶人", "槐树下的信", "灯塔来信", "/4")));

        Flow.click(shelf.getView(), "深空回声");
        Intent reader = Flow.started(BookPagerActivity.class);
        assertEquals("b2", reader.getStringExtra("book_id"));
        assertEquals("b2c3", reader.getStringExtra("chapter_id"));
    }

    @Test
    public void editorModeDeletesTheSelectedBooksFromTheShelf() {
        ReaderBackend.User user = Session.visitor();
        BookShelfFragment shelf = openShelf(user, "b1", "b2");
        Flow.waitFor("shelf books", () -> shelf.getView() != null && Flow.text(shelf.getView(), "深空回声") != null
                && Flow.text(shelf.getView(), "雨夜渡口") != null);

        BookFlow.longClick(shelf.getView(), "深空回声");
        Flow.click(shelf.getView(), "雨夜渡口"); // in editor mode a tap selects instead of opening
        Flow.click(shelf.getView(), "删除(1)");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Flow.click(confirm.getWindow().getDecorView(), "确认");

        Flow.waitFor("selected book removed on the server", () -> !user.shelf.contains("b1"));
        assertEquals(1, user.shelf.size());
        // reloaded out of editor mode: the removed book joins the banner's recommendations
        Flow.waitFor("shelf reloaded out of editor mode", () -> Flow.text(shelf.getView(), "全选") == null
                && Flow.text(shelf.getView(), "/4") != null);
        for (Intent i; (i = shadowOf(Flow.app()).getNextStartedActivity()) != null; ) // the tap opened no reader
            assertFalse(BookPagerActivity.class.getName().equals(i.getComponent().getClassName()));
    }

    @Test
    public void emptyShelfItemLeadsToTheStoreTab() {
        BookShelfFragment shelf = openShelf(Session.visitor());
        Flow.waitFor("empty item", () -> shelf.getView() != null && Flow.text(shelf.getView(), "+\n去书城") != null);
        assertFalse(shelf.isHidden());

        Flow.click(shelf.getView(), "+\n去书城");
        Flow.waitFor("store tab shown", shelf::isHidden);
        assertFalse(TabSpecProvider.getInstance().getTabSpec(TabSpecProvider.BOOK_STORE).fragment.isHidden());
    }

    @Test
    public void shelfRefreshesWhenABookIsAddedElsewhere() {
        ReaderBackend.User user = Session.visitor();
        BookShelfFragment shelf = openShelf(user, "b1");
        Flow.waitFor("shelf book", () -> shelf.getView() != null && Flow.text(shelf.getView(), "雨夜渡口") != null);

        user.shelf.add("b3");
        EventBus.getDefault().post(new RxEvent(102)); // books added by the popup: refresh now
        Flow.waitFor("added book shown", () -> Flow.text(shelf.getView(), "扫叶人") != null
                && Flow.text(shelf.getView(), "未读") != null);
    }
}
