/*
 * Shows a book's shelf action as a text label and flips the view when that book is added.
 * setBookStatus records which book code the view shows and picks its label. setBookAdded acts only
 * when its code matches that record: it turns the view edge-on, swaps the label to "开始阅读" and
 * turns it back.
 */
package com.obderen.business.book.pages.store.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class BookAddedView extends AppCompatTextView implements Animator.AnimatorListener {
    public BookAddedView(Context context) {
        super(context);
    }

    public BookAddedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookAddedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String bookCode;
    private AnimatorSet mAnimatorSet;

    public void setBookStatus(String code, int status) {
        // Cancelling before setText lets this new label replace whatever an interrupted flip
        // leaves behind.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        bookCode = code;
        // Status 1 shows "开始阅读"; every other value, including 0 or negative, shows "加入书架".
        setText(status == 1 ? "开始阅读" : "加入书架");
    }

    public void setBookAdded(String code) {
        if (!TextUtils.equals(bookCode, code)) return;

        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }

        // Timeline: playTogether starts both animators at once. Only animator2's 300 ms start
        // delay orders them: animator1 turns 0° to 90° over 0–300 ms, then animator2 turns 90°
        // back to 0° over 300–600 ms.
        mAnimatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f).setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90f, 0f).setDuration(300);
        animator2.setStartDelay(300);
        mAnimatorSet.playTogether(animator1, animator2);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                // Fires at 300 ms, while the view is edge-on, so the flip hides the label change.
                setText("开始阅读");
            }
        });
        mAnimatorSet.start();
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        mAnimatorSet = null;
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {
    }

}
