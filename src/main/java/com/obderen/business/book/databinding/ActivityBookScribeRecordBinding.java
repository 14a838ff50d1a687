/*
 * Abstract binding for the book scribe record screen layout. It holds the refresh container, list,
 * title bar, toolbar and content scaffold in final fields, which the constructor fills from view
 * references that a subclass supplies. The inflate and bind overloads without a component fetch
 * the default DataBindingComponent and delegate to the overloads that take one. Those in turn call
 * the base class with the activity_book_scribe_record layout id.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.ScaffoldLayout;
import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBookScribeRecordBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookRecord;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  protected ActivityBookScribeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvBookRecord,
      TextMediumBar title, Toolbar toolbar, ScaffoldLayout uiContentLayout) {
    // The base class must be set up with the root and local field count before the view fields
    // below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvBookRecord = rvBookRecord;
    this.title = title;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static ActivityBookScribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the same inflate path as callers that pass their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookScribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. With false,
    // root only supplies layout params.
    return ViewDataBinding.<ActivityBookScribeRecordBinding>inflateInternal(inflater, R.layout.activity_book_scribe_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookScribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookScribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root view has no parent layout params.
    return ViewDataBinding.<ActivityBookScribeRecordBinding>inflateInternal(inflater, R.layout.activity_book_scribe_record, null, false, component);
  }

  public static ActivityBookScribeRecordBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookScribeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the given view. The result is
    // then cast to this type.
    return (ActivityBookScribeRecordBinding)bind(component, view, R.layout.activity_book_scribe_record);
  }
}
