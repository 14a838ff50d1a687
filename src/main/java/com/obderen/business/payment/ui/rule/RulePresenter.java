package com.obderen.business.payment.ui.rule;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.common.ApiConstant;

import java.util.ArrayList;

/**
 * Loads the gifts that can be given and their prices.
 */
public class RulePresenter extends BasePresenter<RuleView> {

    public void fetchRuleList() {
        FetchRetrofitEngine.get(ApiConstant.PAYMENT_GIFT_RULE)
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<RuleData>() {
                    @Override
                    public void onSuccess(ArrayList<RuleData> list) {
                        if (getView() != null) {
                            getView().showRuleList(list);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        return showRequestFail(0, code, msg);
                    }
                });
    }
}
