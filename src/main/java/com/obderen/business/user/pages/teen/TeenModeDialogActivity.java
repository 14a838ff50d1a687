/*
 * One-time prompt offering teen mode. Choosing it requires a login first, and a flag carries that
 * choice across the trip to the login screen so it can continue on return.
 */
package com.obderen.business.user.pages.teen;

import androidx.databinding.DataBindingUtil;

import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityTeenModeDialogBinding;

public class TeenModeDialogActivity extends BaseActivity {

    private ActivityTeenModeDialogBinding mBinding;

    private boolean gotoTeenMode = false;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_teen_mode_dialog);
    }

    @Override
    protected void initDataBindingContent() {
        mBinding.btnTeenModeKnown.setOnClickListener(view -> finish());
        mBinding.btnTeenMode.setOnClickListener(view -> gotoTeenMode());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on first display, when the flag is still false. Clearing it before
        // the login check means a cancelled or failed login does not retry on later resumes.
        if (gotoTeenMode) {
            gotoTeenMode = false;

            if (GlobalUserManager.instance().isLogin()) gotoTeenMode();
        }
    }

    private void gotoTeenMode() {
        if (!GlobalUserManager.instance().isLogin()) {
            gotoTeenMode = true;
            ARoute.getInstance().gotoLogin(this);
            return;
        }
        TeenModeManager.getInstance().gotoTeenMode();
        // The prompt finishes after routing so it does not remain under the teen mode screen.
        finish();
    }
}
