/*
 * An X5 WebView subclass that applies one fixed set of settings in every constructor, keeps link
 * clicks inside the view through its own client, and reports scroll changes to an optional
 * listener. Two static helpers test whether a given view is scrolled to the top or to the bottom
 * of its scaled content.
 */
package com.obderen.business.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NativeWebView extends WebView {
    /**
     * Installed in each constructor through super.setWebViewClient; any later setWebViewClient
     * call on the view replaces it.
     */
    protected UIWebViewClient mUIWebView = new UIWebViewClient();

    /**
     * Null until setScrollViewListener is called, and then scroll changes are not reported.
     */
    private ScrollViewListener scrollViewListener = null;

    public NativeWebView(Context context) {
        super(context);
        setBackgroundColor(85621);
        super.setWebViewClient(this.mUIWebView);
        initWebViewSettings();

        this.getView().setClickable(true);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(this.mUIWebView);
        initWebViewSettings();

        this.getView().setClickable(true);

    }

    public NativeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setWebViewClient(this.mUIWebView);
        initWebViewSettings();

        this.getView().setClickable(true);
    }

    /**
     * True only for a non-null view whose inner view has scroll offset 0; null gives false.
     */
    public static boolean isX5WebViewToTop(WebView mX5WebView) {
        if (mX5WebView != null && mX5WebView.getView().getScrollY() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Content height is multiplied by getScale to compare with on-screen pixels. Example: content
     * 1000 at scale 2.0 is 2000; with scrollY 1400 and measured height 600 the sum reaches 2000,
     * so the view counts as at the bottom. Null gives false.
     */
    public static boolean isX5WebViewToBottom(WebView mX5WebView) {

        if (mX5WebView != null && (int) (mX5WebView.getContentHeight() * mX5WebView.getScale()) <= (mX5WebView.getView().getScrollY() + mX5WebView.getView().getMeasuredHeight())) {
            return true;
        } else {
            return false;
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener gets the same coordinates.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    /**
     * JavaScript, DOM storage, database, app cache and geolocation are turned on; zoom, password
     * and form saving, and multiple windows are turned off. Text zoom is pinned at 100 percent.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Removes any object registered under searchBoxJavaBridge_, so page script cannot reach
        // it.
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.getMixedContentMode();

        webSetting.setTextZoom(100);
        // App cache files go in the application's cache directory.
        String amapCachePath = this.getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(amapCachePath);
    }

    public class UIWebViewClient extends WebViewClient {
        public UIWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    }

    /**
     * x and y are the new scroll offsets and oldX and oldY the previous ones, as received by
     * onScrollChanged.
     */
    public interface ScrollViewListener {
        void onScrollChanged(WebView scrollView, int x, int y, int oldX, int oldY);
    }
}
