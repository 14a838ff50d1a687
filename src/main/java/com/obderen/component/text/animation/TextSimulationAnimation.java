/*
 * Draws a page-curl turn between two page bitmaps from the superclass, folding the page from one
 * of its four corners toward the touch point. A press, or setting the turn direction, picks the
 * corner. setTouchPoint adjusts the touch point, and startAnimation hands the remaining travel to
 * the scroller. Each frame, onDrawAnimating first calls calculatePoints to rebuild the fold's
 * Bezier points. It then paints the flat part of the turning page, the revealed page with its
 * shadow, the edge shadows and finally the mirrored back of the curl. The draw helpers share the
 * computed points, mPath0 and mDegrees, so they depend on that order.
 */
package com.obderen.component.text.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;

import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.TextPagerLoader;

public class TextSimulationAnimation extends TextHorizonAnimation {
    /**
     * Corner the fold starts from, either 0 or the page width (height for Y) once
     * calculateCornerPoint runs; the start value 1 holds only until then.
     */
    private int mCornerX = 1;

    private int mCornerY = 1;

    /**
     * Outline of the curled region (start1, curve to end1, touch, end2, curve to start2, corner),
     * built in drawCurPageArea and reused as a clip by the later draw steps of the same frame.
     */
    private final Path mPath0 = new Path();

    /**
     * Scratch path rebuilt by each draw helper for its own clip.
     */
    private final Path mPath1 = new Path();

    /**
     * Start of the first fold curve, on the corner's horizontal edge (y equals the corner y).
     */
    private final PointF mBezierStart1 = new PointF();

    /**
     * Control point where the perpendicular bisector of touch and corner meets the corner's
     * horizontal edge.
     */
    private final PointF mBezierControl1 = new PointF();

    /**
     * Point halfway along the first quadratic curve (t = 0.5).
     */
    private final PointF mBezierVertex1 = new PointF();

    /**
     * Where the line from the touch point through control1 meets the line start1–start2; replaced
     * by a new object on each calculatePoints call.
     */
    private PointF mBezierEnd1 = new PointF();

    /**
     * Second curve, on the corner's vertical edge (x equals the corner x), with the same roles as
     * the first set.
     */
    private final PointF mBezierStart2 = new PointF();

    private final PointF mBezierControl2 = new PointF();

    private final PointF mBezierVertex2 = new PointF();

    private PointF mBezierEnd2 = new PointF();

    /**
     * Rotation that lines shadow strips up with the fold; set in drawNextPageAreaAndShadow and
     * read again by drawCurBackArea.
     */
    private float mDegrees = 0;

    /**
     * Touch-to-corner distance; a quarter of it is the width of the shadow on the revealed page.
     */
    private float mTouchToCornerDis = 0;

    private final Matrix mMatrix = new Matrix();

    /**
     * Row-major 3x3 values; only the 2x2 part is rewritten per frame, translation slots stay 0 and
     * the last row stays 0, 0, 1.
     */
    private final float[] mMatrixArray = {
            0, 0, 0,
            0, 0, 0,
            0, 0, 1.0f
    };

    /**
     * True for the bottom-left and top-right corners; it decides which side of its anchor each
     * shadow strip extends to.
     */
    private boolean isRTAndLB = false;

    private final Paint mPaint = new Paint();

    /**
     * Page diagonal, used as strip length so a rotated shadow still spans the page. Field
     * initializers run after the superclass constructor, so this reads the size set there.
     */
    private final float mMaxLength = (float) Math.hypot(mWidth, mHeight);

    private final ColorMatrixColorFilter mColorMatrixFilter;

    private final GradientDrawable mFolderShadowDrawableRL;

    private final GradientDrawable mFolderShadowDrawableLR;

    private final GradientDrawable mBackShadowDrawableRL;

    private final GradientDrawable mBackShadowDrawableLR;

