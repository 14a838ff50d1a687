/*
 * Abstract binding for activity_recharge that exposes eight views as public final fields: the pay
 * button, recharge menu, refresh container, list, title bar, toolbar, balance text and scaffold
 * layout. Static inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to ViewDataBinding.inflateInternal with this
 * layout id. bind routes an existing view through the mapper, which checks its tag before the
 * concrete binding is built.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.ScaffoldLayout;
import com.cytaren.widget.text.TextMediumBar;
import com.cytaren.widget.text.TextMediumView;
import com.obderen.business.payment.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each field holds a view from the inflated tree and is set once in the constructor, so it stays
 * tied to the tree this binding was created for.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPay;

  @NonNull
  public final TextView rechargeMenu;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextMediumView tvUserBalance;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  /**
   * Subclasses must supply the views in exactly this parameter order, since each argument is
   * stored in the field of the same name.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPay, TextView rechargeMenu, SmartRefreshLayout refreshLayout,
      RecyclerView rvRecharge, TextMediumBar title, Toolbar toolbar, TextMediumView tvUserBalance,
      ScaffoldLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.rechargeMenu = rechargeMenu;
    this.refreshLayout = refreshLayout;
    this.rvRecharge = rvRecharge;
    this.title = title;
    this.toolbar = toolbar;
    this.tvUserBalance = tvUserBalance;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the returned root is not
    // added to it.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root, for example through
    // setContentView.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the mapper resolves this layout; a root view with a different
    // tag makes the mapper throw instead.
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
