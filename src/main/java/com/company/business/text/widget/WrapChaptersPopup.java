package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.company.business.text.R;

/**
 * Hint shown above the chapter bar while its slider is dragged: the chapter name and the
 * position in the catalog.
 */
public class WrapChaptersPopup extends AppCompatTextView {

    public WrapChaptersPopup(Context context) {
        this(context, null);
    }

    public WrapChaptersPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapChaptersPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) getResources().getDimension(R.dimen.dp_10);
        setPadding(padding * 2, padding, padding * 2, padding);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_13));
        setBackground(WrapWidgetStyle.createDrawable(context, 0xCC000000));
    }

    public void showChapter(String chapterName, String progress) {
        setText(chapterName + "\n" + progress);
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
