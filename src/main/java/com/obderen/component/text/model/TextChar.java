/*
 * One character of a line, along with its index in the source char array. It also holds the width
 * measured with a TextPaint and the bounding box the layout assigns. Lists are built with
 * generateLineChars. The width is zero until measureWidth runs, and the rectangle is zero until
 * setCharRect runs.
 */
package com.obderen.component.text.model;

import android.text.TextPaint;

import java.util.ArrayList;

/**
 * desc   : 文本字符
 */
public class TextChar {

    protected final int index;
    protected final char value;
    public float charWidth = 0;
    protected float left, top, right, bottom;

    private TextChar(int index, char value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Index equals array position. For example, "ab" yields ('a', 0) and ('b', 1). An empty array
     * yields an empty list.
     */
    public static ArrayList<TextChar> generateLineChars(char[] text) {
        ArrayList<TextChar> chars = new ArrayList<>();
        final int length = text.length;
        for (int i = 0; i < length; i++) {
            chars.add(new TextChar(i, text[i]));
        }
        return chars;
    }

    public int getIndex() {
        return index;
    }

    public char getValue() {
        return value;
    }

    /**
     * Measures the single character as a String with the given paint and caches the result in
     * charWidth. It must be called again if the paint's size changes.
     */
    public float measureWidth(TextPaint textPaint) {
        this.charWidth = textPaint.measureText(String.valueOf(value));
        return charWidth;
    }

    /**
     * Stores the drawn bounds that callers read back through the getters, for example to hit-test
     * a touch.
     */
    public void setCharRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public float getCharWidth() {
        return charWidth;
    }

    @Override
    public String toString() {
        return "TxtChar [charValue=" + value + ", charWidth=" + charWidth + ", charIndex=" + index + "]";
    }

}
