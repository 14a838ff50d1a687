package com.company.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.company.business.launcher.R;

/**
 * Typed holder for activity_upgrade_dialog: close button, title, description and upgrade button.
 * Each field is final and set once in the constructor.
 */
public abstract class ActivityUpgradeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpgradeClose;

  @NonNull
  public final TextView btnUpgradeExecute;

  @NonNull
  public final TextView tvUpgradeDescribe;

  @NonNull
  public final TextView tvUpgradeTitle;

  protected ActivityUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpgradeClose, TextView btnUpgradeExecute, TextView tvUpgradeDescribe, TextView tvUpgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgradeClose = btnUpgradeClose;
    this.btnUpgradeExecute = btnUpgradeExecute;
    this.tvUpgradeDescribe = tvUpgradeDescribe;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @NonNull
  public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradeDialogBinding>inflateInternal(inflater, R.layout.activity_upgrade_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradeDialogBinding>inflateInternal(inflater, R.layout.activity_upgrade_dialog, null, false, component);
  }

  public static ActivityUpgradeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_upgrade_dialog layout.
    return (ActivityUpgradeDialogBinding)bind(component, view, R.layout.activity_upgrade_dialog);
  }
}
