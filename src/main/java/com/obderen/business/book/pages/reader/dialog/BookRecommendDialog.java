/*
 * Shows a bottom dialog with a vertical list of recommended books. It cannot be cancelled by the
 * back key or by a tap outside, so it closes only through the close icon or the caller's exit
 * handler. Callers should set the data with setRecommendData and attach the exit listener before
 * showing it.
 */
package com.obderen.business.book.pages.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.List;

/**
 * 书本推荐对话框
 */
public class BookRecommendDialog extends Dialog {

    private RecyclerView recycleView;
    private View exitView;

    public BookRecommendDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_book_recommend);
        init();
    }

    private void init() {
        exitView = findViewById(R.id.btn_dialog_exit);
        recycleView = findViewById(R.id.rv_book_recommend);
        findViewById(R.id.iv_dialog_close).setOnClickListener(view -> dismiss());
    }

    /**
     *
     * @param l 退出监听
     */
    public void setOnExitListener(View.OnClickListener l) {
        // The exit button does not close the dialog by itself, so the listener must dismiss it or
        // leave the screen.
        exitView.setOnClickListener(l);
    }

    /**
     *
     * @param books 推荐书籍列表
     */
    public void setRecommendData(List<BookEntity> books) {
        // With more than three books, the list gets a fixed height of dp_380 so it scrolls; with
        // three or fewer, it keeps its layout height. The cast requires the list's parent to be a
        // LinearLayout.
        if (books.size() > 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
            params.height = (int) getContext().getResources().getDimension(R.dimen.dp_380);
            recycleView.setLayoutParams(params);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(new BookRecommendAdapter(books));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Left empty so the back key cannot close the dialog, matching setCancelable(false).
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each row shows the book's grade and a thumbnail tagged with the "READ_PAGE" event id.
     */
    static class BookRecommendAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> {

        BookRecommendAdapter(List<BookEntity> data) {
            super(R.layout.item_book_recommend, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookEntity item) {
            helper.setText(R.id.tv_book_grade, item.getBookGrade());
            BookThumbnail view = helper.getView(R.id.v_book_thumbnail);
            view.setEventId("READ_PAGE")
                    .setBookEntity(item);
        }
    }
}
