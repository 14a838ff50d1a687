/*
 * Abstract binding for activity_recharge_dialog that exposes its nine views as public final
 * fields. These are the pay button, close icon, two radio buttons inside a radio group, the list,
 * the balance and more texts, and the content layout. The inflate overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and call ViewDataBinding.inflateInternal with this
 * layout id. bind relies on the mapper to check the root tag before the concrete binding is built.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.payment.R;

/**
 * Fields are final and assigned only in the constructor, so each one refers to the same view for
 * the lifetime of the binding.
 */
public abstract class ActivityRechargeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivRechargeClose;

  /**
   * rbAliRecharge and rbWechatRecharge are exposed separately from rgRecharge, so callers can read
   * a single button's checked state or listen on the group.
   */
  @NonNull
  public final AppCompatRadioButton rbAliRecharge;

  @NonNull
  public final AppCompatRadioButton rbWechatRecharge;

  @NonNull
  public final RadioGroup rgRecharge;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvRechargeBalance;

  @NonNull
  public final TextView tvRechargeMore;

  @NonNull
  public final LinearLayout uiContentLayout;

  /**
   * Views must be passed in this parameter order; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityRechargeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPay, ImageView ivRechargeClose,
      AppCompatRadioButton rbAliRecharge, AppCompatRadioButton rbWechatRecharge,
      RadioGroup rgRecharge, RecyclerView rvRecharge, TextView tvRechargeBalance,
      TextView tvRechargeMore, LinearLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivRechargeClose = ivRechargeClose;
    this.rbAliRecharge = rbAliRecharge;
    this.rbWechatRecharge = rbWechatRecharge;
    this.rgRecharge = rgRecharge;
    this.rvRecharge = rvRecharge;
    this.tvRechargeBalance = tvRechargeBalance;
    this.tvRechargeMore = tvRechargeMore;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot behave as in LayoutInflater.inflate, so with attachToRoot false
    // the root gets layout params from root but is not added to it.
    return ViewDataBinding.<ActivityRechargeDialogBinding>inflateInternal(inflater, R.layout.activity_recharge_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment here, so layout params from a container are not applied and the
    // caller adds the root itself.
    return ViewDataBinding.<ActivityRechargeDialogBinding>inflateInternal(inflater, R.layout.activity_recharge_dialog, null, false, component);
  }

  public static ActivityRechargeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper recognising this layout's tag; any other tag throws in the
    // mapper before a binding is returned.
    return (ActivityRechargeDialogBinding)bind(component, view, R.layout.activity_recharge_dialog);
  }
}
