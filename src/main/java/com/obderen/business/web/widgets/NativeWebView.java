package com.obderen.business.web.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 封装X5内核的WebView
 */

public class NativeWebView extends WebView {

    protected UIWebViewClient mUIWebView;
    private ScrollViewListener scrollViewListener;

    public static boolean isX5WebViewToTop(WebView mWebView) {
        return mWebView != null && mWebView.getView().getScrollY() == 0;
    }

    public static boolean isX5WebViewToBottom(WebView mWebView) {
        // The content height is scaled by getScale() to match scroll pixels. For example, 1000 ×
        // 1.5 = 1500 equals scrollY 900 + height 600. The scaled height is truncated to whole pixels
        // and the bottom is reached once the visible bottom edge meets or passes it.
        return mWebView != null && (int) (mWebView.getContentHeight() * mWebView.getScale()) <= (mWebView.getView().getScrollY()
                + mWebView.getView().getMeasuredHeight());
    }

    /**
     * The view built here attaches mUIWebView and applies the same settings as the other
     * constructors.
     */
    public NativeWebView(Context context) {
        super(context);
        mUIWebView = new UIWebViewClient();
        setBackgroundColor(85621); // 取消webview底色
        super.setWebViewClient(mUIWebView);
        initWebViewSettings();
        getView().setClickable(true);
    }

    public NativeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mUIWebView = new UIWebViewClient();
        // Every constructor attaches mUIWebView and runs initWebViewSettings.
        super.setWebViewClient(mUIWebView);
        //webView的相关配置
        initWebViewSettings();
        getView().setClickable(true);
    }

    public NativeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUIWebView = new UIWebViewClient();
        super.setWebViewClient(mUIWebView);
        initWebViewSettings();
        getView().setClickable(true);
    }

    public class UIWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same view. Returning true tells the engine the load
            // is already handled, so it does not start its own.
            view.loadUrl(url);
            return true;
        }
    }


    public interface ScrollViewListener {
        void onScrollChanged(WebView view, int scrollX, int scrollY, int oldX, int oldY);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The listener runs after the base scroll handling, and receives this view as the source.
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollViewListener != null) {
            this.scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    private void initWebViewSettings() {
        WebSettings settings = this.getSettings();

        // 开启javascript
        settings.setJavaScriptEnabled(true);
        // 移除部分系统JavaScript接口
        this.removeJavascriptInterface("searchBoxJavaBridge_");

        //允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 禁止file协议页面跨域访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 允许访问内容URL
        settings.setAllowContentAccess(true);
        // 启用数据库
        settings.setDatabaseEnabled(true);

        // 不保存密码
        settings.setSavePassword(false);
        // 去除表单信息
        settings.setSaveFormData(false);

        //自适应屏幕
        settings.setLoadWithOverviewMode(true);//用于设置webview加载的页面的模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);//不显示缩放按钮
        settings.setUseWideViewPort(true);//支持viewport

        //缓存设置
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDomStorageEnabled(true);//DOM Storage
        // 不允许多窗口
        settings.setSupportMultipleWindows(false);
        // 支持定位
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no size cap on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 开启缓存(默认缓存模式)
        settings.setCacheMode(-1);
        settings.getMixedContentMode();
        // 设置字体默认缩放大小
        settings.setTextZoom(100);
        String cacheDirPath = getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache lives under the application cache directory, so clearing app cache also
        // clears it.
        settings.setAppCachePath(cacheDirPath);
    }
}
