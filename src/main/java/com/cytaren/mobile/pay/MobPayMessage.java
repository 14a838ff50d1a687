/*
 * Immutable payment outcome that pairs one of the result-code constants with a message. Instances
 * are built only through the static factories.
 */
package com.cytaren.mobile.pay;

/**
 * 支付
 */
public class MobPayMessage {

    /**
     * 支付请求码
     */
    public static final int MOB_PAY_REQUEST_CODE = 9000;
    /**
     * 取消支付
     */
    public static final int MOB_PAY_CANCEL = 0x194;
    /**
     * 成功
     */
    public static final int MOB_PAY_SUCCESS = 0xC8;
    /**
     * 失败
     */
    public static final int MOB_PAY_ERROR = 0x1F4;

    private final int payCode;
    private final String payMessage;

    /**
     * Private, so every instance takes its code from obtain, error or cancel.
     */
    private MobPayMessage(int payValue, String payMessage) {
        this.payCode = payValue;
        this.payMessage = payMessage;
    }

    public static MobPayMessage obtain(boolean isSuccess) {
        // Both outcomes carry an empty message, so obtain(false) gives an error with no text,
        // unlike error(errMsg).
        return new MobPayMessage(isSuccess ? MOB_PAY_SUCCESS : MOB_PAY_ERROR, "");
    }

    public static MobPayMessage error(String errMsg) {
        return new MobPayMessage(MOB_PAY_ERROR, errMsg);
    }

    public static MobPayMessage cancel() {
        return new MobPayMessage(MOB_PAY_CANCEL, "取消支付！");
    }

    public int getPayCode() {
        return payCode;
    }

    public String getPayMessage() {
        return payMessage;
    }

}
