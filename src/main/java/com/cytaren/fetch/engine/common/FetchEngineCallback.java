/*
 * Runs one HTTP request through OkHttp and hands its outcome to a FetchCallback on the main
 * thread. The constructor registers the object in HttpTaskHandler under its fetch key. execute()
 * calls onStart, builds the request and enqueues it, and OkHttp later calls onResponse or
 * onFailure on its own thread. Both turn the result into a FetchResponseData and post it to
 * onPostExecute, which delivers it only if the key is still registered. Upload progress from
 * request bodies arrives through updateProgress and is also posted to the main thread.
 */
package com.cytaren.fetch.engine.common;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.cytaren.fetch.Fetch;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.engine.FetchEngineRequest;
import com.cytaren.fetch.engine.FetchEngineRequestBody;
import com.cytaren.fetch.engine.exception.ApiException.ERROR;
import com.cytaren.fetch.response.FetchResponseData;
import com.cytaren.fetch.utils.FetchLogger;
import com.cytaren.fetch.view.FetchProgressImpl;
import com.cytaren.utils.StringUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FetchEngineCallback implements Callback, FetchProgressImpl {

    private final OkHttpClient mHttpClient;
    private final Headers mFetchHeaders;
    private final FetchCallback<?> mFetchCallback;
    private final FetchEngineRequest<?> mFetchRequestBody;
    /**
     * Starts as the request path. createRequestBuilder replaces it with the full URL for GET,
     * DELETE and HEAD, and this same value keys the call in FetchEngine.
     */
    private String mFetchUrl;
    private final String mFetchKey;
    private static final String DEFAULT_HTTP_TASK_KEY = "default_http_task_key";
    /**
     * Bound to the main looper, so every user callback, progress included, runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FetchEngineCallback(FetchEngineRequest<?> requestBody, OkHttpClient client, FetchCallback<?> callback) {
        mFetchUrl = requestBody.getPath();
        mFetchRequestBody = requestBody;

        // Registration happens here at construction, so the task is tracked even before execute()
        // is called.
        mFetchKey = addFetchTaskKey(requestBody.getFetchKey());

        mFetchHeaders = Headers.of(requestBody.getFetchHeaders());
        mHttpClient = client;
        mFetchCallback = callback;
    }

    public void execute() {
        if (mFetchCallback != null) {
            mFetchCallback.setDebug(Fetch.getInstance().isDebug());
            mFetchCallback.onStart();
        }

        // Failures while building or enqueueing go through the same failure path, with a null
        // Call.
        try {
            run();
        } catch (Exception e) {
            FetchLogger.e(e);
            onFailure(null, new IOException(e));
        }
    }


    protected void run() throws Exception {
        Request request = createRequestBuilder().build();
        // The request is built first, so mFetchUrl already holds the full URL for body-less
        // methods when it is used as the FetchEngine key.
        Call call = mHttpClient.newCall(request);
        FetchEngine.getInstance().addCall(mFetchUrl, call);
        call.enqueue(this);
    }

    @Override
    public void updateProgress(final int progress, final long networkSpeed, final boolean done) {
        // Progress is reported from the thread that writes the request body, so it must be posted
        // to reach the main thread.
        mHandler.post(() -> {
            if (mFetchCallback != null) {
                mFetchCallback.onProgress(progress, networkSpeed, done);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //判断是否是请求超时
        FetchResponseData data = new FetchResponseData().setResponseNull(true).setCode(ERROR.HTTP_ERROR);
        // Since && binds tighter than ||, any SocketTimeoutException counts as a timeout, while
        // another InterruptedIOException counts only when its message is exactly "timeout".
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException && "timeout".equals(e.getMessage())) {
            data.setTimeout(true).setMessage("request timeout");
        } else {
            data.setMessage("http exception");
        }
        handlerResponse(data);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        FetchResponseData data = new FetchResponseData();
        data.setResponseNull(false);
        data.setCode(response.code());
        data.setMessage(response.message());
        data.setSuccess(response.isSuccessful());

        // The body is read here on the OkHttp thread, before posting, because the interceptor
        // fills data from it.
        FetchEngine.getInstance().getFetchEngineInterceptor()
                .handlerResponseData(data, response.body());
        ArrayMap<String, String> headers = new ArrayMap<>();
        // response.header(name) yields a single value, so a header sent several times keeps just
        // one entry in the map.
        for (String name : response.headers().names()) {
            headers.put(name, response.header(name));
        }
        data.setHeaders(headers);
        handlerResponse(data);
    }

    private void handlerResponse(final FetchResponseData responseData) {
        mHandler.post(() -> onPostExecute(responseData));
    }

    protected void onPostExecute(FetchResponseData responseData) {
        // The call is removed from FetchEngine even when delivery is skipped below.
        FetchEngine.getInstance().removeCall(mFetchUrl);
        // If the key was removed in the meantime, for example by HttpTaskHandler.removeTask(uuid),
        // the result is dropped without any callback.
        if (!HttpTaskHandler.getInstance().contains(mFetchKey)) {
            return;
        }
        HttpTaskHandler.getInstance().removeTask(mFetchKey, this);

        if (mFetchCallback != null) {
            mFetchCallback.onResponseData(mFetchRequestBody, responseData);
            mFetchCallback.onComplete();
        }
    }

    private String addFetchTaskKey(String fetchKey) {
        if (StringUtils.isEmpty(fetchKey)) {
            fetchKey = DEFAULT_HTTP_TASK_KEY;
        }
        HttpTaskHandler.getInstance().addTask(fetchKey, this);
        return fetchKey;
    }

    protected Request.Builder createRequestBuilder() {
        // The original path is captured before mFetchUrl may change, and it becomes the request
        // tag.
        String url = mFetchUrl;
        Request.Builder mBuilder = new Request.Builder();
        switch (mFetchRequestBody.getMethod()) {
            case GET:
                mFetchUrl = mFetchRequestBody.getFullUrlFor();
                mBuilder.get();
                break;
            case DELETE:
                mFetchUrl = mFetchRequestBody.getFullUrlFor();
                mBuilder.delete();
                break;
            case HEAD:
                mFetchUrl = mFetchRequestBody.getFullUrlFor();
                mBuilder.head();
                break;
            // A method that is not listed leaves the builder at OkHttp's default GET, with the
            // plain path as URL. The cases after default still match by value.
            default:
                break;
            case POST:
                // The body is wrapped with this object as listener, so the upload can report
                // progress through updateProgress.
                mBuilder.post(new FetchEngineRequestBody(mFetchRequestBody.getRequestBody(), this));
                break;
            case PUT:
                mBuilder.put(new FetchEngineRequestBody(mFetchRequestBody.getRequestBody(), this));
                break;
            case PATCH:
                mBuilder.patch(new FetchEngineRequestBody(mFetchRequestBody.getRequestBody(), this));
                break;
        }
        if (mFetchRequestBody.getCacheControl() != null) {
            mBuilder.cacheControl(mFetchRequestBody.getCacheControl());
        }
        mBuilder.url(mFetchUrl).tag(url).headers(mFetchHeaders);
        if (Fetch.getInstance().isDebug()) {
            FetchLogger.d(mFetchRequestBody.toString());
        }
        return mBuilder;
    }
}
