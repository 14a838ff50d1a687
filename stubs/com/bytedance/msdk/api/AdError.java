// Stand-in for GroMore (Pangle mediation) com.bytedance.msdk.api.AdError.
package com.bytedance.msdk.api;

public class AdError {
    /** No network had an ad to serve (no fill). */
    public static final int ERROR_CODE_NO_AD = 20005;
    /** showAd was called without a loaded ad. */
    public static final int ERROR_CODE_AD_NOT_LOADED = 40001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
