/*
 * Concrete binding for the catalog dialog layout, which has no variables and no observed fields.
 * The public constructor calls mapBindings to collect the root into slot 0 and the seven views
 * with ids into slots 1 to 7. The private constructor then casts those slots into the parent's
 * fields. Dirty flags still drive the usual rebind cycle, but executeBindings only clears them
 * because no view values are bound.
 */
package com.obderen.business.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;

public class ViewBookCatalogDialogBindingImpl extends ViewBookCatalogDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_catalog_length, 1);
        sViewsWithIds.put(R.id.tv_catalog_title, 2);
        sViewsWithIds.put(R.id.btn_catalog_sort, 3);
        sViewsWithIds.put(R.id.iv_catalog_sort, 4);
        sViewsWithIds.put(R.id.tv_catalog_sort, 5);
        sViewsWithIds.put(R.id.rv_catalog_directory, 6);
        sViewsWithIds.put(R.id.ui_seek_bar, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBookCatalogDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewBookCatalogDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Slots are passed in the parent's
        // parameter order, not slot order, so slot 3 (the sort button) comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.cytaren.widget.text.TextMediumView) bindings[2]
            , (com.obderen.business.book.pages.catalog.widget.BookCatalogSeekBar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. setRootTag then stores this binding
        // on the root so bind can retrieve it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules one pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses, because no variables add further bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, this returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change can never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags. There are no expressions, so no view is touched.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
