package com.cytaren.mixins.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.user.GlobalUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.ReaderBackend;
import okhttp3.Headers;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

/** Common headers and the token refresh on code 1104 (HttpRequestInterceptor + RequestTokenBody). */
@RunWith(AppTestRunner.class)
public class HttpRequestInterceptorTest {

    /** Requests as they leave the app's own client (after its interceptors), in order. */
    private final List<okhttp3.Request> sent = Collections.synchronizedList(new ArrayList<>());

    /** Watches the app's shared client: a fresh init from its own configuration plus a network interceptor. */
    private void watchRequests() {
        FetchRetrofitEngine.getInstance().init(Flow.app(), FetchEngine.getInstance().getConfiguration()
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }));
    }

    /** GET api/v1/user/info as UserPresenter makes it; returns {code} of a failure, or {200} with the entity. */
    private static Object[] userInfo() {
        Object[] result = new Object[2];
        FetchRetrofitEngine.get("api/v1/user/info").subscribe(new FetchCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                result[1] = data;
                result[0] = 200;
            }

            @Override
            public boolean onFailure(int errCode, String errMsg) {
                result[0] = errCode;
                return true;
            }
        });
        Flow.waitFor("user info", () -> result[0] != null);
        return result;
    }

    private List<String> paths() {
        List<String> out = new ArrayList<>();
        synchronized (sent) {
            for (okhttp3.Request r : sent) out.add(r.url().encodedPath());
        }
        return out;
    }

    @Test
    public void aRequestWithAnExpiredTokenRefreshesItOnceAndSucceeds() {
        ReaderBackend.User user = Session.visitor();
        String old = GlobalUserManager.instance().getToken();
        TestBackend.get().expireToken(old);
        watchRequests();

        Object[] result = userInfo();
        assertEquals(200, result[0]);
        assertEquals(user.id, ((UserEntity) result[1]).getId());
        String renewed = GlobalUserManager.instance().getToken();
        assertNotEquals(old, renewed);
        assertEquals(user.id, TestBackend.get().userOfToken(renewed).id);
        assertEquals(List.of("/api/v1/user/info", "/api/v1/user/refresh/token", "/api/v1/user/info"), paths());
        assertEquals(old, sent.get(1).header("IRIS-RECOGNITION"));
        assertEquals(renewed, sent.get(2).header("IRIS-RECOGNITION"));
    }

    @Test
    public void anUnknownTokenFailsWith1104AfterOneRefreshAttemptWithoutLooping() {
        Session.visitor();
        GlobalUserManager.instance().updateToken("not-a-token");
        watchRequests();

        assertEquals(ReaderBackend.TOKEN_EXPIRED, userInfo()[0]);
        assertEquals(List.of("/api/v1/user/info", "/api/v1/user/refresh/token"), paths());
        assertEquals("not-a-token", GlobalUserManager.instance().getToken());
        assertNull(TestBackend.get().userOfToken("not-a-token"));
    }

    @Test
    public void everyRequestCarriesTheAppDeviceAndTokenHeaders() {
        Session.visitor();
        watchRequests();
        userInfo();

        Headers headers = sent.get(0).headers();
        assertEquals(GlobalUserManager.instance().getToken(), headers.get("IRIS-RECOGNITION"));
        assertEquals("android", headers.get("OS-Type"));
        assertEquals(Flow.app().getPackageName(), headers.get("App-PackageName"));
        assertFalse(headers.get("App-Guid").isEmpty());
        assertEquals(headers.get("App-Guid"), headers.get("OS-DeviceId"));
        for (String name : new String[]{"User-Agent", "APP-Channel", "App-Version", "OS-Brand", "OS-Model", "OS-Version"}) {
            assertTrue(name, headers.get(name) != null && !headers.get(name).isEmpty());
        }
    }
}
