/*
 * Shared left/right page-turn logic over two page-sized RGB_565 bitmaps, the current page and the
 * one being turned to. The first move beyond the slop picks a direction from the drag sign and
 * asks the loader for the next or previous page; later moves only update whether dragging back
 * past the down point would cancel the turn. On release a tap with no drag chooses its direction
 * from which half was tapped, a cancelled turn is reported to the loader, and then the subclass
 * startAnimation runs. computeScroll feeds Scroller positions back as touch points until the final
 * position is reached.
 */
package com.obderen.component.text.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.obderen.component.text.pager.TextPagerLoader;

public abstract class TextHorizonAnimation extends TextAnimation {

    /**
     * True when the finger has come back behind the down point relative to the chosen direction.
     */
    protected boolean isPageCancel = false;

    /**
     * Own moved flag, separate from the base class flag; set only through isTouchMoved(x, y) and
     * cleared on down.
     */
    protected boolean isTouchMoved = false;
    /**
     * 是否向后翻页，以及翻页方向是否已确定
     */
    private boolean isPageBackward = false, isPageNonePrepared = false;

    protected boolean isPageNone = false;

    /**
     * 绘制字体Bitmap *
     */
    protected Bitmap curPageBitmap;
    protected Bitmap nextPageBitmap;

    public TextHorizonAnimation(TextPagerLoader<?, ?> textPagerLoader) {
        super(textPagerLoader, 0, 0);

        curPageBitmap = Bitmap.createBitmap(mTextWidth, mTextHeight, Bitmap.Config.RGB_565);
        nextPageBitmap = Bitmap.createBitmap(mTextWidth, mTextHeight, Bitmap.Config.RGB_565);
    }

    protected abstract void onDrawAnimating(Canvas canvas);

    /**
     * Swaps references, so neither bitmap is reallocated.
     */
    public void changePageBitmap() {
        Bitmap tmpBitmap = curPageBitmap;
        curPageBitmap = nextPageBitmap;
        nextPageBitmap = tmpBitmap;
    }

    @Override
    public Bitmap getNextPageBitmap() {
        return nextPageBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isAnimating) {
            onDrawAnimating(canvas);
        } else {
            // After a cancelled turn the next bitmap is replaced by a mutable copy of the current
            // page, so both hold the same content.
            if (isPageCancel) {
                nextPageBitmap = curPageBitmap.copy(Bitmap.Config.RGB_565, true);
                canvas.drawBitmap(curPageBitmap, 0, 0, null);
            } else {
                canvas.drawBitmap(nextPageBitmap, 0, 0, null);
            }
        }
    }

    @Override
    public void onEventDown(MotionEvent event) {
        super.onEventDown(event);

        //如果多次重复翻页需要重置
        isAnimating = false;
        isTouchMoved = false;
        isPageNone = false;
        isPageBackward = false;
        isPageCancel = false;
        isPageNonePrepared = false;
        // Stops any running scroll so the new gesture starts from a settled touch point.
        abortAnimation();
    }

    @Override
    public boolean onEventMove(MotionEvent event) {
        if (!super.onEventMove(event)) {
            return false;
        }

        super.setTouchPoint(event.getX(), event.getY());

        //如果滑动不超过最小距离，不触发动画
        if (!isTouchMoved(event.getX(), event.getY())) {
            return false;
        }

        //是否取消翻页
        float downX = mDownPointX;
        if (!isPageNonePrepared) {
            //是否没有上一页或下一页
            isPageNone = preparePageNone(event.getX() - downX < 0);
            if (isPageNone) {
                return false;
            }
        } else {
            float touchX = event.getX();
            // With NEXT chosen, down 500 and touch 520 marks the turn as cancelled.
            isPageCancel = isPageBackward ? (touchX > downX) : (touchX < downX);
        }

        // Direction is fixed for the rest of this gesture.
        isPageNonePrepared = true;

        isAnimating = true;

        super.invalidate();
        return true;
    }

    /**
     * true selects NEXT and records it as backward; returns true when the loader cannot move that
     * way.
     */
    private boolean preparePageNone(boolean direction) {//move left true else false
        isPageBackward = direction;
        if (direction) {
            setTextPagerDirection(TextAnimation.Direction.NEXT);
            return super.nextPageNone();
        }

        setTextPagerDirection(TextAnimation.Direction.PRE);
        return super.prePageNone();
    }

    @Override
    public void onEventUp(MotionEvent event) {
        super.onEventUp(event);

        //没有上一页或下一页不做处理
        if (!isTouchMoved && preparePageNone(event.getX() >= (mWidth / 2f))) {
            return;
        }

        // 如果取消翻页了，将下一页绘制成当页
        if (isPageCancel) {
            // Lets the loader undo the page move made in the recorded direction.
            super.cancelHorizonPage(isPageBackward);
        }

        if (!isPageNone) {
            startAnimation();
            super.invalidate();
        }
    }

    private boolean isTouchMoved(float touchX, float touchY) {
        if (!isTouchMoved) {
            isTouchMoved = isTouchMovedOfSlop(touchX, touchY);
        }
        return isTouchMoved;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int curX = mScroller.getCurrX();
            int curY = mScroller.getCurrY();

            setTouchPoint(curX, curY);

            // Clearing the flag here makes onDraw switch to the static page once the scroll ends.
            if (mScroller.getFinalX() == curX && mScroller.getFinalY() == curY) {
                isAnimating = false;
            }

            super.postInvalidate();
        }
    }

    @Override
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            isAnimating = false;
            // Snaps the touch point to the scroll's end so the page does not stay half turned.
            setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            super.postInvalidate();
        }
    }
}
