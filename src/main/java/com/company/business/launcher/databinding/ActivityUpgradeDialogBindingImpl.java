package com.company.business.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.company.business.launcher.R;

public class ActivityUpgradeDialogBindingImpl extends ActivityUpgradeDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no include tags, so there are no included bindings.
    sIncludes = null;
    // The id-only views take slots 1 to 4 in layout order, and the root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_upgrade_close, 1);
    sViewsWithIds.put(R.id.tv_upgrade_title, 2);
    sViewsWithIds.put(R.id.tv_upgrade_describe, 3);
    sViewsWithIds.put(R.id.btn_upgrade_execute, 4);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityUpgradeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 equals the root plus the mapped ids. It must grow with sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityUpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Fields go in the parent's (alphabetical) parameter order, each taken from its layout slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit is used, because the layout has no variables.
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
    synchronized(this) {
      // There are no expressions, so a bind pass only clears the flag.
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
