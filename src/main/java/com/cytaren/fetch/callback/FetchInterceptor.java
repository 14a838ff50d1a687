package com.cytaren.fetch.callback;

import android.util.ArrayMap;

/**
 * Hook on the parameters of every request before they are sent (common params, signing).
 */
public abstract class FetchInterceptor {

    /**
     * @param method     the request method name (GET, POST ...)
     * @param params     the request params; may be changed in place
     * @param needEncode whether the params are to be signed
     * @return the params to send
     */
    public ArrayMap<String, Object> handlerEncodeParams(String method, ArrayMap<String, Object> params, boolean needEncode) {
        return params;
    }
}
