/*
 * Displays a book summary clipped to three lines, with an arrow that toggles between the clipped
 * and full text. After layout, setBookSummary decides whether the arrow is needed by comparing the
 * text's single-line width with three lines of usable width. Clipping cuts the stored text at the
 * end of the third laid-out line, minus three characters, and appends an ellipsis; expanding
 * restores the full stored text.
 */
package com.obderen.business.book.pages.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obderen.business.book.R;

public class BookSummaryView extends FrameLayout {

    private TextView tvBookSummary;
    private ImageView ivBookSummaryExpand;
    private String mBookSummary = "\n\n\n";
    private boolean isExpandSummary;

    public BookSummaryView(Context context) {
        this(context, null);
    }

    public BookSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_book_summary, this);
        tvBookSummary = findViewById(R.id.tv_book_summary);
        ivBookSummaryExpand = findViewById(R.id.iv_book_summary_expand);

        tvBookSummary.setOnClickListener(v -> expandSummary());
        ivBookSummaryExpand.setOnClickListener(v -> expandSummary());
    }

    private void expandSummary() {
        // Tapping either the text or the arrow flips the state, even while the arrow is hidden.
        isExpandSummary = !isExpandSummary;
        if (isExpandSummary) {
            ivBookSummaryExpand.setImageResource(R.drawable.icon_unexpand);
            tvBookSummary.setMaxLines(10000);
            tvBookSummary.setText(mBookSummary);
        } else {
            tvBookSummary.setMaxLines(3);
            ivBookSummaryExpand.setImageResource(R.drawable.icon_expand);
            // The length comes from the current layout, which holds the full text after an expand,
            // so the cut lands at the end of the third line of that text.
            if (getChapterLength() > 0) {
                tvBookSummary.setText(mBookSummary.substring(0, getChapterLength()) + "...");
            }
        }
    }

    public void setBookSummary(String bookSummary) {
        if (bookSummary == null) {
            return;
        }
        this.mBookSummary = bookSummary;
        tvBookSummary.setText(bookSummary);
        // Posted so that measuring runs after layout, when getWidth() and the line layout are
        // available. The text starts collapsed, and the arrow is shown only when it overflows.
        tvBookSummary.post(() -> {
            isExpandSummary = false;
            if (isSummaryExpand()) {
                ivBookSummaryExpand.setVisibility(View.VISIBLE);
                if (getChapterLength() > 0) {
                    tvBookSummary.setText(mBookSummary.substring(0, getChapterLength()) + "...");
                }
            } else {
                ivBookSummaryExpand.setVisibility(View.GONE);
            }
        });
    }

    private boolean isSummaryExpand() {
        float width = tvBookSummary.getPaint().measureText(tvBookSummary.getText().toString());
        // Example: a 300 px wide view with 10 px padding on each side gives 280 × 3 = 840 px, so a
        // summary measuring 900 px on one line counts as overflowing.
        int screenWidth = (tvBookSummary.getWidth() - tvBookSummary.getPaddingLeft() - tvBookSummary.getPaddingRight()) * 3;
        return width > screenWidth;
    }

    private int getChapterLength() {
        int line = 0;
        if (tvBookSummary.getLineCount() >= 3) {
            // Example: if the third line ends at offset 120, the result is 117, and substring(0,
            // 117) plus "..." is again 120 characters. With fewer than three lines the result is
            // -3, and callers skip clipping.
            line = tvBookSummary.getLayout().getLineEnd(2);
        }
        return line - 3;
    }

    /**
     * Returns 0 until the view has been laid out.
     */
    public int getSummaryHeight() {
        return getHeight();
    }
}
