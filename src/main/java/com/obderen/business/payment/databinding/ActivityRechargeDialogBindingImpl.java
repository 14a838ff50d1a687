/*
 * Binds the recharge dialog layout to typed view fields. A static table assigns eight view ids to
 * slots 1 to 8 of a nine-slot array, with slot 0 holding the root LinearLayout, and the private
 * constructor casts each slot into the base class fields. The layout declares no variables or
 * observable fields, so a rebind only clears the one dirty bit that invalidateAll sets and
 * hasPendingBindings reports.
 */
package com.obderen.business.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.payment.R;

public class ActivityRechargeDialogBindingImpl extends ActivityRechargeDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes cast in the private constructor; for
        // example btn_pay goes to slot 8, which is passed first, as a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_recharge_close, 1);
        sViewsWithIds.put(R.id.tv_recharge_balance, 2);
        sViewsWithIds.put(R.id.tv_recharge_more, 3);
        sViewsWithIds.put(R.id.rv_recharge, 4);
        sViewsWithIds.put(R.id.rg_recharge, 5);
        sViewsWithIds.put(R.id.rb_ali_recharge, 6);
        sViewsWithIds.put(R.id.rb_wechat_recharge, 7);
        sViewsWithIds.put(R.id.btn_pay, 8);
    }

    public ActivityRechargeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root view and slots 1 to 8 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange ignoring every change; the
        // casts follow the base constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root is slot 0, so this clears the tag left on it by inflation before setRootTag
        // attaches this binding.
        this.uiContentLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first binding pass is scheduled.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a pass does, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
