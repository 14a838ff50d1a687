/*
 * Lets a user who arrived with an openid attach a mobile number by collecting the number and an
 * SMS code and asking BindPresenter to send the code or bind. Results come back through
 * UserBindView: showGetCode runs a 60-step countdown on the send button, whose callback restores
 * the button afterwards. A bind result of 0 posts events and closes the screen, while any other
 * code opens BindTipsDialog, whose confirm repeats the bind with skipTips "1". The bind button is
 * enabled only while both fields pass their length checks, which are rechecked on every text
 * change in either field.
 */
package com.obderen.business.user.pages.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.KeyboardUtils;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityBindBinding;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(BindPresenter.class)
@SuppressWarnings("all")
public class UserBindActivity extends BaseActivity<BindPresenter> implements UserBindView, TextWatcher {

    private ActivityBindBinding mBinding;
    private String openid;

    private Timer mInputTimer;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // Read before the layout is set. It is null if the extra is absent and is passed on
        // unchanged as third_login_name.
        openid = getIntent().getStringExtra("openid");
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind);
    }

    @Override
    protected void initDataBindingContent() {
        // Focuses the number field and schedules the keyboard, which also creates the mInputTimer
        // that onDestroy cancels.
        openKeyBoard(mBinding.etUserBindMobile);

        mBinding.tvUserBindSendCode.setCountdownFinishedWhenClick(false);
        mBinding.tvUserBindSendCode.setPrefixCountdown("已发送");
        mBinding.tvUserBindSendCode.setSuffixCountdown("s");

        mBinding.toolbar.setNavigationOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            finish();
        });

        // Runs when the countdown ends and returns the button to a clickable, active-colored state
        // with its original label.
        mBinding.tvUserBindSendCode.setCountdownCallback(textView -> {
            mBinding.tvUserBindSendCode.setTextColor(getResources().getColor(R.color.colorActive));
            mBinding.tvUserBindSendCode.setText("获取验证码");
            mBinding.tvUserBindSendCode.setClickable(true);
        });
        mBinding.tvUserBindSendCode.setOnClickListener(view -> sendSmsCode());
        // The normal button path sends skipTips "0", and only the dialog's confirm sends "1".
        mBinding.btnUserBind.setOnClickListener(view -> bindMobile("0"));

        // 添加文本监听
        mBinding.etUserBindMobile.addTextChangedListener(this);
        // Both fields share this activity as their watcher, so any edit rechecks the pair in
        // onTextChanged.
        mBinding.etUserBindCode.addTextChangedListener(this);
    }

    // 发送验证码
    private void sendSmsCode() {
        String mobile = mBinding.etUserBindMobile.getText().toString().trim();
        // Anything other than exactly 11 characters is ignored without feedback.
        if (mobile.length() == 11) {
            getPresenter().sendSmsCode(mobile);
        }
    }

    // 绑定手机号
    private void bindMobile(String skipTips) {
        String mobile = mBinding.etUserBindMobile.getText().toString().trim();
        String code = mBinding.etUserBindCode.getText().toString().trim();
        // These checks repeat the button rules with toasts, because bindMobile("1") from the
        // dialog does not go through the enabled button.
        if (mobile.length() < 11) {
            ToastUtils.showToast(this, "请输入有效的11位手机号");
            return;
        }

        if (code.length() < 4) {
            ToastUtils.showToast(this, "验证码错误，请重新输入");
            return;
        }

        KeyboardUtils.hideSoftInput(this);
        getPresenter().bindMobile(mobile, code, openid, skipTips);
    }

    @Override
    public void showGetCode() {
        mBinding.tvUserBindSendCode.setTextColor(getResources().getColor(R.color.colorInactive));
        // This is reached only from the presenter's success callback, so a failed code request
        // leaves the button as it was.
        mBinding.tvUserBindSendCode.startCountdown(60);
    }

    @Override
    public void showUserBind(int errorCode) {
        // BindPresenter reports 0 on success, and the only other value it sends is 1212.
        if (errorCode == 0) {
            // Both events are posted before finish() is called.
            EventBus.getDefault().post(new RxEvent(200));
            EventBus.getDefault().post(new RxEvent(201));
            ToastUtils.showToast(this, "手机号已绑定");
            finish();
        } else {
            new BindTipsDialog.Builder(this)
                    .setBindDevice("手机")
                    .setNextCallback(() -> bindMobile("1"))
                    .create().show();
        }
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed keyboard task so it cannot run against a destroyed activity.
        mInputTimer.cancel();
        mInputTimer = null;
        super.onDestroy();
    }

    public void openKeyBoard(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The timer is reused if openKeyBoard runs again, so the single cancel in onDestroy covers
        // every task scheduled on it.
        if (mInputTimer == null) {
            mInputTimer = new Timer();
        }
        // 延迟弹出软键盘
        mInputTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread may not touch views; the keyboard is opened on the UI thread.
                runOnUiThread(() -> KeyboardUtils.showSoftInput(UserBindActivity.this));
            }
        }, 200);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = mBinding.etUserBindMobile.getText().toString().trim();
        String smsCode = mBinding.etUserBindCode.getText().toString().trim();
        // For example, an 11-digit number with a 3-character code keeps the button disabled, and
        // typing a fourth code character enables it. Lengths are measured after trimming, so
        // spaces at either end do not count.
        mBinding.btnUserBind.setEnabled(mobile.length() == 11 && smsCode.length() >= 4 ? true : false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
