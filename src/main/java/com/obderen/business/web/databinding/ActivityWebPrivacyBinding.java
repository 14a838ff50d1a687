package com.obderen.business.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.web.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWebPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  protected ActivityWebPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoadProgress, SmartRefreshLayout refreshLayout, TextMediumBar title,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoadProgress = pbLoadProgress;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater,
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
   * @return The inflated ActivityWebPrivacyBinding
   */
  @Deprecated
  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPrivacyBinding>inflateInternal(inflater, R.layout.activity_web_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The caller may cast
   * the Object to DataBindingComponent manually.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use in data binding.
   * @return The inflated ActivityWebPrivacyBinding
   */
  @Deprecated
  @NonNull
  public static ActivityWebPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPrivacyBinding>inflateInternal(inflater, R.layout.activity_web_privacy, null, false, component);
  }

  @NonNull
  public static ActivityWebPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The caller may cast
   * the Object to DataBindingComponent manually.
   *
   * @param view The view to bind to.
   * @param component The DataBindingComponent to use in data binding.
   * @return The ActivityWebPrivacyBinding bound to the given view.
   */
  @Deprecated
  @NonNull
  public static ActivityWebPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebPrivacyBinding)bind(component, view, R.layout.activity_web_privacy);
  }
}
