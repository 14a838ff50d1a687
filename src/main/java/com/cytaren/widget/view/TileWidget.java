/*
 * Builds a list-row tile once, at construction: XML attributes are read into fields, then child
 * views are added to the FrameLayout according to which attributes were set. An optional leading
 * icon sits at the left, an optional trailing icon at the right, a main text and an optional sub
 * text fill the space between, and an optional divider runs along the bottom. The text margins are
 * computed from the icon sizes and paddings, so every field must be read before any add method
 * runs. There are no setters, so the tile shows only what its XML declared.
 */
package com.cytaren.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.cytaren.widget.R;

public class TileWidget extends FrameLayout {

    /**
     * Side length in pixels of the square leading icon, read only when leadingIcon is set; it also
     * widens the text's left margin, so it stays 0 when there is no icon.
     */
    private float leadingSize;

    /**
     * Left inset of the leading icon; the text's left margin includes it as well.
     */
    private float leadingPadding;

    /**
     * Side length in pixels of the trailing icon, read only when trailingIcon is set, and counted
     * into the text's right margin.
     */
    private float trailingSize;

    private float trailingPadding;

    /**
     * Height in pixels of the bottom divider; the default 0 adds no divider, and it is read only
     * when dividerColor is also given.
     */
    private float dividerSize;

    @ColorInt
    private int contentTextColor = 0xFF000000;

    @ColorInt
    private int subContentTextColor = 0xFF000000;

    @ColorInt
    private int dividerColor = 0xFFF1F2F6;

    /**
     * Drawable id of the leading icon; 0 means no icon is added.
     */
    @DrawableRes
    private int leadingIcon;

    @DrawableRes
    private int trailingIcon;

    private String contentText;

    private float contentTextSize;

    /**
     * Gap in pixels between each icon area and the text, applied on both sides of both text lines.
     */
    private float contentHorizontal;

    /**
     * Top margin of the main text when a sub text exists, and bottom margin of the sub text.
     */
    private float contentVertical;

    private String subContentText;

    private float subContentTextSize;

    public TileWidget(Context context) {
        this(context, null);
    }

