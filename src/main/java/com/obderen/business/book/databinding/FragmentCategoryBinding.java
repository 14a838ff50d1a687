package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cytaren.widget.ScaffoldLayout;
import com.cytaren.widget.tab.TabIndicator;
import com.obderen.business.book.R;

/**
 * Holds one final reference for each id'd view in fragment_category.
 */
public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategorySearch;

  @NonNull
  public final TabIndicator tabCategoryIndicator;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  @NonNull
  public final ViewPager vpCategoryContainer;

  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategorySearch, TabIndicator tabCategoryIndicator, ScaffoldLayout uiContentLayout, ViewPager vpCategoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategorySearch = ivCategorySearch;
    this.tabCategoryIndicator = tabCategoryIndicator;
    this.uiContentLayout = uiContentLayout;
    this.vpCategoryContainer = vpCategoryContainer;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, null, false, component);
  }

  public static FragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_category layout.
    return (FragmentCategoryBinding)bind(component, view, R.layout.fragment_category);
  }
}
