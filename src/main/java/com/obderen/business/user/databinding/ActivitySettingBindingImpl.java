/*
 * Concrete binding for the activity_setting layout. It locates the layout's views once, hands them
 * to the ActivitySettingBinding constructor, and keeps a dirty flag that the ViewDataBinding
 * rebind cycle reads and clears. The public constructor calls mapBindings to fill an 18-slot
 * array, using sViewsWithIds to place each view with an id at its index and putting the root
 * LinearLayout at index 0. There are no variables or observed fields, so executeBindings only
 * resets the flag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock.
 */
package com.obderen.business.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.user.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.btn_setting_logout is
     * put at 17, so bindings[17] is that view and is cast to LinearLayout below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ui_setting_notify, 3);
        sViewsWithIds.put(R.id.ui_setting_recommend, 4);
        sViewsWithIds.put(R.id.ui_setting_recent, 5);
        sViewsWithIds.put(R.id.ui_setting_teen_model, 6);
        sViewsWithIds.put(R.id.ui_setting_phone, 7);
        sViewsWithIds.put(R.id.ui_setting_storage, 8);
        sViewsWithIds.put(R.id.ui_setting_camara, 9);
        sViewsWithIds.put(R.id.ui_setting_scribe, 10);
        sViewsWithIds.put(R.id.ui_setting_version, 11);
        sViewsWithIds.put(R.id.tv_setting_version, 12);
        sViewsWithIds.put(R.id.v_setting_version_unread, 13);
        sViewsWithIds.put(R.id.ui_setting_clear_cache, 14);
        sViewsWithIds.put(R.id.tv_clear_cache, 15);
        sViewsWithIds.put(R.id.ui_setting_logout, 16);
        sViewsWithIds.put(R.id.btn_setting_logout, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the super constructor's parameters. Each cast type
        // must also match the view at that index, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (com.cytaren.widget.text.TextMediumBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.cytaren.widget.view.TileWidget) bindings[9]
            , (com.cytaren.widget.view.TileWidget) bindings[14]
            , (com.cytaren.widget.view.TileWidget) bindings[16]
            , (com.cytaren.widget.view.SwitchWidget) bindings[3]
            , (com.cytaren.widget.view.TileWidget) bindings[7]
            , (com.cytaren.widget.view.SwitchWidget) bindings[5]
            , (com.cytaren.widget.view.SwitchWidget) bindings[4]
            , (com.cytaren.widget.view.TileWidget) bindings[10]
            , (com.cytaren.widget.view.TileWidget) bindings[8]
            , (com.cytaren.widget.view.TileWidget) bindings[6]
            , (com.cytaren.widget.view.TileWidget) bindings[11]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag now that the view is held in mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on that view returns
        // this instance.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
