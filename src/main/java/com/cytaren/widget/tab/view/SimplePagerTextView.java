/*
 * A single-line, centered, end-ellipsized text title that switches between two colors on selection
 * and reports the pixel bounds of its text, so an indicator can fit the text rather than the whole
 * view. Horizontal bounds measure the ink width of the longest line with the view's paint and
 * center it on the view. Vertical bounds use font metrics and are measured from the view's own top
 * edge. Enter and leave callbacks do nothing here, which leaves them for subclasses to fill in.
 */
package com.cytaren.widget.tab.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cytaren.widget.tab.helper.Utils;
import com.cytaren.widget.tab.impl.IMeasurablePagerTitleView;

public class SimplePagerTextView extends AppCompatTextView
        implements IMeasurablePagerTitleView {

    /**
     * Colors applied by onSelected and onDeselected; both stay 0, fully transparent in ARGB, until
     * setSelectedColor and setNormalColor are called.
     */
    protected int mNormalColor;
    protected int mSelectedColor;
    private float mTextSize;

    public SimplePagerTextView(Context context) {
        super(context, null);
        init(context);
    }

    /**
     * The 10dp padding widens the view but not the reported content bounds, since getContentLeft
     * and getContentRight measure only the text's ink.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = Utils.dp2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setTextSize(float size) {
        mTextSize = size;
        super.setTextSize(size);
    }

    /**
     * The color is set at once with no blend; ColorTransitionPagerTitleView overrides this pair to
     * leave the color to onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // no-op
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // no-op
    }

    /**
     * Returns the view's horizontal center minus half the text width, in the parent's coordinates,
     * since it starts from getLeft.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String content = "";
        // For multi-line text only the line with the most characters is measured; a tie keeps the
        // earlier line, and text made only of newlines leaves content empty, which measures as
        // width 0.
        if (getText().toString().contains("\n")) {
            String[] titles = getText().toString().split("\\n");
            for (String title : titles) {
                if (title.length() > content.length()) {
                    content = title;
                }
            }
        } else {
            content = getText().toString();
        }
        getPaint().getTextBounds(content, 0, content.length(), bound);
        int contentWidth = bound.width();
        // Both halves use integer division: left 100, width 200 and text width 61 give 100 + 100 -
        // 30 = 170, and getContentRight gives 230.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * The height is the font's full top-to-bottom extent, not the ink of the current text, so the
     * result is the same for any text at a given size.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // The result counts from the view's own top edge and is truncated by the cast: height 48
        // with metrics top -20 and bottom 6 gives 24 - 13 = 11.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    /**
     * Mirrors getContentLeft with the half width added, so both edges sit symmetrically about the
     * view's center.
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String content = "";
        if (getText().toString().contains("\n")) {
            String[] titles = getText().toString().split("\\n");
            for (String title : titles) {
                if (title.length() > content.length()) {
                    content = title;
                }
            }
        } else {
            content = getText().toString();
        }
        getPaint().getTextBounds(content, 0, content.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        // Same font-metric height as getContentTop; with the numbers there this gives 24 + 13 =
        // 37.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
