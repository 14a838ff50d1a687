/*
 * Callbacks PayPresenter uses to hand over the created order and to report the end of
 * verification.
 */
package com.obderen.business.payment.ui.pay;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mobile.pay.MobPayWXOrder;

public interface PayView extends BaseView {
    void showPayOrderData(MobPayWXOrder payOrderData);

    void showIntervalVerify();

    void showCompleteVerify(boolean isInterval);
}
