/*
 * Shows a book summary as text in a dialog with a close icon. The constructor is private, so
 * instances come only from Builder. Builder creates the dialog on the first create or show and
 * returns that same instance afterwards, so content set after that call does not reach the dialog
 * already built.
 */
package com.obderen.business.book.pages.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.obderen.business.book.R;

/**
 * 书本简介
 */
public class BookSummaryDialog extends Dialog {


    private BookSummaryDialog(@NonNull Context context, @StyleRes int themeResId, Builder builder) {
        super(context, themeResId);
        initAlertDialog(context, builder);
    }

    /**
     * 初始化对话框
     *
     * @param context
     * @param builder
     */
    private void initAlertDialog(final Context context, Builder builder) {
        View root = View.inflate(context, R.layout.dialog_book_summary, null);
        setContentView(root);
        TextView content_tv = root.findViewById(R.id.tv_dialog_content);
        // When no content was set, the text view keeps the text and gravity from its layout.
        if (builder.content != null) {
            content_tv.setText(builder.content);
            content_tv.setGravity(builder.gravity);
        }

        root.findViewById(R.id.iv_dialog_close).setOnClickListener(view -> dismiss());
    }

    /**
     * 显示对话框的建造者
     */
    public static class Builder {
        private Context context;
        private String content;
        private Dialog dialog;
        /**
         * Passed to TextView.setGravity, for example Gravity.CENTER to center the summary text.
         */
        public int gravity;

        /**
         * @param context 显示对话框的上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param content 设置对话框的正文
         */
        public Builder setContent(String content, int gravity) {
            this.content = content;
            this.gravity = gravity;
            return this;
        }


        /**
         * @return 构造对话框对象
         */
        public Dialog create() {
            // Built lazily, once per Builder, so repeated show calls reuse one dialog.
            if (dialog == null) {
                dialog = new BookSummaryDialog(context, R.style.abc_dialog_alert_style, this);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        /**
         * 显示对话框
         */
        public void show() {
            create().show();
        }

    }
}
