/*
 * One laid-out line of text, carrying its paragraph number, its string and a caption flag. After
 * measure it also holds its drawing position and bottom edge.
 */
package com.obderen.component.text.model;

import android.text.TextPaint;

import java.util.List;

/**
 * desc   : 文本行
 */
public class TextLine {

    private final int paragraph;
    private final String lineText;
    private final boolean captionMode;
    private float x, y, bottom;
    private List<TextChar> lineChars;

    public TextLine(int paragraph, String line, boolean captionMode) {
        this.paragraph = paragraph;
        this.lineText = line;
        this.captionMode = captionMode;
    }

    /**
     * y is treated as the baseline. bottom adds the font metrics' bottom offset below the
     * baseline. For example, y 100 with metrics bottom 8 gives 108.
     */
    public void measure(float x, float y, TextPaint paint) {
        this.x = x;
        this.y = y;
        this.bottom = y + paint.getFontMetrics().bottom;
    }

    public int getParagraph() {
        return paragraph;
    }

    public String getText() {
        return lineText;
    }

    public boolean isCaptionMode() {
        return captionMode;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getBottom() {
        return bottom;
    }

    @Override
    public String toString() {
        return "TxtLine [lineText=" + getText() + "]";
    }
}
