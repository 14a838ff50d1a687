/*
 * Dialog-styled activity offering VIP. The close button just finishes it; the VIP button opens the
 * VIP route through ARoute and then finishes, so the prompt does not stay beneath the destination.
 */
package com.obderen.business.book.pages.vip;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookVipDialogBinding;

public class BookVipDialogActivity extends BaseActivity {

    private ActivityBookVipDialogBinding mBinding;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so this activity's opening uses the dialog animation pair.
        super.overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_vip_dialog);
    }

    @Override
    protected void initDataBindingContent() {
        // mBinding is assigned in setDataBindingContent, which must run before this method or
        // these lines throw NullPointerException.
        mBinding.btnDialogClose.setOnClickListener(view -> finish());
        mBinding.btnVipButton.setOnClickListener(view -> {
            ARoute.getInstance().gotoVip(getContext());
            finish();
        });
    }

}
