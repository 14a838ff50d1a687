/*
 * Cover-style page turn: the outgoing or incoming page is drawn as a strip sliding over a fixed
 * page beneath, with a 30-pixel gradient shadow along its moving edge. onDrawAnimating derives the
 * strip width from the touch point, and startAnimation scrolls that touch point either to full
 * reveal or back to the start, with a duration scaled by the distance left.
 */
package com.obderen.component.text.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.TextPagerLoader;

public class TextCoverAnimation extends TextHorizonAnimation {

    private final Rect mSrcRect, mDestRect;

    private final GradientDrawable mShadowDrawable;

    public TextCoverAnimation(TextPagerLoader<?, ?> textPagerLoader) {
        super(textPagerLoader);

        mSrcRect = new Rect(0, 0, mTextWidth, mTextHeight);
        mDestRect = new Rect(0, 0, mTextWidth, mTextHeight);

        // Shadow fades from translucent black on the left to transparent on the right.
        mShadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x66000000, 0x00000000});
        mShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void onDrawAnimating(Canvas canvas) {
        float textWidth = mTextWidth;
        float dx;
        float downX = mDownPointX;
        float touchX = mTouchPointX;
        if (mPagerDirection == TextAnimation.Direction.NEXT) {
            // Visible width of the current page: textWidth 1000, down 800, touch 500 gives 700;
            // capped so a drag right of the down point cannot exceed the page.
            dx = textWidth - downX + touchX;
            if (dx > textWidth) {
                dx = textWidth;
            }

            // The right-hand dx pixels of the current page are drawn at 0..dx, so the page appears
            // to slide off to the left over the next one.
            mSrcRect.left = (int) (textWidth - dx);
            mDestRect.right = (int) dx;
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
            canvas.drawBitmap(curPageBitmap, mSrcRect, mDestRect, null);
        } else {
            // Going back, the incoming page's right part is drawn with a width equal to the touch
            // x.
            dx = touchX;
            mSrcRect.left = (int) (textWidth - dx);
            mDestRect.right = (int) dx;
            canvas.drawBitmap(curPageBitmap, 0, 0, null);
            canvas.drawBitmap(nextPageBitmap, mSrcRect, mDestRect, null);
        }

        mShadowDrawable.setBounds(mDestRect.right, 0, mDestRect.right + 30, mHeight);
        mShadowDrawable.draw(canvas);
    }

    @Override
    public void startAnimation() {
        super.startAnimation();

        float dx;
        float textWidth = mTextWidth;
        float downX = mDownPointX;
        float touchX = mTouchPointX;
        if (mPagerDirection == TextAnimation.Direction.NEXT) {
            if (isPageCancel) {
                dx = textWidth - downX + touchX;
                if (dx > textWidth) {
                    dx = textWidth;
                }
                // Cancel scrolls back until the page is full width again, e.g. visible 700 of 1000
                // moves +300.
                dx = textWidth - dx;
            } else {
                // Completing moves the touch point so the visible width becomes zero: final x
                // equals downX minus textWidth.
                dx = -(textWidth - downX + touchX);
            }
        } else {
            if (isPageCancel) {
                // Going back, cancel returns to x 0 and hides the incoming page; completing moves
                // to x textWidth so it covers fully.
                dx = -touchX;
            } else {
                dx = textWidth - touchX;
            }
        }

        // Duration scales with distance: 300 of 1000 pixels uses 30 percent of the configured
        // duration.
        int duration = (int) (TextLib.getInstance().getAnimationDuration() * Math.abs(dx) / textWidth);
        mScroller.startScroll((int) touchX, 0, (int) dx, 0, duration);
    }
}
