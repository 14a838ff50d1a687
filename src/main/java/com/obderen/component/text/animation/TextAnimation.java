/*
 * Base for page-turn animations driven by a pager loader: it records where a touch went down and
 * where it is now, decides when a drag has passed the touch slop, and forwards page moves,
 * cancellations and redraw requests to the loader. Subclasses draw in onDraw, advance the Scroller
 * in computeScroll and stop it in abortAnimation. Touch handling expects onEventDown first, since
 * it sets the reference point and clears the moved flag. After onDetachedFromWindow drops the
 * loader, the forwarding helpers do nothing and both page-none checks report true.
 */
package com.obderen.component.text.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.obderen.component.text.pager.TextPagerLoader;

public abstract class TextAnimation {

    protected float mDownPointX, mDownPointY;
    protected float mTouchPointX, mTouchPointY;

    public enum Direction {
        /**
         * NONE, NEXT and PRE are marked horizontal; UP and DOWN are the vertical scroll
         * directions.
         */
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);

        public final boolean isHorizontal;

        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }

    protected final int mWidth;
    protected final int mHeight;
    protected final int mTextWidth;
    protected final int mTextHeight;
    /**
     * 文字marginHeight
     */
    protected final int mMarginHeight;

    protected Scroller mScroller;

    protected final int mTouchSlop;

    protected Direction mPagerDirection = Direction.NONE;

    protected boolean isAnimating = false;

    private boolean isTouchMoved = false;

    private TextPagerLoader<?, ?> mPagerLoader;

    public TextAnimation(TextPagerLoader<?, ?> pagerLoader, int marginWidth, int marginHeight) {
        mPagerLoader = pagerLoader;
        mWidth = pagerLoader.getWidth();
        mHeight = pagerLoader.getHeight();
        mMarginHeight = marginHeight;
        // Text area is the full size minus a margin on each side, e.g. width 1080 with marginWidth
        // 20 gives 1040.
        mTextWidth = mWidth - marginWidth * 2;
        mTextHeight = mHeight - marginHeight * 2;

        // The slop never drops below 16 pixels, even when the system value is smaller.
        mTouchSlop = Math.max(ViewConfiguration.get(pagerLoader.getContext()).getScaledTouchSlop(), 16);
        mScroller = new Scroller(pagerLoader.getContext(), new AccelerateDecelerateInterpolator());
    }

    public abstract Bitmap getNextPageBitmap();

    public abstract void onDraw(Canvas canvas);

    public abstract void computeScroll();

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isTouchMoved() {
        return isTouchMoved;
    }

    public void onEventDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Cleared so each new gesture must pass the slop again before it counts as a drag.
        isTouchMoved = false;
        mDownPointX = x;
        mDownPointY = y;
        setTouchPoint(x, y);
    }

    public boolean onEventMove(MotionEvent event) {
        if (!isTouchMoved) {
            // Once the slop is passed the flag stays true until the next down event.
            isTouchMoved = isTouchMovedOfSlop(event.getX(), event.getY());
        }
        return isTouchMoved;
    }

    public void onEventUp(MotionEvent event) {
        setTouchPoint(event.getX(), event.getY());
    }

    public void onEventCancel(MotionEvent event) {

    }

    protected void setTouchPoint(float x, float y) {
        mTouchPointX = x;
        mTouchPointY = y;
    }

    protected boolean isTouchMovedOfSlop(float x, float y) {
        // Either axis alone is enough: slop 16, down at (100,100), move to (110,120) gives dy 20 >
        // 16, so true.
        return Math.abs(mDownPointX - x) > mTouchSlop || Math.abs(mDownPointY - y) > mTouchSlop;
    }

    /**
     * Only raises the flag; subclasses override this to start their Scroller.
     */
    protected void startAnimation() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
    }

    public Direction getPagerDirection() {
        return mPagerDirection;
    }

    protected void setTextPagerDirection(Direction pagerDirection) {
        mPagerDirection = pagerDirection;
    }

    /**
     * True when the loader refused to move back, or when no loader is attached.
     */
    protected boolean prePageNone() {
        if (mPagerLoader != null) {
            return !mPagerLoader.prePage();
        }
        return true;
    }

    /**
     * True when the loader refused to move forward, or when no loader is attached.
     */
    protected boolean nextPageNone() {
        if (mPagerLoader != null) {
            return !mPagerLoader.nextPage();
        }
        return true;
    }

    protected void cancelHorizonPage(boolean isPageBackward) {
        if (mPagerLoader != null) {
            mPagerLoader.cancelHorizonPage(isPageBackward);
        }
    }

    protected void cancelScrollPage() {
        if (mPagerLoader != null) {
            mPagerLoader.cancelScrollPage();
        }
    }

    protected void invalidate() {
        if (mPagerLoader != null) {
            mPagerLoader.invalidate();
        }
    }

    protected void postInvalidate() {
        if (mPagerLoader != null) {
            mPagerLoader.postInvalidate();
        }
    }

    public void onDetachedFromWindow() {
        mPagerLoader = null;
    }

    public abstract void abortAnimation();

}
