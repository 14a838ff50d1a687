/*
 * Shows a bottom-sheet menu for a book: a thumbnail at the top and a four-column grid of action
 * items, with a cancel button. After construction, callers must call setMoreData to bind the book,
 * the callback and the item list before the dialog is useful. Each grid tap goes through
 * onClickFunction, which picks an action by item id. Share actions fetch the share data from the
 * server once, cache it in bookShareEntity, and then pass it to MoreCallback. The shelf action is
 * left entirely to the callback, and the feedback action opens the report route and closes the
 * dialog.
 */
package com.obderen.business.book.pages.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.share.BookShareEntity;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍更多功能弹框
 */
public class BookMoreDialog extends Dialog {

    /**
     * Set by setMoreData. The feedback route and the share request read it, so it must be non-null
     * before any item is tapped.
     */
    private BookEntity bookEntity;
    private MoreCallback mMoreCallback;

    /**
     * Null until the first share request succeeds. After that it is reused for every later share,
     * so the request is only made again while it is still null.
     */
    private BookShareEntity bookShareEntity;
    private RecyclerView funRecyclerView;

    /**
     * Sets up the window as a full-width, wrap-height panel anchored to the bottom, with no decor
     * padding and a slide animation. A tap outside or the back key closes it.
     */
    public BookMoreDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        super.setContentView(R.layout.dialog_book_more);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView(context);
    }

    /**
     * Finds the list view here, because setMoreData attaches its adapter later and relies on the
     * layout manager already being set.
     */
    protected void initView(Context context) {
        funRecyclerView = findViewById(R.id.recycler_view);
        funRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * 设置弹框数据
     */
    public BookMoreDialog setMoreData(Activity activity, BookEntity bookEntity, int shelf, MoreCallback moreCallback) {
        this.mMoreCallback = moreCallback;
        BookThumbnail view = findViewById(R.id.v_book_thumbnail);
        this.bookEntity = bookEntity;
        view.setBookEntity(bookEntity);
        // A thumbnail tap runs the thumbnail's own click handling first and then closes the menu.
        view.setOnBookThumbnailListener(v -> {
            view.onClickBookThumbnail(bookEntity);
            dismiss();
        });
        FunctionAdapter adapter = new FunctionAdapter(generateFunction(activity, shelf));
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            FunctionData data = adapter.getItem(position);
            // getItem can return null for a position outside the list, so such taps are ignored.
            if (data != null) {
                onClickFunction(data);
            }
        });
        funRecyclerView.setAdapter(adapter);
        return this;

    }

    /**
     * Ids with no case here do nothing. The shelf callback receives the dialog, so it can decide
     * whether to dismiss it.
     */
    private void onClickFunction(FunctionData data) {
        switch (data.id) {
            case FunctionData.SHARE_QQ_ZONE:
                sharePlatform(MOB_PLATFORM.QZONE);
                break;
            case FunctionData.SHARE_QQ:
                sharePlatform(MOB_PLATFORM.QQ);
                break;
            case FunctionData.SHARE_WX:
                sharePlatform(MOB_PLATFORM.WEIXIN);
                break;
            case FunctionData.SHARE_WX_CIRCLE:
                sharePlatform(MOB_PLATFORM.WEIXIN_CIRCLE);
                break;
            case FunctionData.FUNC_SHELF:
                if (this.mMoreCallback != null) {
                    this.mMoreCallback.onClickShelf(this);
                }
                break;
            case FunctionData.FUNC_FEEDBACK:
                gotoBookFeedback();
                break;
        }
    }

    /**
     * With cached data, this reports the click, stamps the platform name and hands the data to the
     * callback. Without cached data, it requests it for the current book id behind a progress
     * dialog. On success it caches the result and calls itself again, and that second call takes
     * the cached branch.
     */
    private void sharePlatform(MOB_PLATFORM platform) {
        if (bookShareEntity != null) {
            MobReport.reportClick("READ_PAGE_SHARE");
            // The same cached object is changed on each share, so it always carries the platform
            // of the most recent share.
            bookShareEntity.setPlatformName(platform.getName());
            if (mMoreCallback != null) {
                this.mMoreCallback.onClickShare(BookMoreDialog.this, platform, bookShareEntity);
            }
            return;
        }
        ((FetchRetrofitRequest) FetchRetrofitEngine.get("api/v1/book/content/share")
                .addParams("book_id", bookEntity.getBookId())
                .setFetchView(FetchDialog.create(getContext(), "正在分享")))
                .subscribe(new FetchCallback<BookShareEntity>() {
                    // Only success is handled here. If the request fails, nothing is cached and
                    // the next share tap repeats the request.
                    @Override
                    public void onSuccess(BookShareEntity data) {
                        BookMoreDialog.this.bookShareEntity = data;
                        sharePlatform(platform);
                    }
                });
    }

    /**
     * Passes book and chapter ids and names to the report page, then closes the menu.
     */
    private void gotoBookFeedback() {
        ARoute.getInstance().gotoReport(getContext(), bookEntity.getBookId(), bookEntity.getBookName(), bookEntity.getChapterId(), bookEntity.getChapterName());
        dismiss();
    }

    /**
     * Builds the grid from two entries: shelf, with a label that depends on shelf (1 gives "已在书架",
     * any other value gives "加入书架"), and chapter feedback.
     */
    private List<FunctionData> generateFunction(Activity activity, int shelf) {
        List<FunctionData> list = new ArrayList<>();
        MobKit.UMConfigure().isWXInstalled(activity);
        list.add(new FunctionData(FunctionData.FUNC_SHELF, R.drawable.vc_book_more_shelf, shelf == 1 ? "已在书架" : "加入书架"));
        list.add(new FunctionData(FunctionData.FUNC_FEEDBACK, R.drawable.vc_book_more_feedback, "章节反馈"));
        return list;
    }

    /**
     * Binds each entry's icon resource and label into the item layout.
     */
    static class FunctionAdapter extends BaseQuickAdapter<FunctionData, BaseViewHolder> {

        public FunctionAdapter(@Nullable List<FunctionData> data) {
            super(R.layout.item_book_more_dialog, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FunctionData item) {
            helper.setImageResource(R.id.iv_more_icon, item.icon)
                    .setText(R.id.tv_more_name, item.name);
        }
    }

    /**
     * The id holds one of the constants below, and onClickFunction matches on it.
     */
    static class FunctionData {

        public static final int SHARE_QQ = 0;
        public static final int SHARE_QQ_ZONE = 1;
        public static final int SHARE_WX = 2;
        public static final int SHARE_WX_CIRCLE = 3;
        public static final int FUNC_SHELF = 4;
        public static final int FUNC_FEEDBACK = 5;

        public int id;
        public int icon;
        public String name;

        public FunctionData(int id, int icon, String name) {
            this.id = id;
            this.icon = icon;
            this.name = name;
        }
    }


    /**
     * 功能点击回调
     */
    public interface MoreCallback {
        /**
         * Called for the shelf item. Adding to or leaving the shelf is up to the implementer.
         */
        void onClickShelf(DialogInterface dialogInterface);

        /**
         * Called with share data that has already been fetched and stamped with the chosen
         * platform.
         */
        void onClickShare(DialogInterface dialogInterface, MOB_PLATFORM mob_platform, BookShareEntity bookShareEntity);

    }
}
