/*
 * Offsets items in a three-column grid so the first column sits flush left, the third flush right
 * and the middle one centered.
 */
package com.obderen.business.book.pages.store.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StoreGridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanSurplus;
    private int mSpanMargin;

    /**
     * Example: screenWidth 1080 and coverWidth 300 give a column width of 360. That makes
     * mSpanSurplus 60 and mSpanMargin 30, so every column's offsets add up to the same 60.
     */
    public StoreGridItemDecoration(int screenWidth, int coverWidth) {
        mSpanSurplus = screenWidth / 3 - coverWidth;
        mSpanMargin = mSpanSurplus / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) yields column -1 in Java, so no branch matches and outRect is left
        // unchanged.
        int column = pos % 3;

        if (column == 0) {
            outRect.left = 0;
            outRect.right = mSpanSurplus;
        } else if (column == 1) {
            outRect.left = mSpanMargin;
            outRect.right = mSpanMargin;
        } else if (column == 2) {
            outRect.left = mSpanSurplus;
            outRect.right = 0;
        }
    }
}
