/*
 * Abstract binding for the book record screen layout. It exposes the clear button, refresh
 * container, list, toolbar and content scaffold as final fields, which the constructor sets once.
 * Each static inflate or bind overload without a component looks up the default
 * DataBindingComponent and passes it to the matching overload that takes one. That overload then
 * inflates or binds activity_book_record through the base class.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.ScaffoldLayout;
import com.obderen.business.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBookRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClearBookRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  protected ActivityBookRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClearBookRecord, SmartRefreshLayout refreshLayout, RecyclerView rvBookRecord,
      Toolbar toolbar, ScaffoldLayout uiContentLayout) {
    // Passes the count of observed local fields up to the base class before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearBookRecord = btnClearBookRecord;
    this.refreshLayout = refreshLayout;
    this.rvBookRecord = rvBookRecord;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityBookRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this call gives the same result as the four-argument overload
    // with DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the XML to inflate. root and attachToRoot work as in
    // LayoutInflater.inflate, so a non-null root with attachToRoot false gives layout params but
    // does not attach.
    return ViewDataBinding.<ActivityBookRecordBinding>inflateInternal(inflater, R.layout.activity_book_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ActivityBookRecordBinding>inflateInternal(inflater, R.layout.activity_book_record, null, false, component);
  }

  public static ActivityBookRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from activity_book_record, then casts the base result to
    // this type.
    return (ActivityBookRecordBinding)bind(component, view, R.layout.activity_book_record);
  }
}
