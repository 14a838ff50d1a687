/*
 * Page turn without motion: while dragging it shows the current page if the turn is cancelled,
 * otherwise the next page, and startAnimation starts no scroll.
 */
package com.obderen.component.text.animation;

import android.graphics.Canvas;

import com.obderen.component.text.pager.TextPagerLoader;

public class TextNoneAnimation extends TextHorizonAnimation {

    public TextNoneAnimation(TextPagerLoader<?, ?> pagerLoader) {
        super(pagerLoader);
    }

    @Override
    public void onDrawAnimating(Canvas canvas) {
        canvas.drawBitmap(isPageCancel ? curPageBitmap : nextPageBitmap, 0, 0, null);
    }

    @Override
    public void startAnimation() {

    }
}
