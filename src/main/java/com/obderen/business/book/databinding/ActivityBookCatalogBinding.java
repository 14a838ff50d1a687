/*
 * Gives typed access to the views of R.layout.activity_book_catalog that carry ids: a
 * BookCatalogRecycler and a plain empty-state View. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal and every bind overload into ViewDataBinding.bind, each with the
 * catalog layout id, so callers receive the concrete binding whose constructor fills these two
 * fields.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;

public abstract class ActivityBookCatalogBinding extends ViewDataBinding {
  @NonNull
  public final BookCatalogRecycler uiBookCatalog;

  @NonNull
  public final View uiBookCatalogEmpty;

  /**
   * Both view fields are final and set only here, so they keep pointing at the same views for the
   * binding's lifetime; _localFieldCount is passed up unchanged.
   */
  protected ActivityBookCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookCatalogRecycler uiBookCatalog, View uiBookCatalogEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uiBookCatalog = uiBookCatalog;
    this.uiBookCatalogEmpty = uiBookCatalogEmpty;
  }

  @NonNull
  public static ActivityBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent was installed through
    // DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookCatalogBinding>inflateInternal(inflater, R.layout.activity_book_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached and without parent layout
    // params; the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ActivityBookCatalogBinding>inflateInternal(inflater, R.layout.activity_book_catalog, null, false, component);
  }

  public static ActivityBookCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookCatalogBinding)bind(component, view, R.layout.activity_book_catalog);
  }
}
