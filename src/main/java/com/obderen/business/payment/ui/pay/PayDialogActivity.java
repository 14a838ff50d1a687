/*
 * Runs a payment or tip as a dialog-styled activity. It reads order details from the launching
 * intent, then creates the order either through the presenter or, for WeChat without the native
 * flag, through a WXPayWeb page. It then opens the WeChat order URI with a view intent or starts
 * Alipay through MobPay, and verifies the outcome. mPayStatus and PayHandler's delayed messages
 * coordinate timeouts and repeated verification polls. Results arrive through the PayView and
 * WXPayWeb callbacks and EventBus MobPayMessage events; success finishes with RESULT_OK, failure
 * with a toast.
 */
package com.obderen.business.payment.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mobile.engine.pay.MobPay;
import com.cytaren.mobile.pay.MobPayMessage;
import com.cytaren.mobile.pay.MobPayWXOrder;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityPayDialogBinding;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function： 支付 Dialog
 */
@CreatePresenter(PayPresenter.class)
public class PayDialogActivity extends BaseActivity<PayPresenter> implements PayView, WXPayWeb.PayCallback {
    /**
     * Statuses are ordered, and checks such as mPayStatus < PAY_SEND rely on that; sendPayMessage
     * also posts these values as handler codes, so PRE_CREATE (1) arrives as TIMEOUT_CODE,
     * PAY_SEND (2) as VERIFY_CODE and PRE_VERIFY (3) as INTERVAL_CODE.
     */
    private static final int IDLE = 0;
    private static final int PRE_CREATE = 1;
    private static final int PAY_SEND = 2;
    private static final int PRE_VERIFY = 3;
    private static final int PAY_VERIFY = 4;
    private static final int VERIFY_OK = 5;

    private ActivityPayDialogBinding mBinding;
    private String mRechargeId;
    /**
     * Used when the intent lacks the extra; type "3" switches messages to the tipping wording, and
     * channel "1" is WeChat while "2" is Alipay.
     */
    private String mRechargeType = "1";
    private String mRechargeChannel = "1";
    private String mFromType;
    private String mFromCode;
    private String mBookId;
    private String mChapterId;
    /**
     * Created lazily by sendPayMessage and nulled by removePayMessage, so a send after a removal
     * gets a fresh handler.
     */
    private PayHandler mHandler;
    private int mPayStatus = IDLE;
    /**
     * Set once the browser is launched for WeChat; onResume uses it to spot the return and clears
     * it.
     */
    private boolean inWXPay;
    private boolean isWXNative;
    /**
     * When false, a finished verification closes the dialog with a toast instead of showing the
     * result panel.
     */
    private boolean isShowResult;
    /**
     * Order id sent with every verify request, taken from the pre-create action URL or from the
     * order data.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog animation is applied here for opening, and finish repeats it for closing.
        overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        Intent intent = getIntent();
        if (intent.hasExtra("recharge_id")) {
            mRechargeId = intent.getStringExtra("recharge_id");
        }
        if (intent.hasExtra("type")) {
            mRechargeType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("recharge_type")) {
            mRechargeChannel = intent.getStringExtra("recharge_type");
        }
        if (intent.hasExtra("from_type")) {
            mFromType = intent.getStringExtra("from_type");
        }
        if (intent.hasExtra("from_code")) {
            mFromCode = intent.getStringExtra("from_code");
        }
        if (intent.hasExtra("book_id")) {
            mBookId = intent.getStringExtra("book_id");
        }
        if (intent.hasExtra("chapter_id")) {
            mChapterId = intent.getStringExtra("chapter_id");
        }
        if (intent.hasExtra("payment_native")) {
            // Without this extra isWXNative stays false, so WeChat orders take the web pre-create
            // path.
            isWXNative = intent.getBooleanExtra("payment_native", true);
        }
        if (intent.hasExtra("show_result")) {
            isShowResult = intent.getBooleanExtra("show_result", true);
            if (isShowResult) {
                // Depends on the book and chapter extras read above; for example show_result=true
                // with book_id "12" gives false.
                isShowResult = TextUtils.isEmpty(mBookId) && TextUtils.isEmpty(mChapterId);
            }
        }
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_dialog);
        mBinding.btnDialogClose.setOnClickListener(view -> finish());
        mBinding.btnDialogCancel.setOnClickListener(view -> finish());
        mBinding.btnDialogComplete.setOnClickListener(view -> onClickComplete());
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();
        // The loading panel stays visible until hideFetchView runs from a result callback or the
        // browser hand-off.
        showFetchLoading(getLoadingMsg());
        // WeChat without the native flag pre-creates through a web page; every other case asks the
        // presenter to create the order.
        if ("1".equals(mRechargeChannel) && !isWXNative) {
            preCreateWXPayWeb();
        } else {
            getPresenter().preCreateOrder(mRechargeId, mRechargeChannel, mRechargeType, mFromType, mFromCode, mBookId, mChapterId);
        }
    }

    private void preCreateWXPayWeb() {
        // Finishes with a toast before any timeout is scheduled when WeChat is missing.
        if (!MobPay.getInstance().isWXPayInstalled(this)) {
            showPayFail("请您先安装微信户端!");
            return;
        }
        // Posts code 1 (TIMEOUT_CODE) after 10 s; if the status is still below PAY_SEND then,
        // onTimeoutCode ends the dialog as failed.
        sendPayMessage(PRE_CREATE, 10000);
        new WXPayWeb(this).setPayCallback(this)
                .preCreate("http://books.example/api/order.html", mRechargeChannel, mRechargeType, mRechargeId, mBookId, mChapterId);
        mPayStatus = PRE_CREATE;
    }

    private boolean showVerifyDialog() {
        // Only the first call below PRE_VERIFY shows the panel and returns true; later calls
        // return false, so onVerifyCode never starts a second polling loop.
        if (mPayStatus < PRE_VERIFY) {
            mPayStatus = PRE_VERIFY;
            mBinding.uiContentResult.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (inWXPay) {
            inWXPay = false;
            // A verification that already succeeded while WeChat was in front ends the dialog at
            // once; otherwise the result panel is shown for the user to confirm.
            if (!isShowResult && mPayStatus == VERIFY_OK) {
                showPaySuccess(getResultMsg());
                return;
            } else {
                showVerifyDialog();
            }
            // Back from WeChat: drops every pending timeout and verify message. The first resume
            // after onCreate keeps the 10 s pre-create timeout.
            removePayMessage();
        }
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        // Pairs with the unregister in onDestroy; MobPayMessage events arrive only in between.
        EventBus.getDefault().register(this);
    }

    private void onClickComplete() {
        // After a successful check the button closes with RESULT_OK and no toast; before that, a
        // click sends one more verify request.
        if (mPayStatus == VERIFY_OK) {
            showPaySuccess(null);
        } else {
            mPayStatus = PAY_VERIFY;
            showFetchLoading("支付验证");
            getPresenter().verifyPayData(mOrderId, mRechargeChannel);
        }
    }

    /**
     * WebPay loadUrl Preparation
     */
    @Override
    public void showWebPreCreate(String action) {
        // Parses the action URL's query; an action without '?' yields an empty map and a null
        // order id.
        Map<String, String> params = PayH5Utils.getPayParams(action);
        mOrderId = params.get("order_id");
        mPayStatus = PRE_CREATE;
    }

