/*
 * Base for full-width pop-ups that build themselves in the constructor: a subclass names a layout,
 * and init inflates it, sets it as the content, applies the background and animation, then calls
 * initView and then initData. Because the constructor calls these overridable methods, subclass
 * fields are not yet initialized when getLayoutResId, initView and initData run. onClick from
 * View.OnClickListener is left for subclasses to implement.
 */
package com.cytaren.widget.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.cytaren.widget.R;

public abstract class UIPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set at the start of init, before any hook runs; getColor depends on it.
     */
    public Context mContext;

    /**
     * The inflated root passed to initView; stays null when getLayoutResId returns 0.
     */
    public View mView;

    public UIPopupWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化PopupWindow
     *
     * @param context 上下文
     */
    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutResId();
        // A layout id of 0 leaves the window unconfigured: no content, focus, size, background or
        // hooks.
        if (layoutId != 0) {
            setOutsideTouchable(true);
            setFocusable(true);
            View rootView = LayoutInflater.from(mContext).inflate(layoutId, null);
            mView = rootView;
            setContentView(rootView);
            int background = getColorDrawableResId();
            // Returning 0 skips the background; the default returns a transparent color resource.
            if (background != 0) {
                setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, background)));
            }
            int animationStyleResId = getAnimationStyleResId();
            // The default 0 keeps the window's standard animation.
            if (animationStyleResId != 0) {
                setAnimationStyle(animationStyleResId);
            }
            // Width fills the parent and height wraps the inflated layout.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //绑定元素
            initView(mView);
            //设置数据
            initData();
        }
    }

    /**
     * 获取PopupWindow的背景
     */
    @ColorRes
    protected int getColorDrawableResId() {
        return R.color.color_transparent;
    }

    /**
     * Resolves through mContext, so it works only after init has set that field.
     */
    @ColorInt
    protected int getColor(@ColorRes int color) {
        return ContextCompat.getColor(mContext, color);
    }

    /**
     * 获取动画ID
     */
    @StyleRes
    protected int getAnimationStyleResId() {
        return 0;
    }

    /**
     * 获取PopupWindow的layout id
     */
    protected abstract int getLayoutResId();

    /**
     * 设置数据
     */
    protected void initData() {
    }

    /**
     * 绑定View元素
     *
     * @param contentView 外层View
     */
    protected abstract void initView(View contentView);
}
