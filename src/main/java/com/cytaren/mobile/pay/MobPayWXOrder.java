package com.cytaren.mobile.pay;

/**
 * The order of "api/v1/pay/order/create": its id and the pay data (the H5 pay URL for WeChat, the
 * order string for Alipay).
 */
public class MobPayWXOrder {
    private String order_id;
    private String order_info;

    public String getOrderId() {
        return order_id;
    }

    public String getOrderInfo() {
        return order_info;
    }
}