    /**
     * WebPay loadUrl Action
     */
    @Override
    public void showWebPayAction(String orderInfo) {
        wxPayByH5Action(orderInfo);
    }

    /**
     * Pay OrderData Prepare
     */
    @Override
    public void showPayOrderData(MobPayWXOrder data) {
        mOrderId = data.getOrderId();
        // Any channel other than "1" or "2" finishes with an unsupported-method toast.
        if ("1".equals(mRechargeChannel)) {
            wxPayByH5Url(data);
        } else if ("2".equals(mRechargeChannel)) {
            MobPay.getInstance().aliPay(this, data, true);
        } else {
            showPayFail("暂不支持该支付方式");
        }
    }

    /**
     * Pay Verify Time OK
     */
    @Override
    public void showIntervalVerify() {
        // Polling stops first so no interval request runs after success; the panel then becomes a
        // single centred completion button.
        removePayMessage();
        mPayStatus = VERIFY_OK;
        mBinding.tvRechargeContent.setText(getResultMsg());
        mBinding.btnDialogComplete.setText(getCompleteMsg());
        mBinding.btnDialogCancel.setVisibility(View.GONE);
        // The cast assumes the button's parent is a FrameLayout; the new gravity applies only once
        // the params are set back.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.btnDialogComplete.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        mBinding.btnDialogComplete.setLayoutParams(lp);
    }

    @Override
    public void showCompleteVerify(boolean intervalVerify) {
        hideFetchView();
        // Only a non-interval result with the panel disabled finishes at once; interval results
        // and runs with the panel enabled go to showIntervalVerify.
        if (!isShowResult && !intervalVerify) {
            showPaySuccess(getResultMsg());
        } else {
            showIntervalVerify();
        }
    }

    /**
     * Pay or Verify RequestFail
     */
    @Override
    public boolean showRequestFail(int requestCode, int errorCode, String errorMessage) {
        // Any failed pay or verify request ends the dialog with wording chosen by type.
        showPayFail("3".equals(mRechargeType) ? "打赏失败!" : "支付失败，请重新支付");
        return true;
    }

