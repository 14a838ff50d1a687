/*
 * Builds and runs one HTTP call through Retrofit as an RxJava Observable, using the path, method,
 * parameters, files, delay and retry settings held in FetchEngineRequest. subscribe and download
 * both go through createObservable: it picks a Retrofit instance (the shared one, or a new one
 * built on a fresh client for files or downloads), chooses the service method, then adds delay,
 * retry, threading and lifecycle binding. download has to set its file and callback before
 * createObservable runs, because buildRetrofit and createGetObservable branch on downloadFile.
 * Results reach callers through FetchRetrofitObserver or FetchDownloadObserver.
 */
package com.cytaren.fetch.retrofit;

import android.content.Context;

import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.callback.FetchDownloadCallback;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.engine.FetchEngineRequest;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.api.FetchRetrofitService;
import com.cytaren.fetch.retrofit.api.FetchRetryDelay;
import com.cytaren.fetch.retrofit.callback.FetchDownloadObserver;
import com.cytaren.fetch.retrofit.callback.FetchRetrofitObserver;
import com.cytaren.fetch.utils.FetchRequestUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Description: FetchRetrofit请求方法
 */
public class FetchRetrofitRequest extends FetchEngineRequest<FetchRetrofitRequest> {

    protected Retrofit retrofit;
    protected FetchRetrofitView composeView;
    private FetchDownloadCallback mDownloadCallback;
    protected File downloadFile;

    public FetchRetrofitRequest(String path, FetchMethod method) {
        super(path, method);
    }

    /**
     * 设置loading加载进度条
     */
    public FetchRetrofitRequest setLoadingView(Context context, String message) {
        // The dialog goes into the inherited mFetchView, which both observer builders pass on.
        this.mFetchView = FetchDialog.create(context, message);
        return this;
    }

    public FetchRetrofitRequest compose(FetchRetrofitView view) {
        this.composeView = view;
        return this;
    }

    @Override
    public void subscribe(FetchCallback<?> callback) {
        createObservable().subscribe(createObserverCallback(callback));
    }

    public void download(File file, FetchDownloadCallback callback) {
        this.downloadFile = file;
        this.mDownloadCallback = callback;
        // Both fields are assigned before createObservable so that the download branches are
        // taken.
        createObservable().subscribe(createObserverCallback(file, callback));
    }

    protected Retrofit buildRetrofit() {
        // Files are checked first, so a request that has files and a download file gets no
        // progress interceptor; each such call builds a new client from newClientBuilder(600).
        if (mFetchFiles.size() > 0) {
            OkHttpClient.Builder httpBuilder = FetchEngine.getInstance().newClientBuilder(600);
            return FetchRetrofitEngine.getInstance().createRetrofit(httpBuilder.build());
        } else if (downloadFile != null) {
            OkHttpClient.Builder builder = FetchEngine.getInstance().newClientBuilder(600);
            // 包装响应体以回调下载进度
            builder.networkInterceptors().add(chain -> {
                final Response response = chain.proceed(chain.request());
                // A response without a body is returned untouched, and onStart is not called for
                // it.
                if (response.body() == null) return response;
                mDownloadCallback.onStart();
                return response.newBuilder()
                        .body(FetchRequestUtils.create(response.body(), mDownloadCallback))
                        .build();
            });
            return FetchRetrofitEngine.getInstance().createRetrofit(builder.build());
        } else {
            // All other requests share the engine's Retrofit, which stays null until
            // FetchRetrofitEngine.init has run.
            return FetchRetrofitEngine.getInstance().getRetrofit();
        }
    }

    /**
     * 创建请求回调观察者
     */
    protected FetchRetrofitObserver<?> createObserverCallback(FetchCallback<?> callback) {
        final FetchRetrofitObserver<?> observer = new FetchRetrofitObserver<>(callback);
        observer.setFetchRequest(this);
        observer.setBaseContext(FetchEngine.getInstance().getContext());
        observer.setFetchView(mFetchView);
        return observer;
    }

    protected FetchDownloadObserver createObserverCallback(File file, FetchDownloadCallback callback) {
        final FetchDownloadObserver observer = new FetchDownloadObserver();
        observer.setBaseContext(FetchEngine.getInstance().getContext());
        observer.setRequestLoading(mFetchView);
        observer.setDownloadFile(file, callback);
        return observer;
    }

    protected <T> T createService(final Class<T> clazz) {
        return buildRetrofit().create(clazz);
    }

    public Observable<retrofit2.Response<ResponseBody>> createObservable() {
        Observable<retrofit2.Response<ResponseBody>> observable;
        observable = createMethodObservable(mMethod);
        // Delay is applied before retry, so each resubscription waits the fetch delay again: with
        // a 500 ms delay and a 1000 ms retry delay, the first retry starts after 1000 + 500 ms.
        if (mFetchDelay > 0) {
            observable = observable.delaySubscription(mFetchDelay, TimeUnit.MILLISECONDS);
        }
        // Retries need both a count and a delay above zero; a count with a zero delay means no
        // retry.
        if (mRetryCount > 0 && mRetryDelay > 0) {
            observable = observable.retryWhen(new FetchRetryDelay(mRetryCount, mRetryDelay));
        }
        // Downloads keep emitting on the IO scheduler; all other requests deliver results on the
        // Android main thread.
        if (downloadFile != null) {
            observable = observable.subscribeOn(Schedulers.io());
        } else {
            observable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Binding is added last so the view's destroy event ends the whole chain; a null
        // transformer leaves the chain unbound.
        if (composeView != null) {
            final LifecycleTransformer<?> transformer = composeView.bindComposeDestroyEvent();
            if (transformer != null) {
                observable = observable.compose(this.composeView.bindComposeDestroyEvent());
            }
        }
        return observable;
    }

    protected Observable<retrofit2.Response<ResponseBody>> createMethodObservable(FetchMethod method) {
        final FetchRetrofitService service = createService(FetchRetrofitService.class);
        // Every method other than GET takes the POST path.
        switch (method) {
            case GET:
                return createGetObservable(service);
            default:
                return createPostObservable(service);
        }
    }

    protected Observable<retrofit2.Response<ResponseBody>> createGetObservable(FetchRetrofitService service) {
        // Downloads use the streaming endpoint and send no query parameters.
        return downloadFile == null ? service.get(mPath, generateEncodeParams())
                : service.download(mPath);
    }

    protected Observable<retrofit2.Response<ResponseBody>> createPostObservable(FetchRetrofitService service) {
        // The JSON flag wins over files, so a JSON post with files sends no multipart; with
        // neither, parameters are sent form-encoded.
        if (applicationJson) {
            return service.post(mPath, createApplicationJsonRequestBody());
        } else if (mFetchFiles.size() > 0) {
            return service.post(mPath, createMultipartList());
        }
        return service.post(mPath, generateEncodeParams());
    }

}
