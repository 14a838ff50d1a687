package com.cytaren.mixins.route.mixins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Balls that fall under gravity and bounce off the view's edges. Each frame moves every Ball by
 * its velocity and acceleration, then draws it; frames run only while the view is attached.
 */
class RunBall extends View {

    private static final int BALL_COUNT = 6;

    //碰撞后保留的速度比例
    private static final float BOUNCE = 0.85f;

    private final List<Ball> balls = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    RunBall(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        balls.clear();
        if (w <= 0 || h <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BALL_COUNT; i++) {
            Ball ball = new Ball();
            ball.r = (8 + random.nextInt(12)) * density;
            ball.x = ball.r + random.nextFloat() * Math.max(1, w - 2 * ball.r);
            ball.y = ball.r + random.nextFloat() * Math.max(1, h / 2f - ball.r);
            ball.vX = (random.nextFloat() * 8 - 4) * density;
            ball.vY = 0;
            ball.aX = 0;
            ball.aY = 0.5f * density;
            ball.color = Color.HSVToColor(new float[]{random.nextInt(360), 0.7f, 0.9f});
            balls.add(ball);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Ball ball : balls) {
            paint.setColor(ball.color);
            canvas.drawCircle(ball.x, ball.y, ball.r, paint);
            move(ball);
        }
        if (isAttachedToWindow() && !balls.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private void move(Ball ball) {
        ball.vX += ball.aX;
        ball.vY += ball.aY;
        ball.x += ball.vX;
        ball.y += ball.vY;
        if (ball.x < ball.r) {
            ball.x = ball.r;
            ball.vX = -ball.vX * BOUNCE;
        } else if (ball.x > getWidth() - ball.r) {
            ball.x = getWidth() - ball.r;
            ball.vX = -ball.vX * BOUNCE;
        }
        if (ball.y < ball.r) {
            ball.y = ball.r;
            ball.vY = -ball.vY * BOUNCE;
        } else if (ball.y > getHeight() - ball.r) {
            ball.y = getHeight() - ball.r;
            ball.vY = -ball.vY * BOUNCE;
        }
    }
}
