/*
 * Vertical continuous scrolling of pages: two BitmapView holders move between a scrap deque and an
 * active list ordered top to bottom, so at most two pages are on screen. Each onDraw re-lays them
 * out by the distance the touch point moved since the previous setTouchPoint. Scrolling content
 * upward fills below the last view by asking the loader for the next page, scrolling down fills
 * above the first via the previous page. Views that leave the text area go back to scrap, and if
 * the last fetch went the other way the loader's page move is cancelled. After release a fling
 * keeps feeding touch points through computeScroll until it ends or a missing page aborts it.
 */
package com.obderen.component.text.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.obderen.component.text.pager.TextPagerLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public class TextScrollAnimation extends TextAnimation {

    /**
     * Full-size background drawn behind the page strips on each frame.
     */
    private Bitmap mBgBitmap;
    /**
     * Bitmap of the view currently being filled; set before the loader is asked to move and
     * returned by getNextPageBitmap.
     */
    private Bitmap nextPageBitmap;
    private ArrayDeque<BitmapView> mScrapViews;
    private final ArrayList<BitmapView> mActiveViews = new ArrayList<>(2);

    /**
     * Previous touch point; the gap to the current touch point is the scroll distance the next
     * layout applies.
     */
    protected float mLastPointX, mLastPointY;

    /**
     * While true, filling lays out views without asking the loader to move pages, as during setup
     * and resetPageBitmap.
     */
    private boolean isRefresh = true;

    private static final int VELOCITY_DURATION = 1000;

    private VelocityTracker mVelocity;

    public TextScrollAnimation(TextPagerLoader<?, ?> textPagerLoader) {
        super(textPagerLoader, 0, 0);
        initWidget();
    }

    private void initWidget() {
        mBgBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);

        mScrapViews = new ArrayDeque<BitmapView>(2);
        for (int i = 0; i < 2; i++) {
            BitmapView view = new BitmapView();
            Bitmap bitmap = Bitmap.createBitmap(mTextWidth, mTextHeight, Bitmap.Config.RGB_565);
            view.bitmap = bitmap;
            view.srcRect = new Rect(0, 0, mTextWidth, mTextHeight);
            view.destRect = new Rect(0, 0, mTextWidth, mTextHeight);
            view.top = 0;
            view.bottom = bitmap.getHeight();
            mScrapViews.push(view);
        }

        onLayout();
        isRefresh = false;
    }

    private void onLayout() {
        // With nothing active, layout starts fresh from the top edge.
        if (mActiveViews.size() == 0) {
            fillDown(0, 0);
            mPagerDirection = Direction.NONE;
        } else {
            //滑动距离合
            int scrollDistance = (int) (mTouchPointY - mLastPointY);

            if (scrollDistance > 0) {
                fillUp(mActiveViews.get(0).top, scrollDistance);
            } else {
                fillDown(mActiveViews.get(mActiveViews.size() - 1).bottom, scrollDistance);
            }
        }
    }

    private void fillDown(int bottomEdge, int scrollDistance) {

        Iterator<BitmapView> iter = mActiveViews.iterator();
        BitmapView bitmapView;
        while (iter.hasNext()) {
            bitmapView = iter.next();

            // Shift every active view by the scroll distance and keep destRect in step.
            bitmapView.top = bitmapView.top + scrollDistance;
            bitmapView.bottom = bitmapView.bottom + scrollDistance;
            bitmapView.destRect.top = bitmapView.top;
            bitmapView.destRect.bottom = bitmapView.bottom;

            if (bitmapView.bottom <= 0) {
                mScrapViews.add(bitmapView);
                iter.remove();

                if (mPagerDirection == Direction.UP) {
                    super.cancelScrollPage();
                    mPagerDirection = Direction.NONE;
                }
            }
        }

        // The new view's top would sit at bottomEdge plus the distance: height 1000, last bottom
        // 1000, distance -30 gives 970 < 1000, so a view is attached at 970; afterwards the
        // distance becomes the bitmap height so the next slot follows this view.
        while (bottomEdge + scrollDistance < mTextHeight && mActiveViews.size() < 2) {
            bottomEdge += scrollDistance;
            bitmapView = mScrapViews.getFirst();
            if (bitmapView == null) break;
            Bitmap tmpBitmap = nextPageBitmap;

            //获取下一页Bitmap
            nextPageBitmap = bitmapView.bitmap;
            // With no next page, the previous bitmap reference is restored, the active views snap
            // to 0..mTextHeight and the fling stops.
            if (!isRefresh && super.nextPageNone()) {
                nextPageBitmap = tmpBitmap;

                for (BitmapView bv : mActiveViews) {
                    bv.top = 0;
                    bv.bottom = mTextHeight;
                    bv.destRect.top = bv.top;
                    bv.destRect.bottom = bv.bottom;
                }
                abortAnimation();
                break;
            }

            mScrapViews.removeFirst();
            mActiveViews.add(bitmapView);
            mPagerDirection = Direction.DOWN;

            bitmapView.top = bottomEdge;
            bitmapView.bottom = bottomEdge + bitmapView.bitmap.getHeight();
            bitmapView.destRect.top = bitmapView.top;
            bitmapView.destRect.bottom = bitmapView.bottom;

            scrollDistance = bitmapView.bitmap.getHeight();
        }
    }

    private void fillUp(int topEdge, int scrollDistance) {

        Iterator<BitmapView> iter = mActiveViews.iterator();
        BitmapView bitmapView;
        while (iter.hasNext()) {
            bitmapView = iter.next();

            bitmapView.top = bitmapView.top + scrollDistance;
            bitmapView.bottom = bitmapView.bottom + scrollDistance;
            bitmapView.destRect.top = bitmapView.top;
            bitmapView.destRect.bottom = bitmapView.bottom;

            if (bitmapView.top >= mTextHeight) {
                mScrapViews.add(bitmapView);
                iter.remove();

                if (mPagerDirection == Direction.DOWN) {
                    super.cancelScrollPage();
                    mPagerDirection = Direction.NONE;
                }
            }
        }

        // Top edge after the shift; a positive value means a gap above the first view.
        topEdge += scrollDistance;

        // First top 0, distance +30 gives a gap of 30, so a new view is placed from 30 minus its
        // height up to 30.
        while (topEdge > 0 && mActiveViews.size() < 2) {
            bitmapView = mScrapViews.getFirst();
            if (bitmapView == null) break;
            Bitmap tmpBitmap = nextPageBitmap;

            //获取上一页Bitmap
            nextPageBitmap = bitmapView.bitmap;
            // With no previous page, the views snap back to fill the text area and the fling
            // stops, as in fillDown.
            if (!isRefresh && super.prePageNone()) {

                nextPageBitmap = tmpBitmap;

                for (BitmapView bv : mActiveViews) {
                    bv.top = 0;
                    bv.bottom = mTextHeight;
                    bv.destRect.top = bv.top;
                    bv.destRect.bottom = bv.bottom;
                }
                abortAnimation();
                break;
            }

            mScrapViews.removeFirst();
            mActiveViews.add(0, bitmapView);
            mPagerDirection = Direction.UP;

            bitmapView.top = topEdge - bitmapView.bitmap.getHeight();
            bitmapView.bottom = topEdge;
            bitmapView.destRect.top = bitmapView.top;
            bitmapView.destRect.bottom = bitmapView.bottom;

            topEdge -= bitmapView.bitmap.getHeight();
        }
    }

    /**
     * Returns every view to scrap and lays out again from the top with isRefresh set, so page
     * bitmaps are refilled without moving pages.
     */
    public void resetPageBitmap() {
        isRefresh = true;
        mScrapViews.addAll(mActiveViews);
        mActiveViews.clear();
        onLayout();
        isRefresh = false;
    }

    @Override
    public void onEventDown(MotionEvent event) {
        super.onEventDown(event);

        mLastPointX = event.getX();
        mLastPointY = event.getY();

        addVelocityMovement(event);
        abortAnimation();
    }

    @Override
    public boolean onEventMove(MotionEvent event) {
        if (!super.onEventMove(event)) {
            return false;
        }

        addVelocityMovement(event);
        setTouchPoint(event.getX(), event.getY());
        // Velocity in pixels per second, since the unit is 1000 milliseconds.
        mVelocity.computeCurrentVelocity(VELOCITY_DURATION);

        isAnimating = true;
        super.postInvalidate();
        return true;
    }

    @Override
    public void onEventUp(MotionEvent event) {
        super.onEventUp(event);

        addVelocityMovement(event);

        // Flag cleared first; startAnimation raises it again for the fling.
        isAnimating = false;
        startAnimation();

        recycleVelocity();
    }

    @Override
    public void onEventCancel(MotionEvent event) {
        addVelocityMovement(event);

        super.onEventCancel(event);

        setTouchPoint(event.getX(), event.getY());
        recycleVelocity();
    }

    @Override
    protected void setTouchPoint(float x, float y) {
        // Last point takes the old touch point, so the next layout applies only the movement since
        // this update.
        mLastPointX = mTouchPointX;
        mLastPointY = mTouchPointY;
        super.setTouchPoint(x, y);
    }

    private void addVelocityMovement(MotionEvent event) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
    }

    private void recycleVelocity() {
        if (mVelocity != null) {
            try {
                mVelocity.recycle();
                mVelocity = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout runs on every draw and uses up the distance moved since the last touch update.
        onLayout();

        canvas.drawBitmap(mBgBitmap, 0, 0, null);

        canvas.save();
        // Pages are drawn below the top margin and clipped to the text area.
        canvas.translate(0, mMarginHeight);
        canvas.clipRect(0, 0, mTextWidth, mTextHeight);
        for (int i = 0; i < mActiveViews.size(); i++) {
            tmpView = mActiveViews.get(i);
            canvas.drawBitmap(tmpView.bitmap, tmpView.srcRect, tmpView.destRect, null);
        }
        canvas.restore();
    }

    @Override
    public synchronized void startAnimation() {
        isAnimating = true;

        int velocity = (int) mVelocity.getYVelocity();
        // Vertical fling from the current touch y with the release velocity; x stays 0 and y
        // bounds span almost the whole int range, so only friction or an abort stops it.
        mScroller.fling(0, (int) mTouchPointY, 0, velocity, 0, 0, -2147483647, 2147483647);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int curX = mScroller.getCurrX();
            int curY = mScroller.getCurrY();

            setTouchPoint(curX, curY);

            // Once the fling reaches its final point, the next draw is no longer treated as
            // animating.
            if (mScroller.getFinalX() == curX && mScroller.getFinalY() == curY) {
                isAnimating = false;
            }

            super.postInvalidate();
        }
    }

    /**
     * top and bottom are text-area coordinates mirrored in destRect; srcRect stays the whole
     * bitmap.
     */
    private static class BitmapView {
        private int top;
        private int bottom;
        private Bitmap bitmap;
        private Rect srcRect;
        private Rect destRect;
    }

    @Override
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            isAnimating = false;
        }
    }

    @Override
    public Bitmap getNextPageBitmap() {
        return nextPageBitmap;
    }

    /**
     * Reused by the onDraw loop.
     */
    BitmapView tmpView;
}
