/*
 * Vertical bottom bar of a reading overlay built in code: a WrapChaptersBar on top, a thin
 * divider, then a horizontal row of function buttons spread out by weighted spacers. Setters hand
 * click listeners to the buttons and forward the overlay callback, chapter progress and popup to
 * the chapter bar. setBottomBarStyle recolours every part from one WrapWidgetStyle. Show and hide
 * animations are created on first use, reused afterwards and cancelled when the bar is detached.
 */
package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.company.business.text.R;

import java.util.List;

public class TextOverlayBottomBar extends LinearLayout implements View.OnClickListener {

    // 章节栏
    private WrapChaptersBar mChapterWidget;
    // 分割线
    private View mDividerWidget;
    // 功能栏
    private LinearLayout mFunctionWidget;
    // 目录按钮
    private WrapWidget mCatalogWidget;
    // 评论按钮
    private WrapWidget mCommentWidget;
    // 设置按钮
    private WrapWidget mSettingWidget;
    // 夜间按钮
    private WrapWidget mDarkWidget;


    private Animation mShowAnimation;
    private Animation mHideAnimation;

    public TextOverlayBottomBar(Context context) {
        this(context, null);
    }

    public TextOverlayBottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOverlayBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mChapterWidget = new WrapChaptersBar(context);
        addView(mChapterWidget, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        mDividerWidget = new View(context);
        // This initial divider colour is replaced once setBottomBarStyle supplies the style's
        // divider colour.
        mDividerWidget.setBackgroundColor(0xfff2f2f2);
        addView(mDividerWidget, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimension(R.dimen.dp_1)));

