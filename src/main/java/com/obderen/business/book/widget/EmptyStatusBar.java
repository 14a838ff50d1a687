/*
 * Blank spacer view whose height equals the system status bar. The height is resolved once at
 * construction; onMeasure then forces it while taking whatever width the parent offers.
 */
package com.obderen.business.book.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obderen.business.book.R;

public class EmptyStatusBar extends View {
    private int mStatusHeight;

    public EmptyStatusBar(Context context) {
        super(context);
        init(context);
    }

    public EmptyStatusBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyStatusBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int statusHeight = getStatusBarHeight();
        // getStatusBarHeight falls back to 10 px when the system resource is missing. So the dp_25
        // fallback applies only when that resource resolves to zero or less.
        mStatusHeight = statusHeight <= 0 ? (int) getResources().getDimension(R.dimen.dp_25) : statusHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The width comes from the spec whatever its mode, so under wrap_content it fills the
        // offered space; the height ignores the spec entirely.
        setMeasuredDimension(widthSize, mStatusHeight);
    }

    public int getStatusBarHeight() {
        int height = 10;
        // Resources.getSystem() reads the platform's own dimension, so app resources of the same
        // name do not affect it.
        Resources resources = Resources.getSystem();
        int resIdHeight = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resIdHeight > 0) {
            height = resources.getDimensionPixelSize(resIdHeight);
        }
        return height;
    }

}
