/*
 * Builds a confirmation dialog warning that the number being bound already belongs to another
 * account. Builder collects the device label and an optional NextCallback, and create passes the
 * builder itself to the constructor. init then inflates the layout and fills the message with
 * buildBindSpan. Cancel only dismisses; confirm dismisses and then calls skipAndBind, which
 * UserBindActivity uses to resend the bind request.
 */
package com.obderen.business.user.pages.bind;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obderen.business.user.R;

@SuppressWarnings("all")
public class BindTipsDialog extends Dialog {

    public BindTipsDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        init(context, builder);
    }

    private void init(Context context, Builder builder) {
        // The view is inflated without a parent and then set as the content, which is why
        // findViewById on the dialog itself finds the message view on the next lines.
        View rootView = View.inflate(context, R.layout.dialog_bind_tips, null);
        setContentView(rootView);

        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        tvMessage.setText(buildBindSpan(builder.bindDevice));

        rootView.findViewById(R.id.tv_dialog_cancel)
                .setOnClickListener(view -> dismiss());
        rootView.findViewById(R.id.tv_dialog_confirm)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The callback is optional, and with none set, confirm only dismisses,
                        // just as cancel does.
                        if (builder.nextCallback != null) {
                            builder.nextCallback.skipAndBind();
                        }
                    }
                });
    }

    /**
     * Builds three adjacent colored runs: grey for the warning, red for the part about keeping the
     * current account's data, and grey for the closing semicolon. Each run starts where the
     * previous one ended, read from builder.length() before the next append, so the ranges never
     * overlap or leave gaps. With bindDevice "手机", the red run covers exactly "保留当前手机账号的数据".
     */
    public SpannableStringBuilder buildBindSpan(String bindDevice) {
        SpannableStringBuilder builder = new SpannableStringBuilder("您要绑定的")
                .append(bindDevice)
                .append("号已经注册生成过其他墨阅小说账号；\n如需继续绑定，则会将该账号注销并清空相关数据，");
        int selectStart = 0;
        int selectEnd = builder.length();
        // 灰色
        builder.setSpan(new ForegroundColorSpan(0xFF999999),
                selectStart, selectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        selectStart = selectEnd;
        builder.append("保留当前")
                .append(bindDevice)
                .append("账号的数据");
        selectEnd = builder.length();
        // 红色
        builder.setSpan(new ForegroundColorSpan(0xFFFF6666),
                selectStart, selectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        selectStart = selectEnd;
        builder.append("；");
        selectEnd = builder.length();
        // 灰色
        builder.setSpan(new ForegroundColorSpan(0xFF999999),
                selectStart, selectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Dialog Builder
     */
    public static class Builder {

        private final Context context;
        public String bindDevice;
        /**
         * Stays null unless setNextCallback is called.
         */
        private NextCallback nextCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBindDevice(String bindDevice) {
            this.bindDevice = bindDevice;
            return this;
        }

        public Builder setNextCallback(NextCallback nextCallback) {
            this.nextCallback = nextCallback;
            return this;
        }

        public BindTipsDialog create() {
            // Always uses the alert dialog style resource, since the builder offers no way to
            // change the theme.
            return new BindTipsDialog(context, R.style.abc_dialog_alert_style, this);
        }
    }

    public interface NextCallback {
        void skipAndBind();
    }
}
