/*
 * Fills ActivityBookDetailBinding for the detail layout, which has no includes and no binding
 * expressions. The constructor lets mapBindings collect the root and fifteen id'd views into a
 * sixteen-slot array, hands slots 1 to 15 to the parent, keeps the root and then marks the binding
 * dirty. The dirty flag only tracks whether a bind pass is pending, since executeBindings has
 * nothing to set.
 */
package com.obderen.business.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;

public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is the root, which is why mapBindings
    // is asked for 16 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.iv_book_share, 3);
    sViewsWithIds.put(R.id.ll_book_detail_tools, 4);
    sViewsWithIds.put(R.id.tv_book_shelf_added, 5);
    sViewsWithIds.put(R.id.tv_book_reading, 6);
    sViewsWithIds.put(R.id.nsv_book_detail, 7);
    sViewsWithIds.put(R.id.v_book_card, 8);
    sViewsWithIds.put(R.id.iv_book_cover, 9);
    sViewsWithIds.put(R.id.tv_book_name, 10);
    sViewsWithIds.put(R.id.tv_book_author, 11);
    sViewsWithIds.put(R.id.tv_book_status, 12);
    sViewsWithIds.put(R.id.fl_book_summary, 13);
    sViewsWithIds.put(R.id.fl_book_first_chapter, 14);
    sViewsWithIds.put(R.id.ui_book_offline_view, 15);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityBookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityBookDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slots above, not the parameter order: the first parameter,
    // flBookFirstChapter, comes from slot 14 because R.id.fl_book_first_chapter was put at 14.
    // Changing an id's slot without changing its cast gives a ClassCastException or a wrong view.
    super(bindingComponent, root, 0
        , (com.obderen.business.book.pages.book.widget.BookFirstChapterView) bindings[14]
        , (com.obderen.business.book.pages.book.widget.BookSummaryView) bindings[13]
        , (com.cytaren.image.widget.ImageAsyncView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (com.cytaren.widget.text.TextMediumBar) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (com.company.business.text.widget.TextStateView) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[8]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the layout uses to mark its bound root, as that tag is only needed while
    // mapping.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; with no expressions there are no view updates to apply.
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
