/*
 * Turns any Throwable from a request into an exception that carries a numeric code and a
 * user-facing message. create() tests the throwable's type in a fixed order and takes the first
 * match. Retrofit HTTP errors keep their status code and try to use the server's own message.
 * Other types map to an ERROR constant. The nested HTTP class names standard status codes used
 * only inside this class.
 */
package com.cytaren.fetch.engine.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ApiException extends Exception{

    /**
     * Holds either an HTTP status taken from HttpException or one of the ERROR constants.
     */
    private final int code;
    private String errMsg;

    public ApiException(Throwable throwable, int code, String msg) {
        super(throwable);
        this.code = code;
        this.errMsg = msg;
    }

    public static ApiException create(Throwable e) {
        if (e instanceof HttpException) {     //HTTP错误
            HttpException httpException = (HttpException) e;
            // Every status, listed or not, reaches break, so the code passed on is always the raw
            // HTTP status.
            switch (httpException.code()) {
                case HTTP.UNAUTHORIZED:
                case HTTP.FORBIDDEN:
                case HTTP.NOT_FOUND:
                case HTTP.REQUEST_TIMEOUT:
                case HTTP.INTERNAL_SERVER_ERROR:
                case HTTP.GATEWAY_TIMEOUT:
                case HTTP.METHOD_NOT_ALLOWED:
                case HTTP.BAD_GATEWAY:
                case HTTP.SERVICE_UNAVAILABLE:
                default:
                    break;
            }
            String parseErrMsg = parseErrMsg(httpException);
            // For example, a 404 whose error body has no usable message gets the network-error
            // prefix followed by the exception's own message.
            return new ApiException(e, httpException.code(), TextUtils.isEmpty(parseErrMsg) ? "网络异常：" + httpException.getMessage() :parseErrMsg);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "哎呦~解析错误！");
        } else if (e instanceof ClassCastException) {
            return new ApiException(e, ERROR.CAST_ERROR, "哎呦~类型转换错误！");
        } else if (e instanceof ConnectException) {
            return new ApiException(e, ERROR.CONNECT_ERROR, "哎呦~连接失败！服务器开小差了~");
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            return new ApiException(e, ERROR.SSL_ERROR, "哎呦~证书验证失败！");
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "哎呦~连接超时！");
        } else if (e instanceof UnknownHostException) {
            return new ApiException(e, ERROR.UNKNOWN_HOST_ERROR, "哎呦~网络错误！无法访问服务器~");
        } else if (e instanceof IOException) {
            // The general IO case comes after its subclasses above, which it would otherwise hide.
            return new ApiException(e, ERROR.CONNECT_ERROR, "哎呦~连接服务器失败！");
        } else if (e instanceof NullPointerException) {
            // Reached only for a NullPointerException. Any other non-IO throwable falls through to
            // UNKNOWN below.
            return new ApiException(e, ERROR.NULL_POINTER_EXCEPTION, "哎呦~服务器升级维护中！");
        } else {
            return new ApiException(e, ERROR.UNKNOWN, "哎呦~有点忙！");
        }
    }

    /**
     * 解析服务器返回的错误信息，过长的信息替换为维护提示
     */
    private static String parseErrMsg(HttpException httpException) {
        // Each link in the chain is checked, so a missing response or error body yields null
        // instead of throwing.
        if (httpException != null && httpException.response() != null && httpException.response().errorBody() != null) {
            try {
                // string() reads and consumes the whole error body, so the body can be read only
                // once.
                String body = httpException.response().errorBody().string();
                // The substring test is only a quick filter. A body that mentions "message" only
                // inside another value still fails getString and ends up in the catch.
                if (body != null && body.contains("message")) {
                    String message = new JSONObject(body).getString("message");
                    // Messages longer than 38 characters become the maintenance notice. A
                    // 40-character message is replaced, while a 13-character one such as "Token
                    // expired" is returned unchanged.
                    if (message != null && message.length() > 38) {
                        return "服务器升级维护中，请稍后...";
                    }
                    return message;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 请求取消
         */
        public static final int REQUEST_CANCEL = 1008;

        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int CONNECT_ERROR = 1002;

        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1004;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1005;

        /**
         * 方法调用错误
         */
        public static final int INVOKE_ERROR = 1006;

        /**
         * 类型转换错误
         */
        public static final int CAST_ERROR = 1007;

        /**
         * 无法访问服务器
         */
        public static final int UNKNOWN_HOST_ERROR = 1009;

        /**
         * 空指针异常
         */
        public static final int NULL_POINTER_EXCEPTION = 1010;
    }

    /**
     * Its constants are private, so only code inside ApiException can use them.
     */
    public static class HTTP {
        /**
         * 未登入
         */
        private static final int UNAUTHORIZED = 401;
        /**
         * 没有访问权限
         */
        private static final int FORBIDDEN = 403;
        /**
         * url错误，请求的资源不存在
         */
        private static final int NOT_FOUND = 404;
        /**
         * 请求超时
         */
        private static final int REQUEST_TIMEOUT = 408;
        /**
         * 服务器错误
         */
        private static final int INTERNAL_SERVER_ERROR = 500;
        /**
         * 网关错误
         */
        private static final int BAD_GATEWAY = 502;
        /**
         * 服务不可用
         */
        private static final int SERVICE_UNAVAILABLE = 503;
        /**
         * 网关超时
         */
        private static final int GATEWAY_TIMEOUT = 504;
        /**
         * 请求方式不被允许
         */
        private static final int METHOD_NOT_ALLOWED = 405;
        /**
         * 错误请求
         */
        private static final int BADREQUEST = 400;
    }

    /**
     * Returns either the HTTP status or an ERROR constant, depending on which branch of create()
     * built this exception.
     */
    public int getCode() {
        return this.code;
    }

    public String getErrMsg() {
        return this.errMsg;
    }
}
