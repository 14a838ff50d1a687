package com.company.component.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.TestBackend;

/** Dart's calls on io.company.component.fetch, delivered through the engine as Dart would. */
@RunWith(AppTestRunner.class)
public class FetchChannelTest {
    private static final String CHANNEL = "io.company.component.fetch";

    private static DartExecutor.PendingReply call(String method, Object args) {
        DartExecutor.PendingReply reply = FlutterBoost.instance().getEngine().getDartExecutor()
                .invokeMethodFromDart(CHANNEL, method, args);
        Flow.waitFor(method + " reply", reply::isReplied);
        return reply;
    }

    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    @Test
    public void asyncRequestIsAnsweredFromTheBackend() {
        Map<?, ?> answer = (Map<?, ?>) call("asyncRequest", args("method", "GET", "path", "api/v1/book/rank", "params", args())).getResult();
        assertEquals("200", answer.get("code"));
        JsonArray ranks = JsonParser.parseString((String) answer.get("data")).getAsJsonArray();
        assertTrue(ranks.size() > 0 && ranks.get(0).getAsJsonObject().has("book_list"));
    }

    @Test
    public void failedRequestAnswersTheBackendErrorWithEmptyData() {
        Map<?, ?> answer = (Map<?, ?>) call("asyncRequest", args("method", "POST", "path", "api/v1/global/report")).getResult();
        assertEquals("1002", answer.get("code"));
        assertEquals("参数错误", answer.get("message"));
        assertEquals("{}", answer.get("data"));
    }

    @Test
    public void asyncReportSendsTheEventToTheBackend() {
        Map<String, Object> event = args("event_id", "flutter_sign_click", "action_type", "click", "action_time", "2024-01-01 08:00:00");
        assertEquals(true, call("asyncReport", args("data", event, "exposure", false, "timely", true)).getResult());
        Flow.waitFor("report received", () -> TestBackend.get().reports.toString().contains("flutter_sign_click"));
    }

    @Test
    public void preferenceMethodsWriteAndReadBothStores() {
        assertEquals(true, call("setString", args("key", "last_tab", "value", "store")).getResult());
        assertEquals("store", call("getString", args("key", "last_tab", "value", "")).getResult());
        call("setInt", args("resource", "user_preferences", "key", "font_size", "value", 18));
        assertEquals(18, call("getInt", args("resource", "user_preferences", "key", "font_size", "value", 0)).getResult());
        call("setStringList", args("key", "history", "value", Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), call("getStringList", args("key", "history")).getResult());
        call("setStringList", args("resource", "user_preferences", "key", "recent", "value", Arrays.asList("b2")));
        assertEquals(Arrays.asList("b2"), call("getStringList", args("resource", "user_preferences", "key", "recent")).getResult());
        assertEquals(Arrays.asList(), call("getStringList", args("key", "recent")).getResult()); // not in the app-wide store
        call("remove", args("resource", "user_preferences", "key", "recent"));
        assertEquals(Arrays.asList(), call("getStringList", args("resource", "user_preferences", "key", "recent")).getResult());
        call("remove", args("key", "last_tab"));
        assertEquals("none", call("getString", args("key", "last_tab", "value", "none")).getResult());
        // A read without a default gets the type's default rather than an error.
        assertEquals(false, call("getBool", args("key", "never_set")).getResult());
    }

    @Test
    public void withoutTheInterceptorTheChannelOnlyAnswersItsOwnMethods() {
        FetchPluginInjector.getInstance().setPluginInterceptor(null);
        assertEquals(false, call("asyncRequest", args("method", "GET", "path", "api/v1/book/rank")).getResult());
        assertTrue(((String) call("getPlatformVersion", null).getResult()).startsWith("Android "));
        assertTrue(call("getString", args("key", "k")).isNotImplemented());
    }
}
