/*
 * Runs the login page: mobile plus SMS code, or QQ and WeChat authorization through a
 * MobAuthHandler. Both inputs feed one TextWatcher that enables the login button. Every login path
 * needs the protocol box checked before it reaches the presenter. The presenter reports back
 * through showGetCode, which starts a 60-second countdown on the send button, and showUserLogin,
 * which stores the login data, posts event 200 on EventBus and closes the page; event 201 also
 * closes it.
 */
package com.obderen.business.user.pages.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.KeyboardUtils;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.share.MobAuthHandler;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobAuthData;
import com.cytaren.mobile.share.MobAuthInterface;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityLoginBinding;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(LoginPresenter.class)
public class UserLoginActivity extends BaseActivity<LoginPresenter> implements UserLoginView, MobAuthInterface, TextWatcher {

    private Timer mInputTimer;
    private ActivityLoginBinding mBinding;

    /**
     * createAuthHandler makes a new one for each authorization attempt; it is released after
     * completion, after failure, or in onDestroy.
     */
    private MobAuthHandler mAuthHandler;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected String getPageCode() {
        return "LOGO_PAGE";
    }


    @Override
    protected void initDataBindingContent() {
        EventBus.getDefault().register(this);
        /*配置验证码*/
        mBinding.tvUserLoginSendCode.setCountdownFinishedWhenClick(false);
        mBinding.tvUserLoginSendCode.setPrefixCountdown("已发送");
        mBinding.tvUserLoginSendCode.setSuffixCountdown("s");
        /*关闭按钮*/
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(UserLoginActivity.this);
            finish();
        });
        /*倒计时结束后恢复验证码按钮*/
        mBinding.tvUserLoginSendCode.setCountdownCallback(finished -> {
            // Reverses what showGetCode set: the active color, the original text and clickability
            // come back when the countdown finishes.
            mBinding.tvUserLoginSendCode.setTextColor(getResources().getColor(R.color.colorActive));
            mBinding.tvUserLoginSendCode.setText("获取验证码");
            mBinding.tvUserLoginSendCode.setClickable(true);
        });
        /*配置用户手机号和验证码的输入*/
        mBinding.etUserLoginMobile.addTextChangedListener(this);
        // One listener serves both fields, because onTextChanged rereads both on every change.
        mBinding.etUserLoginCode.addTextChangedListener(this);
        mBinding.tvUserLoginSendCode.setOnClickListener(v -> sendSmsCode());
        /*一键登录登录按钮*/
        mBinding.btnUserLogin.setOnClickListener(v -> mobileLogin());
        /*QQ快捷登录按钮*/
        mBinding.btnUserQqLogin.setOnClickListener(v -> authLogin(MOB_PLATFORM.QQ));
        /*微信快捷登录按钮*/
        mBinding.btnUserWxLogin.setOnClickListener(v -> authLogin(MOB_PLATFORM.WEIXIN));
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        String mobile = mBinding.etUserLoginMobile.getText().toString().trim();
        // Numbers that are not exactly 11 characters are ignored without a message.
        if (mobile.length() == 11) {
            getPresenter().sendSmsCode(mobile);
        }
    }

    /**
     * 一键登录
     */
    private void mobileLogin() {
        String mobile = mBinding.etUserLoginMobile.getText().toString().trim();
        String code = mBinding.etUserLoginCode.getText().toString().trim();
        // A number longer than 11 passes this check, but onTextChanged enables the button only at
        // exactly 11. With the protocol box unchecked, nothing happens and no message is shown.
        if (mobile.length() < 11) {
            ToastUtils.showToast(this, "请输入有效的11位手机号");
        } else if (code.length() < 4) {
            ToastUtils.showToast(this, "验证码错误，请重新输入");
        } else if (mBinding.uiLoginProtocol.isCheckedAnimated()) {
            /*当前用户点击的是已阅读选项，可以执行登录*/
            KeyboardUtils.hideSoftInput(this);
            getPresenter().mobileLogin(mobile, code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Event code 201 closes this page; showUserLogin posts code 200 on the same bus.
        if (event.getEventCode() == 201) {
            finish();
        }
    }

    @Override
    public void showGetCode() {
        mBinding.tvUserLoginSendCode.setTextColor(getResources().getColor(R.color.colorInactive));
        // Switches to the inactive color and counts down from 60; the countdown callback set in
        // initDataBindingContent restores the button.
        mBinding.tvUserLoginSendCode.startCountdown(60);
    }

    @Override
    public void showUserLogin(UserLoginData userEntity) {
        // The login data is saved before event 200 is posted.
        GlobalUserManager.instance().updateUserLoginData(1, userEntity);
        EventBus.getDefault().post(new RxEvent(200));
        finish();
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the current auth handler when one exists.
        onAuthHandlerResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initDataBindingContent.
        EventBus.getDefault().unregister(this);
        closeKeyBoard();
        onAuthHandlerRelease();
        super.onDestroy();
    }

    /**
     * 快捷登录授权回调
     *
     * @param platform 授权平台
     * @param data     授权保存的数据
     */
    @Override
    public void onAuthComplete(MOB_PLATFORM platform, MobAuthData data) {
        getPresenter().authLogin(
                platform == MOB_PLATFORM.QQ ? 4 : 3,
                data.getOpenid(),
                data.getUserName(),
                data.getUserSex()
        );
        // The handler is released right after the openid, name and sex are handed to the
        // presenter.
        onAuthHandlerRelease();
    }

    /**
     * 快捷登录失败回调
     *
     * @param platform 授权平台
     */
    @Override
    public void onAuthFail(MOB_PLATFORM platform, String errMsg) {
        ToastUtils.showToast(this, errMsg);
        // Also hides the fetch loading view before the handler is released.
        hideFetchView();
        onAuthHandlerRelease();
    }

    /**
     * 用户选择方式授权登录
     */
    private void authLogin(MOB_PLATFORM platform) {
        MobReport.reportClick("LOGO_PAGE_WECHAT");
        // With the protocol box unchecked, the tap does nothing.
        if (mBinding.uiLoginProtocol.isCheckedAnimated()) {
            /*用户已阅读用户服务协议的逻辑处理*/
            if (!createAuthHandler().getAuthData(platform, this)) {
                // No client app: the handler reports nothing, so say so here.
                ToastUtils.showToast(this, platform == MOB_PLATFORM.QQ ? "请您先安装QQ客户端!" : "请您先安装微信客户端!");
            }
        }
    }

    /**
     * 使用第三方登录
     */
    private MobAuthHandler createAuthHandler() {
        // Any previous handler is released first, so each attempt starts from a fresh one.
        onAuthHandlerRelease();
        mAuthHandler = new MobAuthHandler(this);
        return mAuthHandler;
    }

    private void onAuthHandlerResult(int requestCode, int resultCode, Intent data) {
        if (mAuthHandler != null) {
            mAuthHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAuthHandlerRelease() {
        if (mAuthHandler != null) {
            mAuthHandler.release();
        }
    }

    /**
     * 文字输入的变换，手机号和验证码的监听，控制登录按钮的是否可用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String user = mBinding.etUserLoginMobile.getText().toString().trim();
        String code = mBinding.etUserLoginCode.getText().toString().trim();
        // Both fields are reread on every change; for example an 11-digit mobile with code "123"
        // leaves the button disabled, and typing a fourth digit enables it.
        mBinding.btnUserLogin.setEnabled(user.length() == 11 && code.length() >= 4);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 取消输入计时器
     */
    private void closeKeyBoard() {
        // Cancels and clears the timer if one was set.
        if (mInputTimer != null) {
            mInputTimer.cancel();
            mInputTimer = null;
        }
    }

}
