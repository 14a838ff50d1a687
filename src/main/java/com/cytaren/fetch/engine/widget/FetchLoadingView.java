package com.cytaren.fetch.engine.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 动态刷新View.
 *
 */
public class FetchLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {


    //线条数目
    private static final int LINE_COUNT = 8;

    //每一条线段的偏转角度
    private static final int DEGREE_PER_LINE = 45;

    //画笔.
    private Paint mPaint;

    //View大小
    private int mSize = 60;

    //当前动画步数
    private int mAnimateValue = 0;

    private ValueAnimator mAnimator;

    public FetchLoadingView(Context context) {
        this(context, null);
    }

    public FetchLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FetchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 开始加载动画.
     */
    public void startLoading() {
        if (mAnimator == null) {
            // Eight values 0..7 give rotations 0..315 degrees; a value for 360 would look the same
            // as 0.
            mAnimator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
            mAnimator.addUpdateListener(this);
            mAnimator.setDuration(600);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else if (!mAnimator.isStarted())
            mAnimator.start();
    }

    /**
     * 停止加载动画.
     */
    public void stopLoading() {
        if (mAnimator != null) {
            mAnimator.removeUpdateListener(this);
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            // Nulling makes the next startLoading build and register a fresh animator.
            mAnimator = null;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mw = measureSize(widthMeasureSpec, mSize);
        int mh = measureSize(heightMeasureSpec, mSize);
        // The smaller side keeps the view square. mSize also drives the drawing geometry, so after
        // the first measure it replaces the default 60. For example, AT_MOST 200 wide and EXACTLY
        // 120 high gives 120×120.
        mSize = Math.min(mw, mh);
        super.setMeasuredDimension(mSize, mSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // restoreToCount undoes the rotations and translations that drawLoading applies, so they
        // don't build up across frames.
        int saveCount = canvas.saveLayer(0, 0, mSize, mSize, null, Canvas.ALL_SAVE_FLAG);
        drawLoading(canvas, mAnimateValue * DEGREE_PER_LINE);
        canvas.restoreToCount(saveCount);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both stop and discard the animator.
        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt delivers boxed Integers, so the unboxing cast is exact.
        mAnimateValue = (int) animation.getAnimatedValue();
        super.invalidate();
    }

    private void drawLoading(Canvas canvas, int rotateDegrees) {
        // With mSize 120: the stroke width is 10, the length is 20 and offsetY is -55. Each stroke
        // therefore starts half a width inside the edge, and its round cap just reaches the edge.
        int lineWidth = mSize / 12;
        int lineLength = mSize / 6;
        float offsetY = -mSize / 2.0F + lineWidth / 2.0F;
        float centerX = mSize / 2.0F;
        float centerY = mSize / 2.0F;

        mPaint.setStrokeWidth(lineWidth);
        canvas.rotate(rotateDegrees, centerX, centerY);
        canvas.translate(centerX, centerY);
        for (int i = 0; i < LINE_COUNT; i++) {
            // The rotation comes before each stroke, so the eight rotations add up to a full 360
            // degrees.
            canvas.rotate(DEGREE_PER_LINE);
            // Opacity runs from 31 (i=0, 255/8 truncated) up to 255 (i=7).
            mPaint.setAlpha((int) ((i + 1) * 255.0F / LINE_COUNT));
            // Moving out and back again keeps every following rotation pivoting on the centre.
            canvas.translate(0, offsetY);
            canvas.drawLine(0f, 0f, 0f, lineLength, mPaint);
            canvas.translate(0, -offsetY);
        }
    }

    private int measureSize(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        // UNSPECIFIED falls back to defaultSize, which is the current mSize.
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }
}
