/*
 * Binds the activity_teen_mode_dialog layout and holds three TextViews, with no toolbar or title
 * bar field. Every factory method resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_teen_mode_dialog. The shorter overloads add the default component before
 * delegating.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.user.R;

public abstract class ActivityTeenModeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTeenMode;

  @NonNull
  public final TextView btnTeenModeKnown;

  @NonNull
  public final TextView tvTeenMode;

  /**
   * btnTeenMode, btnTeenModeKnown and tvTeenMode are all TextViews, so only their position in this
   * list keeps them apart.
   */
  protected ActivityTeenModeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTeenMode, TextView btnTeenModeKnown, TextView tvTeenMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTeenMode = btnTeenMode;
    this.btnTeenModeKnown = btnTeenModeKnown;
    this.tvTeenMode = tvTeenMode;
  }

  @NonNull
  public static ActivityTeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModeDialogBinding>inflateInternal(inflater, R.layout.activity_teen_mode_dialog, root, attachToRoot, component);
  }

  /**
   * The inflated root is not attached to any parent, so the caller must place binding.getRoot()
   * into a window or container.
   */
  @NonNull
  public static ActivityTeenModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModeDialogBinding>inflateInternal(inflater, R.layout.activity_teen_mode_dialog, null, false, component);
  }

  /**
   * Returns a binding for a view inflated from activity_teen_mode_dialog, using the default
   * component.
   */
  public static ActivityTeenModeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeenModeDialogBinding)bind(component, view, R.layout.activity_teen_mode_dialog);
  }
}
