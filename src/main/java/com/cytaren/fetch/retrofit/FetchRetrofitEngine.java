/*
 * Keeps one process-wide Retrofit instance built on the shared FetchEngine's HTTP client, with
 * Gson conversion and RxJava2 call adaptation. init must run first, because until then the
 * Retrofit field is null and setBaseUrl does nothing. The static factories only build
 * FetchRetrofitRequest objects from a path and HTTP method and do not touch the shared instance.
 * Requests that need their own client call the public createRetrofit.
 */
package com.cytaren.fetch.retrofit;

import android.app.Application;

import com.cytaren.fetch.Fetch;
import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.engine.FetchEngineConfiguration;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Retrofit引擎类
 */
public class FetchRetrofitEngine {

    private Retrofit mRetrofit;
    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private volatile static FetchRetrofitEngine sInstance;

    private FetchRetrofitEngine() {
    }

    public static FetchRetrofitEngine getInstance() {
        if (sInstance == null) {
            synchronized (FetchRetrofitEngine.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (sInstance == null)
                    sInstance = new FetchRetrofitEngine();
            }
        }
        return sInstance;
    }

    /**
     * 初始化Fetch配置文件
     */
    public FetchRetrofitEngine init(Application app, FetchEngineConfiguration configuration) {
        // The engine is configured first so that the client Retrofit is built on already reflects
        // the configuration.
        final FetchEngine fetch = FetchEngine.getInstance().init(app).configuration(configuration);
        this.mRetrofit = createRetrofit(configuration.getBaseUrl(), fetch.getHttpClient());
        return this;
    }

    public static FetchRetrofitRequest get(String baseUrl) {
        return new FetchRetrofitRequest(baseUrl, FetchMethod.GET);
    }

    public static FetchRetrofitRequest post(String baseUrl) {
        // A plain post defaults to a JSON body.
        return post(baseUrl, true);
    }

    public static FetchRetrofitRequest post(String baseUrl, boolean applicationJson) {
        final FetchRetrofitRequest request = new FetchRetrofitRequest(baseUrl, FetchMethod.POST);
        if (applicationJson) {
            request.applicationJson();
        }
        return request;
    }

    /**
     * These build the same requests as a non-JSON post and a get; the request becomes an upload
     * once files are added to it, or a download once download is called on it.
     */
    public static FetchRetrofitRequest upload(String baseUrl) {
        return new FetchRetrofitRequest(baseUrl, FetchMethod.POST);
    }

    public static FetchRetrofitRequest download(String baseUrl) {
        return new FetchRetrofitRequest(baseUrl, FetchMethod.GET);
    }

    /**
     * 设置Fetch基础路径
     */
    public FetchRetrofitEngine setBaseUrl(String baseUrl) {
        // Rebuilds only when Retrofit exists and the configuration accepts the new URL; newBuilder
        // keeps the old client and factories.
        if (this.mRetrofit != null &&
                FetchEngine.getInstance().getConfiguration().setBaseUrl(baseUrl)) {
            this.mRetrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build();
        }
        return this;
    }

    /**
     * 创建Service
     *
     * @param service 请求service类
     * @param <T>     service类
     * @return Retrofit Service类
     */
    public <T> T create(final Class<T> service) {
        // Before init, mRetrofit is null and this call throws NullPointerException.
        return this.mRetrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public Retrofit createRetrofit(OkHttpClient httpClient) {
        // Takes its base URL from Fetch, not from the configuration passed to init.
        return createRetrofit(Fetch.getInstance().getBaseUrl(), httpClient);
    }

    private Retrofit createRetrofit(String baseUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
