/*
 * A login consent row inflated from a layout. Two links open the user agreement and privacy policy
 * pages through ARoute.gotoWebPrivacy, and a check button records consent. Callers gate their
 * login action on isCheckedAnimated, which returns the check state and prompts with a toast when
 * it is unchecked.
 */
package com.obderen.business.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.widget.CheckImageButton;
import com.obderen.business.user.R;

public class UserProtocolWidget extends FrameLayout {

    public UserProtocolWidget(Context context) {
        this(context, null);
    }

    public UserProtocolWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProtocolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private CheckImageButton checkBox;

    private void init(Context context) {

        // Passing this as root attaches the inflated views to this FrameLayout and returns it, so
        // the lookups below search that content. checkBox is only set here, so isCheckedAnimated
        // needs R.id.ui_user_check in the layout.
        View view = inflate(context, R.layout.view_user_protocol, this);
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(v -> gotoLoginProtocol());
        view.findViewById(R.id.tv_user_privacy).setOnClickListener(v -> gotoLoginPrivacy());
        checkBox = view.findViewById(R.id.ui_user_check);
    }

    private void gotoLoginProtocol() {

        ARoute.getInstance()
                .gotoWebPrivacy(getContext(), "用户协议",
                        "http://app.example/mobile/agreement?type=xieyi");
    }

    private void gotoLoginPrivacy() {

        ARoute.getInstance()
                .gotoWebPrivacy(getContext(), "隐私政策",
                        "http://app.example/mobile/agreement?type=privacy");
    }

    /**
     * Each call made while unchecked shows a new toast as well as returning false.
     */
    public boolean isCheckedAnimated() {

        if (checkBox.isChecked()) {
            //已勾选登录协议
            return true;
        }
        //未勾选登录协议
        ToastUtils.showToast(getContext(), "请先勾选登录相关服务选项");
        return false;
    }
}
