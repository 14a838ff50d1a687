/*
 * Builds an HTTP request for the fetch engine and starts it asynchronously. The constructor adds a
 * charset header and the configuration's common headers and parameters. Each time a URL or body is
 * built, the parameters pass through FetchEngineInterceptor via generateEncodeParams, so every
 * build gets a new timestamp, nonce and signature. getRequestBody picks the body in fixed
 * precedence: JSON mode, then an explicit body, then multipart when files are attached, otherwise
 * a form. subscribe builds a client with the request timeout and hands both to
 * FetchEngineCallback.
 */
package com.cytaren.fetch.engine;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.common.FetchEngineCallback;
import com.cytaren.fetch.request.FetchRequest;
import com.cytaren.fetch.request.FetchRequestFile;
import com.cytaren.fetch.utils.FetchRequestUtils;
import com.cytaren.fetch.utils.FetchUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class FetchEngineRequest<T extends FetchEngineRequest<T>> extends FetchRequest<T> {

    /**
     * Null unless setCacheControl is called; only stored and returned here.
     */
    protected CacheControl cacheControl;

    /**
     * When not null in JSON mode it is sent as given, without the encoded timestamp, nonce or
     * signature.
     */
    protected JSONObject jsonParams;

    /**
     * An explicit body wins over multipart and form bodies but is ignored in JSON mode.
     */
    protected RequestBody requestBody;

    /**
     * 添加初始化缺省的参数
     *
     * @param path   接口路径
     * @param method 接口请求方法
     */
    protected FetchEngineRequest(String path, FetchMethod method) {
        super(path, method);
        // Called from the constructor, so an override in a subclass runs before that subclass's
        // field initializers.
        init();
    }

    /**
     * <pre>
     *     增加初始的缺省参数
     *     <ul>
     *         <li>初始化 {@link FetchEngineConfiguration#getCommonHeaders()}</li>
     *         <li>初始化 {@link FetchEngineConfiguration#getCommonParams()}</li>
     *     </ul>
     * </pre>
     */
    protected void init() {
        FetchEngineConfiguration config = FetchEngine.getInstance().getConfiguration();
        // The charset header goes in first, then common headers, then common parameters.
        super.addHeaders("charset", "UTF-8");
        super.addHeaders(config.getCommonHeaders());
        super.addAllParams(config.getCommonParams());
    }

    /**
     * 是否采用 application/json 请求
     *
     * @param jsonParams 请求参数，不为 null 时按原样作为请求体发送
     */
    public void applicationJson(JSONObject jsonParams) {
        // Once set, JSON mode takes precedence in getRequestBody over any body given to
        // setRequestBody.
        this.applicationJson = true;
        this.jsonParams = jsonParams;
    }

    /**
     * set plain-text RequestBody.
     *
     * @param string string body
     */
    public void setRequestBodyString(String string) {
        setRequestBody(MediaType.parse("text/plain; charset=utf-8"), string);
    }

    /**
     * set string RequestBody.
     *
     * @param string      string body
     * @param contentType mediatype string
     */
    public void setRequestBody(String contentType, String string) {
        setRequestBody(MediaType.parse(contentType), string);
    }

    /**
     * set string RequestBody.
     *
     * @param mediaType MediaType
     * @param string    string body
     */
    public void setRequestBody(MediaType mediaType, String string) {
        setRequestBody(RequestBody.create(mediaType, string));
    }

    /**
     * set RequestBody.
     *
     * @param requestBody set requestbody
     */
    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * set CacheControl. default is null.
     *
     * @param cacheControl CacheControl instance
     */
    public void setCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    /**
     * @return CacheControl instance, maybe null.
     */
    public CacheControl getCacheControl() {
        return cacheControl;
    }

    @Override
    protected ArrayMap<String, Object> generateEncodeParams() {
        // 由拦截器加入公共参数及签名
        // METHOD+"&key1=value&key2=value&key3=value....&{HTTP_ENCODE_KEY}"
        return FetchEngine.getInstance().getFetchEngineInterceptor()
                .handlerEncodeParams(mMethod.name(), super.generateEncodeParams(), needEncoder);
    }

    public void subscribe(FetchCallback<?> callback) {
        // With an empty path nothing is sent and the callback is never invoked.
        if (!TextUtils.isEmpty(mPath)) {
            // 获取默认的Http请求client实例
            // mTimeout is in milliseconds; the builder takes seconds.
            OkHttpClient.Builder builder = FetchEngine.getInstance().newClientBuilder(mTimeout / 1000);
            new FetchEngineCallback(this, builder.build(), callback).execute();
        }
    }

    /**
     * 获取 Get 请求的全路径
     *
     * @return full Url
     */
    public String getFullUrlFor() {
        // Parameters are encoded afresh and appended to the path for a GET-style URL.
        return FetchUtils.getFullUrlFor(mPath, generateEncodeParams(), urlEncoder);
    }

    public RequestBody getRequestBody() {
        // Precedence is fixed: JSON mode, explicit body, multipart when any file is attached,
        // otherwise a form.
        if (applicationJson) {
            return createApplicationJsonRequestBody();
        } else if (requestBody != null) {
            return requestBody;
        } else {
            if (mFetchFiles.size() > 0) {
                return createMultipartRequestBody();
            } else {
                return createFormRequestBody();
            }
        }
    }

    protected RequestBody createApplicationJsonRequestBody() {
        ArrayMap<String, Object> params = generateEncodeParams();
        String json;

        // Without explicit JSON, the encoded parameters, including timestamp, nonce and signature,
        // are serialized as one JSON object.
        if (jsonParams == null) {
            JSONObject paramsJson = new JSONObject();
            paramsJson.fluentPutAll(params);
            json = paramsJson.toJSONString();
        } else {
            json = this.jsonParams.toJSONString();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    protected RequestBody createMultipartRequestBody() {
        Map<String, Object> params = generateEncodeParams();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // put data
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf, so a null becomes "null" and a list becomes its
            // toString form.
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }

        // put file
        for (Map.Entry<String, FetchRequestFile> entry : mFetchFiles.entrySet()) {
            FetchRequestFile value = entry.getValue();
            MediaType mediaType = FetchRequestUtils.getMediaTypeFor(value.getContentType());
            // File parts follow the plain fields, each with a media type looked up from its
            // declared content type.
            builder.addFormDataPart(entry.getKey(), value.getFileName(), RequestBody.create(mediaType, value.getFile()));
        }
        return builder.build();
    }

    /**
     * Builds the same fields and files as createMultipartRequestBody, but as separate parts, with
     * file bodies from FetchRequestUtils.createRequestBody.
     */
    protected List<MultipartBody.Part> createMultipartList() {
        Map<String, Object> params = generateEncodeParams();
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();

        // put data
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), String.valueOf(entry.getValue())));
        }

        // put file
        for (Map.Entry<String, FetchRequestFile> entry : mFetchFiles.entrySet()) {
            FetchRequestFile value = entry.getValue();

            RequestBody requestBody = FetchRequestUtils.createRequestBody(value);

            parts.add(MultipartBody.Part.createFormData(entry.getKey(), value.getFileName(), requestBody));
        }
        return parts;
    }

    protected RequestBody createFormRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> paramsMap = generateEncodeParams();

        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            // FormBody URL-encodes each name and value when it is added.
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return builder.build();
    }
}
