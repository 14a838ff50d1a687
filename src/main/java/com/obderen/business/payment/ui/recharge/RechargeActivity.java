/*
 * Full recharge screen: it shows the balance and a two-column grid of recharge products, and
 * starts payment for the chosen one. RechargePresenter loads the list and tracks the selected
 * product id, and each item tap updates both the adapter highlight and the presenter. When the
 * screen was opened with both a book id and a chapter id, a successful payment result closes it
 * with RESULT_OK. Otherwise it stays open with the balance refreshed.
 */
package com.obderen.business.payment.ui.recharge;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityRechargeBinding;

import java.util.List;

@CreatePresenter(RechargePresenter.class)
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {
    private ActivityRechargeBinding mBinding;
    private RechargeAdapter mRechargeAdapter;
    /**
     * True only when the launching intent carried non-empty book_id and chapter_id extras.
     */
    private boolean isBackWhenResult;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        isBackWhenResult = getPresenter().initRecharge(getIntent());
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
    }

    @Override
    protected void initDataBindingContent() {
        // Starts with no data; rows arrive through showRechargeList once fetchRechargeList
        // returns, and the method relies on setDataBindingContent having already created mBinding.
        mRechargeAdapter = new RechargeAdapter(null);
        mRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter returns the tapped item or null, and setRechargeProduct ignores null,
            // keeping the previous choice.
            RechargeData rechargeData = mRechargeAdapter.notifySelectedItem(position);
            getPresenter().setRechargeProduct(rechargeData);
        });
        mBinding.rvRecharge.setAdapter(mRechargeAdapter);
        mBinding.rvRecharge.setLayoutManager(new GridLayoutManager(this, 2));

        getPresenter().fetchRechargeList();
        setUserAccount();
    }

    private void setUserAccount() {
        mBinding.tvUserBalance.setText(GlobalUserManager.instance().getBalance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read again each time the screen comes back, picking up any account update
        // stored in GlobalUserManager in the meantime.
        setUserAccount();
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        mBinding.toolbar.setNavigationOnClickListener(view -> onRechargeBack());
        mBinding.rechargeMenu.setOnClickListener(view -> gotoPaymentRecord());
        // Retrying from the error view repeats the list request.
        mBinding.uiContentLayout.setOnErrorRetryListener(view ->
                getPresenter().fetchRechargeList());
        mBinding.btnPay.setOnClickListener(view -> gotoPay());
    }

    private void gotoPay() {
        // Passes true for isKeepResult; payByApp's refusal, when no product is chosen or a tap
        // comes within a second, is ignored here.
        getPresenter().payByApp(this, true);
    }

    private void onRechargeBack() {
        onBackPressed();
    }

    private void gotoPaymentRecord() {
        ARoute.getInstance().gotoPaymentRecord(this, 0);
    }

    @Override
    public void showRechargeList(int defaultIndex, List<RechargeData> rechargeList) {
        // An empty list shows the empty view and leaves the adapter untouched; otherwise the row
        // at the presenter's index, always 0, is highlighted.
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        if (rechargeList.size() == 0) {
            mBinding.uiContentLayout.showEmptyView();
        } else {
            mRechargeAdapter.setNewInstance(rechargeList);
            mRechargeAdapter.notifySelectedItem(defaultIndex);
            mBinding.uiContentLayout.hideDecorView();
        }
    }

    @Override
    public boolean showRequestFail(int requestCode, int code, String msg) {
        mBinding.uiContentLayout.showErrorView();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 9000 are handled; the pay button is re-enabled whatever
        // the result code is.
        if (requestCode == 9000) {
            mBinding.btnPay.setEnabled(true);
            if (resultCode == RESULT_OK) {
                setUserAccount();
                if (isBackWhenResult) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }
}
