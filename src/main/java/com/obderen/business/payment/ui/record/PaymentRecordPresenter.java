/*
 * Requests pages of recharge or purchase history from two endpoints, passing page and limit as
 * string parameters, and hands each parsed list to the attached RechargeRecordView. Failures from
 * both requests are passed to showRequestFail with action code 0, and its boolean is returned from
 * onFailure.
 */
package com.obderen.business.payment.ui.record;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;

import java.util.ArrayList;

public class PaymentRecordPresenter extends BasePresenter<RechargeRecordView> {

    public void fetchRechargeRecordData(int page, int limit) {
        FetchRetrofitEngine.get("api/v1/user/order/history")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<RechargeRecordData>() {
                    @Override
                    public void onSuccess(ArrayList<RechargeRecordData> dataList) {
                        // A reply that arrives when no view is attached is dropped instead of
                        // reaching a closed screen.
                        if (getView() != null)
                            getView().showRechargeRecordData(dataList);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // The action code 0 is also used for the purchase request, so it does not
                        // tell the two kinds of failure apart.
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

    /**
     * Same request shape as fetchRechargeRecordData, against the consume history endpoint, and
     * parsed as PurchaseRecordData.
     */
    public void fetchPurchaseRecordData(int page, int limit) {
        FetchRetrofitEngine.get("api/v1/user/consume/history")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<PurchaseRecordData>() {
                    @Override
                    public void onSuccess(ArrayList<PurchaseRecordData> dataList) {
                        if (getView() != null)
                            getView().showPurchaseRecordData(dataList);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

}
