/* Stand-in for the X5 SDK's WebChromeClient (com.tencent.tbs:tbssdk). */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int progress) {
    }
}
