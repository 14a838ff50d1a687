/*
 * Stand-in for the app's own backend (ApiConstant.BASE_URL), which cannot be had here.
 * A small HTTP server on loopback, built on the JDK's com.sun.net.httpserver. It serves the
 * endpoints the app calls from the catalogue in backend-data.json and keeps users, tokens,
 * shelves, records, subscriptions, orders, consumption, feedback and uploads in memory.
 * Every answer is computed from the request. Orders always stay unpaid: it is a billing stand-in.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ReaderBackend {

    /** The key the client signs with (FetchInterceptor.HTTP_ENCODE_KEY). */
    static final String SIGN_KEY = "YOUR_HTTP_ENCODE_KEY";
    static final String TOKEN_HEADER = "IRIS-RECOGNITION";
    public static final int OK = 200, BAD_SIGNATURE = 1001, BAD_REQUEST = 1002, TOKEN_EXPIRED = 1104,
            NOT_BOUND = 1209, ALREADY_BOUND = 1212, BOOK_OFFLINE = 1300, NO_CHAPTER = 1301, NO_BALANCE = 1401;
    static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;

    /** A user account with everything the server keeps for it. */
    public static class User {
        public String id, nickname, avatar = "", mobile = "", birthday = "", signature = "";
        public int sex, role;
        public String wechat, qq;
        public Object preference = new ArrayList<>();
        public long coins, tickets;
        public int isVip;
        public String vipExpiredAt = "";
        public final Map<String, String> settings = new HashMap<>();
        public final Set<String> shelf = new LinkedHashSet<>();
        public final Map<String, JsonObject> records = new LinkedHashMap<>();
        public final Set<String> autoSubscribe = new LinkedHashSet<>();
        public final Set<String> unlocked = new LinkedHashSet<>();
        public final List<JsonObject> consumption = new ArrayList<>();
        public final Set<String> popupsShown = new LinkedHashSet<>();
    }

    /** A recharge order; status 0 is unpaid, 1 paid. Nothing here marks it paid. */
    public static class Order {
        public String id, userId, rechargeId, paymentType, type;
        public int status;
        public JsonObject item;
        public String createdAt;
    }

    static class Session {
        final String userId;
        long expiresAt;
        Session(String userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    static class Reply {
        final int code; final String message; final Object data;
        Reply(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    static class Request {
        String method, path, contentType;
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String token;
        String header(String name) { return headers.get(name.toLowerCase()); }
        final Map<String, String> headers = new HashMap<>();
        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        int integer(String key, int def) {
            try { return Integer.parseInt(str(key)); } catch (Exception e) { return def; }
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject catalogue;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, String> devices = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Openids a third-party login found unbound, to the platform of that login (true for QQ). */
    final Map<String, Boolean> unboundSignIns = new ConcurrentHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;
    private HttpServer server;
    private String baseUrl;

    public ReaderBackend() {
        try (InputStream in = ReaderBackend.class.getResourceAsStream("backend-data.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : catalogue.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            books.put(b.get("book_id").getAsString(), b);
        }
    }

    /** Starts on loopback; port 0 takes a free port. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() { return baseUrl; }

    /** The user a token belongs to, or null. */
    public User userOfToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : users.get(s.userId);
    }

    /** Ends a token's lifetime now, as time passing would. */
    public void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expiresAt = 0;
    }

    public static void main(String[] args) throws Exception {
        ReaderBackend backend = new ReaderBackend();
        System.out.println("backend listening at " + backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = parse(ex);
            String path = req.path;
            if (path.startsWith("api/")) {
                Reply reply;
                synchronized (this) {
                    reply = checkSignature(req) ? route(req) : new Reply(BAD_SIGNATURE, "签名错误", null);
                }
                send(ex, 200, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("uploads/") && uploads.containsKey(path)) {
                send(ex, 200, "image/png", uploads.get(path));
            } else if (path.matches("images/cover_\\w+\\.png") && books.containsKey(path.substring(13, path.length() - 4))) {
                send(ex, 200, "image/png", cover(path.substring(13, path.length() - 4)));
            } else {
                String html = page(path, ex.getRequestURI().getQuery());
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Where a book's cover is served (by handle, from cover). */
    private String coverUrl(String bookId) {
        return baseUrl + "images/cover_" + bookId + ".png";
    }

    /** A plain placeholder cover: one solid colour per book. */
    private static byte[] cover(String bookId) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(bookId.hashCode() * 5, 12) / 12f, 0.45f, 0.75f));
        g.fillRect(0, 0, 90, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The envelope, written with one space after each colon as the client's 1104 check expects. */
    String envelope(Reply reply) {
        return "{\"code\": " + reply.code + ", \"message\": " + gson.toJson(reply.message)
                + ", \"data\": " + gson.toJson(reply.data) + "}";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        req.path = path.startsWith("/") ? path.substring(1) : path;
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        req.token = req.header(TOKEN_HEADER);
        readQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.contentType = String.valueOf(req.header("Content-Type"));
        if (body.length > 0) {
            if (type.startsWith("application/json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> req.params.put(e.getKey(), e.getValue()));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                readQuery(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
            }
        }
        return req;
    }

    private static void readQuery(String query, Map<String, JsonElement> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, new com.google.gson.JsonPrimitive(v));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) req.files.put(name.group(1), bytes);
            else req.params.put(name.group(1), new com.google.gson.JsonPrimitive(new String(bytes, StandardCharsets.UTF_8)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * The client's rule: MD5 of the method, then "&k=v" for every parameter but the signature in key
     * order (list values left out), then "&" and the key. Requests that carry no signature are let by.
     */
    boolean checkSignature(Request req) {
        String given = req.str("signature");
        if (given == null) return true;
        return given.equalsIgnoreCase(sign(req.method, req.params));
    }

    static String sign(String method, Map<String, JsonElement> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder(method);
        for (String key : keys) {
            JsonElement v = params.get(key);
            // request_tag is written into the path by the reader to match answers to requests; it is not signed.
            if (key.equals("signature") || key.equals("request_tag") || v.isJsonArray()) continue;
            sb.append('&').append(key).append('=').append(v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "null" : v.toString());
        }
        sb.append('&').append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- routing

    Reply route(Request req) {
        String p = req.path.substring("api/v1/".length());
        switch (p) {
            case "user/tourist/login": return touristLogin(req);
            case "user/send/code": return sendCode(req);
            case "user/mobile/login": return mobileLogin(req);
            case "user/qq/login": return thirdLogin(req, true);
            case "user/wechat/login": return thirdLogin(req, false);
            case "global/config": return config(req);
            case "global/report": return report(req);
            case "global/hotwords": return ok(catalogue.get("hotwords"));
            case "global/search": return ok(page(search(req.str("keyword")), req));
            case "search": return promote(req);
            case "book/category/all": return ok(catalogue.get("categories").toString());
            case "book/bookstore": return bookstore(req);
            case "book/rank": return rank();
            case "home": return home();
            case "home/banner": return banners();
            case "pay/pay/config": return ok(catalogue.get("recharge_items"));
            case "book/reward/items": return ok(catalogue.get("reward_items"));
            case "book/content/share": return share(req);
            case "user/refresh/token": return refreshToken(req);
            default:
        }
        if (p.startsWith("book/chapter/content/")) return chapterContent(req, currentUser(req), p.substring("book/chapter/content/".length()));
        if (p.startsWith("book/chapter/") && !p.equals("book/chapter/unlock")) return catalog(req, p.substring("book/chapter/".length()));

        User user = currentUser(req);
        if (user == null) return new Reply(TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        switch (p) {
            case "user/info": return ok(userJson(user));
            case "user/logout": return logout(req);
            case "user/save": return saveUser(req, user);
            case "user/qq/bind": return bind(req, user, true);
            case "user/wechat/bind": return bind(req, user, false);
            case "user/wechat/unbind": return unbind(req, user);
            case "global/upload/image": return upload(req);
            case "global/chapter/feedback":
            case "global/platform/feedback": return feedback(req, user);
            case "user/read/recent": return recent(req, user);
            case "user/readrecord/save": return saveRecord(req, user);
            case "user/readrecord/clear": return clearRecord(req, user);
            case "user/bookshelf": return shelf(user);
            case "user/bookshelf/add": return shelfChange(req, user, true);
            case "user/bookshelf/delete": return shelfChange(req, user, false);
            case "user/inbookshelf": return inShelf(req, user);
            case "user/auto/subscribe": return autoSubscribe(req, user);
            case "book/autoscribe/record": return ok(page(booksOf(user.autoSubscribe), req));
            case "book/chapter/unlock": return unlock(req, user);
            case "r/popup/bookstore":
            case "r/popup/bookshelf": return popup(p, user);
            case "r/reader/quit": return quitRecommend(req, user);
            case "pay/order/create": return createOrder(req, user);
            case "pay/order/status": return orderStatus(req, user);
            case "user/order/history": return orderHistory(req, user);
            case "user/consume/history": return ok(page(new ArrayList<>(user.consumption), req));
            default: return new Reply(404, "接口不存在", null);
        }
    }

    static Reply ok(Object data) { return new Reply(OK, "success", data); }

    User currentUser(Request req) {
        Session s = req.token == null ? null : sessions.get(req.token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        return users.get(s.userId);
    }

    private String newId() { return String.valueOf(nextId++); }

    private User newUser(int role) {
        User u = new User();
        u.id = newId();
        u.role = role;
        u.nickname = "书友" + u.id;
        u.settings.put("open_push_message", "1");
        u.settings.put("open_recommend", "1");
        u.settings.put("open_recent_read", "1");
        users.put(u.id, u);
        return u;
    }

    private JsonObject loginData(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(token, new Session(u.id, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user_info", userJson(u));
        return o;
    }

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("sex", u.sex);
        o.addProperty("role", u.role);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("mobile", u.mobile);
        o.addProperty("birthday", u.birthday);
        o.addProperty("signature", u.signature);
        o.addProperty("is_bind_wechat", u.wechat != null ? 1 : 0);
        o.addProperty("is_bind_qq", u.qq != null ? 1 : 0);
        o.add("preference", gson.toJsonTree(u.preference));
        u.settings.forEach(o::addProperty);
        o.add("account", accountJson(u));
        return o;
    }

    private JsonObject accountJson(User u) {
        JsonObject a = new JsonObject();
        a.addProperty("user_id", u.id);
        a.addProperty("coin_balance", u.coins);
        a.addProperty("ticket_balance", u.tickets);
        a.addProperty("is_vip", u.isVip);
        a.addProperty("vip_expired_at", u.vipExpiredAt);
        return a;
    }

    // ---------------------------------------------------------------- account

    private Reply touristLogin(Request req) {
        String device = req.header("App-Guid");
        User u = device == null ? null : users.get(devices.getOrDefault(device, ""));
        // A device whose visitor has since signed in with a phone gets a new visitor account.
        if (u == null || u.role != 0) {
            u = newUser(0);
            if (device != null) devices.put(device, u.id);
        }
        return ok(loginData(u));
    }

    private Reply refreshToken(Request req) {
        Session s = req.token == null ? null : sessions.remove(req.token);
        if (s == null || !users.containsKey(s.userId)) return new Reply(TOKEN_EXPIRED, "登录已失效", null);
        return ok(loginData(users.get(s.userId)));
    }

    private Reply logout(Request req) {
        sessions.remove(req.token);
        User visitor = newUser(0);
        String device = req.header("App-Guid");
        if (device != null) devices.put(device, visitor.id);
        return ok(loginData(visitor));
    }

    private Reply sendCode(Request req) {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return new Reply(BAD_REQUEST, "手机号格式不正确", null);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] sms code for " + mobile + ": " + code);
        return ok("");
    }

    private Reply mobileLogin(Request req) {
        String mobile = req.str("mobile"), code = req.str("code");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) return new Reply(BAD_REQUEST, "验证码错误", null);
        String thirdType = req.str("third_login_type"), openid = req.str("third_login_name");
        User owner = users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
        if (openid != null && !openid.isEmpty() && owner != null && !"1".equals(req.str("skip_tips"))
                && (owner.wechat != null || owner.qq != null)) {
            return new Reply(ALREADY_BOUND, "该手机号已绑定其他账号", null);
        }
        smsCodes.remove(mobile);
        if (owner == null) {
            User current = currentUser(req);
            owner = current != null && current.role == 0 && current.mobile.isEmpty() ? current : newUser(1);
            owner.mobile = mobile;
            owner.role = 1;
        }
        if (openid != null && !openid.isEmpty()) {
            // The app sends type "2" for WeChat and QQ alike: the login that found the openid unbound names the platform.
            Boolean qq = unboundSignIns.remove(openid);
            if (qq == null ? !"2".equals(thirdType) : qq) owner.qq = openid; else owner.wechat = openid;
        }
        return ok(loginData(owner));
    }

    private Reply thirdLogin(Request req, boolean qq) {
        String openid = req.str("openid");
        if (openid == null || openid.isEmpty()) return new Reply(BAD_REQUEST, "授权失败", null);
        User u = users.values().stream().filter(x -> openid.equals(qq ? x.qq : x.wechat)).findFirst().orElse(null);
        if (u == null) {
            unboundSignIns.put(openid, qq);
            return new Reply(NOT_BOUND, "请先绑定手机号", null);
        }
        return ok(loginData(u));
    }

    private Reply bind(Request req, User user, boolean qq) {
        String openid = req.str("openid");
        if (openid == null || openid.isEmpty()) return new Reply(BAD_REQUEST, "授权失败", null);
        User other = users.values().stream().filter(x -> x != user && openid.equals(qq ? x.qq : x.wechat)).findFirst().orElse(null);
        if (other != null && !"1".equals(req.str("skip_tips"))) return new Reply(ALREADY_BOUND, "该账号已绑定其他用户", null);
        if (other != null) { if (qq) other.qq = null; else other.wechat = null; }
        if (qq) user.qq = openid; else user.wechat = openid;
        return ok("");
    }

    private Reply unbind(Request req, User user) {
        switch (String.valueOf(req.str("login_type"))) {
            case "2": user.mobile = ""; break;
            case "3": user.wechat = null; break;
            case "4": user.qq = null; break;
            default: return new Reply(BAD_REQUEST, "参数错误", null);
        }
        return ok("");
    }

    private Reply saveUser(Request req, User u) {
        for (String key : new String[]{"nickname", "avatar", "user_signature", "birthday"}) {
            String v = req.str(key);
            if (v != null) {
                if (key.equals("nickname") && v.trim().isEmpty()) return new Reply(BAD_REQUEST, "昵称不能为空", null);
                switch (key) {
                    case "nickname": u.nickname = v; break;
                    case "avatar": u.avatar = v; break;
                    case "user_signature": u.signature = v; break;
                    default: u.birthday = v;
                }
            }
        }
        if (req.str("sex") != null) u.sex = req.integer("sex", u.sex);
        if (req.params.containsKey("preference")) u.preference = gson.fromJson(req.params.get("preference"), Object.class);
        for (String key : new String[]{"open_push_message", "open_recommend", "open_recent_read"}) {
            if (req.str(key) != null) u.settings.put(key, req.str(key));
        }
        return ok("");
    }

    private Reply upload(Request req) {
        byte[] image = req.files.get("image");
        if (image == null || image.length == 0) return new Reply(BAD_REQUEST, "请选择图片", null);
        String key = "uploads/" + newId() + ".png";
        uploads.put(key, image);
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + key);
        return ok(o);
    }

    private Reply feedback(Request req, User user) {
        String content = req.str("content");
        String image = req.str("image");
        // The app lets a picture stand in for the text, so only a report with neither is refused.
        if ((content == null || content.trim().isEmpty()) && (image == null || image.isEmpty())) return new Reply(BAD_REQUEST, "请填写反馈内容", null);
        JsonObject o = new JsonObject();
        req.params.forEach((k, v) -> { if (!k.equals("signature") && !k.equals("nonce") && !k.equals("timestamp")) o.add(k, v); });
        o.addProperty("user_id", user.id);
        o.addProperty("kind", req.path.contains("chapter") ? "chapter" : "platform");
        feedback.add(o);
        return ok("");
    }

    private Reply config(Request req) {
        User u = currentUser(req);
        JsonObject o = new JsonObject();
        o.addProperty("first_entry_page", 0);
        o.addProperty("is_gray", "0");
        JsonObject settings = new JsonObject();
        settings.addProperty("open_notice", u == null ? 1 : Integer.parseInt(u.settings.get("open_push_message")));
        settings.addProperty("open_recommend", u == null ? 1 : Integer.parseInt(u.settings.get("open_recommend")));
        settings.addProperty("open_recent_read", u == null ? 1 : Integer.parseInt(u.settings.get("open_recent_read")));
        o.add("settings", settings);
        o.add("upgrade", catalogue.get("upgrade"));
        if (u != null && !u.records.isEmpty() && "1".equals(u.settings.get("open_recent_read"))) {
            List<JsonObject> read = recentBooks(u);
            o.add("recent_read_book", read.get(0));
        }
        return ok(o);
    }

    private Reply report(Request req) {
        String data = req.str("data");
        if (data == null) return new Reply(BAD_REQUEST, "参数错误", null);
        JsonElement list = JsonParser.parseString(data);
        if (!list.isJsonArray()) return new Reply(BAD_REQUEST, "参数错误", null);
        JsonObject batch = new JsonObject();
        batch.add("events", list);
        batch.addProperty("received_at", now());
        reports.add(batch);
        return ok("");
    }

    // ---------------------------------------------------------------- books

    /** A book as the lists show it: the catalogue fields without chapters, plus the user's reading record. */
    JsonObject bookJson(JsonObject b, User u) {
        JsonObject o = new JsonObject();
        b.entrySet().forEach(e -> { if (!e.getKey().equals("chapters") && !e.getKey().equals("promote_code")) o.add(e.getKey(), e.getValue()); });
        JsonArray chapters = b.getAsJsonArray("chapters");
        long words = 0;
        int firstPaid = 0;
        for (JsonElement c : chapters) {
            JsonObject ch = c.getAsJsonObject();
            words += ch.get("chapter_content").getAsString().length();
            if (firstPaid == 0 && ch.get("chapter_price").getAsInt() > 0) firstPaid = ch.get("sort").getAsInt();
        }
        String bookId = b.get("book_id").getAsString();
        o.addProperty("book_cover", coverUrl(bookId));
        o.addProperty("book_words", words);
        // the chapter fields are the user's reading progress: sent only from the reading record
        if (u != null && u.records.containsKey(bookId)) u.records.get(bookId).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("pay_chapter_point_sort", firstPaid == 0 ? chapters.size() + 1 : firstPaid);
        o.addProperty("last_chapter_time", "2026-12-01 08:00:00");
        o.addProperty("in_bookshelf", u != null && u.shelf.contains(bookId) ? 1 : 0);
        o.addProperty("is_vip", b.has("is_vip") ? b.get("is_vip").getAsInt() : 0);
        return o;
    }

    private List<JsonObject> booksOf(Iterable<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (books.containsKey(id)) out.add(bookJson(books.get(id), null));
        return out;
    }

    List<JsonObject> search(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        for (JsonObject b : books.values()) {
            if (b.get("book_name").getAsString().contains(k) || b.get("book_author").getAsString().contains(k)
                    || b.get("book_keywords").getAsString().contains(k) || b.get("book_summary").getAsString().contains(k)) {
                out.add(bookJson(b, null));
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, Request req) {
        int page = Math.max(1, req.integer("page", 1)), limit = Math.max(1, req.integer("limit", 20));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private Reply promote(Request req) {
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        JsonObject o = new JsonObject();
        JsonArray hit = new JsonArray();
        for (JsonObject b : books.values()) {
            if (b.has("promote_code") && keyword.contains(b.get("promote_code").getAsString())) hit.add(bookJson(b, currentUser(req)));
        }
        o.addProperty("is_command", hit.size() > 0 ? 1 : 0);
        o.add("search_book", hit.size() > 0 ? hit : gson.toJsonTree(page(search(keyword), req)));
        o.add("keyword_book", new JsonArray());
        return ok(o);
    }

    private Reply bookstore(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books.values()) {
            if (req.str("channel") != null && !req.str("channel").isEmpty() && !req.str("channel").equals(b.get("book_channel").getAsString())) continue;
            if (req.str("category_id") != null && !req.str("category_id").isEmpty() && !req.str("category_id").equals(b.get("book_category_id").getAsString())) continue;
            if (req.str("finish_status") != null && !req.str("finish_status").isEmpty() && !req.str("finish_status").equals(b.get("finish_status").getAsString())) continue;
            out.add(bookJson(b, currentUser(req)));
        }
        return ok(page(out, req));
    }

    private Reply rank() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("ranks")) {
            JsonObject r = e.getAsJsonObject(), o = new JsonObject();
            o.add("channel", r.get("channel"));
            o.add("module_name", r.get("module_name"));
            o.add("book_list", gson.toJsonTree(booksOf(ids(r.getAsJsonArray("book_ids")))));
            out.add(o);
        }
        return ok(out);
    }

    private Reply home() {
        JsonArray modules = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.add("book_list", gson.toJsonTree(booksOf(ids(m.remove("book_ids").getAsJsonArray()))));
            modules.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("module_list", modules);
        o.add("channel_type", new JsonObject());
        return ok(o);
    }

    private Reply banners() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("banner_image", baseUrl + b.get("banner_image").getAsString().substring(1));
            if (!b.get("link_url").getAsString().isEmpty()) b.addProperty("link_url", baseUrl + b.get("link_url").getAsString().substring(1));
            String bookId = b.get("book_id").getAsString();
            if (books.containsKey(bookId)) b.add("book_info", bookJson(books.get(bookId), null));
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("show_type", 1);
        o.add("banner_list", list);
        return ok(o);
    }

    private static List<String> ids(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private Reply share(Request req) {
        JsonObject b = books.get(req.str("book_id"));
        if (b == null) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        JsonObject o = new JsonObject();
        o.addProperty("book_cover", coverUrl(b.get("book_id").getAsString()));
        o.addProperty("book_name", b.get("book_name").getAsString());
        o.addProperty("book_summary", b.get("book_summary").getAsString());
        o.addProperty("share_url", baseUrl + "share/book?book_id=" + b.get("book_id").getAsString());
        return ok(o);
    }

    // ---------------------------------------------------------------- chapters and coins

    private boolean bought(User u, String bookId, JsonObject ch) {
        return ch.get("chapter_price").getAsInt() == 0 || (u != null && u.unlocked.contains(bookId + "/" + ch.get("chapter_id").getAsString()));
    }

    private JsonObject chapterJson(JsonObject b, JsonObject ch, User u, boolean withContent) {
        String bookId = b.get("book_id").getAsString();
        int price = ch.get("chapter_price").getAsInt();
        boolean open = bought(u, bookId, ch);
        JsonObject o = new JsonObject();
        o.addProperty("book_id", bookId);
        o.addProperty("book_name", b.get("book_name").getAsString());
        o.addProperty("book_cover", coverUrl(bookId));
        o.addProperty("chapter_id", ch.get("chapter_id").getAsString());
        o.addProperty("chapter_name", ch.get("chapter_name").getAsString());
        o.addProperty("chapter_words", String.valueOf(ch.get("chapter_content").getAsString().length()));
        o.addProperty("sort", ch.get("sort").getAsInt());
        o.addProperty("chapter_price", price);
        o.addProperty("enable_status", 0); // 1 would mean blocked by the system
        o.addProperty("pay_status", price > 0 && !open ? 1 : 0); // 1: charged and not yet bought
        // 0: readable; 1: to be bought, balance enough; 2: to be bought, balance short
        o.addProperty("is_charge", open ? 0 : (u != null && u.coins + u.tickets >= price ? 1 : 2));
        if (withContent) {
            o.addProperty("chapter_content", open ? ch.get("chapter_content").getAsString() : "");
            if (u != null) o.add("user_account", accountJson(u));
        }
        return o;
    }

    private JsonObject findChapter(JsonObject b, String chapterId) {
        for (JsonElement e : b.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("chapter_id").getAsString().equals(chapterId)) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply catalog(Request req, String bookId) {
        JsonObject b = books.get(bookId);
        if (b == null) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        User u = currentUser(req);
        JsonObject o = bookJson(b, u);
        JsonArray chapters = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("chapters")) chapters.add(chapterJson(b, e.getAsJsonObject(), u, false));
        o.add("chapters", chapters);
        return ok(o);
    }

    private Reply chapterContent(Request req, User u, String rest) {
        String[] parts = rest.split("/");
        JsonObject b = books.get(parts[0]);
        if (b == null) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        JsonObject ch = parts.length > 1 ? findChapter(b, parts[1]) : null;
        if (ch == null) return new Reply(NO_CHAPTER, "章节不存在", null);
        if (u != null && !bought(u, parts[0], ch) && u.autoSubscribe.contains(parts[0])) spend(u, b, ch);
        return ok(chapterJson(b, ch, u, true));
    }

    /** Buys a chapter with coupons first, then coins. False when the balance is short. */
    private boolean spend(User u, JsonObject b, JsonObject ch) {
        int price = ch.get("chapter_price").getAsInt();
        if (u.coins + u.tickets < price) return false;
        long fromTickets = Math.min(u.tickets, price);
        u.tickets -= fromTickets;
        u.coins -= price - fromTickets;
        u.unlocked.add(b.get("book_id").getAsString() + "/" + ch.get("chapter_id").getAsString());
        JsonObject c = new JsonObject();
        c.addProperty("consume_type", 1);
        c.addProperty("book_name", b.get("book_name").getAsString());
        c.addProperty("chapter_name", ch.get("chapter_name").getAsString());
        c.addProperty("coin_num", price - fromTickets);
        c.addProperty("ticket_num", fromTickets);
        c.addProperty("created_at", now());
        u.consumption.add(0, c);
        return true;
    }

    private Reply unlock(Request req, User u) {
        JsonObject b = books.get(req.str("book_id"));
        if (b == null) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        JsonObject ch = findChapter(b, req.str("chapter_id"));
        if (ch == null) return new Reply(NO_CHAPTER, "章节不存在", null);
        if (!bought(u, req.str("book_id"), ch) && !spend(u, b, ch)) return new Reply(NO_BALANCE, "余额不足，请充值", null);
        if ("1".equals(req.str("auto_unlock"))) u.autoSubscribe.add(req.str("book_id"));
        JsonObject o = new JsonObject();
        o.addProperty("content", ch.get("chapter_content").getAsString());
        o.add("user_account", accountJson(u));
        return ok(o);
    }

    private Reply autoSubscribe(Request req, User u) {
        String bookId = req.str("book_id");
        if (!books.containsKey(bookId)) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        if ("1".equals(req.str("auto_subscribe"))) u.autoSubscribe.add(bookId); else u.autoSubscribe.remove(bookId);
        return ok("");
    }

    // ---------------------------------------------------------------- shelf and records

    private List<JsonObject> recentBooks(User u) {
        List<JsonObject> out = new ArrayList<>();
        List<String> order = new ArrayList<>(u.records.keySet());
        java.util.Collections.reverse(order);
        for (String id : order) {
            out.add(bookJson(books.get(id), u));
        }
        return out;
    }

    private Reply recent(Request req, User u) {
        JsonObject o = new JsonObject();
        o.add("read_list", gson.toJsonTree(page(recentBooks(u), req)));
        List<String> others = new ArrayList<>(books.keySet());
        others.removeAll(u.records.keySet());
        o.add("recommend_list", gson.toJsonTree(booksOf(others)));
        return ok(o);
    }

    private Reply saveRecord(Request req, User u) {
        String bookId = req.str("book_id");
        JsonObject b = books.get(bookId);
        if (b == null) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        JsonObject ch = findChapter(b, req.str("chapter_id"));
        if (ch == null) return new Reply(NO_CHAPTER, "章节不存在", null);
        JsonObject r = new JsonObject();
        r.addProperty("chapter_id", ch.get("chapter_id").getAsString());
        r.addProperty("chapter_name", ch.get("chapter_name").getAsString());
        r.addProperty("chapter_sort", ch.get("sort").getAsInt());
        r.addProperty("read_time", req.integer("read_time", 0));
        r.addProperty("last_read_time", now());
        u.records.remove(bookId);
        u.records.put(bookId, r);
        return ok("");
    }

    private Reply clearRecord(Request req, User u) {
        String bookId = req.str("book_id");
        if (bookId == null || bookId.isEmpty()) u.records.clear(); else u.records.remove(bookId);
        return ok("");
    }

    private Reply shelf(User u) {
        JsonObject o = new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.shelf) {
            list.add(bookJson(books.get(id), u));
        }
        o.add("bookshelf_list", gson.toJsonTree(list));
        List<String> others = new ArrayList<>(books.keySet());
        others.removeAll(u.shelf);
        o.add("recommend_list", gson.toJsonTree(booksOf(others)));
        return ok(o);
    }

    private List<String> bookIds(Request req) {
        JsonElement e = req.params.get("book_ids");
        if (e == null || e.isJsonNull()) return new ArrayList<>();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            e = s.startsWith("[") ? JsonParser.parseString(s) : gson.toJsonTree(s.split(","));
        }
        return ids(e.getAsJsonArray());
    }

    private Reply shelfChange(Request req, User u, boolean add) {
        List<String> ids = bookIds(req);
        ids.retainAll(books.keySet());
        if (ids.isEmpty()) return new Reply(BAD_REQUEST, "请选择书籍", null);
        if (add) u.shelf.addAll(ids); else u.shelf.removeAll(ids);
        return ok("");
    }

    private Reply inShelf(Request req, User u) {
        String bookId = req.str("book_id");
        if (!books.containsKey(bookId)) return new Reply(BOOK_OFFLINE, "书籍已下架", null);
        JsonObject o = new JsonObject();
        o.addProperty("book_id", bookId);
        o.addProperty("is_exists", u.shelf.contains(bookId) ? 1 : 0);
        return ok(o);
    }

    /** Each recommendation popup shows once for a user, with books not yet on the shelf. */
    private Reply popup(String kind, User u) {
        List<String> others = new ArrayList<>(books.keySet());
        others.removeAll(u.shelf);
        if (!u.popupsShown.add(kind)) others.clear();
        return ok(booksOf(others.subList(0, Math.min(3, others.size()))));
    }

    private Reply quitRecommend(Request req, User u) {
        String category = req.str("book_category");
        List<String> ids = new ArrayList<>(), others = new ArrayList<>();
        for (JsonObject b : books.values()) {
            String id = b.get("book_id").getAsString();
            if (u.shelf.contains(id) || u.records.containsKey(id)) continue;
            if (category == null || category.isEmpty() || category.equals(b.get("book_category_id").getAsString()) || category.equals(b.get("book_category_name").getAsString())) ids.add(id);
            else others.add(id);
        }
        // Books of the same category first; when the category has no unread book, the other unread ones.
        return ok(booksOf(ids.isEmpty() ? others : ids));
    }

    // ---------------------------------------------------------------- payment

    private Reply createOrder(Request req, User u) {
        JsonObject item = null;
        for (JsonElement e : catalogue.getAsJsonArray("recharge_items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.str("recharge_id"))) item = e.getAsJsonObject();
        }
        if (item == null) return new Reply(BAD_REQUEST, "充值项不存在", null);
        Order order = new Order();
        order.id = "O" + newId();
        order.userId = u.id;
        order.rechargeId = req.str("recharge_id");
        order.paymentType = req.str("payment_type");
        order.type = req.str("type");
        order.item = item;
        order.createdAt = now();
        orders.put(order.id, order);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.id);
        o.addProperty("order_info", baseUrl + "api/order.html?order_id=" + order.id);
        o.addProperty("appid", "wx-placeholder-app");
        o.addProperty("partnerid", "placeholder-partner");
        o.addProperty("prepayid", "prepay-" + order.id);
        o.addProperty("noncestr", Long.toHexString(random.nextLong()));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("sign", sign("POST", new HashMap<>(Map.of("order_id", new com.google.gson.JsonPrimitive(order.id)))));
        return ok(o);
    }

    private Reply orderStatus(Request req, User u) {
        Order order = orders.get(String.valueOf(req.str("order_id")));
        if (order == null || !order.userId.equals(u.id)) return new Reply(BAD_REQUEST, "订单不存在", null);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.id);
        o.addProperty("pay_status", order.status);
        o.addProperty("pay_err_msg", order.status == 1 ? "" : "订单未支付");
        return ok(o);
    }

    private Reply orderHistory(Request req, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Order order : orders.values()) {
            if (!order.userId.equals(u.id) || order.status != 1) continue;
            JsonObject o = new JsonObject();
            // the record types: 0 coin recharge, 2 VIP (the app's pay type "2"); 1 and 3 are gifts
            boolean vip = "2".equals(order.type);
            o.addProperty("type", vip ? 2 : 0);
            o.addProperty("vip_days", vip && order.item.has("vip_days") ? order.item.get("vip_days").getAsInt() : 0);
            o.add("price", order.item.get("price"));
            o.add("coin_num", order.item.get("coin_num"));
            o.add("ticket_num", order.item.get("ticket_num"));
            o.addProperty("created_at", order.createdAt);
            out.add(o);
        }
        return ok(page(out, req));
    }

    // ---------------------------------------------------------------- web pages

    /** Plain pages for the in-app browser; their buttons talk to the app's JS bridge. */
    String page(String path, String query) {
        String key = path.replaceFirst("^pages/", "").replaceFirst("^mobile/", "");
        if (key.equals("agreement") && query != null) key = "agreement/" + query.replace("type=", "");
        if (key.equals("share/book") && query != null) {
            JsonObject b = books.get(query.replace("book_id=", ""));
            if (b == null) return null;
            return html(b.get("book_name").getAsString(), b.get("book_summary").getAsString());
        }
        if (key.equals("api/order.html")) return html("订单支付", "请在微信中完成支付。");
        JsonElement p = catalogue.getAsJsonObject("pages").get(key);
        if (p == null) return null;
        return html(p.getAsJsonArray().get(0).getAsString(), p.getAsJsonArray().get(1).getAsString());
    }

    private String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><p>" + text + "</p>"
                + "<button onclick=\"android.postMessage(JSON.stringify({action:'newWebview',data:JSON.stringify({title:'邀请好友',url:'"
                + baseUrl + "pages/invite'})}))\">打开新页面</button>"
                + "<button onclick=\"android.postMessage(JSON.stringify({action:'close'}))\">关闭</button></body></html>";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
