/*
 * A shelf title bar with two sets of children stacked in one FrameLayout. The first set is the
 * normal title plus the reading-record and edit icons; the second is the editor-mode cancel,
 * batch-delete title and select-all texts. onEditorModeChanged swaps which set is visible. Clicks
 * go to the BookMixins singleton or open the reading record page. The bar listens to BookMixins
 * only while attached, and every text child uses one row height taken from the theme's action bar
 * size.
 */
package com.obderen.business.book.pages.shelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;

public class BookToolBar extends FrameLayout implements IMixinsCallback {

    private ImageView ivShelfEditor;
    private ImageView ivShelfRecord;
    private TextView tvShelfTitle;
    private TextView tvShelfDelete;
    private TextView tvShelfCancel;
    private TextView tvShelfEditor;

    public BookToolBar(Context context) {
        this(context, null);
    }

    public BookToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public BookToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        addShelfView(context);
        addShelfEditor(context);
        // All children are created visible, so this call hides the editor set before the first
        // layout.
        onEditorModeChanged(false);
    }

    private void addShelfView(final Context context) {
        tvShelfTitle = addTextView(context, "书架", Gravity.START);
        tvShelfTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Both icons are end-aligned, and the larger right margin for the record icon places it to
        // the left of the edit icon.
        ivShelfEditor = addIconView(context, R.drawable.vc_book_shelf_editor, R.dimen.dp_15);
        ivShelfRecord = addIconView(context, R.drawable.vc_book_shelf_record, R.dimen.dp_46);

        ivShelfEditor.setOnClickListener(v -> BookMixins.getInstance().showEditorMode(context));
        ivShelfRecord.setOnClickListener(v -> ARoute.getInstance().gotoReadingRecord(context));
    }

    private void addShelfEditor(final Context context) {
        tvShelfCancel = addTextView(context, "取消", Gravity.START);
        // The centered text acts as the editor-mode title and has no click listener.
        tvShelfDelete = addTextView(context, "批量删除", Gravity.CENTER);
        tvShelfEditor = addTextView(context, "全选", Gravity.END);
        tvShelfCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_13));
        tvShelfCancel.setOnClickListener(v -> BookMixins.getInstance().hideEditorMode());

        tvShelfEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_13));
        tvShelfEditor.setTextColor(0xFFEF4B0C);
        tvShelfEditor.setOnClickListener(v -> BookMixins.getInstance().changeEditorCountMode());
    }

    @Override
    public void onEditorModeChanged(boolean isEditorMode) {
        if (isEditorMode) {
            tvShelfTitle.setVisibility(GONE);
            ivShelfRecord.setVisibility(GONE);
            ivShelfEditor.setVisibility(GONE);
            tvShelfDelete.setVisibility(VISIBLE);
            tvShelfCancel.setVisibility(VISIBLE);
            tvShelfEditor.setVisibility(VISIBLE);
            // Entering editor mode always starts with the select-all label.
            tvShelfEditor.setText("全选");
        } else {
            tvShelfDelete.setVisibility(GONE);
            tvShelfCancel.setVisibility(GONE);
            tvShelfEditor.setVisibility(GONE);
            tvShelfTitle.setVisibility(VISIBLE);
            ivShelfRecord.setVisibility(VISIBLE);
            ivShelfEditor.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onEditorCountChanged(int select, int totalCount) {
        // Shows the deselect-all label when everything is selected (for example 4 of 4) and
        // select-all otherwise. This matches changeEditorCountMode, which flips the count between
        // 0 and the total.
        tvShelfEditor.setText(select == totalCount ? "取消全选" : "全选");
    }

    @Override
    public void onEditorDeleted() {

    }

    @Override
    protected void onAttachedToWindow() {
        BookMixins.getInstance().addBookMixinsCallback(this);
        // Registering on attach and removing on detach keeps the singleton's listener list limited
        // to attached bars.
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        BookMixins.getInstance().removeBookMixinsCallback(this);
        super.onDetachedFromWindow();
    }

    private TextView addTextView(final Context context, String text, int gravity) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_17));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, getActionHeight(context));
        // Horizontal gravity comes from the caller and is combined with vertical centering. Only
        // START and END texts get a side margin; CENTER has none.
        lp.gravity = gravity | Gravity.CENTER_VERTICAL;
        if (gravity == Gravity.START) {
            lp.leftMargin = (int) getResources().getDimension(R.dimen.dp_15);
        }
        if (gravity == Gravity.END) {
            lp.rightMargin = (int) getResources().getDimension(R.dimen.dp_15);
        }
        addView(textView, lp);
        return textView;
    }

    private ImageView addIconView(final Context context, int resId, int marginRight) {
        int margin = getDimension(R.dimen.dp_10);
        int size = getDimension(R.dimen.dp_36);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        // Padding on every side shrinks the drawn icon inside the larger square touch area.
        imageView.setPadding(margin, margin, margin, margin);

        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.rightMargin = (int) getResources().getDimension(marginRight);
        addView(imageView, lp);
        return imageView;
    }

    private int mActionSize;

    private int getActionHeight(final Context context) {
        // Computed once and cached, with 0 meaning not yet read. The height is the theme's
        // actionBarSize minus the dp_6 dimension.
        if (mActionSize == 0) {
            final TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            float size = arr.getDimension(0, 0);
            // The TypedArray must be recycled once its value has been read.
            arr.recycle();
            mActionSize = (int) (size - context.getResources().getDimension(R.dimen.dp_6));
        }
        return mActionSize;
    }

    private int getDimension(int id) {
        return (int) getResources().getDimension(id);
    }
}
