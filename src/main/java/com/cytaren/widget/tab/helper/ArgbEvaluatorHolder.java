/*
 * Blends two packed ARGB colours by interpolating each channel linearly on its own.
 */
package com.cytaren.widget.tab.helper;

public class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        // 根据fraction值计算当前的颜色
        // fraction取值范围为0~1，请参考插值器的内容
        int startA = (startValue >> 24) & 0xff;
        // Shifting and masking pulls out each 8-bit channel in the range 0 to 255.
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each channel is start + (int)(fraction × difference), then the four are repacked. For
        // example, fraction 0.5 with red going from 0 to 255 gives 0 + 127 = 127.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}
