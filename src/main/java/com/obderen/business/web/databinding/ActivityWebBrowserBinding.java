package com.obderen.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.web.R;
import com.obderen.business.web.widgets.NativeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NativeWebView x5WebView;

  protected ActivityWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoadProgress, SmartRefreshLayout refreshLayout, TextMediumBar title,
      Toolbar toolbar, NativeWebView x5WebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoadProgress = pbLoadProgress;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.x5WebView = x5WebView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The caller may cast
   * the Object to DataBindingComponent manually.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The root View; may be null.
   * @param attachToRoot true to attach the inflated layout to the root View.
   * @param component The DataBindingComponent to use in data binding.
   * @return The inflated ActivityWebBrowserBinding
   */
  @Deprecated
  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The caller may cast
   * the Object to DataBindingComponent manually.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use in data binding.
   * @return The inflated ActivityWebBrowserBinding
   */
  @Deprecated
  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, null, false, component);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The caller may cast
   * the Object to DataBindingComponent manually.
   *
   * @param view The view to bind to.
   * @param component The DataBindingComponent to use in data binding.
   * @return The ActivityWebBrowserBinding bound to the given view.
   */
  @Deprecated
  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBrowserBinding)bind(component, view, R.layout.activity_web_browser);
  }
}
