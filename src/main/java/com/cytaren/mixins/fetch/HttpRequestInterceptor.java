/*
 * Stamps each outgoing OkHttp request with app, device and user-token headers, sends it, and reads
 * the whole response body into memory. If the body text carries the 1104 code and the request was
 * not the refresh call itself, it fetches a new token synchronously through RequestTokenBody. It
 * then sends the request once more, with only the token header replaced. The buffered bytes are
 * rewrapped as a fresh body, because the original one has been consumed. With the debug flag set,
 * it logs the method, URL, headers, request body, response text and elapsed time.
 */
package com.cytaren.mixins.fetch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.mixins.fetch.token.RequestTokenBody;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.MobLib;
import com.cytaren.mobile.engine.MobKit;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public class HttpRequestInterceptor implements Interceptor {

    private final String TAG = "HttpLogInterceptor";
    /**
     * Set once at construction; when true, requestProceed writes the request and the full response
     * text to the warning log.
     */
    private final boolean inDebug;

    public HttpRequestInterceptor(boolean isDebug) {
        this.inDebug = isDebug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return requestProceed(chain, renewRequest(request));
        } catch (Exception e) {
            // Any failure is rethrown as an IOException with a fixed message, the only checked
            // exception intercept may throw. This covers header lookup, the token refresh and the
            // call itself.
            throw new IOException("服务器（IO）升级维护中，请稍后...");
        }
    }

    /**
     * renew Request headers info. etc.
     *
     * @param oldRequest the prev Request
     * @return renew request with headers
     */
    private Request renewRequest(Request oldRequest) {
        Context mContext = FetchEngine.getInstance().getContext();
        // header() replaces any value already set under the same name, so these values win over
        // headers the caller added; App-Guid and OS-DeviceId both come from getGUID.
        return oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .header("User-Agent", MobKit.deviceConfigure().getUserAgent(mContext))
                .header("APP-Channel", MobKit.appConfigure().getChannelId(mContext))
                .header("App-PackageName", MobKit.appConfigure().getAppPackage(mContext))
                .header("App-Version", MobKit.appConfigure().getAppVersion(mContext))
                .header("App-Guid", MobKit.appConfigure().getGUID(mContext))
                .header("OS-Brand", MobKit.deviceConfigure().getDeviceBrand())
                .header("OS-Model", MobKit.deviceConfigure().getDeviceModel())
                .header("OS-Version", MobKit.deviceConfigure().getDeviceVersion())
                .header("OS-DeviceId", MobKit.appConfigure().getGUID(mContext))
                .header("OS-OAID", MobLib.configure().getOAID())
                .header("OS-IMEI", MobKit.deviceConfigure().getIMEI(mContext))
                .header("OS-AndroidId", MobKit.deviceConfigure().getAndroidId(mContext))
                .header("OS-Mac", MobKit.deviceConfigure().getMacAddress(mContext))
                .header("OS-Type", "android")
                .header("IRIS-RECOGNITION", GlobalUserManager.instance().getToken())
                .build();
    }

    /**
     * renewToken
     *
     * @param oldRequest the prev Request
     * @param renewToken reset with the NewToken
     * @return renew-request with the new token
     */
    private Request renewTokenRequest(Request oldRequest, final String renewToken) {
        // Only the token header changes; the device and app headers added by renewRequest stay on
        // the retried request.
        return oldRequest.newBuilder().header("IRIS-RECOGNITION", renewToken).build();
    }

    protected Response requestProceed(Chain chain, Request request) throws IOException {

        if (inDebug) {
            Log.w(TAG, String.format("Request{method=%s，\ntags=%s，url=%s}", request.method(), request.tag(), request.url()));
        }

        // Timing starts before the first call and ends after any refresh and retry, so the logged
        // duration covers both round trips.
        final long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The body can be read only once, so these bytes are what gets logged, checked for 1104
        // and finally returned.
        byte[] raw = readResponse(response);
        String result = new String(raw, StandardCharsets.UTF_8);

        // intercept TokenExpired code
        if (isTokenExpired(request.url(), result)) {
            final String token = new RequestTokenBody().getNewToken();

            if (!TextUtils.isEmpty(token)) {
                // There is a single retry; the second response is not checked for 1104 again.
                response = chain.proceed(renewTokenRequest(request, token));
                raw = readResponse(response);
                result = new String(raw, StandardCharsets.UTF_8);
            }
        }

        long end = System.nanoTime();
        if (inDebug) {
            // Locale.getDefault() makes the milliseconds follow the device's decimal separator, so
            // 12.3 may print as 12,3.
            Log.w(TAG, String.format(Locale.getDefault(), "Response %s in %.1fms%n|-HEADERS-|%n%s|-PARAMS-|%n%s%n|-CONTENT-|%n%s", request.url(), (end - start) / 1e6d, request.headers(), readUtf8Params(request), result));
        }
        ResponseBody body = response.body();
        // The original body is already consumed, so its bytes are wrapped in a new body with the
        // same content type (bytes, not the decoded text, so binary downloads stay intact).
        return response.newBuilder().body(ResponseBody.create(body.contentType(), raw)).build();
    }

    private boolean isTokenExpired(HttpUrl httpUrl, String result) {
        // Plain substring test: the text must contain "code": 1104 with one space after the colon,
        // so {"code":1104} does not count. A URL containing the refresh path is excluded, so a
        // 1104 from the refresh call starts no further refresh.
        return result != null && result.contains("\"code\": 1104") && (null == httpUrl || !httpUrl.toString().contains("api/v1/user/refresh/token"));
    }

    private byte[] readResponse(Response response) throws IOException {
        final ResponseBody body = response.body();
        if (body == null) {
            // A missing body becomes a fixed JSON text with code 404, which goes through the same
            // checks and is returned as the new body.
            return "{\"code\": 404,\"message\": \"服务器升级维护中，请稍后...\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            final BufferedSource source = Okio.buffer(body.source());
            // Reads the whole body into memory; the 1104 check decodes it as UTF-8 whatever
            // charset the response declares.
            byte[] result = source.readByteArray();
            source.close();
            return result;
        }
    }

    private String readUtf8Params(Request request) {
        final RequestBody bd = request.body();
        if (bd == null) {
            return "{}";
        } else {
            MediaType type = bd.contentType();
            // The declared charset is used when present, otherwise UTF-8; with no body or a failed
            // write the log shows {}.
            Charset charset = type != null ? type.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            Buffer buffer = new Buffer();
            try {
                bd.writeTo(buffer);
                return buffer.readString(charset);
            } catch (IOException e) {
                e.printStackTrace();
                return "{}";
            }
        }
    }
}
