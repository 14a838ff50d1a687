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

/**
 * Holds one final reference for each id'd view in fragment_book_search.
 */
public abstract class FragmentBookSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBookSearch;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  protected FragmentBookSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBookSearch, ScaffoldLayout uiContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookSearch = rvBookSearch;
    this.uiContentLayout = uiContentLayout;
  }

  @NonNull
  public static FragmentBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSearchBinding>inflateInternal(inflater, R.layout.fragment_book_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSearchBinding>inflateInternal(inflater, R.layout.fragment_book_search, null, false, component);
  }

  public static FragmentBookSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_book_search layout.
    return (FragmentBookSearchBinding)bind(component, view, R.layout.fragment_book_search);
  }
}
