package com.obderen.business.launcher.pages.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.launcher.pages.promote.PromoteTextData;
import com.obderen.business.launcher.pages.upgrade.GlobalUpgradeDialogActivity;
import com.obderen.business.user.pages.teen.TeenModeManager;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {

    private Handler mHandler = new Handler();
    private boolean recommendEnable;

    /**
     * Checked in order: upgrade dialog, restored book, shared book, recent book. The first that
     * applies ends the checks and skips the popups, yet still enables recommendations for later
     * tab switches. If the teen-mode dialog shows, recommendEnable stays false, so no
     * recommendation popups appear.
     */
    public void onSupplierHandler(String bookStore) {
        Context context = getContext();
        if (GlobalUpgradeDialogActivity.showUpgradeDialog(context)
                || gotoBookReader(context, ASupplier.getInstance().getRestoreBook())
                || gotoBookReader(context, ASupplier.getInstance().getShareBook())
                || gotoBookReader(getContext(), ASupplier.getInstance().getRecentBook())) {
            // A parked book opens the reader once; a later main screen must not open it again.
            ASupplier.getInstance().setRestoreBook(null).setShareBook(null).setRecentBook(null);
            recommendEnable = true;
            return;
        }

        if (TeenModeManager.getInstance().showTeenModeDialog()) {
            return;
        }

        // 开始获取弹窗的推荐书籍
        recommendEnable = true;
        fetchBookRecent();
        fetchBookRecommend(bookStore);
    }

    private void fetchBookRecent() {
        // page 1 with limit 1 asks only for the most recent book.
        FetchRetrofitEngine.get("api/v1/user/read/recent")
                .addParams("page", 1)
                .addParams("limit", 1)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookRecentData>() {
                    @Override
                    public void onSuccess(BookRecentData response) {
                        BookEntity bookEntity = response.getBookRecent();
                        if (bookEntity != null) {
                            getView().showBookRecent(bookEntity);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        return true;
                    }
                });
    }

    /**
     * Does nothing until onSupplierHandler has set recommendEnable. Only the store and shelf tags
     * have a popup endpoint, and any other tag returns early.
     */
    public void fetchBookRecommend(String tabTag) {
        if (!recommendEnable) {
            return;
        }

        String url = "";
        if (TabSpecProvider.BOOK_STORE.equals(tabTag)) {
            url = "api/v1/r/popup/bookstore";

        } else if (TabSpecProvider.BOOK_SHELF.equals(tabTag)) {
            url = "api/v1/r/popup/bookshelf";
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        FetchRetrofitEngine.get(url)
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<BookEntity>() {
                    @Override
                    public void onSuccess(ArrayList<BookEntity> list) {
                        // An empty list shows no popup.
                        if (list.size() > 0) {
                            getView().showBookPopup(list);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        return true;
                    }
                });
    }

    /**
     * Needs a non-empty book id. The reader opens 800 ms later, but true is returned as soon as
     * the open is scheduled.
     */
    private boolean gotoBookReader(Context context, BookEntity bookEntity) {
        if (bookEntity != null && !TextUtils.isEmpty(bookEntity.getBookId())) {
            new Handler().postDelayed(() -> ARoute.getInstance().gotoBookReader(context,
                    bookEntity.getBookId(), bookEntity.getChapterId()), 800);
            return true;
        }
        return false;
    }

    /**
     * 推广书籍弹窗监听
     */
    public interface PromoteCallback {
        void onNext(BookEntity bookEntity);
    }

    /**
     * Reads the clipboard now and, if it is empty, once more after 1000 ms. If it is still empty,
     * the callback is never invoked.
     */
    public void fetchPromoteTextData(PromoteCallback nextCallback) {
        String clipboardText = getClipboardContent();
        if (!TextUtils.isEmpty(clipboardText)) {
            fetchPromoteTextData(clipboardText, nextCallback);
            return;
        }

        new Handler().postDelayed(() -> {
            String subboardText = getClipboardContent();
            if (!TextUtils.isEmpty(subboardText)) {
                fetchPromoteTextData(subboardText, nextCallback);
            }
        }, 1000);

    }

    private void fetchPromoteTextData(String text, PromoteCallback nextCallback) {
        FetchRetrofitEngine.get("api/v1/search")
                .addParams("keyword", text)
                .addParams("page", 1)
                .addParams("limit", 1)
                .compose(getComposeView())
                .subscribe(new FetchCallback<PromoteTextData>() {
                    @Override
                    public void onSuccess(PromoteTextData response) {
                        // The callback may receive null, both here and on failure, so callers must
                        // accept it.
                        nextCallback.onNext(response.getPromoteBook());
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        nextCallback.onNext(null);
                        return true;
                    }
                });
    }

    /**
     * Only the first clip item's text is used. An empty or missing clip gives "".
     */
    private String getClipboardContent() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";
    }

    @Override
    public void detachViewFromPresenter() {
        super.detachViewFromPresenter();
        if (mHandler != null) {
            // Drops anything still pending on mHandler once the view is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
