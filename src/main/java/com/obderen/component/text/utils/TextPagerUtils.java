/*
 * Pixel unit conversions plus colour and bitmap helpers. Each conversion reads display metrics
 * from TextLib's context on every call and rounds to the nearest integer by adding 0.5 before
 * truncating. filletRoundBitmap masks a bitmap to rounded corners, and getAlphaColor scales a
 * colour's alpha.
 */
package com.obderen.component.text.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.obderen.component.text.TextLib;

public class TextPagerUtils
{
    public static int dp2px(float dipValue)
    {
        final float scale = TextLib.getContext().getResources().getDisplayMetrics().density;
        // Example: density 2.75 and 10 dp give 27.5 + 0.5, which truncates to 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue)
    {
        final float scale = TextLib.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue)
    {
        // scaledDensity also includes the user's font-size setting, so sp values follow it.
        final float fontScale = TextLib.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(float pxValue)
    {
        final float fontScale = TextLib.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getColor(int colorRes)
    {
        // colorRes must be a colour resource id, not a colour value.
        return ContextCompat.getColor(TextLib.getContext(), colorRes);
    }

    /**
     * 位图圆角
     */
    public static Bitmap filletRoundBitmap(Bitmap bitmap, int pixels)
    {
        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, height);
            final RectF rectF = new RectF(0, 0, width, height);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setAntiAlias(true);
            paint.setColor(color);
            // The opaque rounded rectangle acts as a mask, and SRC_IN then keeps the bitmap's
            // pixels only where the mask has alpha, leaving the corners transparent.
            canvas.drawRoundRect(rectF, pixels, pixels, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e)
        {
            // On any failure the input bitmap is returned as is, so the result may have square
            // corners.
            return bitmap;
        }

    }

    public static int getAlphaColor(int color, float alpha)
    {
        // The & 0xFF drops the sign bits from the shift. Only alpha is scaled, so 0x80FF0000 with
        // 0.5 gives 0x40FF0000.
        int colorBytes = (color >> 24) & 0xFF;
        int newColorBytes = (int) (colorBytes * alpha);
        int redBytes = (color & 0x00FF0000) >> 16;
        int greenBytes = (color & 0x0000FF00) >> 8;
        int blueBytes = (color & 0x000000FF);
        return (newColorBytes << 24) | (redBytes << 16) | (greenBytes << 8) | blueBytes;
    }
}
