/*
 * Exposes the eighteen views of the user info page and provides static factories that create the
 * binding from R.layout.activity_user_info. The views are the toolbar and title, the avatar frame
 * and image, and, for each editable profile entry (id, nick, birthday, sex) and each linked
 * account (phone, Wx, Qq), a TileWidget row plus the TextView that shows its value. Overloads
 * without a component resolve DataBindingUtil.getDefaultComponent() and forward to a deprecated
 * overload that does the actual inflate or bind through ViewDataBinding.
 * ActivityUserInfoBindingImpl below is a concrete subclass that locates the views and passes them
 * to the protected constructor.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.widget.text.TextMediumBar;
import com.cytaren.widget.view.TileWidget;
import com.obderen.business.user.R;

/**
 * {@link ViewDataBinding} 用户信息页-v-界面
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    
    /** {@link ImageAsyncView} 用户信息项-v-界面; 用户头像 */
    public final ImageAsyncView ivUserAvatar;
    /** {@link TextMediumBar} 用户信息页-v-界面; 页面标题 */
    public final TextMediumBar title;
    /** {@link Toolbar} 用户信息页-v-界面; 头部容器 */
    public final Toolbar toolbar;
    /** {@link TextView} 用户信息页-v-界面; 绑定手机号 */
    public final TextView tvBindPhone;
    /** {@link TextView} 用户信息页-v-界面; 绑定QQ号 */
    public final TextView tvBindQq;
    /** {@link TextView} 用户信息页-v-界面; 绑定微信号 */
    public final TextView tvBindWx;
    /** {@link TextView} 用户信息页-v-界面; 编辑用户生日 */
    public final TextView tvUserBirthday;
    /** {@link TextView} 用户信息页-v-界面; 编辑用户编号 */
    public final TextView tvUserId;
    /** {@link TextView} 用户信息页-v-界面; 编辑用户昵称 */
    public final TextView tvUserNick;
    /** {@link TextView} 用户信息页-v-界面; 编辑用户性别 */
    public final TextView tvUserSex;
    /** {@link TileWidget} 用户信息项-v-界面; 绑定手机号码 */
    public final TileWidget uiBindPhone;
    /** {@link TileWidget} 用户信息项-v-界面; 绑定QQ号 */
    public final TileWidget uiBindQq;
    /** {@link TileWidget} 用户信息项-v-界面; 绑定微信号 */
    public final TileWidget uiBindWx;
    /** {@link FrameLayout} 用户信息页-v-界面; 编辑用户头像 */
    public final FrameLayout uiUserAvatar;
    /** {@link TileWidget} 用户信息项-v-界面; 编辑用户生日 */
    public final TileWidget uiUserBirthday;
    /** {@link TileWidget} 用户信息项-v-界面; 编辑用户编号 */
    public final TileWidget uiUserId;
    /** {@link TileWidget} 用户信息项-v-界面; 编辑用户昵称 */
    public final TileWidget uiUserName;
    /** {@link TileWidget} 用户信息项-v-界面; 编辑用户性别 */
    public final TileWidget uiUserSex;
    
    /**
     * Arguments follow field-name order rather than on-screen order, so a subclass must pass each
     * view in the position of its field; ActivityUserInfoBindingImpl, for example, supplies
     * ivUserAvatar first from bindings[4] and toolbar third from bindings[1].
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageAsyncView ivUserAvatar, TextMediumBar title, Toolbar toolbar, TextView tvBindPhone,
            TextView tvBindQq, TextView tvBindWx, TextView tvUserBirthday, TextView tvUserId, TextView tvUserNick,
            TextView tvUserSex, TileWidget uiBindPhone, TileWidget uiBindQq, TileWidget uiBindWx,
            FrameLayout uiUserAvatar, TileWidget uiUserBirthday, TileWidget uiUserId, TileWidget uiUserName,
            TileWidget uiUserSex) {
        // _localFieldCount tells the base how many observable fields to track; the subclass below
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.title = title;
        this.toolbar = toolbar;
        this.tvBindPhone = tvBindPhone;
        this.tvBindQq = tvBindQq;
        this.tvBindWx = tvBindWx;
        this.tvUserBirthday = tvUserBirthday;
        this.tvUserId = tvUserId;
        this.tvUserNick = tvUserNick;
        this.tvUserSex = tvUserSex;
        this.uiBindPhone = uiBindPhone;
        this.uiBindQq = uiBindQq;
        this.uiBindWx = uiBindWx;
        this.uiUserAvatar = uiUserAvatar;
        this.uiUserBirthday = uiUserBirthday;
        this.uiUserId = uiUserId;
        this.uiUserName = uiUserName;
        this.uiUserSex = uiUserSex;
    }
    
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, 
            boolean attachToRoot) {
        // Fills in the default component before forwarding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, 
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates activity_user_info; attachToRoot decides whether root becomes the parent or
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The explicit type argument fixes the generic return type; root is null and attachToRoot
        // false, so the view comes back unattached.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }
    
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        // Use this for a view already inflated from activity_user_info, such as an activity's
        // content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base resolves the binding by layout id; the cast assumes the view was inflated from
        // activity_user_info.
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
    
}
