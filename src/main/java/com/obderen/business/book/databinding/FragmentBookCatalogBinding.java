/*
 * Abstract binding for the book catalog fragment layout. It holds a recycler list, an empty-state
 * block with its tip text, and a content scaffold in final fields, which the constructor assigns
 * once. The static inflate overloads without a component pick the default DataBindingComponent and
 * forward to the overloads that take one. The bind pair does the same for a view that already
 * exists. Both paths reach the base class with the fragment_book_catalog layout id.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.ScaffoldLayout;
import com.obderen.business.book.R;

public abstract class FragmentBookCatalogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBookCategoryCatalog;

  @NonNull
  public final TextView tvContentEmptyTips;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  @NonNull
  public final LinearLayout vBookCatalogEmpty;

  protected FragmentBookCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBookCategoryCatalog, TextView tvContentEmptyTips,
      ScaffoldLayout uiContentLayout, LinearLayout vBookCatalogEmpty) {
    // The base class must have the root and local field count before the four view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookCategoryCatalog = rvBookCategoryCatalog;
    this.tvContentEmptyTips = tvContentEmptyTips;
    this.uiContentLayout = uiContentLayout;
    // The empty-state layout and the list are separate fields, so each can be shown or hidden on
    // its own.
    this.vBookCatalogEmpty = vBookCatalogEmpty;
  }

  @NonNull
  public static FragmentBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the inflate path shared with callers that pass
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_book_catalog. In a fragment, this is usually called with the container and
    // attachToRoot false, so the fragment manager adds the view.
    return ViewDataBinding.<FragmentBookCatalogBinding>inflateInternal(inflater, R.layout.fragment_book_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so no layout params come from a container.
    return ViewDataBinding.<FragmentBookCatalogBinding>inflateInternal(inflater, R.layout.fragment_book_catalog, null, false, component);
  }

  public static FragmentBookCatalogBinding bind(@NonNull View view) {
    // Binds an existing view tree from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the base class builds, and the result is then cast to this
    // type.
    return (FragmentBookCatalogBinding)bind(component, view, R.layout.fragment_book_catalog);
  }
}
