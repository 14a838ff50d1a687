/*
 * Binds the views of the book reader screen layout to typed fields. The constructor has the base
 * class scan the inflated tree into a 10-slot array, casts each slot to its view type, and then
 * marks the binding dirty. The layout has no variables or observed fields, so each rebind pass
 * (invalidateAll, then requestRebind, then executeBindings) only sets and clears one bit.
 * mDirtyFlags is the only mutable state, and each read or write of it holds the instance lock.
 */
package com.obderen.business.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obderen.business.book.R;

public class ActivityBookReaderBindingImpl extends ActivityBookReaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // nine ids take slots 1 to 9, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_book_cover, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.v_book_page, 3);
        sViewsWithIds.put(R.id.v_book_loading, 4);
        sViewsWithIds.put(R.id.banner_pager_container, 5);
        sViewsWithIds.put(R.id.v_book_overlay, 6);
        sViewsWithIds.put(R.id.v_book_toast, 7);
        sViewsWithIds.put(R.id.tv_book_status, 8);
        sViewsWithIds.put(R.id.v_book_catalog, 9);
    }

    public ActivityBookReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBookReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slots set in sViewsWithIds. For example, R.id.appbar was put
        // at 2, so bindings[2] becomes the app bar, and bindings[0], the root, becomes
        // bgParentNovel.
        super(bindingComponent, root, 0
            , (com.company.business.text.widget.TextOverlayAppBar) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.company.business.text.widget.TextStateView) bindings[8]
            , (com.obderen.business.book.pages.catalog.BookCatalogLayout) bindings[9]
            , (com.company.business.text.widget.TextLoading) bindings[4]
            , (com.company.business.text.widget.TextOverlayLayout) bindings[6]
            , (com.obderen.component.text.pager.TextPager) bindings[3]
            , (com.company.business.text.widget.TextToast) bindings[7]
            );
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.bgParentNovel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so that hasPendingBindings reports work until the next
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so the all-ones starting value and the single bit set
            // by invalidateAll both report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags to 0, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
