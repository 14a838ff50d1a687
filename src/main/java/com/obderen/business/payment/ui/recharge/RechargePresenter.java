/*
 * Holds the state of a recharge screen: the book and chapter it was opened for, the chosen product
 * id and pay channel, and a cap on listed products. initRecharge reads the intent and refreshes
 * the cached account. fetchRechargeList loads the products, trims them to the cap and picks the
 * first as the default. payByApp then launches the pay screen with that state. Views call
 * setRechargeProduct and setPayChannel as the user makes choices.
 */
package com.obderen.business.payment.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;

import java.util.ArrayList;

public class RechargePresenter extends BasePresenter<RechargeView> {
    private String mBookId;
    private String mChapterId;
    /**
     * Defaults to 99; the dialog lowers it to 6 before loading.
     */
    private int MAX_ITEM_COUNT = 99;

    public boolean initRecharge(Intent intent) {
        mBookId = intent.getStringExtra("book_id");
        mChapterId = intent.getStringExtra("chapter_id");

        // Refreshes the account in GlobalUserManager in the background; failures are swallowed and
        // the view is not told.
        FetchRetrofitEngine.get("api/v1/user/info").compose(getComposeView())
                .subscribe(new FetchCallback<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity data) {
                        GlobalUserManager.instance().updateAccountEntity(data.getAccount());
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        return true;
                    }
                });

        // True only when both extras are non-empty, so a book id alone gives false.
        return !TextUtils.isEmpty(mBookId) && !TextUtils.isEmpty(mChapterId);
    }

    public void setMaxItemCount(int MAX_ITEM_COUNT) {
        this.MAX_ITEM_COUNT = MAX_ITEM_COUNT;
    }

    public void fetchRechargeList() {
        // client_type is always sent as "1".
        FetchRetrofitEngine.get("api/v1/pay/pay/config").addParams("client_type", "1")
                .compose(getComposeView()).subscribe(new FetchArrayCallback<RechargeData>() {

            @Override
            public void onSuccess(ArrayList<RechargeData> list) {
                showRechargeList(list);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                return showRequestFail(0, code, msg);
            }
        });
    }

    protected void showRechargeList(ArrayList<RechargeData> rechargeList) {
        if (getView() != null) {
            // With a cap of 6 and 10 products only the first 6 are kept; lists at or under the cap
            // pass through unchanged.
            if (rechargeList.size() > MAX_ITEM_COUNT) {
                ArrayList<RechargeData> tempList = new ArrayList<>();
                for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                    tempList.add(rechargeList.get(i));
                }
                rechargeList = tempList;
            }

            // The first product becomes the choice only if none was chosen yet, so a later reload
            // keeps an earlier pick.
            if (mRechargeId == -1 && rechargeList.size() > 0) {
                mRechargeId = rechargeList.get(0).getId();
            }
            getView().showRechargeList(0, rechargeList);
        }
    }

    /**
     * -1 means no product is chosen, and payByApp refuses to start until it changes.
     */
    private int mRechargeId = -1;
    private String mPayChannel = "1";

    public void setRechargeProduct(RechargeData rechargeData) {
        if (rechargeData != null) {
            mRechargeId = rechargeData.getId();
        }
    }

    public void setPayChannel(String payChannel) {
        mPayChannel = payChannel;
    }

    /**
     * Time of the last accepted pay start, used to drop repeated taps.
     */
    private long lastPayMills;

    public boolean payByApp(Activity activity, boolean isKeepResult) {
        if (mRechargeId == -1) {
            ToastUtils.showToast(activity, "请选择充值金额!");
            return false;
        }
        // Taps less than 1000 ms after the last accepted one are dropped: taps at 5000 ms and 5600
        // ms start only one payment, and a dropped tap does not reset the timer.
        if (System.currentTimeMillis() - lastPayMills < 1000) {
            return false;
        }
        lastPayMills = System.currentTimeMillis();
        // The product type is fixed at "1" and the two trailing strings are sent empty; the book
        // and chapter from the intent are passed as they are, possibly null.
        ARoute.getInstance().startPayForResult(activity, String.valueOf(mRechargeId), //充值产品id
                "1", // 支付类型
                mPayChannel, //支付方式
                mBookId, mChapterId, "", "", isKeepResult);
        // The click report is sent only once payment has actually been started.
        MobReport.createClick("MY_RECHARGE", null).report();
        return true;
    }

    public String getBookId() {
        return mBookId;
    }
}
