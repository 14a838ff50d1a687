/*
 * One screen serves every password step, chosen by the "page_action" extra. Step 0 takes a new
 * password and passes it to step 1, which compares it with the held entry before saving. Step 2
 * turns teen mode off. Step 3 checks the current password, then opens step 4, which saves a new
 * one. Step 5 is the usage lock, and it cannot be left without the right password. Each step acts
 * when the code input reports it is complete.
 */
package com.obderen.business.user.pages.teen;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.utils.ActivityStackAgent;
import com.cytaren.base.utils.KeyboardUtils;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityTeenModePasswordBinding;
import com.obderen.business.user.pages.teen.widgets.RichEditTextLayout;

public class TeenModePasswordActivity extends BaseActivity {

    private ActivityTeenModePasswordBinding mBinding;
    private int mAction;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_teen_mode_password);
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();

        // action: 0-open 1-affirm 2-close 3-modify 4-modify affirm 5-input
        mAction = getIntent().getIntExtra("page_action", 0);
        // A missing extra falls back to 0, the open flow.
        steActionPage(mAction);
    }

    private void steActionPage(int action) {
        if (action == 0) {
            // The forgot-password link is hidden while opening and confirming, since no password
            // is stored yet.
            mBinding.btnTeenModePasswordForget.setVisibility(View.GONE);
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_step);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_step_content);
        } else if (action == 1) {
            mBinding.btnTeenModePasswordForget.setVisibility(View.GONE);
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_ensure);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_ensure_content);
        } else if (action == 2) {
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_close);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_close_content);
        } else if (action == 3) {
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_modify);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_modify_content);
        } else if (action == 4) {
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_modify);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_modify_ensure);
        } else if (action == 5) {
            // The title is left-aligned only on the lock screen. It is set during setup, before
            // the first layout pass, so the new gravity applies.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvTeenModeTitle.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_user_back_none);
            // The navigation click gets a listener that does nothing. Together with onBackPressed,
            // this keeps the lock screen from being dismissed without the password.
            mBinding.toolbar.setNavigationOnClickListener(view -> {
            });
            mBinding.tvTeenModeTitle.setText(R.string.user_teen_mode_password_input);
            mBinding.tvTeenModeContent.setText(R.string.user_teen_mode_password_input_content);
        }

        mBinding.etCodeLogin.setOnContentChangeListener(new RichEditTextLayout.OnContentChangeListener() {
            @Override
            public void onChange(String text) {
            }

            @Override
            public void onFinished(String text) {
                // Only a completed entry drives the steps; typing and clearing are ignored.
                onActionHandler(mAction, text);
            }

            @Override
            public void onNull() {
            }
        });
        // Posted so that activating the input runs after the view is attached, not during setup.
        mBinding.etCodeLogin.post(() -> mBinding.etCodeLogin.onClickEditTextLayout());

        mBinding.btnTeenModePasswordForget.setOnClickListener(view -> TeenModeManager.getInstance().gotoChangeTeenModePasswordForget());
    }

    private void onActionHandler(int action, String password) {
        if (action == 0) {
            KeyboardUtils.hideSoftInput(this);
            // This screen stays open. Step 1 is a new instance, and the entered password waits in
            // the singleton's ensurePassword between them.
            TeenModeManager.getInstance().gotoTeenModePasswordEnsure(password);
        } else if (action == 1) {
            boolean ensure = TeenModeManager.getInstance().ensureTeenModePassword(password);
            if (ensure) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showToast(this, "已开启青少年模式");
                // Saving a non-empty password also starts the usage timer.
                TeenModeManager.getInstance().setTeenModePassword(password);
                // Action 0 leaves its screen under this one; the stack helper is given this class
                // so that screen can be closed as well.
                ActivityStackAgent.getInstance().finishLastActivity(TeenModePasswordActivity.class);
                finish();
            } else {
                // On a mismatch the screen stays for another try, and the held entry from step 0
                // is kept.
                ToastUtils.showToast(this, "密码不一致，请重新输入！");
            }
        } else if (action == 2) {
            String teenModePassword = TeenModeManager.getInstance().getTeenModePassword();
            if (TextUtils.equals(password, teenModePassword)) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showToast(this, "已关闭青少年模式");
                // An empty password turns teen mode off, stops the timer and resets the stored
                // budget to 40 minutes.
                TeenModeManager.getInstance().setTeenModePassword("");
                finish();
            } else {
                ToastUtils.showToast(this, "密码错误，请重新输入！");
            }
        } else if (action == 3) {
            String teenModePassword = TeenModeManager.getInstance().getTeenModePassword();
            if (TextUtils.equals(password, teenModePassword)) {
                KeyboardUtils.hideSoftInput(this);
                // Opens step 4 and finishes, so the old password is not asked for again.
                TeenModeManager.getInstance().gotoChangeTeenModePassword(true);
                finish();
            } else {
                ToastUtils.showToast(this, "密码错误，请重新输入！");
            }
        } else if (action == 4) {
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showToast(this, "修改成功！");
            // There is no confirmation entry here: whatever is typed becomes the password, and the
            // timer restarts.
            TeenModeManager.getInstance().setTeenModePassword(password);
            finish();
        } else if (action == 5) {
            String teenModePassword = TeenModeManager.getInstance().getTeenModePassword();
            if (TextUtils.equals(password, teenModePassword)) {
                KeyboardUtils.hideSoftInput(this);
                // Stop resets the stored budget to 40 minutes and discards the handler, and the
                // start builds a fresh one. So a correct password grants a new 40 minutes, though
                // between 22:00 and 06:00 the lock opens again straight away.
                TeenModeManager.getInstance().stopTeenModeInterval();
                TeenModeManager.getInstance().startTeenModeInterval();
                finish();
            } else {
                ToastUtils.showToast(this, "密码错误，请重新输入！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only on the lock screen.
        if (mAction != 5) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
