/*
 * Callbacks through which PaymentRecordPresenter hands each fetched page of recharge or purchase
 * records to the screen.
 */
package com.obderen.business.payment.ui.record;

import com.cytaren.base.mvp.BaseView;

import java.util.List;

public interface RechargeRecordView extends BaseView {

    void showRechargeRecordData(List<RechargeRecordData> dataList);

    void showPurchaseRecordData(List<PurchaseRecordData> dataList);

}
