/*
 * Small banner that slides down from above its resting place, holds, and slides back up. Each
 * showToast call replaces the text and restarts the animation from the beginning, cancelling any
 * set that is still running.
 */
package com.company.business.text.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.business.text.R;

public class TextToast extends FrameLayout {
    private AnimatorSet mAnimatorSet;
    private View llNovelToastView;
    private TextView tvNovelToastTips;
    /**
     * Slide distance, 45 dp in pixels, used as the hidden offset.
     */
    private float mToastHeight;

    public TextToast(Context context) {
        super(context);
        init(context);
    }

    public TextToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_text_toast, this);

        llNovelToastView = findViewById(R.id.ll_text_toast);
        tvNovelToastTips = findViewById(R.id.tv_text_toast_message);
        mToastHeight = getResources().getDimension(R.dimen.dp_45);
    }

    public void showToast(String text) {
        tvNovelToastTips.setText(text);
        // Cancelling the old set stops its pending hide from cutting the new message short.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        // The sequence lasts about 2 seconds: 200 ms sliding in, a 1500 ms hold given as the
        // hide's start delay, then 300 ms sliding out.
        ObjectAnimator show = ObjectAnimator.ofFloat(llNovelToastView, "translationY", -mToastHeight, 0);
        show.setDuration(200);
        show.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator hide = ObjectAnimator.ofFloat(llNovelToastView, "translationY", 0, -mToastHeight);
        hide.setDuration(300);
        hide.setStartDelay(1500);
        hide.setInterpolator(new DecelerateInterpolator());
        hide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the view and drops the set, so the next call starts fresh.
                setVisibility(View.GONE);
                mAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mAnimatorSet.playSequentially(show, hide);
        mAnimatorSet.start();
        // Set visible after starting, so the view ends up visible even if the cancelled set's end
        // callback has just hidden it.
        setVisibility(View.VISIBLE);
    }
}
