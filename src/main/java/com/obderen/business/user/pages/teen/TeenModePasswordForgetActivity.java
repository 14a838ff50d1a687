/*
 * Shows the forgot-password page from its layout. Nothing here reads or changes the teen mode
 * password, and no listeners are set in this class.
 */
package com.obderen.business.user.pages.teen;

import androidx.databinding.DataBindingUtil;

import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityTeenModePasswordForgetBinding;

public class TeenModePasswordForgetActivity extends BaseActivity {

    private ActivityTeenModePasswordForgetBinding mBinding;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_teen_mode_password_forget);
    }
}
