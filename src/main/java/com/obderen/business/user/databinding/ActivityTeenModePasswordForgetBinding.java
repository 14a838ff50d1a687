/*
 * Holds only the title bar and toolbar of activity_teen_mode_password_forget as fields; other
 * views, if the layout has any, are reached through getRoot(). The static inflate and bind methods
 * select the layout by R.layout.activity_teen_mode_password_forget and delegate to
 * ViewDataBinding. They fill in the default component when none is given.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.user.R;

public abstract class ActivityTeenModePasswordForgetBinding extends ViewDataBinding {
  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The base class keeps the component and root view, and this class only stores the two views.
   */
  protected ActivityTeenModePasswordForgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextMediumBar title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTeenModePasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModePasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePasswordForgetBinding>inflateInternal(inflater, R.layout.activity_teen_mode_password_forget, root, attachToRoot, component);
  }

  /**
   * This call and inflate(inflater, null, false) take different routes but reach the same result:
   * both end in inflateInternal with a null parent and no attachment.
   */
  @NonNull
  public static ActivityTeenModePasswordForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModePasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePasswordForgetBinding>inflateInternal(inflater, R.layout.activity_teen_mode_password_forget, null, false, component);
  }

  /**
   * The view passed in should be the root produced from this layout, since the layout id below
   * tells ViewDataBinding which binding to create.
   */
  public static ActivityTeenModePasswordForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenModePasswordForgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTeenModePasswordForgetBinding)bind(component, view, R.layout.activity_teen_mode_password_forget);
  }
}
