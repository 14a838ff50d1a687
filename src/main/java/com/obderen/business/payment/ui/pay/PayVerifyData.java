package com.obderen.business.payment.ui.pay;

/**
 * Answer of api/v1/pay/order/status: pay_status 1 means the order is paid; otherwise pay_err_msg
 * says why not.
 */
public class PayVerifyData {
    public String order_id;
    public int pay_status;
    public String pay_err_msg;

    public int getPayStatus() {
        return pay_status;
    }

    public String getPayErrMsg() {
        return pay_err_msg;
    }
}
