package com.obderen.business.launcher.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.ApiConstant;
import com.cytaren.mixins.common.SupplierConstant;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.widget.R;

/**
 * 首次启动的隐私政策弹窗，样式同UIDialog的提示框。同意后记录授权并回调，不同意则退出启动页。
 */
public class PrivacyDialog extends Dialog {

    public interface OnPrivacyGrantedListener {
        void onPrivacyGranted();
    }

    /**
     * Shows the consent dialog over the given activity. Back and outside touches do nothing, so
     * the user has to pick one of the two buttons.
     */
    public static void showDialog(Activity activity, OnPrivacyGrantedListener listener) {
        new PrivacyDialog(activity, listener).show();
    }

    private final Activity mActivity;
    private final OnPrivacyGrantedListener mListener;

    private PrivacyDialog(Activity activity, OnPrivacyGrantedListener listener) {
        super(activity, R.style.abc_dialog_alert_style);
        mActivity = activity;
        mListener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        View contentView = View.inflate(mActivity, R.layout.ui_dialog_alert_content, null);
        setContentView(contentView);

        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = contentView.findViewById(R.id.tv_dialog_message);
        TextView tvCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_dialog_confirm);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText("用户协议与隐私政策");

        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(content, "《用户协议》", ApiConstant.PROTOCOL_URL);
        content.append("和");
        appendLink(content, "《隐私政策》", ApiConstant.PRIVACY_URL);
        content.append("。点击“同意”即表示您已阅读并同意上述内容；若不同意，将无法使用本应用。");
        tvContent.setGravity(Gravity.START);
        tvContent.setText(content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        tvCancel.setText("不同意");
        tvConfirm.setText("同意");
        tvCancel.setOnClickListener(v -> onRefused());
        tvConfirm.setOnClickListener(v -> onAgreed());
    }

    private void appendLink(SpannableStringBuilder builder, String name, String url) {
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page title drops the book-title marks, e.g. "隐私政策".
                ARoute.getInstance().gotoWebPrivacy(mActivity, name.substring(1, name.length() - 1), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFFE8553E);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Consent is stored first, so the next cold start skips this dialog.
     */
    private void onAgreed() {
        PreferencesUtils.putBoolean(SupplierConstant.APP_PRIVACY_GRATED, true);
        dismiss();
        if (mListener != null) {
            mListener.onPrivacyGranted();
        }
    }

    /**
     * Without consent the start flow cannot go on, so the splash is closed and nothing is stored;
     * the dialog shows again on the next start.
     */
    private void onRefused() {
        dismiss();
        mActivity.finish();
    }
}
