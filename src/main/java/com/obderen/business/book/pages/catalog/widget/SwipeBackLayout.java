package com.obderen.business.book.pages.catalog.widget;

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
 * Holds one content view (its first child) that can be slid out of sight and back, by code or by
 * dragging it sideways. With the right edge tracked the content leaves to the left; with the left
 * edge it leaves to the right. Once it is fully out, listeners get onContentViewSwipedBack.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListenerExpand> mListeners = new ArrayList<>();

    private int mEdgeFlag = EDGE_RIGHT;
    private int mContentLeft;
    private float mScrollPercent;
    private boolean mIsScrollOverValid;
    private boolean mPendingShow;
    private boolean mPendingHide;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlag);
    }

    public void addSwipeListener(SwipeListenerExpand listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void smoothSlideViewToShow() {
        View content = getContentView();
        if (content == null || getWidth() == 0) {
            mPendingShow = true;
            mPendingHide = false;
            return;
        }
        if (mDragHelper.smoothSlideViewTo(content, content.getLeft() - mContentLeft, content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void smoothSlideViewToHide() {
        View content = getContentView();
        if (content == null || getWidth() == 0) {
            mPendingHide = true;
            mPendingShow = false;
            dispatchSwipedBack();
            return;
        }
        if (mDragHelper.smoothSlideViewTo(content, content.getLeft() - mContentLeft + getHideOffset(), content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dispatchSwipedBack();
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Offset from the content's laid-out place to just outside this layout.
     */
    private int getHideOffset() {
        View content = getContentView();
        int origin = content.getLeft() - mContentLeft;
        return (mEdgeFlag & EDGE_RIGHT) != 0 ? -(origin + content.getWidth()) : getWidth() - origin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContentView();
        if (content == null || getWidth() == 0) return;
        // The layout pass put the content back at its place, so the kept offset is applied again.
        int offset = mContentLeft;
        mContentLeft = 0;
        if (mPendingShow || mPendingHide) {
            offset = getHideOffset();
        }
        content.offsetLeftAndRight(offset);
        mContentLeft = offset;
        if (mPendingShow) {
            mPendingShow = false;
            smoothSlideViewToShow();
        }
        mPendingHide = false;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private void dispatchSwipedBack() {
        for (SwipeListenerExpand listener : new ArrayList<>(mListeners)) {
            listener.onContentViewSwipedBack();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getContentView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return Math.abs(getHideOffset());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int origin = child.getLeft() - mContentLeft;
            int hide = origin + getHideOffset();
            return Math.max(Math.min(origin, hide), Math.min(Math.max(origin, hide), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            for (SwipeListenerExpand listener : mListeners) {
                listener.onEdgeTouch(edgeFlags);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft += dx;
            int distance = getHideOffset();
            mScrollPercent = distance == 0 ? 0f : Math.min(1f, Math.abs((float) mContentLeft / distance));
            if (mScrollPercent < SCROLL_THRESHOLD) {
                mIsScrollOverValid = false;
            } else if (!mIsScrollOverValid) {
                mIsScrollOverValid = true;
                for (SwipeListenerExpand listener : mListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            for (SwipeListenerExpand listener : mListeners) {
                listener.onScrollStateChange(mDragHelper.getViewDragState(), mScrollPercent);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int origin = releasedChild.getLeft() - mContentLeft;
            int hideOffset = getHideOffset();
            boolean towardHide = hideOffset < 0 ? xvel < 0 : xvel > 0;
            boolean hide = (towardHide && Math.abs(xvel) > mDragHelper.getMinVelocity())
                    || (Math.abs(xvel) <= mDragHelper.getMinVelocity() && mScrollPercent > SCROLL_THRESHOLD);
            mDragHelper.settleCapturedViewAt(hide ? origin + hideOffset : origin, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListenerExpand listener : mListeners) {
                listener.onScrollStateChange(state, mScrollPercent);
            }
            if (state == ViewDragHelper.STATE_IDLE && mScrollPercent >= 1f) {
                dispatchSwipedBack();
            }
        }
    }

    public interface SwipeListenerExpand {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();

        void onContentViewSwipedBack();
    }
}
