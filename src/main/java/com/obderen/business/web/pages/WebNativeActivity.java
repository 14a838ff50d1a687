/*
 * Shows a web page in a NativeWebView and lets that page talk back through a JavaScript bridge.
 * The url and title come from the intent. The url is made absolute and given app query parameters
 * before loading. The view client records each started page in mPageUrl. The bridge only acts when
 * that page's host matches the host of the url this screen opened. Bridge messages can open
 * another browser screen or close this one.
 */
package com.obderen.business.web.pages;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;
import com.google.gson.Gson;
import com.obderen.business.web.R;
import com.obderen.business.web.api.NativeJSMessage;
import com.obderen.business.web.databinding.ActivityWebBrowserBinding;
import com.obderen.business.web.widgets.NativeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class WebNativeActivity extends BaseActivity {
    protected ActivityWebBrowserBinding mBinding;
    protected String mWebUrl;
    protected String mWebName;
    protected boolean isAllowTitleChange;
    // The page now shown; the bridge answers only pages on the host of the page this screen opened.
    private volatile String mPageUrl;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();

        // Both extras may be absent, and the following lines cover an empty url.
        mWebUrl = getIntent().getStringExtra("page_url");
        mWebName = getIntent().getStringExtra("page_name");

        // The page's own title is shown only when no name was passed in.
        isAllowTitleChange = TextUtils.isEmpty(mWebName);

        // An empty url falls back to the default base, and a path such as "/help" becomes the base
        // followed by "/help"; any value already starting with "http" is kept.
        if (TextUtils.isEmpty(mWebUrl)) {
            mWebUrl = "http://reader.example";
        } else if (!mWebUrl.startsWith("http")) {
            mWebUrl = "http://reader.example" + mWebUrl;
        }
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_browser);
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();
        mBinding.title.setText(mWebName);

        // Parameters are added before initWebView, so the first load and the bridge's host check
        // both use the final url.
        mWebUrl = appendParams(mWebUrl);
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web history first and leaves the screen only when there is no
        // page to go back to.
        if (mBinding.x5WebView.canGoBack()) {
            mBinding.x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected String appendParams(String url) {
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("&app_type=").append("app");
        if (PreferencesUtils.getBoolean("app_privacy_state", false)) {
            builder.append("&app_version=").append(MobKit.appConfigure().getAppVersion(this))
                    .append("&device_id=").append(MobKit.appConfigure().getGUID(this))
                    .append("&token=").append(GlobalUserManager.instance().getToken());
        }
        return builder.toString();
    }

    private void initWebView() {
        mBinding.x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // The request form is passed to the string-url overload, so both forms of
                // interception behave the same.
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded in this same view.
                webView.loadUrl(s);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Set at each page start, so the bridge checks against the page now shown rather
                // than the first url.
                mPageUrl = s;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript needs KitKat or later, so older devices skip resetting
                    // the stored scroll value.
                    webView.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                webView.getTitle();
                // The check guards against the callback arriving when no binding is set.
                if (mBinding != null) {
                    mBinding.refreshLayout.finishRefresh(0, true);
                    mBinding.pbLoadProgress.setProgress(0);
                }
            }
        });
        mBinding.x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (isAllowTitleChange) {
                    mBinding.title.setText(s);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress runs from 0 to 100, and onPageFinished resets the bar to 0.
                mBinding.pbLoadProgress.setProgress(i);
            }
        });
        WebSettings webSetting = mBinding.x5WebView.getSettings();
        // The sync manager is created before getInstance is called on it.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
        // 2: mixed content compatibility mode
        webSetting.setMixedContentMode(2);
        webSetting.setJavaScriptEnabled(true);
        mBinding.x5WebView.requestFocus();

        // Remote debugging of page content is turned on only in debuggable builds.
        NativeWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The page reaches the bridge as window.android, so postMessage is callable from any page
        // this view loads.
        mBinding.x5WebView.addJavascriptInterface(new AndroidJSInterface(), "android");
        mBinding.x5WebView.loadUrl(mWebUrl);
    }


    /**
     * postMessage is called by the web view on its own thread, not the main thread, which is why
     * mPageUrl is volatile.
     */
    public class AndroidJSInterface{
        @JavascriptInterface
        public void postMessage(String message) {
            try {
                // String.valueOf turns an unset page url into the text "null" instead of passing
                // null to Uri.parse. For example, if mWebUrl is on host a.com and the page is on
                // b.com, the message is dropped without any reply.
                if (!TextUtils.equals(Uri.parse(mWebUrl).getHost(), Uri.parse(String.valueOf(mPageUrl)).getHost())) {
                    return;
                }
                // Expected shape is {"action":"newWebview","data":...}. A missing action or bad
                // JSON throws and ends in onError. A data object comes back from getString as its
                // JSON text.
                JSONObject object = new JSONObject(message);
                String action = object.getString("action");
                if (action != null) {
                    dispatchMessage(action, object.has("data") ? object.getString("data") : "");
                }
            } catch (Exception e) {
                onError(e);
            }
        }

        protected void dispatchMessage(String action, String data) {
            // Actions other than the two named constants are ignored.
            switch (action) {
                case NativeJSMessage.NEW_WEB_VIEW:
                    onNewWebView(data);
                    break;
                case NativeJSMessage.FINISH:
                    finish();
                    break;
            }
        }

        protected void onNewWebView(String action) {
            // The data text is parsed into NewWebAction, and a new browser screen opens with its
            // title and url.
            NativeJSMessage.NewWebAction data = new Gson().fromJson(action, NativeJSMessage.NewWebAction.class);
            ARoute.getInstance().gotoWebBrowser(WebNativeActivity.this, data.getTitle(), data.getUrl());
        }

        private void onError(Exception e) {
            // Failures are only printed, so the page gets no error back.
            e.printStackTrace();
        }
    }

}
