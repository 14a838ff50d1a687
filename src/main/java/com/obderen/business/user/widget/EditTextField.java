/*
 * A multiline text field with a live "current/max" counter pinned to its bottom-right corner; both
 * views are built in code inside a FrameLayout. The widget registers itself as the field's
 * TextWatcher, so every edit refreshes the counter from afterTextChanged. setMaxLength installs
 * MaxLengthInputFilter, which trims or rejects input that would pass the weighted limit, then
 * redraws the counter. init must create the EditText before setHintText, which it calls last.
 */
package com.obderen.business.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obderen.business.user.R;

/**
 * 输入框组件
 */

public class EditTextField extends FrameLayout implements TextWatcher {

    /**
     * Shown only in the counter text. init installs no filter, so input is unbounded until
     * setMaxLength is called. The counter stays blank until the first edit or setMaxLength call.
     */
    private int maxLength = 200;
    private String hintText = "问题描述的越详细，我们解决的会更快哦~";

    private EditText editText;
    private TextView maxLengthText;

    public EditTextField(Context context) {
        this(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextField(Context context,
                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        ensureEditText(context);
        ensureMaxLength(context);

        setHintText(hintText);
    }

    private void ensureEditText(Context context) {
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP);
        editText.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        editText.setTextColor(getResources().getColor(R.color.color_333333));
        editText.setHintTextColor(getResources().getColor(R.color.color_text_hint));
        // The size is given in pixels because getDimension already returns the dimen converted to
        // px.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_11));
        editText.addTextChangedListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(editText, params);
    }

    private void ensureMaxLength(Context context) {
        maxLengthText = new TextView(context);
        maxLengthText.setTextColor(getResources().getColor(R.color.color_text_hint));
        maxLengthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_12));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Anchors the counter to the bottom end corner. It draws over the EditText because it is
        // added after it.
        params.gravity = Gravity.END | Gravity.BOTTOM;

        addView(maxLengthText, params);
    }

    public void setHintText(String hint) {

        // The assignment keeps the hintText field in step with the hint actually shown.
        editText.setHint(hintText = hint);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any earlier filters with this single length filter. Setting filters changes no
        // text, so no watcher callback would refresh the counter; hence the explicit redraw.
        editText.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(this.maxLength = maxLength)
        });

        onMaxLengthTextChanged(editText.getText().length());
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars rather than the filter's weighted length. With every char weighing 1
        // unit, the two agree.
        onMaxLengthTextChanged(s.toString().length());
    }

    private void onMaxLengthTextChanged(int currentLength) {
        maxLengthText.setText(String.format("%s/%s", currentLength, maxLength));
    }

    /**
     * An InputFilter that weighs each char by charUnit when its code is above 255 and by 1
     * otherwise, capping the total at maxLength units.
     */
    public static class MaxLengthInputFilter implements InputFilter {

        private final int maxLength;

        public MaxLengthInputFilter(int maxLength) {
            // The public constructor fixes charUnit to SBC_CHAR_UNIT_CH.
            this(maxLength, SBC_CHAR_UNIT_CH);
        }

        private final int charUnit;
        private static final int SBC_CHAR_UNIT_ENGLISH = 1;
        private static final int SBC_CHAR_UNIT_CH = 1;

        MaxLengthInputFilter(int maxLength, int charUnit) {
            this.maxLength = maxLength;
            this.charUnit = charUnit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The current text, less the range that the insertion replaces, plus the whole
            // insertion is weighed against maxLength. Returning null accepts the source unchanged,
            // and "" rejects it.
            int destLength = getTextLength(dest.toString()) - getTextLength(dest.subSequence(dstart, dend).toString());
            // Example: maxLength 200, 195 chars present, pasting 10 with nothing selected. Since
            // 195 + 10 > 200, only the first 5 pasted chars are kept.
            if (destLength + getTextLength(source.toString()) > maxLength) {

                // When over the limit, the prefix of the source that still fits is kept; every
                // char weighs 1 unit, so that is one char per unit left.
                if (destLength >= maxLength) {
                    //已经输入了maxLength个单位长度
                    return "";
                } else {
                    //没有输入maxLength个单位长度,添加放得下的字
                    return source.toString().substring(0, Math.min(source.length(), maxLength - destLength));
                }
            }

            return null;
        }

        /**
         * Chars above code 255 add charUnit and the rest add SBC_CHAR_UNIT_ENGLISH. Both are 1
         * here, so the result equals text.length().
         */
        private int getTextLength(String text) {
            int textLength = 0;
            for (int i = 0; i < text.length(); i++) {
                if ((int) text.charAt(i) > 255) {
                    textLength += charUnit;
                } else {
                    textLength += SBC_CHAR_UNIT_ENGLISH;
                }
            }
            return textLength;
        }
    }
}