    private final GradientDrawable mFrontShadowDrawableVLR;

    private final GradientDrawable mFrontShadowDrawableVRL;

    private final GradientDrawable mFrontShadowDrawableHTB;

    private final GradientDrawable mFrontShadowDrawableHBT;


    public TextSimulationAnimation(TextPagerLoader<?, ?> loader) {
        super(loader);

        mPaint.setStyle(Paint.Style.FILL);

        ColorMatrix cm = new ColorMatrix();
        // Identity matrix, so the filter leaves the back-side colors unchanged.
        float array[] = {1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0};
        cm.set(array);
        mColorMatrixFilter = new ColorMatrixColorFilter(cm);


        /*折角阴影*/
        int[] mBackShadowColors = new int[]{0x00333333, 0xb0333333};
        // Fold shadow fading from transparent to dark gray; the RL and LR variants serve the two
        // corner groups.
        mFolderShadowDrawableRL = createGradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                mBackShadowColors);
        mFolderShadowDrawableLR = createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                mBackShadowColors);

        /*背面**/
        int[] mFolderShadowColors = new int[]{0xff111111, 0x111111};
        // Shadow cast on the revealed page, dark fading to transparent.
        mBackShadowDrawableRL = createGradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, mFolderShadowColors);
        mBackShadowDrawableLR = createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mFolderShadowColors);

        // Lighter shadows for the curl's two straight edges: V along the edge through control1, H
        // along the edge through control2.
        int[] mFrontShadowColors = new int[]{0x80111111, 0x111111};
        mFrontShadowDrawableVLR = createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mFrontShadowColors);
        mFrontShadowDrawableVRL = createGradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, mFrontShadowColors);
        mFrontShadowDrawableHTB = createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mFrontShadowColors);
        mFrontShadowDrawableHBT = createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, mFrontShadowColors);


        // Calls the superclass method directly, so the Y overrides in this class's setTouchPoint
        // do not run during construction.
        super.setTouchPoint(0.01f, 0.01f);/*矫正*/
    }


    @Override
    public void onDrawAnimating(Canvas canvas) {
        // Going forward, the current page curls over the next one; going back, the roles swap and
        // the next bitmap is the one that curls.
        if (mPagerDirection == Direction.NEXT) {
            calculatePoints();
            drawCurPageArea(canvas, curPageBitmap, mPath0);

            drawNextPageAreaAndShadow(canvas, nextPageBitmap);
            drawCurPageShadow(canvas);

            drawCurBackArea(canvas, curPageBitmap);
        } else {
            calculatePoints();
            drawCurPageArea(canvas, nextPageBitmap, mPath0);

            drawNextPageAreaAndShadow(canvas, curPageBitmap);
            drawCurPageShadow(canvas);

            drawCurBackArea(canvas, nextPageBitmap);
        }
    }


    @Override
    public void onEventDown(MotionEvent event) {
        super.onEventDown(event);
        // Picks the corner in the quarter that was pressed; a press at (900, 1400) on a 1000x1600
        // page gives corner (1000, 1600).
        calculateCornerPoint(event.getX(), event.getY());
    }

    @Override
    public void setTouchPoint(float x, float y) {
        // Local shadows the field and holds the page height, not the chosen corner.
        float mCornerY = mHeight;/*Y 轴固定翻转*/

        /*右击上一页触发*/
        float mDownY = this.mDownPointY;
        super.setTouchPoint(x, y);

        // A moved forward turn flattens to a horizontal pull only when the press began in the
        // middle third of the height; an unmoved touch or a backward turn always does.
        if (isTouchMoved && mPagerDirection != Direction.PRE) {
            if (mDownY > (mCornerY / 3.0f) && mDownY < (2.0f * mCornerY / 3.0f)) {
                mTouchPointY = mCornerY;
            }

        } else {
            mTouchPointY = mCornerY;
        }

        // Overrides the above: a forward turn pressed in the upper half of the middle third pins Y
        // to 1, folding from the top edge. With height 1500, a press at y 600 lies in (500, 750),
        // so Y becomes 1.
        if (mDownY > (mCornerY / 3.0f) && mDownY < (mCornerY / 2.0f) &&
                mPagerDirection == Direction.NEXT
        ) {
            mTouchPointY = 1;
        }
    }

    @Override
    public void setTextPagerDirection(Direction now) {
        super.setTextPagerDirection(now);

        // Locals shadow the corner fields and hold the page size.
        float mCornerX = mWidth;
        float mCornerY = mHeight;
        float mDownX = this.mDownPointX;
        float mDownY = this.mDownPointY;
        // Backward turns fold from the bottom edge. A press on the left half is mirrored to the
        // right, so x 200 on a 1000-wide page becomes 800 and gives corner (1000, height). A press
        // exactly at mid-width stays there and maps to corner x 0.
        if (now == Direction.PRE) {
            /*上一章,翻页的区域是下面*/
            /*右击上一页触发*/
            if (mDownX <= mCornerX / 2.0f) {
                mDownX = mCornerX - mDownX;
            }
            /* 计算mDownCornerX*/
            calculateCornerPoint(mDownX, mCornerY);
        } else {
            /*下一章，翻页的区域是上面*/
            if (mCornerX / 2.0f > mDownX) {
                /*（上一页）凹*/
                mDownX = mCornerX - mDownX;
                // Forward turns recompute the corner only for presses strictly left of centre,
                // mirrored right with the real press Y; right-half presses keep the corner set in
                // onEventDown.
                calculateCornerPoint(mDownX, mDownY);
            }
        }
    }

    @Override
    public void startAnimation() {
        super.startAnimation();

        // Travel from the current touch point to the end point, handed to the scroller.
        float dx, dy;
        //dx 水平方向滑动的距离，负值会使滚动向左滚动
        //dy 垂直方向滑动的距离，负值会使滚动向上滚动
        float mCornerX = this.mWidth;
        float mCornerY = this.mHeight;

        float mTouchX = this.mTouchPointX;
        float mTouchY = this.mTouchPointY;
        // On cancel, x returns to the right edge or to 0 for forward turns and runs off past the
        // left edge for backward ones; y returns to its corner's edge.
        if (isPageCancel) { //不会进行翻页的动画
            if (mPagerDirection == Direction.NEXT) {
                if (this.mCornerX > 0) {
                    dx = mWidth - mTouchX;
                } else {
                    dx = -mTouchX;
                }
            } else {
                dx = -(mWidth + mTouchX);
            }

            if (this.mCornerY > 0) {
                dy = mCornerY - mTouchY;
            } else {
                dy = -mTouchY;
            }
        } else {
            // A completed forward turn from a right corner drags x to -width, fully past the left
            // edge; every other completion ends at 2 × width. Y ends at the corner edge, or at 1
            // rather than 0 for top corners.
            if (this.mCornerX > 0 && mPagerDirection == Direction.NEXT) {
                dx = -(mWidth + mTouchX);
            } else {
                dx = mWidth - mTouchX + mWidth;
            }

            if (this.mCornerY > 0) {
                dy = mCornerY - mTouchY;
            } else {
                dy = 1 - mTouchY;
            }
        }
        // Duration scales with horizontal travel: base 400, dx -1600 and text width 800 give 400 ×
        // 1600 / 800 = 800.
        final int mDuration = (int) (TextLib.getInstance().getAnimationDuration()
                * Math.abs(dx) / mTextWidth);
        //startScroll初始化滑动参数
        mScroller.startScroll((int) mTouchX, (int) mTouchY, (int) dx, (int) dy, mDuration);
    }


    /**
     * 更新上一张图片的区域
     *
     * @param canvas 画板
     * @param bitmap 上一张图片
     * @param path   区域path
     */
    private void drawCurPageArea(Canvas canvas, Bitmap bitmap, Path path) {
        /*形造剪切区域*/
        path.reset();
        // Traces mPath0; the line to the corner closes the curled region.
        path.moveTo(mBezierStart1.x, mBezierStart1.y);
        path.quadTo(mBezierControl1.x, mBezierControl1.y, mBezierEnd1.x, mBezierEnd1.y);
        path.lineTo(mTouchPointX, mTouchPointY);
        path.lineTo(mBezierEnd2.x, mBezierEnd2.y);
        path.quadTo(mBezierControl2.x, mBezierControl2.y, mBezierStart2.x, mBezierStart2.y);
        path.lineTo(mCornerX, mCornerY);
        path.close();

        canvas.save();
        try {
            // Everything outside the curl keeps showing this bitmap. API P and later use
            // clipOutPath; older levels XOR the path with the current clip. Clip exceptions are
            // swallowed and the bitmap is drawn anyway.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.XOR);
            }
        } catch (Exception e) {
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    private void drawCurBackArea(Canvas canvas, Bitmap bitmap) {
        /*背面的部分所占的宽度*/
        float i = (int) (mBezierStart1.x + mBezierControl1.x) / 2 - mBezierControl1.x;
        float j = (int) (mBezierStart2.y + mBezierControl2.y) / 2 - mBezierControl2.y;
        float mFolderShadowWidth = Math.abs(i);
        float mBackShadowWidth = Math.abs(j);
        // Fold shadow width is the smaller of the two half-gaps.
        mFolderShadowWidth = Math.min(mFolderShadowWidth, mBackShadowWidth);

        /*背面区域*/
        mPath1.reset();
        // Back of the curl: the polygon through both curve midpoints, both end points and the
        // touch point.
        mPath1.moveTo(mBezierVertex2.x, mBezierVertex2.y);
        mPath1.lineTo(mBezierVertex1.x, mBezierVertex1.y);
        mPath1.lineTo(mBezierEnd1.x, mBezierEnd1.y);
        mPath1.lineTo(mTouchPointX, mTouchPointY);
        mPath1.lineTo(mBezierEnd2.x, mBezierEnd2.y);
        mPath1.close();

        GradientDrawable gradientDrawable;
        float left;
        float right;

        // The strip sits right of start1 for bottom-left/top-right corners and left of it
        // otherwise, with 1 px of overlap on the start1 side.
        if (this.isRTAndLB) {
            left = (mBezierStart1.x - 1);
            right = (mBezierStart1.x + mFolderShadowWidth + 1);
            gradientDrawable = mFolderShadowDrawableLR;
        } else {
            left = (mBezierStart1.x - mFolderShadowWidth - 1);
            right = (mBezierStart1.x + 1);
            gradientDrawable = mFolderShadowDrawableRL;
        }

        canvas.save();
        try {
            // Back area is the curl intersected with the back polygon.
            canvas.clipPath(mPath0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipPath(mPath1);
            } else {
                canvas.clipPath(mPath1, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        /*绘制背景底色*/
        int bgColor = Color.argb(200, Color.red(bitmap.getPixel(1, 1)),
                Color.green(bitmap.getPixel(1, 1)),
                Color.blue(bitmap.getPixel(1, 1))
        );

        /*画背景*/
        mPaint.setColorFilter(mColorMatrixFilter);

        // Unit vector along the fold line from control1 at (control1.x, cornerY) to control2 at
        // (cornerX, control2.y).
        float dis = (float) Math.hypot(mCornerX - mBezierControl1.x, mBezierControl2.y - mCornerY);
        float fx = (mCornerX - mBezierControl1.x) / dis;
        float fy = (mBezierControl2.y - mCornerY) / dis;
        // Reflection across a line with unit direction (fx, fy) is [1-2fy², 2fxfy; 2fxfy, 1-2fx²].
        // The pre and post translations keep control1 fixed, so the page image is mirrored about
        // the fold line.
        mMatrixArray[0] = 1 - 2 * fy * fy;
        mMatrixArray[1] = 2 * fx * fy;
        mMatrixArray[3] = mMatrixArray[1];
        mMatrixArray[4] = 1 - 2 * fx * fx;

        /*切皮翻转操作*/
        mMatrix.reset();
        mMatrix.setValues(mMatrixArray);
        mMatrix.preTranslate(-mBezierControl1.x, -mBezierControl1.y);
        mMatrix.postTranslate(mBezierControl1.x, mBezierControl1.y);

        canvas.drawBitmap(bitmap, mMatrix, mPaint);

        // Paints the color of bitmap pixel (1, 1) at alpha 200 over the mirrored image, so the
        // back shows mostly page color with faint content.
        canvas.drawColor(bgColor);

        /*颜色过滤器 null*/
        mPaint.setColorFilter(null);

        // Uses mDegrees from drawNextPageAreaAndShadow, which must run earlier in the same frame.
        canvas.rotate(mDegrees, mBezierStart1.x, mBezierStart1.y);
        gradientDrawable.setBounds((int) left, (int) mBezierStart1.y, (int) right,
                (int) (mBezierStart1.y + mMaxLength));

        gradientDrawable.draw(canvas);

        canvas.restore();
    }


    /**
     * Draws two 25 px shadow strips along the curl's straight edges. Each is clipped to outside
     * mPath0 and to a quadrilateral from a point offset from the touch point, through the touch
     * point, a control point and a start point.
     */
    public final void drawCurPageShadow(Canvas canvas) {
        // Locals shadow fields; the corner names hold the touch point here.
        float mHeight = this.mHeight;
        float mCornerX = this.mTouchPointX;
        float mCornerY = this.mTouchPointY;

        // Angle used to offset the quadrilateral's apex from the touch point; the Y term is
        // mirrored between the two corner groups.
        double degree = Math.PI / 4 - Math.atan2(isRTAndLB ?
                mBezierControl1.y - mCornerY
                : mCornerY - mBezierControl1.y, mCornerX - mBezierControl1.x);

        /*计算阴影覆盖范围（这里简写）*/
        double d1 = Math.cos(degree) * 35.35;
        double d2 = Math.sin(degree) * 35.35;

        float x = (float) (mCornerX + d1);
        float y = isRTAndLB ? (float) (mCornerY + d2)
                : (float) (mCornerY - d2);

        mPath1.reset();

        mPath1.moveTo(x, y);
        mPath1.lineTo(mCornerX, mCornerY);
        mPath1.lineTo(mBezierControl1.x, mBezierControl1.y);
        mPath1.lineTo(mBezierStart1.x, mBezierStart1.y);
        mPath1.close();

        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipOutPath(mPath0);
                canvas.clipPath(mPath1);
            } else {
                canvas.clipPath(mPath0, Region.Op.XOR);
                canvas.clipPath(mPath1, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        float left;
        float right;
        GradientDrawable mCurrentPageShadow;

        /*旋转方向*/
        if (this.isRTAndLB) {
            left = mBezierControl1.x;
            right = mBezierControl1.x + 25;
            mCurrentPageShadow = mFrontShadowDrawableVLR;
        } else {
            left = mBezierControl1.x - 25;
            right = mBezierControl1.x + 1;
            mCurrentPageShadow = mFrontShadowDrawableVRL;
        }

        // Rotates the strip about control1 to lie along the curl edge; it extends mMaxLength above
        // control1.
        double mDegrees = Math.toDegrees(Math.atan2(mCornerX - mBezierControl1.x, mBezierControl1.y - mCornerY));
        canvas.rotate((float) mDegrees, mBezierControl1.x, mBezierControl1.y);
        mCurrentPageShadow.setBounds((int) left, (int) (mBezierControl1.y - mMaxLength),
                (int) right, (int) (mBezierControl1.y));
        mCurrentPageShadow.draw(canvas);
        canvas.restore();

        /* 其次是横向  */
        mPath1.reset();
        mPath1.moveTo(x, y);
        mPath1.lineTo(mCornerX, mCornerY);
        mPath1.lineTo(mBezierControl2.x, mBezierControl2.y);
        mPath1.lineTo(mBezierStart2.x, mBezierStart2.y);
        mPath1.close();

        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipOutPath(mPath0);
                canvas.clipPath(mPath1);
            } else {
                canvas.clipPath(mPath0, Region.Op.XOR);
                canvas.clipPath(mPath1, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        // In this second strip, left and top hold its upper and lower y bounds.
        float top;

        GradientDrawable mCurrentPageShadow2;

        if (this.isRTAndLB) {
            left = mBezierControl2.y;
            top = mBezierControl2.y + 25;
            mCurrentPageShadow2 = mFrontShadowDrawableHTB;
        } else {
            left = mBezierControl2.y - 25;
            top = mBezierControl2.y + 1;
            mCurrentPageShadow2 = mFrontShadowDrawableHBT;
        }

        double mDegrees2 = Math.toDegrees(Math.atan2(mBezierControl2.y - mCornerY, mBezierControl2.x - mCornerX));

        canvas.rotate((float) mDegrees2, mBezierControl2.x, mBezierControl2.y);

        // Control2's distance from the origin, with the height subtracted first when control2 is
        // above the page. Past the diagonal, both x bounds shift left by that distance; otherwise
        // the strip spans mMaxLength ending at control2.x.
        float i = mBezierControl2.y;
        if (i < 0) {
            i = i - mHeight;
        }

        int dd = (int) Math.hypot(mBezierControl2.x, i);
        if (dd > mMaxLength) {
            mCurrentPageShadow2
                    .setBounds((int) (mBezierControl2.x - 25) - dd, (int) left,
                            (int) (mBezierControl2.x + mMaxLength) - dd,
                            (int) top);
        } else {
            mCurrentPageShadow2
                    .setBounds((int) (mBezierControl2.x - mMaxLength), (int) left,
                            (int) (mBezierControl2.x), (int) top);
        }

        mCurrentPageShadow2.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制下一张图片的区域
     */
    private void drawNextPageAreaAndShadow(Canvas canvas, Bitmap bitmap) {
        /*形造剪切区域*/
        mPath1.reset();
        // Revealed region of the page underneath: start1, both curve midpoints, start2 and the
        // corner. Intersected with mPath0, it leaves out the curl's back.
        mPath1.moveTo(mBezierStart1.x, mBezierStart1.y);
        mPath1.lineTo(mBezierVertex1.x, mBezierVertex1.y);
        mPath1.lineTo(mBezierVertex2.x, mBezierVertex2.y);
        mPath1.lineTo(mBezierStart2.x, mBezierStart2.y);
        mPath1.lineTo(mCornerX, mCornerY);
        mPath1.close();

        // Fold angle, stored in the field because drawCurBackArea rotates by it too.
        mDegrees = (float) Math.toDegrees(Math.atan2(mBezierControl1.x - mCornerX, mBezierControl2.y - mCornerY));
        float left;
        float right;
        GradientDrawable gradientDrawable;

        /*根绝两个条件进行限制*/
        if (isRTAndLB) {
            left = (mBezierStart1.x);
            right = (mBezierStart1.x + mTouchToCornerDis / 4);
            gradientDrawable = mBackShadowDrawableLR;
        } else {
            left = (mBezierStart1.x - mTouchToCornerDis / 4);
            right = mBezierStart1.x;
            gradientDrawable = mBackShadowDrawableRL;
        }

        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipPath(mPath0);
                canvas.clipPath(mPath1);
            } else {
                canvas.clipPath(mPath0);
                canvas.clipPath(mPath1, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        canvas.drawBitmap(bitmap, 0, 0, null);

        canvas.rotate(mDegrees, mBezierStart1.x, mBezierStart1.y);
        gradientDrawable.setBounds((int) left,
                (int) mBezierStart1.y,
                (int) right,
                (int) (mMaxLength + mBezierStart1.y));

        gradientDrawable.draw(canvas);
        canvas.restore();
    }



    private void calculateCornerPoint(float x, float y) {
        int width = this.mWidth;
        int height = this.mHeight;

        // The <= tests send a point exactly at mid-width or mid-height to the 0 corner.
        mCornerX = x <= width / 2f ? 0 : width;

        mCornerY = y <= height / 2f ? 0 : height;

        this.isRTAndLB = (mCornerX == 0 && mCornerY == mHeight) || (mCornerX == mWidth && mCornerY == 0);
    }

    /**
     * 计算路径坐标值
     */
    private void calculatePoints() {
        // Worked example: corner (1000, 1600), touch (600, 1200) give midpoint (800, 1400),
        // control1.x = 800 - 200² / 200 = 600, control2.y = 1400 - 200² / 200 = 1200, start1.x =
        // 600 - 400 / 2 = 400 and start2.y = 1200 - 400 / 2 = 1000.
        float midTouchX = (mTouchPointX + mCornerX) / 2f;
        float midTouchY = (mTouchPointY + mCornerY) / 2f;

        /* tan */
        float mControlX1 = midTouchX - (mCornerY - midTouchY) * (mCornerY - midTouchY) / (mCornerX - midTouchX);
        float mControlY1 = mCornerY;
        mBezierControl1.x = mControlX1;
        mBezierControl1.y = mControlY1;

        float mControlX2 = mCornerX;
        float mControlY2;
        // A zero divisor is replaced by 0.1, so a touch level with the corner puts control2 far
        // off the page instead of dividing by zero.
        if ((mCornerY - midTouchY) == 0) {
            mControlY2 = midTouchY - (mCornerX - midTouchX) * (mCornerX - midTouchX) / 0.1f;
        } else {
            mControlY2 = midTouchY - (mCornerX - midTouchX) * (mCornerX - midTouchX) / (mCornerY - midTouchY);
        }
        mBezierControl2.x = mControlX2;
        mBezierControl2.y = mControlY2;

        // Start1 lies beyond control1, away from the corner, by half the control-to-corner
        // distance.
        float mStartX1 = mControlX1 - (mCornerX - mControlX1) / 2f;
        float mStartY1 = mCornerY;
        mBezierStart1.x = mStartX1;
        mBezierStart1.y = mStartY1;

        /*起点超出页面时修正触摸点*/
        if (mTouchPointX > 0 && mTouchPointX < mWidth / 1
                && (mBezierStart1.x < 0 || mBezierStart1.x > mWidth)) {
            // When start1 leaves the page while touch x is inside it, a negative start1.x is first
            // mirrored to width minus it. The touch is then pulled toward the corner by width /
            // start1.x, and the control points and start1 are recomputed.
            if (mBezierStart1.x < 0) {
                mBezierStart1.x = mWidth - mBezierStart1.x;
            }

            /*new dx*/
            float f1 = Math.abs(mCornerX - mTouchPointX);
            // Example: width 1000, corner x 1000, touch x 200, start1.x 1250 give f1 800, f2 640
            // and a new touch x of 360.
            float f2 = mWidth * f1 / mBezierStart1.x;
            mTouchPointX = Math.abs(mCornerX - f2);

            // The Y distance shrinks by the same factor, keeping the touch on its line through the
            // corner.
            float f3 = Math.abs(mCornerX - mTouchPointX) * Math.abs(mCornerY - mTouchPointY) / f1;
            mTouchPointY = Math.abs(mCornerY - f3);

            midTouchX = (mTouchPointX + mCornerX) / 2f;/*x*/
            midTouchY = (mTouchPointY + mCornerY) / 2f;/*y*/


            /* tan */
            mControlX1 = midTouchX - (mCornerY - midTouchY) * (mCornerY - midTouchY) / (mCornerX - midTouchX);
            mControlY1 = mCornerY;
            mBezierControl1.x = mControlX1;
            mBezierControl1.y = mControlY1;

            mControlX2 = mCornerX;
            if ((mCornerY - midTouchY) == 0) {
                mControlY2 = midTouchY - (mCornerX - midTouchX) * (mCornerX - midTouchX) / 0.1f;
            } else {
                mControlY2 = midTouchY - (mCornerX - midTouchX) * (mCornerX - midTouchX) / (mCornerY - midTouchY);
            }
            mBezierControl2.x = mControlX2;
            mBezierControl2.y = mControlY2;

            mStartX1 = mControlX1 - (mCornerX - mControlX1) / 2f;
            mBezierStart1.x = mStartX1;
        }


        // Start2 and all derived points below use the final, possibly corrected touch point.
        float mStartX2 = mCornerX;
        float mStartY2 = mControlY2 - (mCornerY - mControlY2) / 2f;
        mBezierStart2.x = mStartX2;
        mBezierStart2.y = mStartY2;
        mTouchToCornerDis = (float) Math.hypot(mTouchPointX - mCornerX, mTouchPointY - mCornerY);
        // Each end point is where the line from the touch point through a control point meets the
        // line start1–start2.
        mBezierEnd1 = getCrossPointF(new PointF(mTouchPointX, mTouchPointY), mBezierControl1, mBezierStart1, mBezierStart2);
        mBezierEnd2 = getCrossPointF(new PointF(mTouchPointX, mTouchPointY), mBezierControl2, mBezierStart1, mBezierStart2);


        // A quadratic Bezier at t = 0.5 is (P0 + 2·P1 + P2) / 4, with the start and end points as
        // P0 and P2.
        float mVertexX1 = (mBezierStart1.x + 2 * mBezierControl1.x + mBezierEnd1.x) / 4f;
        float mVertexY1 = (2 * mBezierControl1.y + mBezierStart1.y + mBezierEnd1.y) / 4f;
        mBezierVertex1.x = mVertexX1;
        mBezierVertex1.y = mVertexY1;

        float mVertexX2 = (mBezierStart2.x + 2 * mBezierControl2.x + mBezierEnd2.x) / 4f;
        float mVertexY2 = (2 * mBezierControl2.y + mBezierStart2.y + mBezierEnd2.y) / 4f;
        mBezierVertex2.x = mVertexX2;
        mBezierVertex2.y = mVertexY2;
    }

    /*计算  交点位置*/
    private PointF getCrossPointF(PointF point1, PointF point2, PointF point3, PointF point4) {
        PointF resultPoint = new PointF();
        // Intersects line p1–p2 with line p3–p4 in slope-intercept form; each intercept is (xa·yb
        // − xb·ya) / (xa − xb), and x = (b2 − b1) / (k1 − k2).
        float k1 = (point2.y - point1.y) / (point2.x - point1.x);
        float b1 = ((point1.x * point2.y - point2.x * point1.y) / (point1.x - point2.x));
        float k2 = ((point3.y - point4.y) / (point3.x - point4.x));
        float b2 = ((point3.x * point4.y - point4.x * point3.y) / (point3.x - point4.x));


        resultPoint.x = (b2 - b1) / (k1 - k2);
        resultPoint.y = k1 * resultPoint.x + b1;
        return resultPoint;
    }

    private GradientDrawable createGradientDrawable
            (GradientDrawable.Orientation mOrientation, int[] ones) {
        GradientDrawable gradientDrawable = new GradientDrawable(mOrientation, ones);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }
}
