/*
 * Counts down whole seconds as text. startCountdown shows the start value at once, then runs a
 * linear ValueAnimator from that value to 0 over that many seconds, and each animated int is shown
 * between the prefix and suffix. The animator is the shared state: reaching 0 stops it and reports
 * a natural finish, an enabled click stops it and reports isClicked true, and detaching stops it
 * silently. stopCountdown discards the animator, so the next start builds a fresh one. The click
 * flag must be set before setCountdownCallback, because the click listener is only installed
 * there.
 */
package com.cytaren.widget.text;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

/**
 * 文本倒计时器
 */
public class TextCountdownView extends AppCompatTextView implements View.OnClickListener {
    private String mPrefixCountdown = "倒计时";
    private String mSuffixCountdown = "";
    /**
     * When true, a click ends the countdown early and the callback receives isClicked true.
     */
    private boolean isCountdownFinishedWhenClick = true;
    private ValueAnimator mAnimator;
    private CountdownCallback mCountdownCallback;

    public TextCountdownView(Context context) {
        super(context);
    }

    public TextCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时，中途点击是否终止
     *
     * @param clicked 设置是否
     */
    public void setCountdownFinishedWhenClick(boolean clicked) {
        isCountdownFinishedWhenClick = clicked;
    }

    /**
     * 设置倒计时前缀文本
     *
     * @param prefixCountdown 倒计时前缀文本
     */
    public void setPrefixCountdown(String prefixCountdown) {
        mPrefixCountdown = prefixCountdown;
    }

    /**
     * 设置倒计时后缀文本
     *
     * @param suffixCountdown 倒计时后缀文本
     */
    public void setSuffixCountdown(String suffixCountdown) {
        mSuffixCountdown = suffixCountdown;
    }

    /**
     * 设置回调事件
     *
     * @param callback 用于接口倒计时回调事件
     */
    public void setCountdownCallback(CountdownCallback callback) {
        this.mCountdownCallback = callback;

        // The flag is read only at this moment, so changing it later does not add the listener,
        // though onClick still checks it on each click.
        if (isCountdownFinishedWhenClick) {
            super.setOnClickListener(this);
        }
    }

    /**
     * False both before the first start and after any stop, since stopping nulls the animator.
     */
    public boolean isCountdownRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void onClick(View v) {
        if (isCountdownFinishedWhenClick) {
            stopCountdown();
            onCountdownFinished(true);
        }
    }

    /**
     * 当view不在屏幕的时候，动画也该停止了
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /**
     * 开始倒计时
     *
     * @param startTime 总时间
     */
    public void startCountdown(int startTime) {
        // The value is shown at once, so the text appears before the animator produces its first
        // frame.
        setClickable(false);
        onCountdownUpdated(startTime);

        // If an animator is already running, the call only rewrites the text and leaves the
        // running countdown and its timing unchanged.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofInt(startTime, 0);
            mAnimator.addUpdateListener(new CountdownUpdateListener(this));
            // The long multiply avoids int overflow; for example, 60 gives 60000 ms, so the shown
            // value drops by one each second.
            mAnimator.setDuration(startTime * 1000L);
            mAnimator.setRepeatCount(0);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (mAnimator != null) {
            // The listener is removed before cancelling so the discarded animator cannot call back
            // into the view.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * 倒计时更新时的处理，到 0 时结束
     *
     * @param leftTime 倒计时还剩余的时间
     */
    private void onCountdownUpdated(int leftTime) {
        setText(String.format("%s%s%s", mPrefixCountdown, leftTime, mSuffixCountdown));
        // Any value of zero or below ends the countdown; at zero, the finished text is shown
        // before the callback runs.
        if (leftTime <= 0) {
            stopCountdown();
            onCountdownFinished(false);
        }
    }

    /**
     * 倒计时结束回调
     *
     * @param isClicked 是否是点击的
     */
    private void onCountdownFinished(boolean isClicked) {
        if (mCountdownCallback != null) {
            mCountdownCallback.onCountdownFinished(isClicked);
        }
    }

    /**
     * The view is held weakly, so a still-running animator does not keep the view alive; updates
     * are skipped once the view is collected.
     */
    private static class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<TextCountdownView> mViewWeakReference;

        CountdownUpdateListener(TextCountdownView countdownTextView) {
            mViewWeakReference = new WeakReference<>(countdownTextView);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mViewWeakReference.get() != null) {
                mViewWeakReference.get().onCountdownUpdated((int) animation.getAnimatedValue());
            }
        }
    }

    /**
     * CountdownCallback 用于接口回调事件
     */
    public interface CountdownCallback {
        void onCountdownFinished(boolean isClicked);
    }
}
