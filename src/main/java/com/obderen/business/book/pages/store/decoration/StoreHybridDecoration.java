/*
 * Offsets items in a four-column layout, where adapter position 0 gets no offset and later
 * positions fill columns 0 to 3 in turn. Each column's left and right offsets add up to
 * mSpanSurplus.
 */
package com.obderen.business.book.pages.store.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StoreHybridDecoration extends RecyclerView.ItemDecoration {
    private int mSpanSurplus;
    private int mSpanSpace;

    /**
     * Example: screenWidth 1080 and coverWidth 240 give mSpanSurplus 270-240=30 and mSpanSpace
     * 60/3=20. Columns get (0,30), (10,20), (20,10) and (30,0), so each gap between covers is 40.
     */
    public StoreHybridDecoration(int screenWidth, int coverWidth) {
        mSpanSurplus = screenWidth / 4 - coverWidth;
        mSpanSpace = (mSpanSurplus + mSpanSurplus) / 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The shift by one excludes adapter position 0, which returns early. NO_POSITION becomes
        // -2, matches no column and leaves outRect unchanged.
        int pos = parent.getChildAdapterPosition(view) - 1;
        if (pos == -1) return;

        int column = pos % 4;
        if (column == 0) {
            outRect.left = 0;
            outRect.right = mSpanSurplus;
        } else if (column == 1) {
            outRect.left = mSpanSpace * 2 - mSpanSurplus;
            outRect.right = mSpanSpace;
        } else if (column == 2) {
            outRect.left = mSpanSpace;
            outRect.right = mSpanSpace * 2 - mSpanSurplus;
        } else if (column == 3) {
            outRect.left = mSpanSurplus;
            outRect.right = 0;
        }
    }
}
