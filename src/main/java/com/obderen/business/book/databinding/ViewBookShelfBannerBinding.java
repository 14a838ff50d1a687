/*
 * Binds the view_book_shelf_banner layout and exposes its one view, the MZShelfBanner container.
 * The static inflate overloads create the tree either under a parent or detached. The bind
 * overloads wrap a view that is already inflated. Both fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.obderen.business.book.pages.shelf.widget.MZShelfBanner;

public abstract class ViewBookShelfBannerBinding extends ViewDataBinding {
  @NonNull
  public final MZShelfBanner vBannerContainer;

  /**
   * The banner reference is set once here and stays final for the life of the binding.
   */
  protected ViewBookShelfBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZShelfBanner vBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vBannerContainer = vBannerContainer;
  }

  @NonNull
  public static ViewBookShelfBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBookShelfBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_book_shelf_banner. The tree is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ViewBookShelfBannerBinding>inflateInternal(inflater, R.layout.view_book_shelf_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookShelfBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false as the parent, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBookShelfBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, no parent layout params are applied while inflating.
    return ViewDataBinding.<ViewBookShelfBannerBinding>inflateInternal(inflater, R.layout.view_book_shelf_banner, null, false, component);
  }

  public static ViewBookShelfBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewBookShelfBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from view_book_shelf_banner.
    return (ViewBookShelfBannerBinding)bind(component, view, R.layout.view_book_shelf_banner);
  }
}
