/*
 * Shows a centered progress dialog for a BookDownloadClient run. The dialog maps a count onto its
 * bar and a percentage label, and reports taps on its close icon through its own DownloadCallback.
 * DownloadDialogCallback links the client to it: it creates and shows a new dialog when a download
 * starts, updates max and progress on each progress event, and dismisses the dialog with a toast
 * on success. Closing the dialog dismisses it and cancels the client. The activity, client and
 * transformer are held through weak references and checked for null where they are used.
 */
package com.obderen.business.book.pages.book.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.retrofit.FetchRetrofitView;
import com.obderen.business.book.R;

import java.lang.ref.WeakReference;

public class BookDownloadDialog extends Dialog {

    public ProgressBar pbDownloadProgress;
    public TextView tvBookDownloadProgress;
    public ImageView ivBookDownloadClose;

    /**
     * Divisor for the percentage label. It defaults to 100 and is replaced by setMaxProgress.
     */
    public int mMxaProgress = 100;
    public DownloadCallback mDownloadCallback;

    public BookDownloadDialog(Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_book_download);
        pbDownloadProgress = findViewById(R.id.pb_download_progress);
        tvBookDownloadProgress = findViewById(R.id.tv_book_download_progress);
        ivBookDownloadClose = findViewById(R.id.iv_book_download_close);
        // The icon does not dismiss the dialog itself; that is left to the callback, and without a
        // callback the tap does nothing.
        ivBookDownloadClose.setOnClickListener(view -> {
            if (mDownloadCallback != null) {
                mDownloadCallback.onDownloadDialogHidden(BookDownloadDialog.this);
            }
        });
    }

    public void setDownloadCallback(DownloadCallback listener) {
        mDownloadCallback = listener;
    }

    public void setProgress(int progress) {
        pbDownloadProgress.setProgress(progress);
        // Multiplying before dividing keeps whole percents. Integer division truncates: progress 2
        // of max 3 gives 200 / 3 = 66%.
        int pct = progress * 100 / mMxaProgress;
        tvBookDownloadProgress.setText(pct + "%");
    }

    public void setMaxProgress(int maxProgress) {
        this.mMxaProgress = maxProgress;
        pbDownloadProgress.setMax(maxProgress);
    }

    public void resetProgress() {
        pbDownloadProgress.setMax(100);
        pbDownloadProgress.setProgress(0);
        tvBookDownloadProgress.setText("0%");
    }

    public interface DownloadCallback {
        void onDownloadDialogHidden(BookDownloadDialog dialog);
    }

    public static class DownloadDialogCallback implements BookDownloadClient.DownloadCallback {

        /**
         * Held strongly and replaced by a new dialog on each onDownloadStarted.
         */
        private BookDownloadDialog mDownloadDialog;
        private WeakReference<Activity> mActivityRef;
        private WeakReference<BookDownloadClient> mDownloadClientRef;
        private WeakReference<FetchRetrofitView> mTransformerViewRef;

        public DownloadDialogCallback(Activity activity, BookDownloadClient downloadClient, FetchRetrofitView transformerView) {
            this.mActivityRef = new WeakReference<>(activity);
            this.mDownloadClientRef = new WeakReference<>(downloadClient);
            this.mTransformerViewRef = new WeakReference<>(transformerView);
        }

        @Override
        public void onDownloadStarted() {
            // With the activity gone, no dialog is created, and progress updates are skipped while
            // mDownloadDialog is null.
            if (mActivityRef == null || mActivityRef.get() == null) {
                return;
            }

            mDownloadDialog = new BookDownloadDialog(mActivityRef.get());
            // Back presses and outside touches cannot close the dialog; only the close icon can,
            // and that also cancels the download.
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.setCanceledOnTouchOutside(false);
            mDownloadDialog.setDownloadCallback(dialog -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // 操作取消（文件下载也取消）
                if (mDownloadClientRef != null && mDownloadClientRef.get() != null) {
                    // cancel() acts only on a running client. Once cancelled, the run stops
                    // without reaching onDownloadSucceed.
                    mDownloadClientRef.get().cancel();
                }
            });
            mDownloadDialog.show();
        }

        @Override
        public void onDownloadSucceed() {
            if (mActivityRef == null || mActivityRef.get() == null) {
                return;
            }

            // The toast also shows for an empty download list, where no dialog was created in the
            // first place.
            ToastUtils.showToast(mActivityRef.get(), "已下载完成!");
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
        }

        @Override
        public void onDownloadProgress(int downloadSize, int totalSize) {
            if (mDownloadDialog != null) {
                // The max is set before the progress so the label divides by the current total;
                // for example, 3 of 12 shows 25%.
                mDownloadDialog.setMaxProgress(totalSize);
                mDownloadDialog.setProgress(downloadSize);
            }
        }

        @Override
        public FetchRetrofitView getObservableTransformer() {
            // Returns null if no transformer view was given or it has been collected.
            return mTransformerViewRef != null ? mTransformerViewRef.get() : null;
        }
    }

}
