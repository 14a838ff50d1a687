/*
 * Status codes for payment results (success 200, error 500, cancel 404) and the request code 9000
 * for payment requests.
 */
package com.obderen.component.mob.common;

public class MobConstant {

    /**
     * 支付成功状态码
     */
    public static final int MOB_PAY_SUCCESS = 200;
    /**
     * 支付失败状态码
     */
    public static final int MOB_PAY_ERROR = 500;
    /**
     * 返回码-取消
     */
    public static final int MOB_PAY_CANCEL = 404;
    /**
     * 支付请求码
     */
    public static final int MOB_PAY_REQUEST_CODE = 9000;
}
