package com.cytaren.fetch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.ArrayMap;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.callback.FetchDownloadCallback;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.engine.FetchEngineInterceptor;
import com.cytaren.fetch.engine.exception.ApiException;
import com.cytaren.fetch.response.FetchResponseData;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.fetch.utils.FetchDigestUtils;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.utils.coder.MD5Coder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import backend.ReaderBackend;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

/** FetchRetrofitEngine requests through FetchEngineInterceptor's signing and envelope decoding, to the backend stand-in. */
@RunWith(AppTestRunner.class)
public class HttpStackTest {

    /** What a callback was given: the data, or the failure code and message. */
    static class Outcome<T> extends FetchCallback<T> {
        volatile boolean done;
        T data;
        int code;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public boolean onFailure(int errCode, String errMsg) {
            code = errCode;
            message = errMsg;
            done = true;
            return true;
        }

        Outcome<T> await(FetchRetrofitRequest request) {
            request.subscribe(this);
            Flow.waitFor(request.getPath(), () -> done);
            return this;
        }
    }

    private static String closedBaseUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void getJsonPostAndFormPostReachTheServerSigned() {
        ReaderBackend.User user = Session.visitor();
        user.wechat = "openid-1";

        List<ArrayList<BookEntity>> found = new ArrayList<>();
        FetchRetrofitEngine.get("api/v1/global/search").addParams("keyword", "雨夜").addParams("limit", 10).addParams("page", 1)
                .subscribe(new FetchArrayCallback<BookEntity>() {
                    @Override
                    public void onSuccess(ArrayList<BookEntity> data) {
                        found.add(data);
                    }
                });
        Flow.waitFor("search", () -> !found.isEmpty());
        assertEquals(1, found.get(0).size());
        assertEquals("b1", found.get(0).get(0).book_id);

        new Outcome<String>().await(FetchRetrofitEngine.post("api/v1/user/bookshelf/add").addParams("book_ids", Arrays.asList("b2", "b3")));
        assertEquals(List.of("b2", "b3"), new ArrayList<>(user.shelf).subList(user.shelf.size() - 2, user.shelf.size()));

        Outcome<String> form = new Outcome<String>().await(FetchRetrofitEngine.upload("api/v1/user/wechat/unbind").addParams("login_type", "3"));
        assertEquals(0, form.code);
        assertNull(user.wechat);
    }

    @Test
    public void multipartUploadThenDownloadReturnsTheSameBytes() throws Exception {
        Session.visitor();
        File image = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, (byte) 0xff};
        Files.write(image.toPath(), bytes);

