/*
 * Lets RechargePresenter hand the trimmed product list and the index to highlight to either
 * recharge screen.
 */
package com.obderen.business.payment.ui.recharge;

import com.cytaren.base.mvp.BaseView;

import java.util.List;

public interface RechargeView extends BaseView {
    void showRechargeList(int defaultIndex, List<RechargeData> rechargeList);
}
