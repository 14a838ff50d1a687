/*
 * Shows whether teen mode is on and offers buttons to switch it or change its password. Both
 * buttons only hand off to TeenModeManager routes, and the screen rereads the state each time it
 * returns to the foreground.
 */
package com.obderen.business.user.pages.teen;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityTeenModeBinding;

public class TeenModeActivity extends BaseActivity {

    private ActivityTeenModeBinding mBinding;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_teen_mode);

        mBinding.btnTeenMode.setOnClickListener(view -> changeTeenMode());

        mBinding.btnTeenModePassword.setOnClickListener(view -> changeTeenModePassword());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The state is refreshed here rather than once at creation, because the password screens
        // opened by the buttons change the stored password and then finish back to this screen.
        boolean isTeenMode = TeenModeManager.getInstance().isTeenMode();
        onTeenModeChanged(isTeenMode);
    }

    private void changeTeenMode() {
        TeenModeManager.getInstance().gotoTeenModeChanged();
    }

    private void changeTeenModePassword() {
        TeenModeManager.getInstance().gotoChangeTeenModePassword(false);
    }

    private void onTeenModeChanged(boolean isTeenMode) {
        mBinding.tvTeenMode.setText(isTeenMode ? R.string.user_teen_mode_opened : R.string.user_teen_mode_open);
        mBinding.btnTeenMode.setText(isTeenMode ? "关闭青少年模式" : "开启青少年模式");
        // Changing the password needs a password to exist, so that button is hidden while teen
        // mode is off.
        mBinding.btnTeenModePassword.setVisibility(isTeenMode ? View.VISIBLE : View.GONE);
    }
}
