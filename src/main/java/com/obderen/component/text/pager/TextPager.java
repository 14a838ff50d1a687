/*
 * Android View that owns no paging logic. It forwards size changes, drawing, scroll computation
 * and touch events to the TextPagerLoader given to initWithLoader. Until a loader is set, drawing
 * does nothing and touches return false.
 */
package com.obderen.component.text.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * desc   : 文本翻页视图
 */
public class TextPager extends View {

    protected TextPagerLoader<?, ?> mTextPagerLoader;

    public TextPager(Context context) {
        super(context);
    }

    public TextPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A loader set after the view is already sized gets no onSizeChanged until the size changes
     * again.
     */
    public void initWithLoader(TextPagerLoader<?, ?> textLoader) {
        this.mTextPagerLoader = textLoader;
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        if (mTextPagerLoader != null) {
            mTextPagerLoader.onSizeChanged(newWidth, newHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTextPagerLoader != null) {
            mTextPagerLoader.onDraw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        // super.computeScroll runs only when the loader reports true.
        if (mTextPagerLoader != null && mTextPagerLoader.computeScroll()) {
            super.computeScroll();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the View's own touch handling still happens. Returning false when
        // there is no loader makes the view refuse the gesture.
        super.onTouchEvent(event);
        return mTextPagerLoader != null && mTextPagerLoader.onTouchEvent(event);
    }

}
