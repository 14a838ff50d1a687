/*
 * Binds the book search screen layout's views to fields. The constructor has the base class sweep
 * the inflated tree into an 11-slot array, casts slots 1 to 10 into the public view fields, and
 * keeps the root in a private field. The layout has no variables or observed fields, so the
 * dirty-flag cycle only sets and clears one bit. mDirtyFlags is guarded by the instance lock on
 * every access.
 */
package com.obderen.business.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.book.R;

public class ActivityBookSearchBindingImpl extends ActivityBookSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 10 to the view ids. Slot 0 is the root, so mapBindings needs 11 slots
        // in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_search, 1);
        sViewsWithIds.put(R.id.et_search_input, 2);
        sViewsWithIds.put(R.id.iv_search_states, 3);
        sViewsWithIds.put(R.id.tv_search_cancel, 4);
        sViewsWithIds.put(R.id.ll_search_record, 5);
        sViewsWithIds.put(R.id.btn_search_record_clear, 6);
        sViewsWithIds.put(R.id.tag_search_record, 7);
        sViewsWithIds.put(R.id.tv_search_hot, 8);
        sViewsWithIds.put(R.id.tag_search_hot, 9);
        sViewsWithIds.put(R.id.fl_book_search_container, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBookSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBookSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots above. For example, R.id.btn_search_record_clear is at 6,
        // so bindings[6] is passed as the first view, btnSearchRecordClear, and
        // R.id.fl_book_search_container at 10 becomes the result container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // The root in slot 0 is a RelativeLayout. Only this subclass holds it, and it is not among
        // the base class's public fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so the first pass runs once after construction.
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
            // Any nonzero flag means a pass is still due. This holds for both the all-ones start
            // value and bit 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared for this layout, so every id is accepted and nothing is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags, which ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
