package com.cytaren.mixins.route.mixins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import io.flutter.plugin.platform.PlatformView;

/**
 * Native view for the "<color-rectangle>" type: a rectangle in one colour, inset from the view's
 * edges. It is drawn on a plain canvas, so it needs no GL context.
 */
class GlSurface implements PlatformView {

    private final View view;

    GlSurface(Context context) {
        view = new ColorRectangle(context);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void dispose() {
    }

    private static final class ColorRectangle extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorRectangle(Context context) {
            super(context);
            paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float insetX = getWidth() / 8f;
            float insetY = getHeight() / 8f;
            canvas.drawRect(insetX, insetY, getWidth() - insetX, getHeight() - insetY, paint);
        }
    }
}
