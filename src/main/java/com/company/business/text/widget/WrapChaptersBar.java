package com.company.business.text.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.company.business.text.R;

import java.util.List;
import java.util.Locale;

/**
 * Chapter row of the bottom bar: previous chapter, a slider over the catalog, next chapter.
 * Dragging the slider shows the chapter in the popup; releasing it skips to that chapter.
 */
public class WrapChaptersBar extends LinearLayout {

    private TextView mPreWidget;
    private AppCompatSeekBar mSeekWidget;
    private TextView mNextWidget;
    private TextOverlayCallback mTextCallback;
    private WrapChaptersPopup mWrapToast;
    private List<BookChapterEntity> mChapterList;

    public WrapChaptersBar(Context context) {
        this(context, null);
    }

    public WrapChaptersBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapChaptersBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getDimension(R.dimen.dp_50));
        int padding = getDimension(R.dimen.dp_20);
        setPadding(padding, 0, padding, 0);

        mPreWidget = addChapterButton(context, "上一章");
        mSeekWidget = new AppCompatSeekBar(context);
        mSeekWidget.setMax(0);
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        seekParams.weight = 1;
        addView(mSeekWidget, seekParams);
        mNextWidget = addChapterButton(context, "下一章");

        mPreWidget.setOnClickListener(v -> {
            if (mTextCallback != null) {
                mTextCallback.onSkipPreChapter();
            }
        });
        mNextWidget.setOnClickListener(v -> {
            if (mTextCallback != null) {
                mTextCallback.onSkipNextChapter();
            }
        });
        mSeekWidget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    showChapterToast(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showChapterToast(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mWrapToast != null) {
                    mWrapToast.dismiss();
                }
                int position = seekBar.getProgress();
                if (mTextCallback != null && mChapterList != null && position < mChapterList.size()) {
                    mTextCallback.onSkipToChapter(position, mChapterList.get(position));
                }
            }
        });
    }

    public void setTextCallback(TextOverlayCallback callback) {
        mTextCallback = callback;
    }

    public void setWrapToast(WrapChaptersPopup wrapToast) {
        mWrapToast = wrapToast;
    }

    /**
     * The slider runs over the catalog's indexes and sits on the chapter being read.
     */
    public void setChapterProgress(int chapterIndex, List<BookChapterEntity> chapterList) {
        mChapterList = chapterList;
        int size = chapterList == null ? 0 : chapterList.size();
        mSeekWidget.setMax(Math.max(size - 1, 0));
        mSeekWidget.setProgress(Math.max(0, Math.min(chapterIndex, size - 1)));
    }

    public void setWrapStyle(WrapWidgetStyle wrapStyle) {
        mPreWidget.setTextColor(wrapStyle.getIconColor());
        mNextWidget.setTextColor(wrapStyle.getIconColor());
        Drawable progressDrawable = mSeekWidget.getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            wrapStyle.changeProgressStyle((LayerDrawable) progressDrawable, mSeekWidget.getThumb());
        }
    }

    private void showChapterToast(int position) {
        if (mWrapToast != null && mChapterList != null && position < mChapterList.size()) {
            String progress = String.format(Locale.getDefault(), "%d/%d", position + 1, mChapterList.size());
            mWrapToast.showChapter(mChapterList.get(position).getChapterName(), progress);
        }
    }

    private TextView addChapterButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dp_13));
        int padding = getDimension(R.dimen.dp_10);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    private int getDimension(int id) {
        return (int) getResources().getDimension(id);
    }
}
