/*
 * Concrete binding for the user tab screen, whose root is a SmartRefreshLayout; it finds
 * twenty-one named views once and hands them to FragmentUserBinding's constructor. mapBindings
 * fills a 22-slot array guided by sViewsWithIds, the private constructor casts each slot into the
 * parent's parameter order, and the instance then tracks only a dirty flag, since the layout binds
 * no variables or observable fields. invalidateAll, hasPendingBindings and executeBindings read
 * and write mDirtyFlags under the lock on this.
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
 * {@link com.obderen.business.user.databinding.FragmentUserBinding} 用户-业务实现; 我的Tab-v-界面
 */
public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * Nothing is included, so mapBindings gets null includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One slot per view id; the private constructor reads these exact numbers, so renumbering an
     * id means changing its cast there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_user_vip, 1);
        sViewsWithIds.put(R.id.btn_user_setting, 2);
        sViewsWithIds.put(R.id.btn_user_message, 3);
        sViewsWithIds.put(R.id.iv_user_message_unread, 4);
        sViewsWithIds.put(R.id.ll_user_profile, 5);
        sViewsWithIds.put(R.id.iv_user_picture, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.icon_mine_vip, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        sViewsWithIds.put(R.id.iv_user_sex, 10);
        sViewsWithIds.put(R.id.ui_user_property, 11);
        sViewsWithIds.put(R.id.btn_user_sign, 12);
        sViewsWithIds.put(R.id.btn_user_task, 13);
        sViewsWithIds.put(R.id.ui_user_coupon, 14);
        sViewsWithIds.put(R.id.ui_user_book_record, 15);
        sViewsWithIds.put(R.id.ui_user_book_style, 16);
        sViewsWithIds.put(R.id.ui_user_writer, 17);
        sViewsWithIds.put(R.id.sb_user_dark_mode, 18);
        sViewsWithIds.put(R.id.ui_user_service, 19);
        sViewsWithIds.put(R.id.ui_user_feedback, 20);
        sViewsWithIds.put(R.id.ui_user_about, 21);
    }
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView0;

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root in slot 0 and the 21 ids above in slots 1 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first, cast to
        // FrameLayout, is bindings[3], the slot for R.id.btn_user_message, while R.id.ui_user_vip
        // in slot 1 is passed near the end as a UserVIPView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.cytaren.image.widget.ImageAsyncView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.obderen.business.user.pages.mine.widgets.UserMateView) bindings[5]
            , (com.cytaren.widget.view.SwitchWidget) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.cytaren.widget.view.TileWidget) bindings[21]
            , (com.cytaren.widget.view.TileText) bindings[15]
            , (com.cytaren.widget.view.TileText) bindings[16]
            , (com.cytaren.widget.view.TileText) bindings[14]
            , (com.cytaren.widget.view.TileWidget) bindings[20]
            , (com.obderen.business.user.pages.mine.widgets.UserPropertyView) bindings[11]
            , (com.cytaren.widget.view.TileWidget) bindings[19]
            , (com.obderen.business.user.pages.mine.widgets.UserVIPView) bindings[1]
            , (com.cytaren.widget.view.TileText) bindings[17]
            );
        // The SmartRefreshLayout root from slot 0 is kept privately; the parent exposes no field
        // for it.
        this.mboundView0 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        // Clears the root's plain tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Marks the binding dirty and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to bit 0 alone, replacing the all-ones start value; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout; nothing is kept, and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to run, so it only zeroes the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
