package com.obderen.business.payment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cytaren.mixins.route.ARouteConstant;
import com.cytaren.mixins.route.mixins.ARouteMixins;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import backend.ReaderBackend;
import testsupport.Flow;
import testsupport.TestBackend;

/** Shared steps of the payment tests. */
final class PayKit {
    private PayKit() {}

    /** Web views that loaded a page, so a test can act as the page (the pay dialog keeps its pay page off screen). */
    @Implements(WebView.class)
    public static class SeenWebViews extends ShadowWebView {
        static final List<WebView> loaded = new ArrayList<>();
        @RealObject private WebView self;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(self);
            super.loadUrl(url);
        }
    }

    /**
     * Pushes the pay dialog for request code 9000 from the current screen, with the extras ARoute.startPayForResult
     * sends once its WeChat/Alipay installed checks pass (they cannot here), plus payment_native as a Flutter page may.
     */
    static void pushPayDialog(String channel, boolean wxNative, String bookId, String chapterId) {
        ARouteMixins.build(ARouteConstant.PAYMENT_PAY_DIALOG)
                .put(ARouteConstant.PAYMENT_ID, "1").put(ARouteConstant.PAYMENT_TYPE, "1")
                .put(ARouteConstant.PAYMENT_CHANNEL, channel).put(ARouteConstant.PAYMENT_WX_NATIVE, wxNative)
                .put(ARouteConstant.BOOK_ID, bookId).put(ARouteConstant.BOOK_CHAPTER_ID, chapterId)
                .put(ARouteConstant.PAYMENT_SHOW_RESULT, true)
                .navigation(9000);
    }

    /** The order the backend made for a user, once it exists. */
    static ReaderBackend.Order orderOf(ReaderBackend.User user) {
        ReaderBackend.Order[] found = new ReaderBackend.Order[1];
        Flow.waitFor("order created", () -> {
            for (ReaderBackend.Order o : TestBackend.get().orders.values()) if (o.userId.equals(user.id)) found[0] = o;
            return found[0] != null;
        });
        return found[0];
    }

    /** The H5 pay page, loaded off screen, hands over to WeChat with its weixin:// link; returns WeChat's intent. */
    static Intent pageOpensWeChat(ReaderBackend.Order order) {
        Flow.waitFor("pay page loaded", () -> !SeenWebViews.loaded.isEmpty());
        WebView page = SeenWebViews.loaded.get(SeenWebViews.loaded.size() - 1);
        String loadedUrl = shadowOf(page).getLastLoadedUrl();
        if (!loadedUrl.contains(order.id)) throw new AssertionError("pay page " + loadedUrl);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid%3Dprepay-" + order.id);
        return Flow.nextStarted("WeChat");
    }
}
