/*
 * Copies the resultStatus, result and memo entries of a raw payment result map into fields and
 * judges success from resultStatus alone.
 */
package com.cytaren.mobile.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 阿里支付结果封装
 */
public class MobPayAliResult implements Serializable {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Other keys are ignored, and a key absent from the
     * map leaves its field null.
     */
    public MobPayAliResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * 是否支付成功
     */
    public boolean isPaySuccessful() {
        // Only the exact string "9000" counts as success; a null or any other status gives false.
        return TextUtils.equals(resultStatus, "9000");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
