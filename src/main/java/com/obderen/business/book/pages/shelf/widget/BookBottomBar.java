/*
 * A text bar under the shelf that shows only in editor mode and offers deletion of the selected
 * books. While attached it listens to the BookMixins singleton for mode and count changes. A click
 * asks BookMixins to confirm deleting the selection.
 */
package com.obderen.business.book.pages.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.business.book.R;

public class BookBottomBar extends AppCompatTextView implements IMixinsCallback {

    public BookBottomBar(Context context) {
        this(context, null);
    }

    public BookBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public BookBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_15));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF9FAFB);
        setOnClickListener(v -> BookMixins.getInstance().deleteSelectBook(context));
        // Starts hidden and disabled until editor mode is turned on.
        onEditorModeChanged(false);
    }

    @Override
    public void onEditorModeChanged(boolean isEditorMode) {
        if (isEditorMode) {
            setVisibility(VISIBLE);
            setTextColor(0xFF999999);
            setText("删除");
        } else {
            setVisibility(GONE);
            setEnabled(false);
        }
    }

    @Override
    public void onEditorCountChanged(int select, int totalCount) {
        // With 3 selected, the label shows the count, turns the accent color and the bar becomes
        // clickable. With 0 selected it falls back to the grey plain label and is disabled.
        setText(select > 0 ? String.format("删除(%s)", select) : "删除");
        setTextColor(select > 0 ? 0xFFEF4B0C : 0xFF999999);
        setEnabled(select > 0);
    }

    @Override
    public void onEditorDeleted() {

    }

    @Override
    protected void onAttachedToWindow() {
        BookMixins.getInstance().addBookMixinsCallback(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        BookMixins.getInstance().removeBookMixinsCallback(this);
        super.onDetachedFromWindow();
    }
}
