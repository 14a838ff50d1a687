package com.cytaren.widget.tab;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.cytaren.widget.tab.impl.ScrollState;

/**
 * Turns pager scroll events into enter/leave/selected/deselected calls per title.
 */
class NavigatorHelper {
    private final SparseBooleanArray mDeselectedItems = new SparseBooleanArray();
    private final SparseArray<Float> mLeavedPercents = new SparseArray<>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    private float mLastPositionOffsetSum;
    private int mScrollState;
    private final OnNavigatorScrollListener mListener;

    NavigatorHelper(OnNavigatorScrollListener listener) {
        mListener = listener;
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPositionOffsetSum = position + positionOffset;
        boolean leftToRight = mLastPositionOffsetSum <= currentPositionOffsetSum;
        if (mScrollState != ScrollState.SCROLL_STATE_IDLE) {
            if (currentPositionOffsetSum == mLastPositionOffsetSum) {
                return;
            }
            int nextPosition = position + 1;
            boolean normalDispatch = true;
            if (positionOffset == 0.0f && leftToRight) {
                nextPosition = position - 1;
                normalDispatch = false;
            }
            for (int i = 0; i < mTotalCount; i++) {
                if (i == position || i == nextPosition) {
                    continue;
                }
                if (mLeavedPercents.get(i, 0.0f) != 1.0f) {
                    dispatchOnLeave(i, 1.0f, leftToRight, true);
                }
            }
            if (normalDispatch) {
                if (leftToRight) {
                    dispatchOnLeave(position, positionOffset, true, false);
                    dispatchOnEnter(nextPosition, positionOffset, true, false);
                } else {
                    dispatchOnLeave(nextPosition, 1.0f - positionOffset, false, false);
                    dispatchOnEnter(position, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchOnLeave(nextPosition, 1.0f - positionOffset, true, false);
                dispatchOnEnter(position, 1.0f - positionOffset, true, false);
            }
        } else {
            for (int i = 0; i < mTotalCount; i++) {
                if (i == mCurrentIndex) {
                    continue;
                }
                if (!mDeselectedItems.get(i)) {
                    dispatchOnDeselected(i);
                }
                if (mLeavedPercents.get(i, 0.0f) != 1.0f) {
                    dispatchOnLeave(i, 1.0f, false, true);
                }
            }
            dispatchOnEnter(mCurrentIndex, 1.0f, false, true);
            dispatchOnSelected(mCurrentIndex);
        }
        mLastPositionOffsetSum = currentPositionOffsetSum;
    }

    private void dispatchOnEnter(int index, float enterPercent, boolean leftToRight, boolean force) {
        if (index == mCurrentIndex || mScrollState == ScrollState.SCROLL_STATE_DRAGGING || force) {
            mListener.onEnter(index, mTotalCount, enterPercent, leftToRight);
            mLeavedPercents.put(index, 1.0f - enterPercent);
        }
    }

    private void dispatchOnLeave(int index, float leavePercent, boolean leftToRight, boolean force) {
        if (index == mLastIndex || mScrollState == ScrollState.SCROLL_STATE_DRAGGING
                || ((index == mCurrentIndex - 1 || index == mCurrentIndex + 1) && mLeavedPercents.get(index, 0.0f) != 1.0f)
                || force) {
            mListener.onLeave(index, mTotalCount, leavePercent, leftToRight);
            mLeavedPercents.put(index, leavePercent);
        }
    }

    private void dispatchOnSelected(int index) {
        mListener.onSelected(index, mTotalCount);
        mDeselectedItems.put(index, false);
    }

    private void dispatchOnDeselected(int index) {
        mListener.onDeselected(index, mTotalCount);
        mDeselectedItems.put(index, true);
    }

    void onPageSelected(int position) {
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        dispatchOnSelected(mCurrentIndex);
        for (int i = 0; i < mTotalCount; i++) {
            if (i != mCurrentIndex && !mDeselectedItems.get(i)) {
                dispatchOnDeselected(i);
            }
        }
    }

    void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        mDeselectedItems.clear();
        mLeavedPercents.clear();
    }

    int getCurrentIndex() {
        return mCurrentIndex;
    }

    int getScrollState() {
        return mScrollState;
    }

    interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
