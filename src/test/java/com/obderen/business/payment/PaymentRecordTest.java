package com.obderen.business.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.route.ARouteConstant;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.payment.ui.recharge.RechargeDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class PaymentRecordTest {

    /** Buys a chapter as the reader's unlock does (BookPagerPresenter.bookChapterUnlock). */
    private static void unlock(String bookId, String chapterId) {
        boolean[] done = new boolean[1];
        FetchRetrofitEngine.post("api/v1/book/chapter/unlock").addParams("book_id", bookId)
                .addParams("chapter_id", chapterId).addParams("auto_unlock", "")
                .subscribe(new FetchCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        done[0] = true;
                    }
                });
        Flow.waitFor("unlock", () -> done[0]);
    }

    private static List<String> screen(Activity page) {
        Flow.waitFor("laid out", () -> true);
        return Flow.texts(page.getWindow().getDecorView());
    }

    @Test
    public void recordsFromTheRechargeMenuShowNoRechargesAndTheUnlockedChapterUnderConsumption() {
        ReaderBackend.User user = Session.member("13800000201");
        user.coins = 100; // test-only grant
        unlock("b1", "b1c4");
        RechargeActivity recharge = Flow.launch(new Intent(Flow.app(), RechargeActivity.class));
        recharge.findViewById(R.id.recharge_menu).performClick();
        Activity records = Flow.launch(Flow.nextStarted("records"));
        Flow.waitFor("recharge history", () -> screen(records).contains("暂无数据"));

        Flow.text(records.getWindow().getDecorView(), "消费记录").performClick();
        Flow.waitFor("consumption", () -> screen(records).contains("第4章"));
        assertTrue(screen(records).contains("-30书币"));

        ViewPager pager = records.findViewById(R.id.vp_record_container);
        pager.setCurrentItem(0); // a swipe back to the recharges
        Flow.text(records.getWindow().getDecorView(), "消费记录").performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void consumptionPagesThirtyAtATimeAndStopsAfterAShortPage() {
        ReaderBackend.User user = Session.member("13800000202");
        user.coins = 100;
        unlock("b1", "b1c4");
        @SuppressWarnings("unchecked") List<Object> history = (List<Object>) (List<?>) user.consumption;
        while (history.size() < 61) history.add(history.get(0)); // more purchases, test-only

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARoute.getInstance().gotoPaymentRecord(host, 1);
        Activity records = Flow.launch(Flow.nextStarted("records"));
        RecyclerView[] shown = new RecyclerView[1];
        Flow.waitFor("first page", () -> {
            shown[0] = visibleList(records.getWindow().getDecorView());
            return shown[0] != null && shown[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) shown[0].getAdapter()).getData().size() == 30;
        });
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) shown[0].getAdapter();
        assertTrue(adapter.getLoadMoreModule().isEnableLoadMore());

        shown[0].scrollToPosition(adapter.getItemCount() - 1);
        Flow.waitFor("second page", () -> adapter.getData().size() == 60);
        shown[0].scrollToPosition(adapter.getItemCount() - 1);
        Flow.waitFor("third page", () -> adapter.getData().size() == 61);
        assertFalse(adapter.getLoadMoreModule().isEnableLoadMore());
    }

    private static RecyclerView visibleList(View root) {
        return Flow.find(root, RecyclerView.class, v -> v.isShown() && v.getId() == R.id.rv_recharge_record);
    }

    @Test
    public void giftRulePageListsTheGiftsAndTheirPrices() {
        Session.visitor();
        Robolectric.buildActivity(Activity.class).setup();
        ARouteMixins.build(ARouteConstant.GIFT_RULE_PAGE).navigation(); // as a Flutter page pushes it
        Activity rules = Flow.launch(Flow.nextStarted("gift rules"));
        Flow.waitFor("gifts", () -> screen(rules).containsAll(Arrays.asList("鲜花", "100书币", "火箭", "5000书币")));
    }

    @Test
    public void rechargeSheetShowsTheBalanceAndItemsAndAlipayNeedsItsApp() {
        ReaderBackend.User user = Session.member("13800000203");
        Activity sheet = Flow.launch(new Intent(Flow.app(), RechargeDialogActivity.class));
        Flow.waitFor("items", () -> screen(sheet).contains("￥6.0"));
        assertTrue(screen(sheet).contains("0书币+0阅读券"));

        ((RadioButton) sheet.findViewById(R.id.rb_ali_recharge)).setChecked(true);
        sheet.findViewById(R.id.btn_pay).performClick();
        assertEquals("请您先安装支付宝客户端!", ShadowToast.getTextOfLatestToast());
    }
}
