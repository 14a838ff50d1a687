/*
 * Abstract binding for activity_payment_record that exposes the tab indicator, toolbar and view
 * pager as public final fields. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. bind goes through the mapper, which checks
 * the root tag before ActivityPaymentRecordBindingImpl is created.
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cytaren.widget.tab.TabIndicator;
import com.obderen.business.payment.R;

/**
 * Fields are set once in the constructor and never reassigned.
 */
public abstract class ActivityPaymentRecordBinding extends ViewDataBinding {
  @NonNull
  public final TabIndicator tabRecordIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpRecordContainer;

  /**
   * Subclasses pass the three views in this order; _localFieldCount is handed unchanged to
   * ViewDataBinding.
   */
  protected ActivityPaymentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabIndicator tabRecordIndicator, Toolbar toolbar, ViewPager vpRecordContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRecordIndicator = tabRecordIndicator;
    this.toolbar = toolbar;
    this.vpRecordContainer = vpRecordContainer;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given parent only as LayoutInflater does; with attachToRoot false the returned root
    // is not yet in the parent.
    return ViewDataBinding.<ActivityPaymentRecordBinding>inflateInternal(inflater, R.layout.activity_payment_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the caller must attach the root view itself.
    return ViewDataBinding.<ActivityPaymentRecordBinding>inflateInternal(inflater, R.layout.activity_payment_record, null, false, component);
  }

  public static ActivityPaymentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tag matches this layout, because the mapper throws for
    // any other tag.
    return (ActivityPaymentRecordBinding)bind(component, view, R.layout.activity_payment_record);
  }
}
