package com.obderen.business.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.route.ARouteConstant;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.cytaren.mixins.user.GlobalUserManager;
import com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.book.pages.catalog.BookCatalogActivity;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.book.pages.share.BookShareDialogActivity;
import com.obderen.business.book.pages.vip.BookVipDialogActivity;
import com.obderen.business.user.pages.login.UserLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class BookDialogsTest {

    @Test
    public void shareSheetLoadsTheShareContentTellsThatTheQQAppIsNotInstalledAndSharesOnceItIs() {
        Session.visitor();
        BookFlow.flutterHost("/BookDetailPage");
        ARouteMixins.build(ARouteConstant.BOOK_SHARE_DIALOG).put("book_id", "b1").navigation();
        Activity sheet = Flow.launch(Flow.started(BookShareDialogActivity.class));
        // no WeChat here: only the QQ platforms are offered
        assertTrue(Flow.text(sheet.getWindow().getDecorView(), "微信好友") == null);

        Flow.click(sheet.getWindow().getDecorView(), "QQ好友");
        Flow.waitFor("share answer", () -> "应用未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isFinishing());
        Flow.click(sheet.getWindow().getDecorView(), "取消");
        assertTrue(sheet.isFinishing());

        Session.device("device-share", Session.QQ);
        Activity again = Flow.launch(new Intent(Flow.app(), BookShareDialogActivity.class).putExtra("book_id", "b1"));
        Flow.click(again.getWindow().getDecorView(), "QQ好友");
        Flow.waitFor("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
    }

    private static View lockOf(Activity catalog, String chapter) {
        return ((View) Flow.text(catalog.getWindow().getDecorView(), chapter).getParent()).findViewById(R.id.iv_book_catalog_chapter_lock);
    }

    @Test
    public void vipOnlyBookOnTheShelfSendsAVisitorThroughTheVipPromptToLogin() {
        Session.visitor().shelf.add("b5"); // b5 is VIP-only
        Flow.startMain();
        EventBus.getDefault().post(new RxEvent(100)); // the shelf tab
        BookShelfFragment shelf = BookFlow.shelfTab();
        Flow.waitFor("shelf", () -> shelf.getView() != null);
        Flow.click(shelf.getView(), "灯塔来信");
        Activity prompt = Flow.launch(Flow.started(BookVipDialogActivity.class));

        prompt.findViewById(R.id.btn_vip_button).performClick();
        Flow.started(UserLoginActivity.class);
        assertEquals("为了您的账户安全，请登录后再充值", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void vipPromptSendsAMemberToTheMemberPage() {
        Session.member("13800000001");
        BookFlow.flutterHost("/BookDetailPage");
        GlobalUserManager.instance().showVip(true);
        Activity prompt = Flow.launch(Flow.started(BookVipDialogActivity.class));

        prompt.findViewById(R.id.btn_vip_button).performClick();
        Intent member = Flow.started(FlutterBoostActivity.class);
        assertEquals("/UserMemberPage", member.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_URL));
    }

    @Test
    public void catalogListsTheChaptersCanBeReversedAndOpensTheReaderAtTheChosenChapter() {
        Session.visitor();
        BookFlow.flutterHost("/BookReaderPage");
        ARouteMixins.build(ARouteConstant.BOOK_CATALOG_DIALOG).put("book_id", "b1").navigation();
        Activity catalog = Flow.launch(Flow.started(BookCatalogActivity.class));
        Flow.waitFor("chapters", () -> Flow.text(catalog.getWindow().getDecorView(), "第1章") != null);
        // a visitor sees the lock on the charged chapters not yet bought
        assertEquals(View.GONE, lockOf(catalog, "第3章").getVisibility());
        assertEquals(View.VISIBLE, lockOf(catalog, "第4章").getVisibility());

        Flow.click(catalog.getWindow().getDecorView(), "倒序");
        Flow.waitFor("reversed", () -> Flow.text(catalog.getWindow().getDecorView(), "正序") != null);

        Flow.click(catalog.getWindow().getDecorView(), "第5章");
        Intent reader = Flow.started(BookPagerActivity.class);
        assertEquals("b1", reader.getStringExtra("book_id"));
        assertEquals("b1c5", reader.getStringExtra("chapter_id"));
        assertEquals("0", reader.getStringExtra("chapter_from_cache"));
        assertTrue(catalog.isFinishing());
    }
}
