/*
 * Builds a dialog in one of two forms, chosen by whether the Builder holds a list of strings: a
 * full-width list anchored to the bottom of the screen with a cancel row, or an alert with title,
 * message, cancel and confirm buttons. The Builder collects the settings, and create() builds the
 * dialog once and caches it. The dialog keeps the Builder, and its click handlers read the
 * Builder's listener fields when a click happens. Listeners receive which = 0 for cancel and back,
 * 1 for confirm, and the row position for list clicks. When a listener is set, the dialog is not
 * dismissed for it, so the listener must call dismiss() itself; with no listener, a click
 * dismisses.
 */
package com.cytaren.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytaren.widget.R;

import java.util.List;

public class UIDialog extends Dialog {
    /**
     * Kept after construction so onBackPressed can reach the negative listener.
     */
    private Builder mBuilder;

    private UIDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.init(context, builder);
    }

    private void init(Context context, Builder builder) {
        mBuilder = builder;
        // Any non-null list, even an empty one, selects the list form. In that form the title,
        // message and positive button settings are ignored.
        if (builder.multiContents != null) {
            initMultiDialog(context, builder);
        } else {
            initAlertDialog(context, builder);
        }
    }

    /**
     * 初始化底部列表框
     */
    private void initMultiDialog(Context context, Builder builder) {
        View contentView = View.inflate(context, R.layout.ui_dialog_multi_content, null);
        setContentView(contentView);

        // Set after setContentView so the window spans the full width, wraps its height and sits
        // at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        ListView recyclerView = (ListView) contentView.findViewById(R.id.lv_dialog_content);

        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_dialog_cancel);

        // Each string in multiContents becomes one row, shown in tv_dialog_multi_item inside the
        // item layout.
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.ui_dialog_multi_item, R.id.tv_dialog_multi_item, builder.multiContents);
        recyclerView.setAdapter(adapter);
        // With a listener set, the dialog stays open and the listener gets the tapped row's
        // position.
        recyclerView.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.itemClickListener != null) {
                builder.itemClickListener.onClick(UIDialog.this, position);
            } else {
                dismiss();
            }
        });

        if (builder.negativeText != null) {
            tvCancel.setText(builder.negativeText);
        }
        // Cancel reports which = 0, the same value onBackPressed sends.
        tvCancel.setOnClickListener(v -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(UIDialog.this, 0);
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the negative listener instead of the default cancel, so with a listener
        // set, back does not close the dialog. Without a listener, super handles back, which
        // honours setCancelable.
        if (mBuilder.negativeListener != null) {
            mBuilder.negativeListener.onClick(this, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化提示框
     */
    private void initAlertDialog(Context context, Builder builder) {
        View contentView = View.inflate(context, R.layout.ui_dialog_alert_content, null);
        setContentView(contentView);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_dialog_message);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_dialog_confirm);

        // titleGravity is applied only here, and setTitle always sets it together with the title.
        if (builder.title != null) {
            tvTitle.setGravity(builder.titleGravity);
            tvTitle.setText(builder.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            // With no title, the message block gets larger margins, 36dp on top and 34dp below.
            // This edits the params object the view already holds, before the dialog is shown.
            LinearLayout llContent = (LinearLayout) contentView.findViewById(R.id.ll_dialog_message);
            if (llContent.getLayoutParams() != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                lp.topMargin = dp2px(context, 36);
                lp.bottomMargin = dp2px(context, 34);
            }
        }
        if (builder.message != null) {
            tvContent.setText(builder.message);
            // messageGravity is set only through setContent, so setMessage gives CENTER.
            tvContent.setGravity(builder.messageGravity);
        }
        if (builder.negativeText != null) {
            tvCancel.setText(builder.negativeText);
        }
        if (builder.positiveText != null) {
            tvConfirm.setText(builder.positiveText);
        }

        tvCancel.setOnClickListener(v -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(UIDialog.this, 0);
            } else {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (builder.positiveListener != null) {
                // Confirm reports which = 1.
                builder.positiveListener.onClick(UIDialog.this, 1);
            } else {
                dismiss();
            }
        });
    }

    private int dp2px(Context context, float value) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 36dp at density 2.75 gives 99.0 + 0.5, which truncates to 99.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static class Builder {
        private String title, message, positiveText, negativeText;
        private Context context;
        private UIDialog dialog;
        /**
         * Defaults to true. It controls both back-key cancel and touch-outside cancel, and is
         * applied once when the dialog is built.
         */
        private boolean cancel = true;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemClickListener;
        private List<String> multiContents;
        /**
         * Both stay 0 until setTitle or setContent sets them.
         */
        public int titleGravity, messageGravity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            return setTitle(title, Gravity.CENTER);
        }

        public Builder setTitle(String title, int gravity) {
            this.title = title;
            titleGravity = gravity;
            return this;
        }

        
        public Builder setMessage(String message) {
            return setContent(message, Gravity.CENTER);
        }

        /**
         * 内容，可换行，也可以{@link #setMultiContents(List)}
         * 一个是列表
         */
        public Builder setContent(String content, int gravity) {
            this.message = content;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setMultiContents(List<String> multiContents) {
            this.multiContents = multiContents;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * 确定按钮
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 取消按钮
         */
        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setItemClickListener(DialogInterface.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * The first call builds the dialog, and later calls return the same instance. Texts,
         * layout and cancelability are fixed at that point, but listener setters still take effect
         * because clicks read the Builder's fields.
         */
        public Dialog create() {
            if (dialog == null) {
                return buildMessageDialog();
            } else {
                return dialog;
            }
        }

        public void show() {
            create().show();
        }

        private UIDialog buildMessageDialog() {
            // The dialog's init reads this Builder during construction, so all text setters must
            // be called before this point.
            dialog = new UIDialog(context, R.style.abc_dialog_alert_style, this);
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            return dialog;
        }

    }
}
