package com.obderen.business.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.route.ARouteConstant;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.book.pages.record.BookRecordActivity;
import com.obderen.business.book.pages.search.BookSearchActivity;
import com.obderen.business.book.pages.share.BookShareDialogActivity;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.book.pages.shelf.widget.BookMixins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

/** The rules and error paths the book jobs rest on. */
@RunWith(AppTestRunner.class)
public class BookRulesTest {

    private static BookShelfFragment openShelf() {
        Flow.startMain();
        EventBus.getDefault().post(new RxEvent(100));
        return BookFlow.shelfTab();
    }

    @Test
    public void unreadShelfBookOpensTheDetailPageAndAnEmptyShelfRefusesEditorMode() {
        ReaderBackend.User user = Session.visitor();
        user.shelf.add("b1");
        BookShelfFragment shelf = openShelf();
        Flow.waitFor("unread book", () -> shelf.getView() != null && Flow.text(shelf.getView(), "未读") != null);
        Flow.click(shelf.getView(), "雨夜渡口");
        Intent detail = Flow.started(FlutterBoostActivity.class);
        assertEquals("/BookDetailPage", detail.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL));

        // with nothing on the shelf only recommended books are shown: they cannot be edited
        user.shelf.clear();
        EventBus.getDefault().post(new RxEvent(102));
        Flow.waitFor("recommended books", () -> Flow.text(shelf.getView(), "新") != null);
        View newBadge = Flow.text(shelf.getView(), "新");
        ((View) newBadge.getParent()).findViewById(R.id.v_book_thumbnail_shelf).performLongClick();
        assertEquals("当前没有可编辑书籍", ShadowToast.getTextOfLatestToast());
        assertFalse(BookMixins.getInstance().isEditorMode());
    }

    @Test
    public void shareOfABookTakenOffTheShelfToldAndNothingShared() {
        Session.visitor();
        BookFlow.flutterHost("/BookDetailPage");
        ARouteMixins.build(ARouteConstant.BOOK_SHARE_DIALOG).put("book_id", "gone").navigation();
        Activity sheet = Flow.launch(Flow.started(BookShareDialogActivity.class));
        Flow.click(sheet.getWindow().getDecorView(), "QQ空间");
        Flow.waitFor("failure told", () -> "书籍已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isFinishing());
    }

    @Test
    public void detailOfABookTakenOffShowsTheOfflineState() {
        Session.visitor();
        Activity detail = BookFlow.detail("gone");
        Flow.waitFor("offline state", () -> detail.findViewById(R.id.ui_book_offline_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_book_share).getVisibility());
    }

    @Test
    public void searchWithoutAKeywordAsksForOneAndItsButtonGoesBack() {
        Session.visitor();
        BookSearchActivity search = Flow.launch(new Intent(Flow.app(), BookSearchActivity.class));
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, search.getSupportFragmentManager().findFragmentById(R.id.fl_book_search_container));

        input.setText("");
        Flow.click(search.getWindow().getDecorView(), "取消");
        assertTrue(search.isFinishing());
    }

    public static class StoreListener {
        boolean storeAsked;

        @Subscribe
        public void onReceive(RxEvent event) {
            if (event.getEventCode() == 110) storeAsked = true;
        }
    }

    @Test
    public void emptyReadingRecordLeadsToTheStore() {
        Session.visitor();
        StoreListener listener = new StoreListener();
        EventBus.getDefault().register(listener);
        try {
            Activity records = Flow.launch(new Intent(Flow.app(), BookRecordActivity.class));
            Flow.click(records.getWindow().getDecorView(), "去找书");
            assertTrue(listener.storeAsked);
            assertTrue(records.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
