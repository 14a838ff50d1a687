/*
 * Declares the abstract binding for activity_rule, which exposes its refresh layout, title bar,
 * toolbar and scaffold container as final fields. Each static inflate and bind overload resolves
 * to ViewDataBinding.inflateInternal or bind with the activity_rule layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.obderen.business.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.payment.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRuleBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextMediumBar title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final com.cytaren.widget.ScaffoldLayout uiContentLayout;

    /**
     * Stores the already cast views once; they are final and stay tied to this inflated layout for
     * the binding's lifetime.
     */
    protected ActivityRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout, TextMediumBar title, Toolbar toolbar,
        com.cytaren.widget.ScaffoldLayout uiContentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.uiContentLayout = uiContentLayout;
    }

    /**
     * The parent gives layout parameters; the inflated view joins it only when attachToRoot is
     * true.
     */
    public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is passed through to the library unchanged.
        return ViewDataBinding.<ActivityRuleBinding>inflateInternal(inflater, R.layout.activity_rule, root, attachToRoot, component);
    }

    /**
     * No parent and no attachment, so the caller places the returned root itself.
     */
    public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityRuleBinding>inflateInternal(inflater, R.layout.activity_rule, null, false, component);
    }

    /**
     * Only valid for a view that is the root of an inflated activity_rule layout.
     */
    public static ActivityRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library creating the binding for activity_rule.
        return (ActivityRuleBinding)bind(component, view, R.layout.activity_rule);
    }
}
