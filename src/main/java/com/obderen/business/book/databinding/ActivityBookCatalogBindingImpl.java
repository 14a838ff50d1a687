/*
 * Fills ActivityBookCatalogBinding for the catalog layout and owns a nested binding for an
 * included dialog layout. mapBindings sorts the view tree into four slots: the parent gets slots 1
 * and 3, and this class keeps the root in slot 0 and the nested binding in slot 2. Invalidation,
 * pending checks, lifecycle owner and execution are each passed on to the nested binding, as the
 * layout binds no variables of its own.
 */
package com.obderen.business.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obderen.business.book.R;

public class ActivityBookCatalogBindingImpl extends ActivityBookCatalogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // setIncludes(1, ...) says the view in slot 1, the BookCatalogRecycler, holds the include
    // tagged view_book_catalog_dialog, whose binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"view_book_catalog_dialog"},
        new int[] {2},
        new int[] {R.layout.view_book_catalog_dialog});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ui_book_catalog_empty, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ViewBookCatalogDialogBinding mboundView1;

  /**
   * Starts at -1 so the binding reads as pending until the first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityBookCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBookCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.obderen.business.book.databinding.ViewBookCatalogDialogBinding) bindings[2];
    // Lets the nested binding rebind along with this one.
    setContainedBinding(this.mboundView1);
    this.uiBookCatalog.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no field change triggers a rebind.
    return false;
  }

}
