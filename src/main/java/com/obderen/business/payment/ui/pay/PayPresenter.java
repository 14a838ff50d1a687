/*
 * Drives a pay screen through three server calls: creating an order, checking its status and
 * reloading the user's account. preCreateOrder posts the purchase details and hands the returned
 * MobPayWXOrder to the view. verifyPayData and verifyInterval read the order status and, on status
 * 1, call fetchPayAccount. fetchPayAccount stores the fresh account in GlobalUserManager and then
 * tells the view through showCompleteVerify. Each callback checks getView() for null, so a
 * response that arrives after the view has gone is dropped. Failures that reach the view go
 * through showRequestFail with request code 0.
 */
package com.obderen.business.payment.ui.pay;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.pay.MobPayWXOrder;

public class PayPresenter extends BasePresenter<PayView> {

    /**
     * Only recharge id, channel and type are always sent; the other four go through
     * addParamsNullable, and a loading view is shown while the request runs.
     */
    public void preCreateOrder(String rechargeId, String payChannel, String type, String fromType, String fromCode, String bookId, String chapterId) {
        FetchRetrofitEngine.post("api/v1/pay/order/create")
                .addParams("recharge_id", rechargeId).addParams("payment_type", payChannel)
                .addParams("type", type).addParamsNullable("from_type", fromType).addParamsNullable("from_code", fromCode)
                .addParamsNullable("book_id", bookId).addParamsNullable("chapter_id", chapterId)
                .setLoadingView(getContext(), "正在支付...").compose(getComposeView())
                .subscribe(new FetchCallback<MobPayWXOrder>() {

                    @Override
                    public void onSuccess(MobPayWXOrder data) {
                        if (getView() != null) {
                            getView().showPayOrderData(data);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        // Returns false when the view is gone, otherwise whatever the view's
                        // showRequestFail reports.
                        return getView() != null && getView().showRequestFail(0, code, msg);
                    }
                });
    }

    /**
     * A single status check without retry: status 1 shows the interval notice and refreshes the
     * account with isInterval true, while any other status and every failure are ignored.
     */
    public void verifyInterval(String orderId, String payChannel) {
        FetchRetrofitEngine.get("api/v1/pay/order/status")
                .addParams("order_id", orderId).addParams("payment_type", payChannel)
                .compose(getComposeView()).subscribe(new FetchCallback<PayVerifyData>() {

            @Override
            public void onSuccess(PayVerifyData data) {
                if (data.getPayStatus() == 1) {
                    if (getView() != null) {
                        getView().showIntervalVerify();
                    }
                    fetchPayAccount(true);
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                // Failures here return true and never reach the view.
                return true;
            }
        });
    }

    /**
     * Same status request as verifyInterval but wrapped in retryWhen(3, 666); any status other
     * than 1 is reported to the view with the server's pay error message and code 0.
     */
    public void verifyPayData(String orderId, String payChannel) {
        FetchRetrofitEngine.get("api/v1/pay/order/status").retryWhen(3, 666)
                .addParams("order_id", orderId).addParams("payment_type", payChannel)
                .compose(getComposeView()).subscribe(new FetchCallback<PayVerifyData>() {

            @Override
            public void onSuccess(PayVerifyData data) {
                if (data.getPayStatus() == 1) {
                    fetchPayAccount(false);
                } else if (getView() != null) {
                    getView().showRequestFail(0, 0, data.getPayErrMsg());
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                return getView() != null && getView().showRequestFail(0, code, msg);
            }
        });
    }

    public void fetchPayAccount(boolean isInterval) {
        FetchRetrofitEngine.get("api/v1/user/info").retryWhen(3, 666)
                .compose(getComposeView()).subscribe(new FetchCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // The account is saved before the view is told, so anything reading
                // GlobalUserManager after showCompleteVerify sees the new account.
                GlobalUserManager.instance().updateAccountEntity(data.getAccount());
                if (getView() != null) {
                    getView().showCompleteVerify(isInterval);
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                // showCompleteVerify also runs on failure, so the flow still finishes when the
                // account cannot be reloaded; the stored account is then left as it was.
                if (getView() != null) {
                    getView().showCompleteVerify(isInterval);
                }
                return true;
            }
        });
    }
}
