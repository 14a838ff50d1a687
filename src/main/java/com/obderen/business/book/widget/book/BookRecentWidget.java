/*
 * Builds, in code, a bar that resumes the most recent book. It starts hidden. showBookRecent makes
 * it visible and appends, left to right in this default horizontal LinearLayout: a cover image, a
 * column with the book name and last chapter, a button that opens the reader at that chapter, and
 * a close icon that hides the bar. Every size comes from a dimension resource, turned into whole
 * pixels by getDimension.
 */
package com.obderen.business.book.widget.book;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;

public class BookRecentWidget extends LinearLayout implements View.OnClickListener {

    public BookRecentWidget(Context context) {
        this(context, null);
    }

    public BookRecentWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRecentWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Stays GONE, taking no layout space, until showBookRecent is called.
        setVisibility(GONE);
    }

    public void showBookRecent(BookEntity bookEntity) {
        Context context = getContext();
        setVisibility(VISIBLE);
        // The bar registers itself and onClick below does nothing, so taps on the bar outside the
        // button and the close icon are consumed with no effect.
        setOnClickListener(this);
        setBackgroundResource(R.drawable.bg_book_recent_rectangle);
        // Each call appends these four children again and removes none; hideBookRecent only hides
        // them.
        addBookCover(context, bookEntity.getBookCover());
        addBookContent(context, bookEntity.getBookName(), bookEntity.getChapterName());
        addBookButton(context, view -> gotoBookReader(context, bookEntity));
        addBookClose(context, view -> hideBookRecent());
    }

    public void hideBookRecent() {
        // Only visibility changes; the children stay attached.
        setVisibility(GONE);
    }

    private void gotoBookReader(Context context, BookEntity bookEntity) {
        ARoute.getInstance().gotoBookReader(context, bookEntity.getBookId(), bookEntity.getChapterId());
    }

    private void addBookCover(Context context, String bookCover) {
        ImageAsyncView appCompatImageView = new ImageAsyncView(context);
        appCompatImageView.loadImage(bookCover);
        LayoutParams layoutParams = createLayoutParams(R.dimen.dp_33, R.dimen.dp_45, Gravity.CENTER_VERTICAL);
        layoutParams.leftMargin = getDimension(R.dimen.dp_10);
        addView(appCompatImageView, layoutParams);
    }

    private void addBookContent(Context context, String bookName, String chapterName) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // wrap_content is not a dimension resource, so it is used directly
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Weight 1 with a WRAP_CONTENT width gives this column all the space left after the
        // fixed-size cover, button and icon, pushing those two to the right edge.
        layoutParams.weight = 1;
        layoutParams.leftMargin = getDimension(R.dimen.dp_10);
        addView(linearLayout, layoutParams);

        TextView textViewInfo = createTextView(context, bookName, R.dimen.dp_13);
        linearLayout.addView(textViewInfo, createTextParams());

        // A null chapter name is formatted as the text "null".
        String formatInfo = String.format("上次阅读到%s", chapterName);
        TextView textViewChapter = createTextView(context, formatInfo, R.dimen.dp_10);
        linearLayout.addView(textViewChapter, createTextParams());
    }

    private void addBookButton(Context context, OnClickListener onClickListener) {
        TextView textView = createTextView(context, "继续阅读", R.dimen.dp_10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_book_recent_button);
        textView.setOnClickListener(onClickListener);

        LayoutParams layoutParams = createLayoutParams(R.dimen.dp_71, R.dimen.dp_25, Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = getDimension(R.dimen.dp_10);
        addView(textView, layoutParams);
    }

    private void addBookClose(Context context, OnClickListener onClickListener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_book_recent_close);
        imageView.setOnClickListener(onClickListener);

        // TOP gravity plus a top margin keeps the close icon near the bar's upper edge, while the
        // other children are centred vertically.
        LayoutParams layoutParams = createLayoutParams(R.dimen.dp_10, R.dimen.dp_10, Gravity.TOP);
        layoutParams.topMargin = getDimension(R.dimen.dp_10);
        layoutParams.rightMargin = getDimension(R.dimen.dp_5);
        addView(imageView, layoutParams);
    }

    private TextView createTextView(Context context, String text, int textSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // getDimension already yields pixels, so the size is given in COMPLEX_UNIT_PX; passing it
        // as sp would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(textSize));
        textView.setMaxLines(1);
        return textView;
    }

    private LayoutParams createLayoutParams(int width, int height, int gravity) {
        LayoutParams layoutParams = new LayoutParams(
                getDimension(width),
                getDimension(height));
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    private LayoutParams createTextParams() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        layoutParams.topMargin = getDimension(R.dimen.dp_2);
        layoutParams.bottomMargin = getDimension(R.dimen.dp_2);
        return layoutParams;
    }

    private int getDimension(@DimenRes int id) {
        // The float pixel value is truncated toward zero, so 12.75 becomes 12.
        return (int) getResources().getDimension(id);
    }

    @Override
    public void onClick(View v) {
    }

}