        String uploaded = new Outcome<String>().await(FetchRetrofitEngine.upload("api/v1/global/upload/image")
                .addParams("type", "4").addFormDataPart("image", image)).data;
        String url = JsonParser.parseString(uploaded).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith(TestBackend.get().baseUrl()));

        File target = File.createTempFile("download", ".png");
        List<String> steps = new ArrayList<>();
        FetchRetrofitEngine.download(url).download(target, new FetchDownloadCallback() {
            @Override
            public void onStart() {
                steps.add("start");
            }

            @Override
            public void onProgress(int progress, long speed) {
            }

            @Override
            public void onDone(File file) {
                steps.add("done");
            }

            @Override
            public void onFailure() {
                steps.add("failure");
            }
        });
        Flow.waitFor("download", () -> steps.contains("done") || steps.contains("failure"));
        assertEquals(List.of("start", "done"), steps);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void loadingDialogShowsWhileARequestRunsAndHidesAfterSuccessAndAfterFailure() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome<String> ok = new Outcome<>();
        FetchRetrofitEngine.get("api/v1/global/hotwords").setLoadingView(host, "加载中...").subscribe(ok);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(List.of("加载中..."), Flow.texts(loading.getWindow().getDecorView()));
        Flow.waitFor("hotwords", () -> ok.done);
        assertFalse(loading.isShowing());

        FetchRetrofitEngine.getInstance().setBaseUrl(closedBaseUrl());
        Outcome<String> down = new Outcome<>();
        FetchRetrofitEngine.get("api/v1/global/hotwords").setLoadingView(host, "加载中...").subscribe(down);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        Flow.waitFor("network failure", () -> down.done);
        assertFalse(second.isShowing());
    }

    @Test
    public void failuresReachOnFailureWithTheServerCodeOrTheLocalOneAndUnhandledOnesAreToasted() throws Exception {
        Outcome<String> offline = new Outcome<String>().await(FetchRetrofitEngine.get("api/v1/book/chapter/no-such-book"));
        assertEquals(ReaderBackend.BOOK_OFFLINE, offline.code);
        assertEquals("书籍已下架", offline.message);

        Outcome<BookEntity> wrongShape = new Outcome<BookEntity>() {
        }.await(FetchRetrofitEngine.get("api/v1/global/hotwords"));
        assertEquals(FetchCallback.CODE_PARSE_ERROR, wrongShape.code);

        boolean[] completed = new boolean[1];
        FetchRetrofitEngine.get("api/v1/book/chapter/no-such-book").subscribe(new FetchCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        Flow.waitFor("unhandled failure", () -> completed[0]);
        Flow.waitFor("toast", () -> "书籍已下架".equals(ShadowToast.getTextOfLatestToast()));

        FetchRetrofitEngine.getInstance().setBaseUrl(closedBaseUrl());
        Outcome<String> down = new Outcome<String>().await(FetchRetrofitEngine.get("api/v1/global/hotwords"));
        assertEquals(1003, down.code);
        assertEquals("哎呦~有点忙！", down.message);
    }

    /** Sends signed params through the app's client, with one value changed after signing when asked; returns the decoded envelope. */
    private static FetchResponseData searchSigned(String sentKeyword) throws IOException {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("keyword", "雨夜");
        params.put("version", "1.0");
        FetchEngine.getInstance().getFetchEngineInterceptor().handlerEncodeParams("GET", params, true);
        params.put("keyword", sentKeyword);
        HttpUrl.Builder url = HttpUrl.get(TestBackend.get().baseUrl() + "api/v1/global/search").newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        try (Response response = FetchEngine.getInstance().getHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            FetchResponseData data = new FetchResponseData().setCode(response.code()).setSuccess(response.isSuccessful());
            FetchEngine.getInstance().getFetchEngineInterceptor().handlerResponseData(data, response.body());
            return data;
        }
    }

    @Test
    public void theServerAcceptsTheClientsSignatureAndRejectsAChangedRequest() throws Exception {
        FetchResponseData signed = searchSigned("雨夜");
        assertFalse(signed.isFail());
        assertTrue(signed.getResponse().contains("\"b1\""));

        FetchResponseData changed = searchSigned("深空");
        assertEquals(ReaderBackend.BAD_SIGNATURE, changed.getCode());
        assertEquals("签名错误", changed.getMessage());
        assertTrue(changed.isFail());
    }

    private static FetchResponseData envelope(String body) {
        FetchResponseData data = new FetchResponseData().setCode(200).setSuccess(true);
        new FetchEngineInterceptor().handlerResponseData(data, ResponseBody.create(MediaType.get("application/json"), body));
        return data;
    }

    @Test
    public void envelopeDecoding() {
        FetchResponseData ok = envelope("{\"code\": 200, \"message\": \"success\", \"data\": {\"url\": \"u\"}}");
        assertFalse(ok.isFail());
        assertEquals("{\"url\":\"u\"}", ok.getResponse());

        FetchResponseData failed = envelope("{\"code\": 1209, \"message\": \"请先绑定手机号\", \"data\": null}");
        assertTrue(failed.isFail());
        assertEquals(1209, failed.getCode());
        assertNull(failed.getResponse());

        FetchResponseData bare = envelope("{\"data\": []}");
        assertEquals(-1, bare.getCode());
        assertEquals("哎唷服务器异常~", bare.getMessage());
        assertEquals(1003, envelope("<html>502</html>").getCode());

        String key = "k-20260101";
        byte[] secret = FetchDigestUtils.encode(MD5Coder.getMD5Code(key + FetchEngineInterceptor.HTTP_DECODE_KEY), "{\"token\":\"t1\"}");
        FetchResponseData coded = envelope("{\"code\": 200, \"message\": \"\", \"decode_key\": \"" + key + "\", \"data\": \""
                + Base64.getEncoder().encodeToString(secret) + "\"}");
        assertEquals("{\"token\":\"t1\"}", coded.getResponse());

        FetchResponseData httpError = new FetchResponseData().setCode(502).setSuccess(false);
        new FetchEngineInterceptor().handlerResponseData(httpError, ResponseBody.create(null, "{\"code\": 200}"));
        assertEquals(502, httpError.getCode());
        assertTrue(httpError.isFail());
    }

    @Test
    public void apiExceptionClassification() {
        retrofit2.Response<Object> short500 = retrofit2.Response.error(500, ResponseBody.create(null, "{\"message\":\"维护中\"}"));
        ApiException http = ApiException.create(new HttpException(short500));
        assertEquals(500, http.getCode());
        assertEquals("维护中", http.getErrMsg());
        String longMessage = "{\"message\":\"" + "很长的服务器错误说明".repeat(5) + "\"}";
        assertEquals("服务器升级维护中，请稍后...", ApiException.create(new HttpException(retrofit2.Response.error(503, ResponseBody.create(null, longMessage)))).getErrMsg());

        assertEquals(ApiException.ERROR.PARSE_ERROR, ApiException.create(new JsonSyntaxException("x")).getCode());
        assertEquals(ApiException.ERROR.CAST_ERROR, ApiException.create(new ClassCastException()).getCode());
        assertEquals(ApiException.ERROR.TIMEOUT_ERROR, ApiException.create(new SocketTimeoutException()).getCode());
        assertEquals(ApiException.ERROR.UNKNOWN_HOST_ERROR, ApiException.create(new UnknownHostException()).getCode());
        assertEquals("哎呦~连接失败！服务器开小差了~", ApiException.create(new ConnectException()).getErrMsg());
        assertEquals("哎呦~连接服务器失败！", ApiException.create(new IOException()).getErrMsg());
        assertEquals(ApiException.ERROR.NULL_POINTER_EXCEPTION, ApiException.create(new NullPointerException()).getCode());
        assertEquals(ApiException.ERROR.UNKNOWN, ApiException.create(new IllegalStateException()).getCode());
    }
}
