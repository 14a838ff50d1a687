/*
 * Reads a raw payment result map into three strings; isPaySuccessful checks the status string
 * alone.
 */
package com.obderen.component.mob.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class PayAliResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three known ones are ignored,
     * and a missing key leaves its field null.
     */
    public PayAliResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        Set<String> keySet = rawResult.keySet();
        for (String key : keySet) {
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
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * Success only when the status is exactly "9000". TextUtils.equals tolerates a null status, so
     * a map without resultStatus yields false.
     */
    public boolean isPaySuccessful() {
        return TextUtils.equals(resultStatus, "9000");
    }
}