    public TileWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here; defStyleAttr reaches the superclass only, since
     * obtainStyledAttributes below is passed 0 for both style arguments.
     */
    public TileWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Built from code without attrs, every field keeps its default, so no child view is added
        // and the tile stays empty.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TileWidgetStyle, 0, 0);
            setAttributeStyleable(context, array);
            array.recycle();
        }
        // The trailing icon goes in first and the divider last; FrameLayout draws later children
        // on top, so the divider is drawn over anything at the bottom edge.
        addTrailingWidget(context);
        addLeadingWidget(context);
        addContentWidget(context);
        addSubContentWidget(context);
        addDividerWidget(context);
    }

    /**
     * Attributes are read in groups keyed on one main attribute: icon size and padding only if the
     * icon is set, divider size only if dividerColor is set, text size, color and margins only if
     * that text is set. For example, a dividerSize given without dividerColor is ignored and no
     * divider appears. getDimension returns pixels, so the icon-size default of 38 is 38 px. If
     * any read throws, the trace is printed and the fields read so far are kept.
     */
    private void setAttributeStyleable(Context context, TypedArray array) {
        try {
            if (array.hasValue(R.styleable.TileWidgetStyle_leadingIcon)) {
                leadingIcon = array.getResourceId(R.styleable.TileWidgetStyle_leadingIcon, 0);
                leadingSize = array.getDimension(R.styleable.TileWidgetStyle_leadingSize, 38);
                if (array.hasValue(R.styleable.TileWidgetStyle_leadingPadding)) {
                    leadingPadding = array.getDimension(R.styleable.TileWidgetStyle_leadingPadding, 0);
                }
            }
            if (array.hasValue(R.styleable.TileWidgetStyle_trailingIcon)) {
                trailingIcon = array.getResourceId(R.styleable.TileWidgetStyle_trailingIcon, 0);
                trailingSize = array.getDimension(R.styleable.TileWidgetStyle_trailingSize, 38);
                if (array.hasValue(R.styleable.TileWidgetStyle_trailingPadding)) {
                    trailingPadding = array.getDimension(R.styleable.TileWidgetStyle_trailingPadding, 0);
                }
            }
            if (array.hasValue(R.styleable.TileWidgetStyle_dividerColor)) {
                dividerColor = array.getColor(R.styleable.TileWidgetStyle_dividerColor, dividerColor);
                if (array.hasValue(R.styleable.TileWidgetStyle_dividerSize)) {
                    dividerSize = array.getDimension(R.styleable.TileWidgetStyle_dividerSize, 0);
                }
            }
            if (array.hasValue(R.styleable.TileWidgetStyle_contentText)) {
                contentText = array.getString(R.styleable.TileWidgetStyle_contentText);
                if (array.hasValue(R.styleable.TileWidgetStyle_contentTextSize)) {
                    contentTextSize = array.getDimension(R.styleable.TileWidgetStyle_contentTextSize, 30);
                }
                if (array.hasValue(R.styleable.TileWidgetStyle_contentTextColor)) {
                    contentTextColor = array.getColor(R.styleable.TileWidgetStyle_contentTextColor, contentTextColor);
                }
                if (array.hasValue(R.styleable.TileWidgetStyle_contentHorizontal)) {
                    contentHorizontal = array.getDimension(R.styleable.TileWidgetStyle_contentHorizontal, 32);
                }
                if (array.hasValue(R.styleable.TileWidgetStyle_contentVertical)) {
                    contentVertical = array.getDimension(R.styleable.TileWidgetStyle_contentVertical, 32);
                }
            }
            if (array.hasValue(R.styleable.TileWidgetStyle_subContentText)) {
                subContentText = array.getString(R.styleable.TileWidgetStyle_subContentText);
                if (array.hasValue(R.styleable.TileWidgetStyle_subContentTextSize)) {
                    subContentTextSize = array.getDimension(R.styleable.TileWidgetStyle_subContentTextSize, 30);
                }
                if (array.hasValue(R.styleable.TileWidgetStyle_subContentTextColor)) {
                    subContentTextColor = array.getColor(R.styleable.TileWidgetStyle_subContentTextColor, contentTextColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLeadingWidget(Context context) {
        // A leading size of 0 with an icon set would give a 0 by 0 view, which shows nothing.
        if (leadingIcon > 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(leadingIcon);
            LayoutParams params = new LayoutParams((int) leadingSize, (int) leadingSize);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = (int) leadingPadding;
            addView(imageView, params);
        }
    }

    private void addContentWidget(Context context) {
        // Nothing is added for a null or empty contentText.
        if (!TextUtils.isEmpty(contentText)) {
            TextView textView = new TextView(context);
            // Without contentTextSize the TextView keeps its default size.
            if (contentTextSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            textView.setTextColor(contentTextColor);
            textView.setText(contentText);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The left margin clears the whole leading area: with leadingPadding 16, leadingSize
            // 38 and contentHorizontal 24 the text starts 78 px from the left; the right margin
            // mirrors this for the trailing icon.
            params.leftMargin = (int) (leadingPadding + leadingSize + contentHorizontal);
            params.rightMargin = (int) (contentHorizontal + trailingSize + trailingPadding);
            // Alone, the main text is vertically centered; with a sub text it moves to the top,
            // lowered by contentVertical, while the sub text takes the bottom.
            if (TextUtils.isEmpty(subContentText)) {
                params.gravity = Gravity.CENTER_VERTICAL;
            } else {
                params.gravity = Gravity.TOP;
                params.topMargin = (int) contentVertical;
            }
            addView(textView, params);
        }
    }

    private void addSubContentWidget(Context context) {
        // Nothing is added for a null or empty subContentText.
        if (!TextUtils.isEmpty(subContentText)) {
            TextView textView = new TextView(context);
            if (subContentTextSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subContentTextSize);
            textView.setTextColor(subContentTextColor);
            textView.setText(subContentText);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Uses the same horizontal margins as the main text, so the two lines start and end at
            // the same places.
            params.leftMargin = (int) (leadingPadding + leadingSize + contentHorizontal);
            params.rightMargin = (int) (contentHorizontal + trailingSize + trailingPadding);
            // Always anchored to the bottom and lifted by contentVertical, whether or not a main
            // text exists.
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = (int) contentVertical;
            addView(textView, params);
        }
    }

    private void addTrailingWidget(Context context) {
        // A trailing icon id of 0 adds nothing, and the text's right margin then only counts
        // contentHorizontal.
        if (trailingIcon > 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(trailingIcon);
            LayoutParams params = new LayoutParams((int) trailingSize, (int) trailingSize);
            // Pinned to the right and centered vertically; the text's right margin adds the same
            // padding and size, so the text stops before the icon.
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            params.rightMargin = (int) (trailingPadding);
            addView(imageView, params);
        }
    }

    private void addDividerWidget(Context context) {
        // Spans the full width at the bottom with height dividerSize; it is not counted into any
        // text margin.
        if (dividerSize > 0) {
            View line = new View(context);
            line.setBackgroundColor(dividerColor);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) dividerSize);
            params.gravity = Gravity.BOTTOM;
            addView(line, params);
        }
    }
}
