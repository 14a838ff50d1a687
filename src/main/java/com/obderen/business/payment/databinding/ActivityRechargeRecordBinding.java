/*
 * Declares the abstract binding for activity_recharge_record, which exposes its refresh layout,
 * record list and scaffold container as final fields. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.payment.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRechargeRecord;
    @NonNull
    public final com.cytaren.widget.ScaffoldLayout uiContentLayout;

    /**
     * The generated subclass passes 0 for _localFieldCount because the layout has no observable
     * fields; the views arrive already cast and never change afterwards.
     */
    protected ActivityRechargeRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvRechargeRecord,
        com.cytaren.widget.ScaffoldLayout uiContentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvRechargeRecord = rvRechargeRecord;
        this.uiContentLayout = uiContentLayout;
    }

    /**
     * root supplies layout parameters, and the inflated view is added to it only when attachToRoot
     * is true.
     */
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component, which may be null, is handed to the library together with the fixed
        // layout id.
        return ViewDataBinding.<ActivityRechargeRecordBinding>inflateInternal(inflater, R.layout.activity_recharge_record, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Equivalent to the three-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityRechargeRecordBinding>inflateInternal(inflater, R.layout.activity_recharge_record, null, false, component);
    }

    /**
     * The view must be the root of an already inflated activity_recharge_record layout.
     */
    public static ActivityRechargeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returned a binding for activity_recharge_record.
        return (ActivityRechargeRecordBinding)bind(component, view, R.layout.activity_recharge_record);
    }
}
