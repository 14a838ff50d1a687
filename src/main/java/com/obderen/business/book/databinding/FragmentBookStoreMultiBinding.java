package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.ScaffoldLayout;
import com.obderen.business.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one final reference for each id'd view in fragment_book_store_multi.
 */
public abstract class FragmentBookStoreMultiBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookStoreMulti;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  protected FragmentBookStoreMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvBookStoreMulti, ScaffoldLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvBookStoreMulti = rvBookStoreMulti;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentBookStoreMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookStoreMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookStoreMultiBinding>inflateInternal(inflater, R.layout.fragment_book_store_multi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookStoreMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookStoreMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookStoreMultiBinding>inflateInternal(inflater, R.layout.fragment_book_store_multi, null, false, component);
  }

  public static FragmentBookStoreMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookStoreMultiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_book_store_multi layout.
    return (FragmentBookStoreMultiBinding)bind(component, view, R.layout.fragment_book_store_multi);
  }
}
