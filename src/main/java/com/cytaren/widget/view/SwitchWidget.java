package com.cytaren.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track with a round thumb, toggled by a tap. Drawn faded while
 * disabled, when taps are ignored.
 */
public class SwitchWidget extends View implements Checkable {
    private static final int COLOR_ON = 0xFFEF4B0C;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchWidget(Context context) {
        this(context, null);
    }

    public SwitchWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        super.setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Sets the state without telling the listener.
     */
    @Override
    public void setChecked(boolean checked) {
        toggle(checked, false);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * A tap: flips the state and tells the listener.
     */
    @Override
    public void toggle() {
        toggle(!mChecked, true);
    }

    /**
     * Sets the state; the listener hears of it only when notify is true and the state changed.
     */
    public void toggle(boolean checked, boolean notify) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (notify && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (44 * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (24 * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float trackHeight = Math.min(height, width / 1.8f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (height - trackHeight) / 2;
        float radius = trackHeight / 2;
        int alpha = isEnabled() ? 255 : 120;

        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mPaint.setAlpha(alpha);
        mRect.set(left, top, left + width, top + trackHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float thumbRadius = radius - Math.max(2, trackHeight / 12);
        float cx = mChecked ? left + width - radius : left + radius;
        mPaint.setColor(COLOR_THUMB);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchWidget widget, boolean isChecked);
    }
}
