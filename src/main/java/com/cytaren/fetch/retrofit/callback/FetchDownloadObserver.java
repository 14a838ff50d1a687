/*
 * Receives one Retrofit response of raw bytes from an RxJava stream and copies its body into a
 * file given beforehand, showing a loading view while subscribed. setDownloadFile must be called
 * before subscribing, because writeFile reads the target file and callback it stores. After a full
 * write, onDone gets the file. A failed write or a stream error hides the loading view and calls
 * onFailure. tag and baseContext are stored here but not read.
 */
package com.cytaren.fetch.retrofit.callback;

import android.content.Context;

import com.cytaren.fetch.callback.FetchDownloadCallback;
import com.cytaren.fetch.view.FetchViewImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Response;

/**
 * 下载回调
 */
public class FetchDownloadObserver implements Observer<Response<ResponseBody>> {

    protected String tag;

    protected Context baseContext;

    protected FetchViewImpl requestLoading;

    private File downloadFile;

    private FetchDownloadCallback mDownloadCallback;

    @Override
    public void onSubscribe(Disposable d) {
        showRequestLoading();
    }

    protected void showRequestLoading() {
        if (requestLoading != null) {
            requestLoading.showFetchView();
        }
    }

    protected void hideRequestLoading() {
        if (this.requestLoading != null) {
            this.requestLoading.hideFetchView();
        }
    }

    @Override
    public void onNext(Response<ResponseBody> body) {
        // Retrofit gives a null body for unsuccessful responses; writeFile's catch turns the
        // resulting exception into onError.
        writeFile(body.body());
    }

    @Override
    public void onError(Throwable e) {
        hideRequestLoading();
        if (mDownloadCallback != null) {
            mDownloadCallback.onFailure();
        }
    }

    @Override
    public void onComplete() {
        hideRequestLoading();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBaseContext(Context context) {
        baseContext = context;
    }

    public void setRequestLoading(FetchViewImpl requestLoading) {
        this.requestLoading = requestLoading;
    }

    public void setDownloadFile(File file, FetchDownloadCallback callback) {
        downloadFile = file;
        this.mDownloadCallback = callback;
    }

    /**
     * Try-with-resources closes both source and sink even when the copy fails. Any exception goes
     * to onError and returns, so onDone runs only after a complete write and flush.
     */
    protected void writeFile(ResponseBody body) {
        // onStart was already reported by the request's network interceptor.
        try (Source source = Okio.source(body.byteStream());
             BufferedSink bufferedSink = Okio.buffer(Okio.sink(downloadFile))) {
            bufferedSink.writeAll(source);
            bufferedSink.flush();
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (mDownloadCallback != null) {
            mDownloadCallback.onDone(downloadFile);
        }
    }

}
