/*
 * Abstract binding for activity_pay_dialog that exposes eight views as public final fields and
 * provides static inflate and bind entry points. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal with this layout id. bind goes through the mapper, which checks
 * the root tag and builds ActivityPayDialogBindingImpl.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.view.LoadingWidget;
import com.obderen.business.payment.R;

/**
 * Every field is assigned once in the constructor from views found in the inflated tree, so
 * callers reach views directly without findViewById.
 */
public abstract class ActivityPayDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final ImageView btnDialogClose;

  @NonNull
  public final TextView btnDialogComplete;

  @NonNull
  public final LoadingWidget pbLoading;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final TextView tvRechargeContent;

  @NonNull
  public final LinearLayout uiContentLoading;

  @NonNull
  public final FrameLayout uiContentResult;

  /**
   * The subclass must pass the views in this parameter order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDialogCancel, ImageView btnDialogClose, TextView btnDialogComplete,
      LoadingWidget pbLoading, TextView tvLoadingTips, TextView tvRechargeContent,
      LinearLayout uiContentLoading, FrameLayout uiContentResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogComplete = btnDialogComplete;
    this.pbLoading = pbLoading;
    this.tvLoadingTips = tvLoadingTips;
    this.tvRechargeContent = tvRechargeContent;
    this.uiContentLoading = uiContentLoading;
    this.uiContentResult = uiContentResult;
  }

  /**
   * root and attachToRoot have the same meaning as in LayoutInflater.inflate, so with attachToRoot
   * false the root is measured against root's layout params but not added to it.
   */
  @NonNull
  public static ActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayDialogBinding>inflateInternal(inflater, R.layout.activity_pay_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityPayDialogBinding>inflateInternal(inflater, R.layout.activity_pay_dialog, null, false, component);
  }

  public static ActivityPayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding; a view whose tag does not
    // match the layout causes an exception in the mapper before the cast runs.
    return (ActivityPayDialogBinding)bind(component, view, R.layout.activity_pay_dialog);
  }
}
