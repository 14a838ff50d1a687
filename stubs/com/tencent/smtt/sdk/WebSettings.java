/*
 * Stand-in for the X5 SDK's WebSettings (com.tencent.tbs:tbssdk) over the system WebView's settings.
 * The application-cache and plugin settings no longer exist in Android's WebView (removed in API 33), so
 * they do nothing here.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm { NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    private final android.webkit.WebSettings system;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean on) { system.setJavaScriptEnabled(on); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean on) { system.setJavaScriptCanOpenWindowsAutomatically(on); }
    public void setAllowFileAccess(boolean on) { system.setAllowFileAccess(on); }
    public void setAllowFileAccessFromFileURLs(boolean on) { system.setAllowFileAccessFromFileURLs(on); }
    public void setAllowUniversalAccessFromFileURLs(boolean on) { system.setAllowUniversalAccessFromFileURLs(on); }
    public void setAllowContentAccess(boolean on) { system.setAllowContentAccess(on); }
    public void setDatabaseEnabled(boolean on) { system.setDatabaseEnabled(on); }
    public void setSavePassword(boolean on) { system.setSavePassword(on); }
    public void setSaveFormData(boolean on) { system.setSaveFormData(on); }
    public void setLoadWithOverviewMode(boolean on) { system.setLoadWithOverviewMode(on); }
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) { system.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name())); }
    public void setSupportZoom(boolean on) { system.setSupportZoom(on); }
    public void setBuiltInZoomControls(boolean on) { system.setBuiltInZoomControls(on); }
    public void setUseWideViewPort(boolean on) { system.setUseWideViewPort(on); }
    public void setDomStorageEnabled(boolean on) { system.setDomStorageEnabled(on); }
    public void setSupportMultipleWindows(boolean on) { system.setSupportMultipleWindows(on); }
    public void setGeolocationEnabled(boolean on) { system.setGeolocationEnabled(on); }
    public void setCacheMode(int mode) { system.setCacheMode(mode); }
    public void setMixedContentMode(int mode) { system.setMixedContentMode(mode); }
    public int getMixedContentMode() { return system.getMixedContentMode(); }
    public void setTextZoom(int zoom) { system.setTextZoom(zoom); }
    public void setAppCacheEnabled(boolean on) { }
    public void setAppCacheMaxSize(long size) { }
    public void setAppCachePath(String path) { }
    public void setPluginState(PluginState state) { }
}
