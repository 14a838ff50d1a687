/*
 * Wraps the views of activity_teen_mode behind final public fields: three TextViews (two named as
 * buttons), a TextMediumBar title and the toolbar. The static inflate and bind methods differ only
 * in whether a parent view and a component are supplied. All of them use
 * R.layout.activity_teen_mode and reach ViewDataBinding's inflateInternal or bind.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.user.R;

public abstract class ActivityTeenModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTeenMode;

  @NonNull
  public final TextView btnTeenModePassword;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTeenMode;

  protected ActivityTeenModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTeenMode, TextView btnTeenModePassword, TextMediumBar title, Toolbar toolbar,
      TextView tvTeenMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTeenMode = btnTeenMode;
    this.btnTeenModePassword = btnTeenModePassword;
    this.title = title;
    this.toolbar = toolbar;
    this.tvTeenMode = tvTeenMode;
  }

  /**
   * Forwards to the component-taking overload with DataBindingUtil.getDefaultComponent(), which is
   * null when no default component has been set.
   */
  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModeBinding>inflateInternal(inflater, R.layout.activity_teen_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModeBinding>inflateInternal(inflater, R.layout.activity_teen_mode, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere, to get typed access to its views without
   * inflating again.
   */
  public static ActivityTeenModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeenModeBinding)bind(component, view, R.layout.activity_teen_mode);
  }
}
