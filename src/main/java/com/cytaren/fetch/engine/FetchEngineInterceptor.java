/*
 * Adds a timestamp, a nonce and optionally an MD5 signature to outgoing request parameters, and
 * parses response bodies as a JSON envelope into FetchResponseData. handlerEncodeParams is called
 * for each request body or URL that is built, and generateSignature signs the parameters after the
 * timestamp and nonce are in place. handlerResponseData reads the body as UTF-8, fills code,
 * success, message and data, and decrypts data with decodeData when the envelope carries
 * decode_key. The nonce field is instance state that each encode call overwrites.
 */
package com.cytaren.fetch.engine;

import android.util.ArrayMap;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.callback.FetchInterceptor;
import com.cytaren.fetch.response.FetchResponseData;
import com.cytaren.fetch.utils.FetchDigestUtils;
import com.cytaren.fetch.utils.FetchLogger;
import com.cytaren.utils.StringUtils;
import com.cytaren.utils.coder.Base64Coder;
import com.cytaren.utils.coder.MD5Coder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.security.SecureRandom;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求处理的拦截器
 */
public class FetchEngineInterceptor extends FetchInterceptor {
    /**
     * One generator is shared by every instance.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    // 6 digit random number.
    protected String nonce = randomNumber();

    private String randomNumber() {
        // nextInt(899999) yields 0 to 899998; adding 100000 gives 100000 to 999998, so the result
        // is six digits.
        return (RANDOM.nextInt(899999) + 100000) + "";
    }

    /**
     * 对 请求参数 的自定义（如增加一些公共参数，或者加密等）
     *
     * @param method     接口方法
     * @param params     需要处理的参数
     * @param needEncode 是否需要进行传递参数加密
     * @return 加入其他公共参数或者加密后的参数，请注意 对应 key 的类型为 String，比如 timestamp,nonce 等需要转换为String
     */
    @Override
    public ArrayMap<String, Object> handlerEncodeParams(String method, ArrayMap<String, Object> params, boolean needEncode) {

        // add timestamp & nonce
        params.put("timestamp", generateTimestamp());
        // A fresh nonce is drawn for each call and kept in the field; the caller's map is changed
        // in place and returned.
        nonce = randomNumber();
        params.put("nonce", nonce);

        if (needEncode) {
            // add signature to params
            String signature = generateSignature(method, params);
            params.put("signature", signature);
        }

        return params;
    }

    /**
     * 对返回的数据进行验证和预处理，一般与方法{@link #handlerEncodeParams(String, ArrayMap, boolean)}是一对，用于对方加密
     * 传递过来的数据进行验证和解密。不同数据由不同的接口请求，如果需要对不同接口进行验证或者解密，请相应的对此方法进行处理
     *
     * @param responseData 返回实体类
     * @param responseBody 返回的网络请求的响应体
     */
    public void handlerResponseData(FetchResponseData responseData, ResponseBody responseBody) {
        // 请求未成功，无需验证以及解密
        if (!responseData.isSuccess()) {
            return;
        }

        // 获取请求的结果
        String resource = getResponseResource(responseBody);

        try {
            // parse to json object
            JSONObject json = new JSONObject(resource);

            // parse data to ResponseData
            responseData.setCode(json.has(CODE) ? json.getInt(CODE) : -1);
            responseData.setSuccess(responseData.getCode() == SUCCESS);
            responseData.setMessage(json.has(MESSAGE) ? json.getString(MESSAGE) : "哎唷服务器异常~");
            // An absent or JSON null data field leaves the response null.
            responseData.setResponse(json.has(DATA) && !json.isNull(DATA) ? json.getString(DATA) : null);

            // 进行 data decode
            if (json.has("decode_key")) {
                // decodeData returns null when either the data or the key is empty, replacing the
                // response with null.
                responseData.setResponse(decodeData(responseData.getResponse(), json.getString("decode_key")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON marks a parse error; fields set before the exception keep their
            // values.
            responseData.setCode(FetchCallback.CODE_PARSE_ERROR);
            responseData.setSuccess(false);
        }
    }

    private String getResponseResource(final ResponseBody body) {
        if (body != null) {
            BufferedSource source;
            try {
                source = Okio.buffer(body.source());
                try {
                    return source.readUtf8();
                } finally {
                    // The source is closed in finally even when reading fails.
                    source.close();
                }
            } catch (IOException e) {
                FetchLogger.e(e);
            }
        }
        return "{}";
    }

    /**
     * generate timestamp, if you want an integer,you can change it `long`
     *
     * @return 时间戳,单位(秒)
     */
    protected String generateTimestamp() {
        // Converts milliseconds to whole seconds by truncation, e.g. 12345678 ms gives "12345".
        long timestamp = System.currentTimeMillis() + 0;
        return String.valueOf(timestamp / 1000L);
    }

    /**
     * generate signature
     *
     * @param method 网络请求方法
     * @param params 请求参数
     * @return 加密后的字符串
     */
    protected String generateSignature(String method, ArrayMap<String, Object> params) {
        // Works on a copy so the caller's map is not affected by the signing step.
        ArrayMap<String, Object> map = new ArrayMap<>(params);
        Object[] keys = map.keySet().toArray();
        // Keys are sorted in String order so the same parameters always give the same string; e.g.
        // method GET with {nonce=123456, a=1} signs "GET&a=1&nonce=123456&" plus HTTP_ENCODE_KEY.
        Arrays.sort(keys);
        StringBuilder signature = new StringBuilder(method);

        for (Object key : keys) {
            Object object = map.get(key);
            // List values are left out of the signed string.
            if (!(object instanceof List)) {
                signature.append("&").append(key).append("=").append(object);
            }
        }
        signature.append("&").append(HTTP_ENCODE_KEY);

        return MD5Coder.getMD5Code(signature.toString());
    }

    /**
     * @param data         需要解密的内容
     * @param decryptedKey 响应中返回的 decode_key
     * @return 经过解密后的数据
     */
    protected String decodeData(String data, String decryptedKey) {
        if (StringUtils.isEmpty(decryptedKey) || StringUtils.isEmpty(data)) {
            return null;
        }
        // The cipher key is the MD5 of decode_key joined with HTTP_DECODE_KEY; data is
        // Base64-decoded before FetchDigestUtils.decode, and the result is read as UTF-8.
        byte[] decrypt = FetchDigestUtils.decode(MD5Coder.getMD5Code(decryptedKey + HTTP_DECODE_KEY), Base64Coder.decode(data));
        return new String(decrypt, StandardCharsets.UTF_8);
    }


    // 常数
    public final static String HTTP_ENCODE_KEY = "YOUR_HTTP_ENCODE_KEY";
    public final static String HTTP_DECODE_KEY = "YOUR_HTTP_DECODE_KEY";

    /**
     * An envelope code equal to this value counts as success.
     */
    public final static int SUCCESS = 200;

    public final static String CODE = "code";
    public final static String MESSAGE = "message";
    public final static String DATA = "data";
}
