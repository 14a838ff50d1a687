/*
 * Turns an RxJava stream of Retrofit responses into FetchCallback calls. Each response becomes a
 * FetchResponseData holding the HTTP code, message and success flag. The engine's interceptor
 * fills it from the body, and then the callback receives it along with its request. When several
 * tagged requests share one stream, a URL query parameter named by mFetchRequestTag picks the
 * request for each response. An error becomes a FetchResponseData with responseNull set and the
 * HTTP_ERROR code. The loading view is shown on subscribe and hidden when the stream completes or
 * fails, and the callback's onComplete is called after that.
 */
package com.cytaren.fetch.retrofit.callback;

import android.content.Context;
import android.util.ArrayMap;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.engine.exception.ApiException.ERROR;
import com.cytaren.fetch.request.FetchRequest;
import com.cytaren.fetch.response.FetchResponseData;
import com.cytaren.fetch.view.FetchViewImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FetchRetrofitObserver<T> implements Observer<Response<ResponseBody>> {

    /**
     * May be null; every call to it is guarded.
     */
    protected FetchCallback<T> mFetchCallback;

    protected FetchViewImpl mFetchView;

    protected Disposable mFetchDisposable;

    protected Context baseContext;

    protected String tag;

    /**
     * Read once at construction, so the engine must already be configured when this observer is
     * created.
     */
    protected boolean isDebug;

    /**
     * 请求 URL 中的查询参数名，用于从 mFetchRequestTags 中取出对应的请求
     */
    protected String mFetchRequestTag = "request_tag";
    /**
     * Null until the first addFetchRequest, so untagged observers skip the per-response lookup in
     * onNext.
     */
    protected Map<String, FetchRequest<?>> mFetchRequestTags;

    /**
     * Passed to the callback with each result. A tag match in onNext overwrites it, and it stays
     * set for later responses that have no match.
     */
    protected FetchRequest<?> mFetchRequest;

    public FetchRetrofitObserver(FetchCallback<T> callback) {
        this.mFetchCallback = callback;
        this.isDebug = FetchEngine.getInstance().getConfiguration().isDebug();
    }

    /**
     * A null argument keeps the current parameter name.
     */
    public void setFetchRequestTags(String tag) {
        if (tag != null) {
            mFetchRequestTag = tag;
        }
    }

    /**
     * Creates the map on first use; adding an existing tag replaces the earlier request.
     */
    public void addFetchRequest(String tag, FetchRequest<?> fetchRequest) {
        if (mFetchRequestTags == null) {
            mFetchRequestTags = new ArrayMap<>();
        }
        mFetchRequestTags.put(tag, fetchRequest);
    }

    public void setFetchRequest(FetchRequest<?> fetchRequest) {
        this.mFetchRequest = fetchRequest;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBaseContext(Context context) {
        baseContext = context;
    }

    public void setFetchView(FetchViewImpl fetchView) {
        this.mFetchView = fetchView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mFetchDisposable = d;
        showRequestLoading();
    }

    @Override
    public void onNext(Response<ResponseBody> body) {
        FetchResponseData fetchResponseData = new FetchResponseData()
                .setResponseNull(false)
                .setCode(body.code())
                .setMessage(body.message())
                .setSuccess(body.isSuccessful());
        // Each response of a tagged (concatenated) stream is matched to its own request.
        if (mFetchRequestTags != null && body.raw() != null && body.raw().request() != null) {
            // Example: with parameter name request_tag and a URL ending in ?request_tag=a, the
            // value a selects the request stored by addFetchRequest("a", ...).
            String mFetchRequestTag = body.raw().request().url().queryParameter(this.mFetchRequestTag);
            if (mFetchRequestTag != null && mFetchRequestTags.containsKey(mFetchRequestTag)) {
                mFetchRequest = mFetchRequestTags.get(mFetchRequestTag);
            }
        }
        try {
            // If the interceptor throws, the response is reported through handlerError as a
            // failure. The return keeps it from also being delivered as data.
            FetchEngine.getInstance().getFetchEngineInterceptor().handlerResponseData(fetchResponseData, body.body());
        } catch (Exception e) {
            handlerError(e);
            return;
        }
        try {
            handlerResponse(fetchResponseData);
        } catch (Exception e) {
            // The callback already had this response; do not report it a second time.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        handlerError(e);
        // RxJava ends a stream with either onError or onComplete, so finish here too.
        onComplete();
    }

    protected void handlerError(Throwable e) {
        FetchResponseData fetchResponseData = new FetchResponseData()
                .setResponseNull(true)
                .setCode(ERROR.HTTP_ERROR);
        // A plain InterruptedIOException counts as a timeout only when its message is exactly
        // "timeout"; every other error gets the busy message.
        if (e instanceof SocketTimeoutException
                || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()))) {
            fetchResponseData.setTimeout(true);
            fetchResponseData.setMessage("连接超时！");
        } else {
            fetchResponseData.setMessage("哎呦~有点忙！");
        }
        try {
            // Callback exceptions are printed and not rethrown, so onError still goes on to
            // onComplete.
            handlerResponse(fetchResponseData);
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        hideRequestLoading();
        if (mFetchCallback != null) {
            mFetchCallback.onComplete();
        }
    }

    /**
     * Lets the callback's exception propagate; each caller in this class catches it.
     */
    public void handlerResponse(FetchResponseData fetchResponseData) throws Exception {
        if (mFetchCallback != null) {
            mFetchCallback.onResponseData(mFetchRequest, fetchResponseData);
        }
    }

    protected void showRequestLoading() {
        if (mFetchView != null) {
            mFetchView.showFetchView();
        }
    }

    protected void hideRequestLoading() {
        if (mFetchView != null) {
            mFetchView.hideFetchView();
        }
    }

}
