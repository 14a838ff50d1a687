package com.obderen.business.book.pages.catalog.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Vertical fast-scroll bar for the chapter list. It is drawn turned by -90 degrees, so progress 0
 * sits at the bottom and the max at the top. While the user drags, mIsDragging is true; after
 * hideSeekBarDelayed it fades out.
 */
public class BookCatalogSeekBar extends AppCompatSeekBar {

    boolean mIsDragging;

    private final Runnable mHideRunnable = () -> {
        if (!mIsDragging) {
            animate().alpha(0f).setDuration(300).start();
        }
    };

    public BookCatalogSeekBar(Context context) {
        super(context);
    }

    public BookCatalogSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCatalogSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideSeekBarDelayed(long delayMillis) {
        removeCallbacks(mHideRunnable);
        animate().cancel();
        postDelayed(mHideRunnable, delayMillis);
    }

    @Override
    public void setAlpha(float alpha) {
        if (alpha > 0f) animate().cancel();
        super.setAlpha(alpha);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed for the unrotated size, so it is moved again for the turned bar.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                removeCallbacks(mHideRunnable);
                setAlpha(1f);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point sets the progress at once
            case MotionEvent.ACTION_MOVE:
                int max = getMax();
                int progress = max - (int) (max * event.getY() / getHeight());
                setProgress(Math.max(0, Math.min(max, progress)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                hideSeekBarDelayed(1000);
                break;
        }
        return true;
    }
}
