/*
 * An abstract fluent builder for one HTTP request: path, method, version, headers, params, files,
 * timeout, delay, retry policy and flags. T is the concrete subclass, and setters cast this to T
 * so that chained calls keep the subclass's methods. Params build up in an ArrayMap: primitive
 * overloads store strings, an object's fields can be merged through FetchParamsUtils, and
 * generateEncodeParams adds a default version entry. toString renders the path, headers, params
 * and files for logging, and clear empties the three maps.
 */
package com.cytaren.fetch.request;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cytaren.fetch.Fetch;
import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.utils.FetchParamsUtils;
import com.cytaren.fetch.view.FetchContextImpl;
import com.cytaren.fetch.view.FetchViewImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * http 请求内容构建，可引用{@link FetchContextImpl}
 *
 */
public abstract class FetchRequest<T extends FetchRequest<?>> {

    protected String mPath;
    protected String mVersion;
    protected FetchMethod mMethod;
    protected FetchViewImpl mFetchView;

    protected ArrayMap<String, String> mFetchHeaders = new ArrayMap<>();
    protected ArrayMap<String, Object> mFetchParams = new ArrayMap<>();
    protected ArrayMap<String, FetchRequestFile> mFetchFiles = new ArrayMap<>();

    //超时时间(毫秒)
    protected long mTimeout;

    /**
     * Copied from the context's request key by setFetchContext; it stays null when no context is
     * given.
     */
    protected String mFetchKey;

    protected long mFetchDelay;

    protected boolean ignorePrompt;

    protected boolean needEncoder = true;

    protected boolean applicationJson;

    protected boolean urlEncoder;

    //失败后重试次数
    protected int mRetryCount;

    //多少毫秒后才能重新请求,默认3秒
    protected int mRetryDelay = 3000;

    /**
     * The version defaults to "1.0". Timeout, delay and retry count start at zero.
     */
    protected FetchRequest(String path, FetchMethod method) {
        mPath = path;
        mMethod = method;
        mVersion = "1.0";
    }

    public String getPath() {
        return mPath;
    }

    public FetchMethod getMethod() {
        return mMethod;
    }

    public T setVersion(String apiVersion) {
        mVersion = apiVersion;
        // This unchecked cast holds only when the subclass passes itself as T.
        return (T) this;
    }

    public T setIgnorePrompt(boolean ignore) {
        this.ignorePrompt = ignore;
        return (T) this;
    }

    protected void setFetchContext(FetchContextImpl context) {
        if (context != null) {
            this.mFetchKey = context.getRequestKey();
        }
    }

    public String getFetchKey() {
        return mFetchKey;
    }

    /**
     * This and applicationJson return void, so they end a call chain.
     */
    public void urlEncoder() {
        this.urlEncoder = true;
    }

    public void applicationJson() {
        this.applicationJson = true;
    }

    public T setFetchView(FetchViewImpl view) {
        this.mFetchView = view;
        return (T) this;
    }

    public T addHeaders(String key, String value) {
        // A null or empty key is ignored, but a null value is stored.
        if (!TextUtils.isEmpty(key)) {
            mFetchHeaders.put(key, value);
        }
        return (T) this;
    }

    public T addHeaders(Map<String, String> headers) {
        // Existing keys are overwritten by the incoming map.
        mFetchHeaders.putAll(headers);
        return (T) this;
    }

    public ArrayMap<String, String> getFetchHeaders() {
        return this.mFetchHeaders;
    }

    public Object getParam(String key) {
        return this.mFetchParams.get(key);
    }

    public T addParams(String key, Object value) {
        // A null key or a null value is dropped silently, and any earlier entry for that key stays
        // as it was.
        if (key != null && value != null) {
            mFetchParams.put(key, value);
        }
        return (T) this;
    }

    public T addParams(String key, int value) {
        // Primitives are stored via String.valueOf: true becomes "true" and 1.5f becomes "1.5".
        addParams(key, String.valueOf(value));
        return (T) this;
    }

    public T addParams(String key, long value) {
        addParams(key, String.valueOf(value));
        return (T) this;
    }

    public T addParams(String key, float value) {
        addParams(key, String.valueOf(value));
        return (T) this;
    }

    public T addParams(String key, double value) {
        addParams(key, String.valueOf(value));
        return (T) this;
    }

    public T addParams(String key, boolean value) {
        addParams(key, String.valueOf(value));
        return (T) this;
    }

    public T addParams(Object obj) {
        // Merges the map that FetchParamsUtils builds from obj; matching keys overwrite entries
        // already present.
        return addAllParams(FetchParamsUtils.generateParams(obj, true));
    }

    public T addAllParams(Map<String, Object> params) {
        mFetchParams.putAll(params);
        return (T) this;
    }

    public T addParamsNullable(String key, String value) {
        // Only the value is checked here: an empty string is dropped, whereas addParams would keep
        // "".
        if (!TextUtils.isEmpty(value)) {
            mFetchParams.put(key, value);
        }
        return (T) this;
    }

    public T addFormDataPart(String key, File file) {
        // Missing or zero-length files are skipped silently. FetchRequestFile captures the name,
        // size and type at this point.
        if (!TextUtils.isEmpty(key) && file != null && file.exists() && file.length() > 0) {
            mFetchFiles.put(key, new FetchRequestFile(file));
        }
        return (T) this;
    }

    public T setTimeout(long timeout, TimeUnit unit) {
        // Stored in milliseconds, so setTimeout(5, SECONDS) stores 5000.
        mTimeout = unit.toMillis(timeout);
        return (T) this;
    }

    public T setFetchDelay(long delay) {
        mFetchDelay = delay;
        return (T) this;
    }

    public T retryWhen(int retryCount, int retryDelay) {
        // Values of zero or less keep the previous settings, so this call cannot reset the count
        // to 0, and the delay stays at 3000 until a positive value arrives.
        if (retryCount > 0) {
            this.mRetryCount = retryCount;
        }
        if (retryDelay > 0) {
            this.mRetryDelay = retryDelay;
        }
        return (T) this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("path=");
        // Prefixes the base URL from the Fetch singleton, so the log shows the full address.
        builder.append(Fetch.getInstance().getBaseUrl()).append(mPath);
        builder.append("&method=");
        builder.append(mMethod);
        builder.append("\n—— headers ——\n");
        builder.append(getStringBuilder(mFetchHeaders));
        builder.append("\n—— params ——\n");
        builder.append(getStringBuilder(mFetchParams));
        builder.append("\n—— files ——\n");
        for (Map.Entry<String, FetchRequestFile> entry : mFetchFiles.entrySet()) {
            String key = entry.getKey();
            FetchRequestFile requestFile = entry.getValue();
            builder.append("&");
            builder.append(key);
            builder.append("=");
            // A null entry prints NULL_FILE instead of a path.
            builder.append(null == requestFile ? "NULL_FILE" : requestFile.getFile().getAbsolutePath());
        }
        return builder.toString();
    }

    protected StringBuilder getStringBuilder(ArrayMap<String, ?> mMap) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : mMap.entrySet()) {
            // Every entry starts with "&", the first one included, for example "&a=1&b=2".
            builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return builder;
    }

    protected void clear() {
        mFetchHeaders.clear();
        mFetchParams.clear();
        mFetchFiles.clear();
    }

    protected ArrayMap<String, Object> generateEncodeParams() {
        // An explicit "version" param wins. Otherwise mVersion is added to the live map, which is
        // also what gets returned, so the entry persists. A null mVersion is dropped by addParams.
        if (!mFetchParams.containsKey("version")) {
            addParams("version", mVersion);
        }
        return mFetchParams;
    }
}
