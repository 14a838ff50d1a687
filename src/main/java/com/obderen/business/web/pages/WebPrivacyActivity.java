/*
 * Shows a web page in the platform WebView with more settings than the other browser screen and no
 * JavaScript bridge. The url and title come from the intent. The url is made absolute and given
 * app query parameters before loading. The view clients drive the progress bar and end the
 * pull-to-refresh when a page finishes.
 */
package com.obderen.business.web.pages;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;
import com.obderen.business.web.R;
import com.obderen.business.web.databinding.ActivityWebPrivacyBinding;

public class WebPrivacyActivity extends BaseActivity {
    protected ActivityWebPrivacyBinding mBinding;
    protected String mWebUrl;
    protected String mWebName;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();

        mWebUrl = getIntent().getStringExtra("page_url");
        mWebName = getIntent().getStringExtra("page_name");
        // An empty url falls back to the default base, and a relative path is appended to it;
        // values starting with "http" are kept.
        if (TextUtils.isEmpty(mWebUrl)) {
            mWebUrl = "http://reader.example";
        } else if (!mWebUrl.startsWith("http")) {
            mWebUrl = "http://reader.example" + mWebUrl;
        }
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_privacy);
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();
        mBinding.title.setText(mWebName);

        // Parameters are added before initWebView, so the first load already has them.
        mWebUrl = appendParams(mWebUrl);
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web history before leaving the screen.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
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
        WebSettings webSettings = mBinding.webView.getSettings();

        //允许JS弹窗
        webSettings.setJavaScriptEnabled(true);
        // Scripts may open windows without a user gesture, but multiple windows are turned off
        // further down.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);

        // Passwords and form data are not stored by the WebView.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        //打开界面时，自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        // Zoom is off, and the wide viewport together with overview mode makes the page fit the
        // screen width.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // setAppCacheEnabled(true): AppCache was removed in API 33; the HTTP cache below covers it.
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.getMixedContentMode();
        // 100 keeps page text at its own size, so the system font scale does not change it.
        webSettings.setTextZoom(100);
        // setAppCachePath(cacheDir): removed in API 33 together with AppCache.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded in this same view.
                webView.loadUrl(s);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Finishes the refresh animation and resets the progress bar to 0 once the page is
                // done.
                mBinding.refreshLayout.finishRefresh(0, true);
                mBinding.pbLoadProgress.setProgress(0);
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100 as the page loads.
                mBinding.pbLoadProgress.setProgress(i);
            }
        });
        mBinding.webView.requestFocus();
        mBinding.webView.loadUrl(mWebUrl);
    }
}
