/*
 * Shows a web page in an X5 WebView and lets that page send commands back through a JavaScript
 * object named android. setDataBindingPrepare takes the URL and title from intent extras,
 * setDataBindingContent binds the layout, and initDataBindingContent appends app query parameters
 * and then configures and loads the view, using what the other two produced. The page client
 * records each started URL in mPageUrl, which the bridge checks against the opening URL before
 * acting. Back steps through web history before closing the screen.
 */
package com.obderen.business.web;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obderen.business.web.databinding.ActivityWebBrowserBinding;
import com.cytaren.base.utils.PreferencesUtils;
import com.obderen.component.common.api.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class NativeWebActivity extends BaseActivity {
    /**
     * Starts as the page_url extra, made absolute, then gets query parameters appended; its host
     * is the only one the bridge answers.
     */
    protected String mWebUrl;
    protected String mWebName;
    /**
     * True when no page_name was passed, letting the page's own title replace the header.
     */
    protected boolean isAllowTitleChange;
    protected ActivityWebBrowserBinding mBinding;
    // The page now shown; the bridge answers only pages on the host of the page this screen opened.
    private volatile String mPageUrl;

    /**
     * Exposed to page script as window.android; its calls come from the WebView's bridge thread
     * rather than the UI thread, which is why mPageUrl is volatile.
     */
    public class AndroidJSInterface {
        @JavascriptInterface
        public void postMessage(String msg) {
            try {
                // If the screen opened a page on one host and the user then followed a link to
                // another host, every message from that second page returns here unhandled.
                if (!TextUtils.equals(Uri.parse(mWebUrl).getHost(), Uri.parse(String.valueOf(mPageUrl)).getHost())) {
                    return;
                }
                // Expects a JSON object with an action string and an optional data string; a
                // missing action throws and ends in onError, and missing data becomes an empty
                // string.
                JSONObject jsonObject = new JSONObject(msg);
                String action = jsonObject.getString("action");
                if (action == null) return;
                dispatchMessage(action, jsonObject.has("data") ? jsonObject.getString("data") : "");
            } catch (Exception e) {
                onError(e);
            }
        }

        protected void dispatchMessage(String action, String data) {
            // Unknown actions are ignored.
            switch (action) {
                case NativeJSMessage.NEW_WEB_VIEW:
                    onNewWebView(data);
                    break;
                case NativeJSMessage.FINISH:
                    finish();
                    break;
            }
        }

        /**
         * Opens another browser screen through ARoute with the payload's title and URL; for empty
         * data Gson returns null, so the getTitle call throws and postMessage passes the exception
         * to onError.
         */
        protected void onNewWebView(String data) {
            Gson gson = new Gson();
            NativeJSMessage.NewWebAction webAction = gson.fromJson(data, NativeJSMessage.NewWebAction.class);
            ARoute.getInstance().gotoWebBrowser(NativeWebActivity.this, webAction.getTitle(), webAction.getUrl());
        }

        private void onError(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        mWebUrl = getIntent().getStringExtra("page_url");
        mWebName = getIntent().getStringExtra("page_name");
        isAllowTitleChange = TextUtils.isEmpty(mWebName);
        // A missing URL becomes empty and skips the prefix; appendParams later turns it into a
        // bare query string.
        if (mWebUrl == null) {
            mWebUrl = "";
            return;
        }
        // Relative paths get a fixed server origin prepended; anything starting with http, https
        // included, is kept as is.
        if (!mWebUrl.startsWith("http")) {
            mWebUrl = "http://server.example" + mWebUrl;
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
        // Runs after the view is bound, so the header shows the passed name while the URL gains
        // its parameters.
        mWebUrl = appendParams(mWebUrl);
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history first; only with no history left does back
        // close the screen.
        if (mBinding.x5WebView.canGoBack()) {
            mBinding.x5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Appends app parameters as a query string. For a URL ending in ?id=5 the result ends in
     * ?id=5&&app_type=app, and for one with no query it ends in ?&app_type=app. Version, device id
     * and login token follow only when the preference app_privacy_state is true.
     */
    protected String appendParams(String url) {
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("&app_type=").append("app");
        boolean isAppPrivacy = PreferencesUtils.getBoolean("app_privacy_state", false);
        if (isAppPrivacy) {
            //版本
            builder.append("&app_version=").append(MobKit.appConfigure().getAppVersion(this));
            //唯一标识
            builder.append("&device_id=").append(MobKit.appConfigure().getGUID(this));
            //登录token
            builder.append("&token=").append(GlobalUserManager.instance().getToken());
        }
        return builder.toString();
    }

    private void initWebView() {

        mBinding.x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.x5WebView.setWebViewClient(new WebViewClient() {

            // Keeps every link inside this WebView by loading it here and reporting it handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Delegates to the string-URL overload, which this client does not override.
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon){
                super.onPageStarted(webView, url, favicon);
                // Each navigation start updates the URL the bridge checks, including pages on
                // other hosts.
                mPageUrl = url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Writes '0' under taskScrollTop in the page's localStorage at each page
                    // start; evaluateJavascript needs API 19, hence the check.
                    webView.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getTitle();
                // Ends the pull-to-refresh animation and resets the progress bar to 0; mBinding is
                // checked because the callback can arrive while it is unset.
                if (mBinding != null) {
                    mBinding.refreshLayout.finishRefresh(0, true);
                    mBinding.pbLoadProgress.setProgress(0);
                }

            }
        });
        mBinding.x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Only when no page_name was passed does the page title replace the header.
                if (isAllowTitleChange) {
                    mBinding.title.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mBinding.pbLoadProgress.setProgress(newProgress);
            }


        });
        WebSettings webSettings = mBinding.x5WebView.getSettings();
        CookieSyncManager.createInstance(this.getContext());
        CookieSyncManager.getInstance().sync();
        // Remote debugging of web content is on only in debuggable builds.
        NativeWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // mixed content compatibility mode
        webSettings.setMixedContentMode(2);
        webSettings.setJavaScriptEnabled(true);
        mBinding.x5WebView.requestFocus();
        // Registered before loadUrl, so the first page already sees window.android.
        mBinding.x5WebView.addJavascriptInterface(new NativeWebActivity.AndroidJSInterface(), "android");
        mBinding.x5WebView.loadUrl(mWebUrl);
    }

}
