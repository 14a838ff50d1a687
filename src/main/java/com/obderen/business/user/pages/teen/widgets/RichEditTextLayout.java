package com.obderen.business.user.pages.teen.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 青少年模式密码输入框: a row of digit boxes over one hidden numeric EditText. Every change is
 * reported through onChange, an empty input through onNull, and a full code through onFinished.
 */
public class RichEditTextLayout extends FrameLayout implements TextWatcher {

    private static final int CODE_LENGTH = 4;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private EditText mEditText;
    private OnContentChangeListener mListener;

    public RichEditTextLayout(Context context) {
        this(context, null);
    }

    public RichEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The EditText holds the real input; it is transparent so only the boxes show.
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.addTextChangedListener(this);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int size = dp(48);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), 0xFFCCCCCC);
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = dp(8);
            row.addView(box, params);
            mBoxes[i] = box;
        }
        // Taps on the boxes go to the hidden input.
        row.setOnClickListener(v -> onClickEditTextLayout());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        mListener = listener;
    }

    /**
     * Focuses the hidden input and opens the soft keyboard.
     */
    public void onClickEditTextLayout() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Entered digits are masked.
            mBoxes[i].setText(i < text.length() ? "●" : "");
        }
        if (mListener == null) {
            return;
        }
        mListener.onChange(text);
        if (text.isEmpty()) {
            mListener.onNull();
        } else if (text.length() == CODE_LENGTH) {
            mListener.onFinished(text);
        }
    }

    public interface OnContentChangeListener {
        void onChange(String text);

        void onFinished(String text);

        void onNull();
    }
}