    private void showFetchLoading(String msg) {
        mBinding.tvLoadingTips.setText(msg);
        mBinding.uiContentLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFetchView() {
        mBinding.uiContentLoading.setVisibility(View.GONE);
    }

    private void wxPayByH5Url(MobPayWXOrder payData) {
        mOrderId = payData.getOrderId();
        WXPayWeb wxPayWeb = new WXPayWeb(this).setPayCallback(this);
        wxPayWeb.loadUrl(payData.getOrderInfo());
        wxPayWeb.requestFocus();
    }

    private void wxPayByH5Action(String orderInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(orderInfo));
        startActivity(intent);
        // Set after the hand-off so the next onResume counts as a return; the 3 s VERIFY_CODE
        // message opens the panel and starts polling unless a resume removes it first.
        inWXPay = true;
        mPayStatus = PAY_SEND;
        hideFetchView();
        sendPayMessage(PAY_SEND, 3000);
    }

    private void sendPayMessage(int code, long delay) {
        if (mHandler == null) {
            mHandler = new PayHandler(this);
        }
        mHandler.sendEmptyMessageDelayed(code, delay);
    }

    private void removePayMessage() {
        if (mHandler != null) {
            // A null token removes every pending message and callback of this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(MobPayMessage message) {
        switch (message.getPayCode()) {
            // 200 verifies mOrderId with the server; 404 and 500 finish with cancel or fail
            // wording, e.g. type "3" with 404 gives "打赏取消!". Other codes are ignored.
            case 200:
                getPresenter().verifyPayData(mOrderId, mRechargeChannel);
                break;
            case 404:
                showPayFail(getTypeMsg("取消"));
                break;
            case 500:
                showPayFail(getTypeMsg("失败"));
                break;
        }
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        removePayMessage();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back key is ignored while the dialog is shown
    }

    /**
     * Show PayResult Fail
     */
    private void showPayFail(String msg) {
        // No setResult call, so the launcher receives the default cancelled result.
        showToast(msg);
        finish();
    }

    /**
     * Show PayResult Success
     */
    private void showPaySuccess(String msg) {
        // A null message, as from the complete button, closes without a toast.
        if (msg != null) {
            showToast(msg);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private String getLoadingMsg() {
        // Tipping wins over channel: type "3" shows the tipping text even for WeChat.
        return "3".equals(mRechargeType) ? "正在打赏" : "1".equals(mRechargeChannel) ?
                "微信支付" : "正在支付";
    }

    private String getResultMsg() {
        return getTypeMsg("成功");
    }

    private String getCompleteMsg() {
        return TextUtils.isEmpty(mBookId) ? "我知道了" : "继续阅读";
    }

    private String getTypeMsg(String msg) {
        String type = "3".equals(mRechargeType) ? "打赏" : "支付";
        // Example: type "1" and "成功" give "支付成功!".
        return String.format("%s%s!", type, msg);
    }

    /**
     * Pay Timeout Message Process
     */
    private void onTimeoutCode() {
        // Before the browser hand-off a timeout is fatal; afterwards it only shows a toast and the
        // dialog stays open.
        if (mPayStatus < PAY_SEND) {
            showPayFail("支付超时！");
        } else {
            showToast("支付超时！");
        }
    }

    /**
     * Pay Verify Message Process
     */
    private void onVerifyCode(PayHandler handler) {
        // Chains straight to INTERVAL_CODE (3), but only the first time the panel appears.
        if (showVerifyDialog()) {
            handler.sendEmptyMessage(PRE_VERIFY);
        }
    }

    /**
     * Pay Interval Verify Process
     */
    private void onIntervalCode(PayHandler handler) {
        getPresenter().verifyInterval(mOrderId, mRechargeChannel);
        // Removing before re-posting keeps at most one poll pending, so verifyInterval repeats
        // about every 3 s until removePayMessage.
        handler.removeMessages(PRE_VERIFY);
        handler.sendEmptyMessageDelayed(PRE_VERIFY, 3000);
    }

    @SuppressLint("HandlerLeak")
    static class PayHandler extends Handler {
        private static final int TIMEOUT_CODE = 1;
        private static final int VERIFY_CODE = 2;
        private static final int INTERVAL_CODE = 3;
        /**
         * Queued delayed messages do not keep a finished activity alive; each case checks that the
         * reference still resolves before calling back.
         */
        private final WeakReference<PayDialogActivity> activityRef;

        PayHandler(PayDialogActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case TIMEOUT_CODE:
                    if (activityRef.get() != null) {
                        activityRef.get().onTimeoutCode();
                    }
                    break;
                case VERIFY_CODE:
                    if (activityRef.get() != null) {
                        activityRef.get().onVerifyCode(this);
                    }
                    break;
                case INTERVAL_CODE:
                    if (activityRef.get() != null) {
                        activityRef.get().onIntervalCode(this);
                    }
                    break;
            }
        }
    }
}
