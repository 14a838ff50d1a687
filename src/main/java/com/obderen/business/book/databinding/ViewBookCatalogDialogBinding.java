/*
 * Binds the view_book_catalog_dialog layout and holds direct references to its seven views: the
 * sort button, sort icon and sort label, the chapter list, the length label, the title and the
 * seek bar. The static inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, either under a parent or with no parent. The bind overloads
 * wrap a view tree that already exists. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The subclass ViewBookCatalogDialogBindingImpl supplies
 * the views to the constructor after mapping the inflated tree.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.text.TextMediumView;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.widget.BookCatalogSeekBar;

public abstract class ViewBookCatalogDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCatalogSort;

  @NonNull
  public final ImageView ivCatalogSort;

  @NonNull
  public final RecyclerView rvCatalogDirectory;

  @NonNull
  public final TextView tvCatalogLength;

  @NonNull
  public final TextView tvCatalogSort;

  @NonNull
  public final TextMediumView tvCatalogTitle;

  @NonNull
  public final BookCatalogSeekBar uiSeekBar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views are stored
   * once here and never reassigned, so each field lasts as long as this binding.
   */
  protected ViewBookCatalogDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCatalogSort, ImageView ivCatalogSort, RecyclerView rvCatalogDirectory,
      TextView tvCatalogLength, TextView tvCatalogSort, TextMediumView tvCatalogTitle,
      BookCatalogSeekBar uiSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCatalogSort = btnCatalogSort;
    this.ivCatalogSort = ivCatalogSort;
    this.rvCatalogDirectory = rvCatalogDirectory;
    this.tvCatalogLength = tvCatalogLength;
    this.tvCatalogSort = tvCatalogSort;
    this.tvCatalogTitle = tvCatalogTitle;
    this.uiSeekBar = uiSeekBar;
  }

  @NonNull
  public static ViewBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_book_catalog_dialog and returns its binding. When attachToRoot is
    // true, the new tree is also added to root.
    return ViewDataBinding.<ViewBookCatalogDialogBinding>inflateInternal(inflater, R.layout.view_book_catalog_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false as the parent, so the returned root view has no parent and the caller
    // must add it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBookCatalogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, no parent layout params are applied during inflation.
    return ViewDataBinding.<ViewBookCatalogDialogBinding>inflateInternal(inflater, R.layout.view_book_catalog_dialog, null, false, component);
  }

  public static ViewBookCatalogDialogBinding bind(@NonNull View view) {
    // Use this on a view that is already inflated, for example one found inside a dialog's
    // content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewBookCatalogDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_book_catalog_dialog. A view from any other
    // layout does not produce this binding type.
    return (ViewBookCatalogDialogBinding)bind(component, view, R.layout.view_book_catalog_dialog);
  }
}
