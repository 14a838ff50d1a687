/*
 * Integer message codes for payment success, error and cancel results.
 */
package com.company.business.mobile.api;

public class MobConstant {
    public static final int MASSAGE_PAY_SUCCESS = 208;
    public static final int MASSAGE_PAY_ERROR = 209;
    public static final int MASSAGE_PAY_CANCLE = 210;
}
