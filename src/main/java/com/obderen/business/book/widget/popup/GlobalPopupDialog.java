/*
 * Shows a centred dialog that cannot be cancelled, listing recommended books, with a button that
 * adds all of them to the user's bookshelf in one request. setRecommendData must run before the
 * button is pressed, because the click handler reads the adapter it creates. The click posts the
 * listed book ids. On success it posts an EventBus event, shows a toast and dismisses the dialog;
 * on failure it turns the button back on so the user can retry.
 */
package com.obderen.business.book.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 捕获弹窗
 */
public class GlobalPopupDialog extends Dialog {

    private final TextView buttonView;
    private final RecyclerView recycleView;
    private BookRecommendAdapter mAdapter;

    public GlobalPopupDialog(Context context) {
        super(context, R.style.BottomDialog);
        // Together with the empty onBackPressed, neither the back key nor an outside touch closes
        // the dialog; within this class only the close icon and a completed add dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_global_popup);
        findViewById(R.id.iv_dialog_close).setOnClickListener(view -> dismiss());
        recycleView = findViewById(R.id.rv_book_recommend);
        buttonView = findViewById(R.id.btn_dialog_button);
        buttonView.setOnClickListener(view -> onClickAllShelf());
    }

    /**
     * 点击全部入架
     */
    private void onClickAllShelf() {
        // The button is disabled before the request so repeated taps cannot send duplicate adds.
        // Only the failure path turns it back on, because success dismisses the dialog.
        buttonView.setEnabled(false);
        List<BookEntity> entityList = mAdapter.getData();
        List<Object> bookIdList = new ArrayList<>();
        for (BookEntity entity : entityList) {
            bookIdList.add(entity.getBookId());
        }
        // With no recommended books there is nothing to send, so the success handling runs at once
        // without a network call.
        if (bookIdList.size() == 0) {
            onAllShelf();
            return;
        }
        ((FetchRetrofitRequest) FetchRetrofitEngine.post("api/v1/user/bookshelf/add")
                .addParams("book_ids", bookIdList))
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The event with code 102 is posted only after the server has accepted the
                        // add, and before the toast and dismiss.
                        EventBus.getDefault().post(new RxEvent(102));
                        onAllShelf();
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        buttonView.setEnabled(true);
                        return false;
                    }
                });
    }

    /**
     * 全部入架处理
     */
    private void onAllShelf() {
        ToastUtils.showToast(getContext(), "已全部加入书架");
        dismiss();
    }

    /**
     * 设置推荐数据
     */
    public void setRecommendData(List<BookEntity> recommendList) {
        // Above three items the list gets the fixed dp_380 height instead of its layout height.
        // With four books, for example, the height is fixed; with three or fewer, the list keeps
        // the height the layout gives it.
        if (recommendList.size() > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_380);
            recycleView.setLayoutParams(layoutParams);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter replaces any earlier one, and its data is what the click handler sends as
        // the books to add.
        mAdapter = new BookRecommendAdapter(recommendList);
        recycleView.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width -1 equals MATCH_PARENT and height -2 equals WRAP_CONTENT in the layout parameter
        // constants.
        attributes.width = -1;
        attributes.height = -2;
    }

    /**
     * 屏蔽返回键盘
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 推荐列表Adapter
     */
    static class BookRecommendAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> {

        BookRecommendAdapter(List<BookEntity> data) {
            super(R.layout.item_book_global_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BookEntity item) {
            // Each row shows the book's grade and a fixed read label, and passes the whole entity
            // to the thumbnail together with the event id READ_PAGE.
            BookThumbnail view = holder.getView(R.id.v_book_thumbnail);
            holder.setText(R.id.tv_book_grade, item.getBookGrade());
            holder.setText(R.id.tv_book_look, "去阅读");
            view.setEventId("READ_PAGE").setBookEntity(item);
        }

    }
}
