/*
 * Builds a top app bar entirely in code: a Toolbar sized to the theme's action bar height, holding
 * a back icon, a more button and a download button that starts hidden. Hosts wire clicks through
 * setNavigationOnClickListener and setOnClickMoreListener and recolour every icon and the
 * background with setAppBarStyle from one WrapWidgetStyle. Slide animations for showing and hiding
 * are loaded on first use and cancelled and dropped when the view leaves the window, so they are
 * loaded again after a reattach.
 */
package com.company.business.text.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.company.business.text.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 文本覆盖层的Toolbar
 */
public class TextOverlayAppBar extends AppBarLayout {

    private Toolbar toolbar;
    private ImageView downloadView;
    private ImageView menuView;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    public TextOverlayAppBar(Context context) {
        super(context);
        init(context);
    }

    public TextOverlayAppBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextOverlayAppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addToolbar(context);
    }

    private void addToolbar(Context context) {
        setBackgroundResource(R.color.color_text_overlay_white);

        toolbar = new Toolbar(context);
        toolbar.setId(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.vc_text_tool_back);
        // The height comes from the theme's actionBarSize and falls back to 0 if the theme does
        // not define it.
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, getActionBarSize(context)));

        // Both icons are end-aligned and vertically centred; the download icon's larger right
        // margin puts more space between it and the end edge.
        menuView = addChildView(context, R.drawable.vc_text_tool_more, R.dimen.dp_5);
        downloadView = addChildView(context, R.drawable.vc_text_tool_download, R.dimen.dp_50);
        downloadView.setVisibility(GONE);
    }

    private ImageView addChildView(Context context, @DrawableRes int drawable, @DimenRes int right) {
        // The dp_10 padding on all sides enlarges the touch area around the icon without changing
        // the icon's size.
        int padding = (int) getResources().getDimension(R.dimen.dp_10);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(drawable);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = (int) getResources().getDimension(right);
        toolbar.addView(imageView, layoutParams);
        return imageView;
    }

    public void showWithAnimation() {
        if (mShowAnimation == null) {
            mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_top_slide_in);
        }
        setVisibility(VISIBLE);
        startAnimation(mShowAnimation);
    }

    public void hideWithAnimation() {
        if (mHideAnimation == null) {
            mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_top_slide_out);
            // The duration is forced to 200 ms whatever the animation resource specifies.
            mHideAnimation.setDuration(200);
        }
        startAnimation(mHideAnimation);
        setVisibility(GONE);
    }

    /**
     * 设置返回toolbar的点击监听
     */
    public void setNavigationOnClickListener(OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * 设置点击更多的监听
     */
    public void setOnClickMoreListener(OnClickListener listener) {
        menuView.setOnClickListener(listener);
    }

    public void setAppBarStyle(WrapWidgetStyle wrap) {
        setBackgroundColor(wrap.getBgColor());

        int iconColor = wrap.getIconColor();
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // SRC_ATOP tints the back icon's drawable with the style's icon colour.
            navigationIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (downloadView != null) {
            downloadView.setColorFilter(iconColor);
        }
        if (menuView != null) {
            menuView.setColorFilter(iconColor);
        }
    }

    private int getActionBarSize(Context context) {
        // The android actionBarSize attribute is resolved against the current theme, and the
        // TypedArray is recycled once the value is read.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[] {
            android.R.attr.actionBarSize
        });
        float actionBarSize = array.getDimension(0, 0);
        array.recycle();
        return (int) actionBarSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    private void cancelAnimation() {
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
            // Nulling both animations makes the next show or hide load fresh ones.
            mShowAnimation = null;
        }
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
            mHideAnimation = null;
        }
    }
}
