package com.obderen.business.book.widget.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that slides its surface (last child) to the left to reveal the bottom view (first child,
 * laid out at the end). The surface opens by the bottom view's width and snaps open or closed on
 * release.
 */
public class SwipeLayout extends FrameLayout {

    private static final int STATUS_CLOSE = 0;
    private static final int STATUS_MIDDLE = 1;
    private static final int STATUS_OPEN = 2;

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private int mSurfaceOffset;
    private int mStatus = STATUS_CLOSE;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) mSwipeListeners.add(listener);
    }

    public void open() {
        smoothSlideTo(-getDragDistance());
    }

    public void close() {
        smoothSlideTo(0);
    }

    private void smoothSlideTo(int offset) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (getWidth() == 0) {
            mSurfaceOffset = offset;
            return;
        }
        if (mDragHelper.smoothSlideViewTo(surface, surface.getLeft() - mSurfaceOffset + offset, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getDragDistance() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        // The layout pass puts the surface back at 0, so the kept offset is applied again.
        if (surface != null && mSurfaceOffset != 0) {
            surface.offsetLeftAndRight(mSurfaceOffset);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx) {
        int distance = getDragDistance();
        int status = mSurfaceOffset == 0 ? STATUS_CLOSE
                : (distance > 0 && mSurfaceOffset <= -distance ? STATUS_OPEN : STATUS_MIDDLE);
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            if (status == STATUS_MIDDLE && mStatus != STATUS_MIDDLE) {
                if (mStatus == STATUS_CLOSE) listener.onStartOpen(this);
                else listener.onStartClose(this);
            }
            listener.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
            if (status != mStatus) {
                if (status == STATUS_OPEN) listener.onOpen(this);
                else if (status == STATUS_CLOSE) listener.onClose(this);
            }
        }
        mStatus = status;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int origin = child.getLeft() - mSurfaceOffset;
            return Math.max(origin - getDragDistance(), Math.min(origin, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mSurfaceOffset += dx;
            dispatchSwipeEvent(left, top, dx);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float minVelocity = mDragHelper.getMinVelocity();
            boolean open = xvel < -minVelocity
                    || (xvel <= minVelocity && mSurfaceOffset < -getDragDistance() / 2);
            int origin = releasedChild.getLeft() - mSurfaceOffset;
            mDragHelper.settleCapturedViewAt(open ? origin - getDragDistance() : origin, releasedChild.getTop());
            invalidate();
        }
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }
}
