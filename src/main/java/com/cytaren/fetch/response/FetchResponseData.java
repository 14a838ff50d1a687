/*
 * Holds the outcome of one request: status code, message, body text, flags for success, empty body
 * and timeout, and the response headers. The setters for code, message, success, empty body and
 * timeout return the instance so calls can be chained, while setResponse and setHeaders return
 * nothing. isFail combines three of the stored values into a single verdict.
 */
package com.cytaren.fetch.response;

import android.util.ArrayMap;

/**
 * Description: Fetch数据处理类
 */
public class FetchResponseData {

    private int code;
    private String message;
    private String response;
    private boolean success;
    private boolean responseNull;
    private boolean timeout;

    private ArrayMap<String, String> headers;

    public int getCode() {
        return code;
    }

    public FetchResponseData setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public FetchResponseData setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * 判断服务器处理结果是否出现异常
     * code == 200 表示请求成功
     * responseNull 表示服务器未返回任何内容
     *
     * @return true 表示服务器接口处理出现异常
     */
    public boolean isFail() {
        // Any one condition is enough to fail: e.g. code 200 with success true still fails when
        // responseNull is true; the timeout flag is not consulted here.
        return isResponseNull() || !isSuccess() || code != 200;
    }

    public boolean isSuccess() {
        return success;
    }

    public FetchResponseData setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public void setHeaders(ArrayMap<String, String> headers) {
        this.headers = headers;
    }

    public boolean isResponseNull() {
        return responseNull;
    }

    public FetchResponseData setResponseNull(boolean responseNull) {
        this.responseNull = responseNull;
        return this;
    }

    public FetchResponseData setTimeout(boolean timeout) {
        this.timeout = timeout;
        return this;
    }

}