        mFunctionWidget = new LinearLayout(context);
        mFunctionWidget.setOrientation(LinearLayout.HORIZONTAL);
        addView(mFunctionWidget, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimension(R.dimen.dp_50)));

        // Each position argument sets margins and spacers, giving the row
        // [catalog][spacer][setting][spacer][dark] with dp_36 margins at both outer ends; position
        // 2 gets no margin.
        mCatalogWidget = addFunctionWidget(context, "目录", R.drawable.vc_text_tool_catalog, 0);
        mSettingWidget = addFunctionWidget(context, "设置", R.drawable.vc_text_tool_setting, 2);
        mDarkWidget = addFunctionWidget(context, "夜间",R.drawable.vc_text_tool_night, 3);

        // Registering a listener makes the bar clickable, so taps on its empty areas are consumed
        // by the bar rather than reaching views behind it.
        setOnClickListener(this);
    }

    public void setTextCallback(TextOverlayCallback callback) {
        mChapterWidget.setTextCallback(callback);
    }

    public void setCatalogListener(OnClickListener catalogListener) {
        if (mCatalogWidget != null) {
            mCatalogWidget.setOnClickListener(catalogListener);
        }
    }

    public void setCommentListener(OnClickListener commentListener) {
        if (mCommentWidget != null) {
            mCommentWidget.setOnClickListener(commentListener);
        }
    }

    public void setSettingListener(OnClickListener settingListener) {
        if (mSettingWidget != null) {
            mSettingWidget.setOnClickListener(settingListener);
        }
    }

    public void setDarkEnable(boolean darkEnable) {
        if (mDarkWidget != null) {
            // With darkEnable false the night button is disabled.
            mDarkWidget.setEnabled(darkEnable);
        }
    }

    public void setDarkListener(OnClickListener darkListener) {
        if (mDarkWidget != null) {
            mDarkWidget.setOnClickListener(darkListener);
        }
    }

    public void setNightText(String text) {
        if(mDarkWidget != null) {
            // The nested class's private textView is reachable here because WrapWidget is nested
            // inside this class.
            mDarkWidget.textView.setText(text);
        }
    }

    public void setChapterProgress(int all, List<BookChapterEntity> list) {
        if (mChapterWidget != null) {
            // Both values are passed on unchanged; the chapter bar does all the progress handling.
            mChapterWidget.setChapterProgress(all, list);
        }
    }

    public void setWrapToast(WrapChaptersPopup wrapToast) {
        if (mChapterWidget != null) {
            mChapterWidget.setWrapToast(wrapToast);
        }
    }

    public void setBottomBarStyle(WrapWidgetStyle wrap) {
        // The background takes the style's colour, and the loop below then applies the icon colour
        // to every button's text and icon.
        setBackgroundColor(wrap.getBgColor());

        int iconColor = wrap.getIconColor();
        int dividerColor = wrap.getDividerColor();
        if (mCatalogWidget != null) {
            mCatalogWidget.textView.setTextColor(iconColor);
            mCatalogWidget.imageView.setColorFilter(iconColor);
        }
        if (mCommentWidget != null) {
            mCommentWidget.textView.setTextColor(iconColor);
            mCommentWidget.imageView.setColorFilter(iconColor);
        }
        if (mSettingWidget != null) {
            mSettingWidget.textView.setTextColor(iconColor);
            mSettingWidget.imageView.setColorFilter(iconColor);
        }
        if (mDarkWidget != null) {
            mDarkWidget.textView.setTextColor(iconColor);
            mDarkWidget.imageView.setColorFilter(iconColor);
        }
        if (mChapterWidget != null) {
            mChapterWidget.setWrapStyle(wrap);
        }
        if (mDividerWidget != null) {
            mDividerWidget.setBackgroundColor(dividerColor);
        }
    }

    public void showWithAnimation(Animation.AnimationListener listener) {
        if (mShowAnimation == null) {
            mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_bottom_slide_in);
            // The listener is attached only when the animation is first created, so a listener
            // passed to later calls is ignored and the first one stays.
            mShowAnimation.setAnimationListener(listener);
        }
        startAnimation(mShowAnimation);
    }

    public void hideWithAnimation(Animation.AnimationListener listener) {
        if (mHideAnimation == null) {
            mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.menu_bottom_slide_out);
            // The duration is forced to 200 ms whatever the animation resource specifies.
            mHideAnimation.setDuration(200);
            mHideAnimation.setAnimationListener(listener);
        }
        startAnimation(mHideAnimation);
    }

    /**
     * Position 0 gets a dp_36 left margin, position 3 a dp_36 right margin and no spacer after it;
     * every other position gets a spacer appended after it.
     */
    private WrapWidget addFunctionWidget(Context context, String name, int resId, int position) {
        WrapWidget wrapWidget = new WrapWidget(context, name, resId);
        LayoutParams layoutParams = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (position == 0) {
            layoutParams.leftMargin = getDimension(R.dimen.dp_36);
        } else if (position == 3) {
            layoutParams.rightMargin = getDimension(R.dimen.dp_36);
        }
        mFunctionWidget.addView(wrapWidget, layoutParams);
        //不是最后一个
        if (position != 3) {
            // A zero-width spacer with weight 1; all spacers share the leftover row width equally,
            // which spreads the buttons evenly.
            View view = new View(context);
            LayoutParams layoutParams1 = new LayoutParams(
                0,
                1,
                1.0f
            );
            mFunctionWidget.addView(view, layoutParams1);
        }
        return wrapWidget;
    }

    /**
     * The float pixel size is truncated to an int, so 17.5 px becomes 17.
     */
    private int getDimension(int id) {
        return (int) getResources().getDimension(id);
    }

    /**
     * The animations are cancelled but kept, so the same objects and their first listeners are
     * reused after a reattach.
     */
    private void cancelAnimation() {
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * One function button: an icon above a label, both centred in a vertical layout.
     */
    static final class WrapWidget extends LinearLayout {

        private TextView textView;
        private ImageView imageView;

        public WrapWidget(Context context, String text, int imageSrc) {
            super(context);
            init(context, text, imageSrc);
        }

        private void init(Context context, String text, int imageSrc) {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);
            imageView = new ImageView(context);
            imageView.setImageResource(imageSrc);
            int widthHeight = getDimension(R.dimen.dp_17);
            // The icon is given a fixed dp_20 width and dp_17 height.
            addView(imageView, getDimension(R.dimen.dp_20), widthHeight);

            textView = new TextView(context);
            textView.setText(text);
            // The dimension is already in pixels, so the size is set in px to avoid a second
            // scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_12));
            LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = getDimension(R.dimen.dp_3);
            addView(textView, layoutParams);
        }

        private int getDimension(int id) {
            return (int) getResources().getDimension(id);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
