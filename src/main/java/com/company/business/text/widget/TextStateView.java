/*
 * Full-cover state view for a book that can't be read, either offline or VIP-only. Both show
 * methods set the same flag, so the first call wins and later calls do nothing. While the flag is
 * set, onTouchEvent consumes touches so they don't reach the views underneath.
 */
package com.company.business.text.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.business.text.R;

public class TextStateView extends FrameLayout {

    /**
     * Set by either show method and not cleared anywhere in this class.
     */
    private boolean isBookOffline;

    public TextStateView(Context context) {
        super(context);
    }

    public TextStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showBookOffline() {
        if (!isBookOffline) {
            isBookOffline = true;
            super.setVisibility(View.VISIBLE);

            // Inflates the state layout only when there are no children yet, so it is added at
            // most once; its button finishes the host when the context is an Activity.
            if (super.getChildCount() == 0) {
                View view = View.inflate(getContext(), R.layout.view_text_state, this);
                view.findViewById(R.id.btn_book_retry).setOnClickListener(v -> {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                });
            }
        }
    }

    public void showBookVIP(OnClickListener listener) {
        if (!isBookOffline) {
            isBookOffline = true;
            super.setVisibility(View.VISIBLE);

            if (super.getChildCount() == 0) {
                View view = View.inflate(getContext(), R.layout.view_text_state, this);
                TextView tvStateMinus = view.findViewById(R.id.tv_book_state);
                tvStateMinus.setText("开通VIP会员才能看本书哟~");
                // A null listener falls back to finishing the activity, as in showBookOffline.
                view.findViewById(R.id.btn_book_retry).setOnClickListener(listener != null ? listener : v -> {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                });
            }
        }
    }

    public boolean isBookOffline() {
        return isBookOffline;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches only once a state is shown; before that they pass through.
        return isBookOffline;
    }
}
