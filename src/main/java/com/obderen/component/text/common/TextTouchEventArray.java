/*
 * Maps int keys to touch rectangles and answers which key a touch point falls in.
 */
package com.obderen.component.text.common;

import android.graphics.RectF;
import android.util.SparseArray;

public class TextTouchEventArray {

    /**
     * The key values are distinct powers of two: BOOK_REVIEW is 1 and BOOK_ERROR is 2.
     */
    public static final int BOOK_REVIEW = 1;
    public static final int BOOK_ERROR = 1 << 1;

    private int eventLevel;
    private SparseArray<RectF> mRectFs = new SparseArray<>();

    public int getEventLevel() {
        return eventLevel;
    }

    /**
     * Adding a key that is already present replaces its rectangle.
     */
    public void addEvent(int key, RectF rectF) {
        this.mRectFs.put(key, rectF);
    }

    /**
     * SparseArray iterates in ascending key order, so where rectangles overlap the smallest key
     * wins. Returns -1 when no rectangle contains the point or none were added.
     */
    public int getEventId(float touchX, float touchY) {
        for (int i = 0; i < mRectFs.size(); i++) {
            RectF rectF = mRectFs.valueAt(i);
            if (rectF.contains(touchX, touchY)) {
                return mRectFs.keyAt(i);
            }
        }
        return -1;
    }
}
