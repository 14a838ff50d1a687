/*
 * Exposes the four id'd views of R.layout.activity_book_ranking: a Toolbar, a TabIndicator, a
 * ScaffoldLayout and a ViewPager. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal and bind overloads wrap an already inflated root, every path
 * keyed on the ranking layout id.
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
import androidx.viewpager.widget.ViewPager;

import com.cytaren.widget.ScaffoldLayout;
import com.cytaren.widget.tab.TabIndicator;
import com.obderen.business.book.R;

public abstract class ActivityBookRankingBinding extends ViewDataBinding {
  @NonNull
  public final TabIndicator tabIndicatorRanking;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScaffoldLayout uiContentLayout;

  @NonNull
  public final ViewPager vpBookRanking;

  /**
   * Parameters run in alphabetical field order; the subclass supplies each view from its mapped
   * slot, so reordering parameters here needs a matching change in every caller.
   */
  protected ActivityBookRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabIndicator tabIndicatorRanking, Toolbar toolbar, ScaffoldLayout uiContentLayout,
      ViewPager vpBookRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicatorRanking = tabIndicatorRanking;
    this.toolbar = toolbar;
    this.uiContentLayout = uiContentLayout;
    this.vpBookRanking = vpBookRanking;
  }

  @NonNull
  public static ActivityBookRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the process-wide default DataBindingComponent before delegating; it may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookRankingBinding>inflateInternal(inflater, R.layout.activity_book_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and not attached, leaving the caller to place getRoot() in its
    // hierarchy.
    return ViewDataBinding.<ActivityBookRankingBinding>inflateInternal(inflater, R.layout.activity_book_ranking, null, false, component);
  }

  public static ActivityBookRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_book_ranking for the cast to hold.
    return (ActivityBookRankingBinding)bind(component, view, R.layout.activity_book_ranking);
  }
}
