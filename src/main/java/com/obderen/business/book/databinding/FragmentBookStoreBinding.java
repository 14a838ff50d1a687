package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;

/**
 * Holds one final reference for each id'd view in fragment_book_store.
 */
public abstract class FragmentBookStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStoreBookSearch;

  @NonNull
  public final FrameLayout flBookStoreContainer;

  protected FragmentBookStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStoreBookSearch, FrameLayout flBookStoreContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStoreBookSearch = btnStoreBookSearch;
    this.flBookStoreContainer = flBookStoreContainer;
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookStoreBinding>inflateInternal(inflater, R.layout.fragment_book_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookStoreBinding>inflateInternal(inflater, R.layout.fragment_book_store, null, false, component);
  }

  public static FragmentBookStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_book_store layout.
    return (FragmentBookStoreBinding)bind(component, view, R.layout.fragment_book_store);
  }
}
