package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** The backend stand-in's own rules, over plain HTTP (unsigned requests, which it lets by). */
public class ReaderBackendRulesTest {

    private static ReaderBackend backend;
    private static String base;
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        backend = new ReaderBackend();
        base = backend.start(0);
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** One call; body null = GET. Returns the envelope. */
    private static JsonObject call(String path, String token, String device, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("App-Guid", device);
        if (token != null) request.header("IRIS-RECOGNITION", token);
        if (body != null) request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static String login(String device) throws Exception {
        return call("api/v1/user/tourist/login", null, device, "{}").getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void searchFiltersByKeyword() throws Exception {
        JsonObject hit = call("api/v1/global/search?keyword=" + URLEncoder.encode("深空", StandardCharsets.UTF_8), null, "d0", null);
        assertEquals(1, hit.getAsJsonArray("data").size());
        assertEquals("b2", hit.getAsJsonArray("data").get(0).getAsJsonObject().get("book_id").getAsString());
        assertEquals(0, call("api/v1/global/search?keyword=%20", null, "d0", null).getAsJsonArray("data").size());
    }

    @Test
    public void theShelfBelongsToTheTokensUser() throws Exception {
        String a = login("device-a"), b = login("device-b");
        assertEquals(200, call("api/v1/user/bookshelf/add", a, "device-a", "{\"book_ids\":[\"b3\"]}").get("code").getAsInt());
        assertEquals(1, call("api/v1/user/inbookshelf?book_id=b3", a, "device-a", null).getAsJsonObject("data").get("is_exists").getAsInt());
        assertEquals(0, call("api/v1/user/inbookshelf?book_id=b3", b, "device-b", null).getAsJsonObject("data").get("is_exists").getAsInt());
    }

    @Test
    public void unlockingSpendsCoinsAndRefusesWhenShort() throws Exception {
        String token = login("device-c");
        ReaderBackend.User user = backend.userOfToken(token);
        String unlock = "{\"book_id\":\"b1\",\"chapter_id\":\"b1c4\",\"auto_unlock\":\"\"}";
        user.coins = 29;
        assertEquals(ReaderBackend.NO_BALANCE, call("api/v1/book/chapter/unlock", token, "device-c", unlock).get("code").getAsInt());
        assertEquals(29, user.coins);

        user.coins = 50;
        JsonObject data = call("api/v1/book/chapter/unlock", token, "device-c", unlock).getAsJsonObject("data");
        assertEquals(20, data.getAsJsonObject("user_account").get("coin_balance").getAsLong());
        assertTrue(data.get("content").getAsString().length() > 0);
        assertEquals(0, call("api/v1/book/chapter/content/b1/b1c4", token, "device-c", null).getAsJsonObject("data").get("is_charge").getAsInt());
        assertEquals(20, call("api/v1/book/chapter/unlock", token, "device-c", unlock).getAsJsonObject("data")
                .getAsJsonObject("user_account").get("coin_balance").getAsLong());
    }

    @Test
    public void ordersStayUnpaid() throws Exception {
        String token = login("device-d");
        String item = firstRechargeId();
        JsonObject order = call("api/v1/pay/order/create", token, "device-d",
                "{\"recharge_id\":\"" + item + "\",\"payment_type\":\"1\",\"type\":\"1\"}").getAsJsonObject("data");
        String id = order.get("order_id").getAsString();
        assertEquals(0, call("api/v1/pay/order/status?payment_type=1&order_id=" + id, token, "device-d", null)
                .getAsJsonObject("data").get("pay_status").getAsInt());
        assertEquals(0, call("api/v1/user/order/history?page=1&limit=20", token, "device-d", null).getAsJsonArray("data").size());
        assertEquals(0, backend.userOfToken(token).coins);
    }

    private static String firstRechargeId() throws Exception {
        return call("api/v1/pay/pay/config?client_type=1", null, "d0", null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void anUnknownOrExpiredTokenGets1104() throws Exception {
        assertEquals(ReaderBackend.TOKEN_EXPIRED, call("api/v1/user/info", "nobody", "d0", null).get("code").getAsInt());
        String token = login("device-e");
        backend.expireToken(token);
        assertEquals(ReaderBackend.TOKEN_EXPIRED, call("api/v1/user/bookshelf", token, "device-e", null).get("code").getAsInt());
    }
}
