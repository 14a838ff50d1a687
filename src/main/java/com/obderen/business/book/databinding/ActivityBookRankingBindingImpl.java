/*
 * Fills ActivityBookRankingBinding for the ranking layout, which has no includes and no
 * expressions to evaluate. mapBindings gathers the root and four id'd views into five slots, the
 * parent gets slots 1 to 4, and invalidateAll then schedules one bind pass that merely clears the
 * dirty flag.
 */
package com.obderen.business.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;

public class ActivityBookRankingBindingImpl extends ActivityBookRankingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 holds the root LinearLayout, so the four ids take slots 1 to 4 and mapBindings needs
    // 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tab_indicator_ranking, 2);
    sViewsWithIds.put(R.id.ui_content_layout, 3);
    sViewsWithIds.put(R.id.vp_book_ranking, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityBookRankingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityBookRankingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts are by slot while arguments are by field name: tabIndicatorRanking, the first
    // parameter, is read from slot 2 where R.id.tab_indicator_ranking was placed.
    super(bindingComponent, root, 0
        , (com.cytaren.widget.tab.TabIndicator) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (com.cytaren.widget.ScaffoldLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1, means a bind pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
