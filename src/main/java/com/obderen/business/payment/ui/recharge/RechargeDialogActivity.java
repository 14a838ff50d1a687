/*
 * Compact recharge sheet that slides up from the bottom, lists at most six products and lets the
 * user pick a product and a pay channel before paying. It shares RechargePresenter with the full
 * screen: the presenter fetches the list and holds the chosen product id and channel, while this
 * activity forwards taps and radio changes. A successful pay result always closes the sheet with
 * RESULT_OK. The close icon is the only way out, because back presses are ignored.
 */
package com.obderen.business.payment.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityRechargeDialogBinding;

import java.util.List;

@CreatePresenter(RechargePresenter.class)
public class RechargeDialogActivity extends BaseActivity<RechargePresenter> implements RechargeView {
    private ActivityRechargeDialogBinding mBinding;
    private RechargeAdapter mRechargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate, and finish() sets it again when closing.
        super.overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // The book and chapter check that initRecharge returns is not used, since this sheet
        // closes on any successful result.
        getPresenter().initRecharge(getIntent());

        // Limits the presenter to the first six products it receives.
        getPresenter().setMaxItemCount(6);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_dialog);

        // Real display metrics include the system bars, so the window spans the full physical
        // width and sits at the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    protected void initDataBindingContent() {
        mBinding.tvRechargeBalance.setText(GlobalUserManager.instance().getBalance());

        mRechargeAdapter = new RechargeAdapter(null);
        // Highlight and presenter choice are kept in step; getItem is read again after the
        // highlight moves.
        mRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRechargeAdapter.notifySelectedItem(position);
            getPresenter().setRechargeProduct(mRechargeAdapter.getItem(position));
        });
        mBinding.rvRecharge.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.rvRecharge.setAdapter(mRechargeAdapter);

        getPresenter().fetchRechargeList();
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        mBinding.ivRechargeClose.setOnClickListener(view -> finish());
        // Opens the full recharge screen without closing this sheet.
        mBinding.tvRechargeMore.setOnClickListener(view -> ARoute.getInstance().gotoRecharge(this));

        // The radio with id rb_wechat_recharge maps to channel "1" and every other button maps to
        // "2"; until a change fires, the presenter keeps its default "1".
        mBinding.rgRecharge.setOnCheckedChangeListener((group, checkedId) ->
                getPresenter().setPayChannel(checkedId == R.id.rb_wechat_recharge ?
                        "1" : "2"));
        mBinding.btnPay.setOnClickListener(view -> {
            // A logged-out user is sent to login instead, and nothing starts payment afterwards
            // until pay is tapped again.
            if (GlobalUserManager.instance().isLogin()) {
                // Passes false for isKeepResult, unlike the full screen.
                getPresenter().payByApp(this, false);
            } else {
                ARoute.getInstance().gotoLogin(this);
            }
        });
    }

    @Override
    public void showRechargeList(int defaultIndex, List<RechargeData> rechargeList) {
        // The first row is highlighted, matching the id the presenter picks when nothing has been
        // chosen yet.
        mRechargeAdapter.setNewInstance(rechargeList);
        mRechargeAdapter.notifySelectedItem(defaultIndex);
    }

    @Override
    public boolean showRequestFail(int requestCode, int code, String msg) {
        // Failures leave the sheet as it is and return false.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9000 with RESULT_OK passes success back to the caller and closes the sheet.
        if (requestCode == 9000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        super.overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
    }

    @Override
    public void onBackPressed() {
        //防止返回结束当前界面
    }
}
