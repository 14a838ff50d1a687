package com.cytaren.fetch.engine;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the application context, the configuration and the shared OkHttpClient of the fetch
 * stack. Set up by {@code FetchRetrofitEngine.init}.
 */
public final class FetchEngine {

    private static volatile FetchEngine sInstance;

    private Context mContext;
    private FetchEngineConfiguration mConfiguration = new FetchEngineConfiguration();
    private OkHttpClient mHttpClient;
    private final FetchEngineInterceptor mFetchEngineInterceptor = new FetchEngineInterceptor();
    private final Map<String, Call> mCalls = new ConcurrentHashMap<>();

    private FetchEngine() {
    }

    public static FetchEngine getInstance() {
        if (sInstance == null) {
            synchronized (FetchEngine.class) {
                if (sInstance == null) {
                    sInstance = new FetchEngine();
                }
            }
        }
        return sInstance;
    }

    public FetchEngine init(Application app) {
        this.mContext = app.getApplicationContext();
        return this;
    }

    /**
     * Applies the configuration and builds the shared client from it.
     */
    public FetchEngine configuration(FetchEngineConfiguration configuration) {
        this.mConfiguration = configuration;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(configuration.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(configuration.getWriteTimeout(), TimeUnit.SECONDS);
        for (Interceptor interceptor : configuration.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : configuration.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        this.mHttpClient = builder.build();
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public FetchEngineConfiguration getConfiguration() {
        return mConfiguration;
    }

    public OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            configuration(mConfiguration);
        }
        return mHttpClient;
    }

    public FetchEngineInterceptor getFetchEngineInterceptor() {
        return mFetchEngineInterceptor;
    }

    /**
     * A builder sharing the client's pools and interceptors.
     */
    public OkHttpClient.Builder newClientBuilder() {
        return getHttpClient().newBuilder();
    }

    /**
     * Like {@link #newClientBuilder()}, with connect/read/write timeouts of the given seconds
     * (0 or less keeps the configured ones).
     */
    public OkHttpClient.Builder newClientBuilder(long timeoutSeconds) {
        OkHttpClient.Builder builder = newClientBuilder();
        if (timeoutSeconds > 0) {
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        }
        return builder;
    }

    public void addCall(String url, Call call) {
        if (url != null && call != null) {
            mCalls.put(url, call);
        }
    }

    public void removeCall(String url) {
        if (url != null) {
            mCalls.remove(url);
        }
    }
}
