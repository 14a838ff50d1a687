/*
 * Concrete binding for activity_pay_dialog that has no variables or expressions. The constructor
 * collects the views from the tree, hands them to the parent class and requests one rebind.
 * executeBindings then only clears the dirty flag. mDirtyFlags, read and written under
 * synchronized(this), is the only mutable state.
 */
package com.obderen.business.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.R;

public class ActivityPayDialogBindingImpl extends ActivityPayDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each value is a slot in the bindings array; slot 0 is the root, so with slots 1 to 8 used the
   * array needs 9 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ui_content_result, 1);
    sViewsWithIds.put(R.id.btn_dialog_close, 2);
    sViewsWithIds.put(R.id.tv_recharge_content, 3);
    sViewsWithIds.put(R.id.btn_dialog_cancel, 4);
    sViewsWithIds.put(R.id.btn_dialog_complete, 5);
    sViewsWithIds.put(R.id.ui_content_loading, 6);
    sViewsWithIds.put(R.id.pb_loading, 7);
    sViewsWithIds.put(R.id.tv_loading_tips, 8);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityPayDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's tree and fills a 9-slot array, placing each view with an id in
    // the slot given by sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityPayDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent constructor, not slot order; for example
    // btnDialogCancel comes first but sits in slot 4. The 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.cytaren.widget.view.LoadingWidget) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag string that the mapper compared, then setRootTag links the root view
    // to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer sets every bit, and this call narrows it to bit 0, which marks a
        // full rebind as pending before requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings runs, because only that
      // method resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so clearing the flags is all that a rebind does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
