package com.cytaren.fetch.engine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Settings of the HTTP stack: base URL, debug flag, common headers/params sent with every
 * request, OkHttp interceptors and timeouts. Given to
 * {@code FetchRetrofitEngine.getInstance().init(app, configuration)} by the Application.
 */
public class FetchEngineConfiguration {

    private String baseUrl;
    private boolean debug;
    private long connectTimeout = 15;
    private long readTimeout = 30;
    private long writeTimeout = 30;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private final Map<String, Object> commonParams = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    public FetchEngineConfiguration() {
    }

    public FetchEngineConfiguration(String baseUrl) {
        if (!setBaseUrl(baseUrl)) {
            throw new IllegalArgumentException("invalid base url: " + baseUrl);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Sets the base URL (an http(s) URL; a trailing '/' is added when missing).
     *
     * @return false when the URL is empty or not a valid http(s) URL; the old one is kept.
     */
    public boolean setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String normalized = url.endsWith("/") ? url : url + "/";
        if (HttpUrl.parse(normalized) == null) {
            return false;
        }
        this.baseUrl = normalized;
        return true;
    }

    public boolean isDebug() {
        return debug;
    }

    public FetchEngineConfiguration setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Timeouts in seconds.
     */
    public FetchEngineConfiguration setTimeout(long connectSeconds, long readSeconds, long writeSeconds) {
        this.connectTimeout = connectSeconds;
        this.readTimeout = readSeconds;
        this.writeTimeout = writeSeconds;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public Map<String, Object> getCommonParams() {
        return commonParams;
    }

    /**
     * Adds an OkHttp application interceptor (e.g. the app's header/token interceptor).
     */
    public FetchEngineConfiguration addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public FetchEngineConfiguration addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        return this;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }
}
