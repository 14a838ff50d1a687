package com.obderen.business.launcher.pages.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.company.business.launcher.R;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.UpgradeEntity;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Messages;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.book.widget.book.BookRecentWidget;
import com.obderen.business.book.widget.popup.GlobalPopupDialog;
import com.obderen.business.launcher.pages.upgrade.GlobalUpgradeDialogActivity;
import com.obderen.business.user.pages.mine.UserFragment;
import com.obderen.business.user.pages.profile.UserProfileActivity;
import com.obderen.business.user.pages.teen.TeenModeDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /** The tab fragment on show. */
    static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void sendFromDart(String key, Map<Object, Object> args) {
        Messages.CommonParams params = new Messages.CommonParams();
        params.setKey(key);
        params.setArguments(args);
        FlutterBoost.instance().getPlugin().sendEventToNative(params);
    }

    @Test
    public void mainShowsFourTabsThatSwitchAndOpensTheTeenIntroOnFirstLaunch() {
        Session.visitor();
        MainActivity main = Flow.startMain();

        View tabs = main.findViewById(R.id.tab_layout);
        assertEquals("[书城, 分类, 书架, 我的]", Flow.texts(tabs).toString());
        assertTrue(shown(main) instanceof StoreFragment);

        ((android.view.ViewGroup) tabs).getChildAt(3).performClick();
        Flow.waitFor("mine tab", () -> shown(main) instanceof UserFragment);
        ((android.view.ViewGroup) tabs).getChildAt(2).performClick();
        Flow.waitFor("shelf tab", () -> shown(main) instanceof BookShelfFragment);

        Intent teen = Flow.nextStarted("teen-mode intro");
        assertEquals(TeenModeDialogActivity.class.getName(), teen.getComponent().getClassName());
        assertTrue(PreferencesUtils.getBoolean("teen_mode_init", false));
    }

    @Test
    public void busCodesAndFlutterEventsSwitchTabsOrOpenPages() {
        Session.visitor();
        MainActivity main = Flow.startMain();
        shadowOf(Flow.app()).clearNextStartedActivities();

        EventBus.getDefault().post(new RxEvent(100));
        assertTrue(shown(main) instanceof BookShelfFragment);
        EventBus.getDefault().post(new RxEvent(130));
        assertTrue(shown(main) instanceof CategoryFragment);
        EventBus.getDefault().post(new RxEvent(110));
        assertTrue(shown(main) instanceof StoreFragment);

        Map<Object, Object> shelf = new HashMap<>();
        shelf.put("type", "BOOK_SHELF");
        sendFromDart("/EventToUserTask", shelf);
        idle(200);
        assertTrue(shown(main) instanceof BookShelfFragment);
        sendFromDart("/EventToBookStore", new HashMap<>());
        idle(200);
        assertTrue(shown(main) instanceof StoreFragment);

        Map<Object, Object> info = new HashMap<>();
        info.put("type", "USER_INFO");
        sendFromDart("/EventToUserTask", info);
        assertEquals(UserProfileActivity.class.getName(), Flow.nextStarted("user info").getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsWhileSlowerPressesOnlyWarnAgain() {
        Session.visitor();
        MainActivity main = Flow.startMain();

        main.onBackPressed();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        sleep(2100); // the app times the presses by the wall clock
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterLaunchShowsTheRecentStripAndThePopupWhoseAddAllShelvesTheBooks() {
        ReaderBackend.User user = Session.visitor();
        PreferencesUtils.putBoolean("teen_mode_init", true); // the intro was seen on an earlier launch
        Session.saveRecord("b1", "b1c2");

        MainActivity main = Flow.startMain();
        BookRecentWidget strip = main.findViewById(R.id.ui_book_recent);
        Flow.waitFor("recent strip", () -> strip.getVisibility() == View.VISIBLE);
        assertTrue(Flow.texts(strip).toString(), Flow.texts(strip).contains("雨夜渡口"));

        Flow.waitFor("popup", () -> ShadowDialog.getLatestDialog() instanceof GlobalPopupDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(com.obderen.business.book.R.id.btn_dialog_button).performClick();
        Flow.waitFor("books shelved", () -> !popup.isShowing());
        assertFalse(user.shelf.isEmpty());
        assertEquals("已全部加入书架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradePromptComesFirstAndShowsTheNewVersion() {
        Session.visitor();
        UpgradeEntity upgrade = new Gson().fromJson("{\"id\":\"3\",\"title\":\"新版本\",\"content\":\"修复了已知问题\","
                + "\"version\":\"2.1.0\",\"force_upgrade\":1,\"app_url\":\"http://127.0.0.1/app.apk\"}", UpgradeEntity.class);
        ASupplier.getInstance().setUpgradeEntity(upgrade).setRestoreBook(book("b2", "b2c1"));
        Flow.startMain();

        Intent prompt = Flow.nextStarted("upgrade prompt");
        assertEquals(GlobalUpgradeDialogActivity.class.getName(), prompt.getComponent().getClassName());
        GlobalUpgradeDialogActivity dialog = Flow.launch(prompt);
        assertTrue(Flow.texts(dialog.getWindow().getDecorView()).contains("发现最新版本V2.1.0"));
        assertTrue(Flow.texts(dialog.getWindow().getDecorView()).contains("修复了已知问题"));
        assertFalse(dialog.findViewById(R.id.btn_upgrade_close).isShown()); // a forced upgrade cannot be closed
        idle(1000);
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void parkedBookOpensTheReaderOnceAndNotAgainOnTheNextMainScreen() {
        Session.visitor();
        ASupplier.getInstance().setShareBook(book("b2", "b2c1"));
        Flow.startMain();
        shadowOf(Flow.app()).clearNextStartedActivities();
        idle(800);
        Intent reader = Flow.nextStarted("reader");
        assertEquals(BookPagerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b2", reader.getStringExtra("book_id"));
        assertEquals("b2c1", reader.getStringExtra("chapter_id"));

        sleep(600); // past the router's 500 ms guard against double pushes
        Flow.startMain();
        idle(1000);
        Intent next = shadowOf(Flow.app()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !BookPagerActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static BookEntity book(String id, String chapter) {
        BookEntity book = new BookEntity();
        book.setBookId(id);
        book.setChapterId(chapter);
        return book;
    }
}
