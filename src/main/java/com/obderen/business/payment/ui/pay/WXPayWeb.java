/*
 * A WebView that opens a payment pre-create page and watches where it navigates. preCreate builds
 * the page URL from its arguments plus the device id, app version and login token, then loads it.
 * The WebViewClient set in init reports pages under the pay-page prefix through showWebPreCreate,
 * and hands the first "weixin" link to showWebPayAction instead of loading it. A PayCallback must
 * be set with setPayCallback before loading, or neither report happens.
 */
package com.obderen.business.payment.ui.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;

public class WXPayWeb extends WebView {

    public WXPayWeb(Context context) {
        super(context);
        init(context);
    }

    public WXPayWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WXPayWeb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Pages under this prefix are reported and still loaded, because this branch falls
                // through to return false.
                if (url.startsWith("https://wx.tenpay.com")) {
                    if (mCallback != null) {
                        mCallback.showWebPreCreate(url);
                    }
                } else if (url.startsWith("weixin")) {
                    if (mCallback != null) {
                        mCallback.showWebPayAction(url);
                        // Clearing the callback means only the first "weixin" link is reported;
                        // later ones are still blocked by returning true but go nowhere.
                        mCallback = null;
                    }
                    return true;
                }
                return false;
            }
        });
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new AndroidJSInterface(), "android");
    }

    private PayCallback mCallback;

    /**
     * Returns this so the call can be chained straight into preCreate.
     */
    public WXPayWeb setPayCallback(PayCallback callback) {
        mCallback = callback;
        return this;
    }

    public interface PayCallback {
        void showWebPreCreate(String url);

        void showWebPayAction(String url);
    }

    public void preCreate(String preCreateUrl, String payChannel, String type,
                          String rechargeId, String bookId, String chapterId) {
        StringBuilder urlBuilder = new StringBuilder(preCreateUrl);
        // A base URL that already has a query gets "&" before the new parameters and one without
        // gets "?", so both forms end up with a single query string.
        urlBuilder.append(preCreateUrl.contains("?") ? "&" : "?");
        urlBuilder.append("payment_type=").append(payChannel).append("&type=").append(type)
                .append("&recharge_id=").append(rechargeId).append("&device_id=")
                .append(MobKit.appConfigure().getGUID(getContext()))
                .append("&app_version=").append(MobKit.appConfigure().getAppVersion(getContext()))
                .append("&os_type=").append("android").append("&token=").append(GlobalUserManager.instance().getToken());
        // Book parameters are added only when there is a book id; a missing chapter id is then
        // sent as "0".
        if (!TextUtils.isEmpty(bookId)) {
            urlBuilder.append("&book_id=").append(bookId)
                    .append("&chapter_id=").append(TextUtils.isEmpty(chapterId) ? "0" : chapterId);
        }
        super.loadUrl(urlBuilder.toString());
    }

    private static class AndroidJSInterface {

        @JavascriptInterface
        public void postMessage(String message) {
        }
    }
}
