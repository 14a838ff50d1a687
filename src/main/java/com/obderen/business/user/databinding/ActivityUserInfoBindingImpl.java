/*
 * Concrete binding for the user info page that locates each named view once and stores it in the
 * parent's fields; the layout has no variables or observed fields, so a binding pass only clears a
 * dirty flag. The public constructor lets mapBindings fill a 19-slot array, with slot 0 the root
 * LinearLayout and slots 1 to 18 the views listed in sViewsWithIds, and the private constructor
 * casts each slot into its field. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the lock on this.
 */
package com.obderen.business.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.user.R;

/**
 * {@link com.obderen.business.user.databinding.ActivityUserInfoBinding} 用户-业务实现; 用户信息页-v-界面
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; each slot number here must match the
     * index the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ui_user_avatar, 3);
        sViewsWithIds.put(R.id.iv_user_avatar, 4);
        sViewsWithIds.put(R.id.ui_user_id, 5);
        sViewsWithIds.put(R.id.tv_user_id, 6);
        sViewsWithIds.put(R.id.ui_user_name, 7);
        sViewsWithIds.put(R.id.tv_user_nick, 8);
        sViewsWithIds.put(R.id.ui_user_birthday, 9);
        sViewsWithIds.put(R.id.tv_user_birthday, 10);
        sViewsWithIds.put(R.id.ui_user_sex, 11);
        sViewsWithIds.put(R.id.tv_user_sex, 12);
        sViewsWithIds.put(R.id.ui_bind_phone, 13);
        sViewsWithIds.put(R.id.tv_bind_phone, 14);
        sViewsWithIds.put(R.id.ui_bind_wx, 15);
        sViewsWithIds.put(R.id.tv_bind_wx, 16);
        sViewsWithIds.put(R.id.ui_bind_qq, 17);
        sViewsWithIds.put(R.id.tv_bind_qq, 18);
    }
    /**
     * Root of the layout, taken from slot 0; the parent has no public field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then each view cast from its slot; R.id.iv_user_avatar was
        // mapped to 4, so bindings[4] becomes ivUserAvatar.
        super(bindingComponent, root, 0
            , (com.cytaren.image.widget.ImageAsyncView) bindings[4]
            , (com.cytaren.widget.text.TextMediumBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.cytaren.widget.view.TileWidget) bindings[13]
            , (com.cytaren.widget.view.TileWidget) bindings[17]
            , (com.cytaren.widget.view.TileWidget) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (com.cytaren.widget.view.TileWidget) bindings[9]
            , (com.cytaren.widget.view.TileWidget) bindings[5]
            , (com.cytaren.widget.view.TileWidget) bindings[7]
            , (com.cytaren.widget.view.TileWidget) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the method returns true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no change here triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only zeroes the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
