/*
 * Brightness row: a name label followed by a seek bar from 0 to 100 that fills the remaining
 * width. setWrapData clamps a value, moves the seek bar, records the value and applies it to the
 * activity through TextLib. setBrightnessListener routes seek bar changes back into setWrapData;
 * TextOverlayLayout calls it after seeding the initial value.
 */
package com.company.business.text.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.company.business.text.R;
import com.obderen.component.text.TextLib;

import java.lang.ref.WeakReference;

public class WrapBrightnessBar extends WrapWidget<Integer> {
    private AppCompatSeekBar mSeekWidget;

    public WrapBrightnessBar(Context context) {
        this(context, null);
    }

    public WrapBrightnessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapBrightnessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mSeekWidget = addBrightnessWidget(context);
    }

    /**
     * Replaces the base label with one that wraps its text and keeps 20 dp of space before the
     * seek bar.
     */
    @Override
    protected TextView addWrapNameWidget(Context context, String opinion) {
        TextView wrapWidget = createTextView(context, opinion, R.dimen.dp_13);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.rightMargin = getDimension(R.dimen.dp_20);
        addView(wrapWidget, wrapParams);
        return wrapWidget;
    }

    /**
     * Restyles the seek bar track and thumb only when the progress drawable is layered, because
     * changeProgressStyle takes a LayerDrawable.
     */
    @Override
    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        super.setWrapStyle(wrapStyle);
        if (mSeekWidget != null) {
            Drawable progressDrawable = mSeekWidget.getProgressDrawable();
            Drawable thumbDrawable = mSeekWidget.getThumb();
            if (progressDrawable instanceof LayerDrawable) {
                wrapStyle.changeProgressStyle((LayerDrawable) progressDrawable, thumbDrawable);
            }
        }
    }

    /**
     * Clamps the value to 0..max: with max 100, -5 becomes 0 and 130 becomes 100. Does nothing
     * when the seek bar or the activity is null.
     */
    public void setWrapData(Activity activity, int progress) {
        if (mSeekWidget != null && activity != null) {
            if (progress < 0) {
                progress = 0;
            } else if (progress > mSeekWidget.getMax()) {
                progress = mSeekWidget.getMax();
            }
            // setProgress fires onProgressChanged, which calls back here; skipping equal values
            // ends that loop after one round.
            if (progress != mSeekWidget.getProgress()) {
                mSeekWidget.setProgress(progress);
            }
            super.setWrapData(progress);
            TextLib.getInstance().setBrightness(activity, progress);
        }
    }

    public void setBrightnessListener(Activity activity) {
        if (mSeekWidget != null) {
            mSeekWidget.setOnSeekBarChangeListener(new OnBrightnessChangeListener(activity, this));
        }
    }

    /**
     * Zero width with weight 1 lets the seek bar take all the width the label leaves.
     */
    private AppCompatSeekBar addBrightnessWidget(Context context) {
        AppCompatSeekBar seekWidget = new AppCompatSeekBar(context);
        seekWidget.setMax(100);
        seekWidget.setMinimumHeight(getDimension(R.dimen.dp_2));
        seekWidget.setThumbOffset(0);
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekParams.weight = 1;
        seekParams.leftMargin = 0;
        seekParams.rightMargin = 0;
        addView(seekWidget, seekParams);
        return seekWidget;
    }

    @Override
    protected String getWrapName() {
        return "亮度";
    }

    /**
     * Holds the activity and the bar weakly, so the seek bar's listener doesn't keep them alive;
     * changes are dropped once either has been collected.
     */
    static class OnBrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
        private final WeakReference<Activity> activityRef;
        private final WeakReference<WrapBrightnessBar> viewRef;

        OnBrightnessChangeListener(Activity activity, WrapBrightnessBar view) {
            this.activityRef = new WeakReference<>(activity);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (activityRef.get() != null && viewRef.get() != null) {
                viewRef.get().setWrapData(activityRef.get(), progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
