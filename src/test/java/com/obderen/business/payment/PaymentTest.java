package com.obderen.business.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.payment.ui.pay.PayDialogActivity;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.payment.ui.record.PaymentRecordActivity;
import com.obderen.business.user.pages.mine.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

import java.time.Duration;

@RunWith(AppTestRunner.class)
@Config(shadows = PayKit.SeenWebViews.class)
public class PaymentTest {

    @Before
    public void clearPages() {
        PayKit.SeenWebViews.loaded.clear();
    }

    @Test
    public void rechargePageFromMineTabShowsBalanceAndItemsAndNeedsWeChatToPay() {
        ReaderBackend.User user = Session.member("13800000101");
        user.coins = 120; // test-only grant
        user.tickets = 5;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        Flow.waitFor("mine tab balance", () -> Flow.texts(host.getWindow().getDecorView()).contains("120书币+5阅读券"));

        host.findViewById(com.obderen.business.user.R.id.ui_user_property).performClick();
        RechargeActivity page = Flow.launch(Flow.nextStarted("recharge page"));
        RecyclerView items = page.findViewById(R.id.rv_recharge);
        Flow.waitFor("recharge items", () -> items.getAdapter().getItemCount() > 0);
        Flow.waitFor("laid out", () -> true);
        assertTrue(Flow.texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("120书币+5阅读券", "￥6.0", "600书币")));

        page.findViewById(R.id.btn_pay).performClick();
        assertEquals("请您先安装微信户端!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void payDialogCreatesTheOrderStartsWeChatAndAnUnpaidOrderFailsBackToTheRechargePage() {
        ReaderBackend.User user = Session.member("13800000102");
        ActivityController<RechargeActivity> recharge = Flow.start(new Intent(Flow.app(), RechargeActivity.class));
        PayKit.pushPayDialog("1", true, null, null);
        ShadowActivity.IntentForResult started = shadowOf(recharge.get()).getNextStartedActivityForResult();
        assertEquals(9000, started.requestCode);
        ActivityController<PayDialogActivity> dialog = Flow.start(started.intent);

        ReaderBackend.Order order = PayKit.orderOf(user);
        assertEquals("1", order.rechargeId);
        Intent weChat = PayKit.pageOpensWeChat(order);
        assertEquals("weixin", weChat.getData().getScheme());

        dialog.pause().resume(); // back from WeChat
        assertEquals(View.VISIBLE, dialog.get().findViewById(R.id.ui_content_result).getVisibility());
        dialog.get().findViewById(R.id.btn_dialog_complete).performClick();
        Flow.waitFor("verify answer", () -> dialog.get().isFinishing());
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.status);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog.get()).getResultCode());
    }

    @Test
    public void paidOrderFromTheReaderRechargeReturnsOkToTheReaderWithTheNewBalanceAndShowsInTheRecords() {
        ReaderBackend.User user = Session.member("13800000103");
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ARoute.getInstance().gotoRecharge(reader, "b1", "b1c4");
        ShadowActivity.IntentForResult toRecharge = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(9000, toRecharge.requestCode);
        ActivityController<RechargeActivity> recharge = Flow.start(toRecharge.intent);

        PayKit.pushPayDialog("1", true, "b1", "b1c4");
        ShadowActivity.IntentForResult toPay = shadowOf(recharge.get()).getNextStartedActivityForResult();
        ActivityController<PayDialogActivity> dialog = Flow.start(toPay.intent);
        ReaderBackend.Order order = PayKit.orderOf(user);
        PayKit.pageOpensWeChat(order);
        order.status = 1; // paid in WeChat: test code only
        user.coins += 600; // recharge item 1
        dialog.pause().resume();
        dialog.get().findViewById(R.id.btn_dialog_complete).performClick();
        Flow.waitFor("paid", () -> dialog.get().isFinishing());
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog.get()).getResultCode());

        shadowOf(recharge.get()).receiveResult(toPay.intent, Activity.RESULT_OK, null);
        assertEquals("600书币+0阅读券", GlobalUserManager.instance().getBalance());
        assertTrue(recharge.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge.get()).getResultCode());

        ARoute.getInstance().gotoPaymentRecord(reader, 0);
        View records = Flow.launch(Flow.started(PaymentRecordActivity.class)).getWindow().getDecorView();
        Flow.waitFor("the recharge", () -> Flow.text(records, "书币充值") != null && Flow.text(records, "￥6.0") != null);
    }
    @Test
    public void webPreCreateWithoutWeChatClosesAtOnceAndMakesNoOrder() {
        ReaderBackend.User user = Session.member("13800000104");
        Flow.start(new Intent(Flow.app(), RechargeActivity.class));
        PayKit.pushPayDialog("1", false, null, null);
        PayDialogActivity dialog = Flow.launch(Flow.nextStarted("pay dialog"));
        assertTrue(dialog.isFinishing());
        assertEquals("请您先安装微信户端!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.get().orders.values().stream().noneMatch(o -> o.userId.equals(user.id)));
    }

    @Test
    public void alipayWithoutItsAppCreatesTheOrderThenFails() {
        ReaderBackend.User user = Session.member("13800000105");
        Flow.start(new Intent(Flow.app(), RechargeActivity.class));
        PayKit.pushPayDialog("2", false, null, null);
        PayDialogActivity dialog = Flow.launch(Flow.nextStarted("pay dialog"));
        assertEquals("2", PayKit.orderOf(user).paymentType);
        Flow.waitFor("failure", dialog::isFinishing);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void awayInWeChatTheVerifyPanelOpensAfterThreeSecondsAndPollingKeepsAnUnpaidOrderOpen() {
        ReaderBackend.User user = Session.member("13800000106");
        Flow.start(new Intent(Flow.app(), RechargeActivity.class));
        PayKit.pushPayDialog("1", true, null, null);
        PayDialogActivity dialog = Flow.launch(Flow.nextStarted("pay dialog"));
        PayKit.pageOpensWeChat(PayKit.orderOf(user));
        View panel = dialog.findViewById(R.id.ui_content_result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, panel.getVisibility());
        for (int poll = 0; poll < 4; poll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Flow.waitFor("poll", () -> true);
        }
        assertFalse(dialog.isFinishing());
        assertEquals("请确认支付是否已完成", ((TextView) dialog.findViewById(R.id.tv_recharge_content)).getText().toString());
    }
}
