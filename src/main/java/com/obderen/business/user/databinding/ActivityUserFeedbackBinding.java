/*
 * Holds typed references to the ten views of the feedback submission layout and offers static
 * factories that build an instance either by inflating R.layout.activity_user_feedback or by
 * attaching to a view already inflated from it. Each overload without a component argument fills
 * in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes one,
 * and that overload hands the layout id to the ViewDataBinding base. The view fields are final and
 * set once in the constructor, so a caller can read them as soon as inflate or bind returns.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.user.R;
import com.obderen.business.user.widget.EditTextField;
import com.obderen.business.user.widget.GalleryImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * {@link ViewDataBinding} 反馈提交页-v-界面
 */
public abstract class ActivityUserFeedbackBinding extends ViewDataBinding {
    
    /** {@link TextView} 反馈提交页-v-界面; 点击按钮提交反馈 */
    public final TextView btnFeedbackCommit;
    /** {@link EditTextField} 反馈提交页-v-界面; 编辑反馈内容 */
    public final EditTextField etFeedbackContent;
    /** {@link EditText} 反馈提交页-v-界面; 编辑手机号码 */
    public final EditText etFeedbackMobile;
    /** {@link GalleryImageView} 反馈提交页-v-界面; 添加反馈图片 */
    public final GalleryImageView ivFeedbackAddImage;
    /** {@link TextMediumBar} 反馈提交页-v-界面; 页面标题 */
    public final TextMediumBar title;
    /** {@link Toolbar} 反馈提交页-v-界面; 头部容器 */
    public final Toolbar toolbar;
    /** {@link TextView} 反馈提交页-v-界面; 反馈图片说明 */
    public final TextView tvFeedbackImage;
    /** {@link TextView} 反馈提交页-v-界面; 手机号码说明 */
    public final TextView tvFeedbackMobile;
    /** {@link TextView} 反馈提交页-v-界面; 反馈类型标签说明 */
    public final TextView tvFeedbackTag;
    /** {@link TagFlowLayout} 反馈提交页-v-界面; 标签控件; 选择反馈类型标签 */
    public final TagFlowLayout uiFeedbackTag;
    
    /**
     * Only subclasses call this, passing views already found in the tree; the trailing parameters
     * follow field-name order, and each is stored in the field of the same name.
     */
    protected ActivityUserFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnFeedbackCommit, EditTextField etFeedbackContent, EditText etFeedbackMobile,
            GalleryImageView ivFeedbackAddImage, TextMediumBar title, Toolbar toolbar, TextView tvFeedbackImage,
            TextView tvFeedbackMobile, TextView tvFeedbackTag, TagFlowLayout uiFeedbackTag) {
        // The base keeps the binding component, the root view and the count of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFeedbackCommit = btnFeedbackCommit;
        this.etFeedbackContent = etFeedbackContent;
        this.etFeedbackMobile = etFeedbackMobile;
        this.ivFeedbackAddImage = ivFeedbackAddImage;
        this.title = title;
        this.toolbar = toolbar;
        this.tvFeedbackImage = tvFeedbackImage;
        this.tvFeedbackMobile = tvFeedbackMobile;
        this.tvFeedbackTag = tvFeedbackTag;
        this.uiFeedbackTag = uiFeedbackTag;
    }
    
    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, 
            boolean attachToRoot) {
        // Supplies the default component so the caller does not have to pick one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, 
            boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; when false, root only
        // supplies layout parameters, and a null root leaves them unset.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_feedback, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view comes back unattached and
        // without parent layout parameters.
        return ViewDataBinding.<ActivityUserFeedbackBinding>inflateInternal(inflater, R.layout.activity_user_feedback, null, false, component);
    }
    
    public static ActivityUserFeedbackBinding bind(@NonNull View view) {
        // Use this for a view already inflated from activity_user_feedback, such as an activity's
        // content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityUserFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The base looks the binding up by layout id; the cast assumes the view was inflated from
        // activity_user_feedback.
        return (ActivityUserFeedbackBinding)bind(component, view, R.layout.activity_user_feedback);
    }
    
}
