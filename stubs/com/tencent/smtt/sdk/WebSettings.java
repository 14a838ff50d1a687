/*
 * Stand-in for the X5 SDK's WebSettings (com.tencent.tbs:tbssdk) over the system WebView's settings.
 * The application-cache settings no longer exist in Android's WebView (removed in API 33), so they are
 * only kept here.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings system;
    private boolean appCacheEnabled;
    private long appCacheMaxSize;
    private String appCachePath;
    private PluginState pluginState = PluginState.OFF;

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
    public void setAppCacheEnabled(boolean on) { appCacheEnabled = on; }
    public void setAppCacheMaxSize(long size) { appCacheMaxSize = size; }
    public void setAppCachePath(String path) { appCachePath = path; }
    public void setPluginState(PluginState state) { pluginState = state; }
}
