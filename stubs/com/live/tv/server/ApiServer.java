// Stand-in for the app's backend API server: serves one merchant account (merchant.json) on 127.0.0.1.
package com.live.tv.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final List<String> OPEN = Arrays.asList(
            "/api/login/sendSMS", "/api/login/message_login", "/api/tools/upgrade");

    private final HttpServer http;
    private final JsonObject root;
    private final JsonObject acc;
    private final Map<String, Function<Map<String, String>, JsonElement>> ops = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private int seq = 100;
    private byte[] fileData;
    private String fileName;

    /** A request the server refuses; answered as code 400 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(
                ApiServer.class.getResourceAsStream("/com/live/tv/server/merchant.json"), StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(r, JsonObject.class);
        }
        acc = root.getAsJsonObject("account");
        ops.put("/api/login/sendSMS", this::sendSms);
        ops.put("/api/login/message_login", this::login);
        ops.put("/api/user/user_info", p -> pick(acc, "username", "signature", "header_img", "follow_to",
                "today_earnings", "yesterday_earnings", "month_earnings", "get_count", "zan", "apply_state",
                "hx_username", "member_id", "sex", "is_fans", "ID", "follow", "give_count"));
        ops.put("/api/user/edit_user", this::editUser);
        ops.put("/api/tools/upgrade", this::upgrade);
        ops.put("/api/live/is_prohibition_live", p -> obj("status", str("ban_reason").isEmpty() ? "1" : "0",
                "info", str("ban_reason")));
        ops.put("/api/Merchant/operate_class", this::operateClass);
        ops.put("/api/Merchant/clean_class", p -> {
            acc.add("classes", new JsonArray());
            return new JsonPrimitive("清除成功");
        });
        ops.put("/api/live/follow_list", p -> page(p, acc.getAsJsonArray("fans")));
        ops.put("/api/live/playback_list", p -> {
            JsonObject o = new JsonObject();
            o.add("list", page(p, acc.getAsJsonArray("playback")));
            return o;
        });
        ops.put("/api/live/binding_alipay", this::bindAlipay);
        ops.put("/api/live/get_alipay", p -> pick(acc, "alipay", "relname", "alipay_id"));
        ops.put("/api/live/my_wallet", p -> obj("all_fire", acc.get("diamonds").getAsBigDecimal().toPlainString(),
                "all_get_money", cash(acc.get("diamonds").getAsBigDecimal()), "lowest_limit", str("lowest_limit")));
        ops.put("/api/live/return_money", p -> new JsonPrimitive(cash(num(p.get("e_ticket")))));
        ops.put("/api/live/withdraw", this::withdraw);
        ops.put("/api/login/upload", this::upload);
        ops.put("/api/Merchant/sub_material", this::subMaterial);
        ops.put("/api/Merchant/material_info", p -> {
            JsonObject m = acc.has("material") ? acc.getAsJsonObject("material") : new JsonObject();
            JsonObject o = pick(m, "merchants_name", "contact_name", "contact_mobile", "business_number");
            o.addProperty("apply_state", str("apply_state"));
            return o;
        });
        ops.put("/api/live/start_live", this::startLive);
        ops.put("/api/live/end_live", this::endLive);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for that number, or null. */
    public synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    /** How many files have been uploaded. */
    public synchronized int uploads() {
        return files.size();
    }

    /** The live state of the merchant account. */
    public synchronized JsonObject account() {
        return acc;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/uploads/")) {
            byte[] f = files.get(path.substring(9));
            send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
            return;
        }
        Function<Map<String, String>, JsonElement> op = ops.get(path);
        if (op == null) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Map<String, String> p = new HashMap<>();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            fileData = null;
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(body, ct, p);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (!OPEN.contains(path) || p.containsKey("uid") || p.containsKey("token")) {
                if (!str("member_id").equals(p.get("uid")) || !str("app_token").equals(p.get("token"))) {
                    throw new Fail("token failed");
                }
            }
            JsonElement data = op.apply(p);
            reply.addProperty("code", 200);
            reply.addProperty("msg", data.isJsonPrimitive() ? data.getAsString() : "success");
            reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonElement sendSms(Map<String, String> p) {
        String m = p.get("mobile");
        if (blank(m)) {
            throw new Fail("手机号不能为空");
        }
        String c = String.valueOf(1000 + rnd.nextInt(9000));
        codes.put(m, c);
        sent.put(m, c);
        // The code is only printed to standard output and never delivered to the phone, yet the
        // reply still reports it as sent; lastCode returns the same code so a caller can read it
        // back.
        System.out.println("SMS to " + m + ": " + c);
        return new JsonPrimitive("发送成功");
    }

    private JsonElement login(Map<String, String> p) {
        String m = p.get("mobile");
        checkCode(m, p.get("yzm"));
        codes.remove(m);
        if (!str("mobile").equals(m)) {
            throw new Fail("账号不存在");
        }
        return pick(acc, "member_id", "app_token");
    }

    private JsonElement editUser(Map<String, String> p) {
        if (blank(p.get("username"))) {
            throw new Fail("昵称不能为空");
        }
        acc.addProperty("username", p.get("username"));
        return new JsonPrimitive("修改成功");
    }

    private JsonElement upgrade(Map<String, String> p) {
        JsonObject t = root.getAsJsonObject("upgrade");
        String v = p.get("version");
        if (v == null || !t.has(v)) {
            throw new Fail("未知版本");
        }
        return t.get(v);
    }

    private JsonElement operateClass(Map<String, String> p) {
        String oc = p.get("operate_class");
        JsonArray tags = root.getAsJsonArray("tags");
        if (!blank(oc)) {
            List<String> ids = Arrays.asList(oc.split(","));
            JsonArray chosen = new JsonArray();
            for (JsonElement t : tags) {
                JsonElement id = t.getAsJsonObject().get("class_id");
                if (ids.contains(id.getAsString())) {
                    chosen.add(id);
                }
            }
            acc.add("classes", chosen);
        }
        JsonArray out = new JsonArray();
        for (JsonElement t : tags) {
            JsonObject o = t.getAsJsonObject().deepCopy();
            o.addProperty("type", acc.getAsJsonArray("classes").contains(o.get("class_id")) ? 1 : 2);
            out.add(o);
        }
        return out;
    }

    private JsonElement bindAlipay(Map<String, String> p) {
        String ph = p.get("phone");
        checkCode(ph, p.get("yzm"));
        if (blank(p.get("relname"))) {
            throw new Fail("姓名不能为空");
        }
        codes.remove(ph);
        acc.addProperty("alipay", ph);
        acc.addProperty("relname", p.get("relname"));
        acc.addProperty("alipay_id", String.valueOf(++seq));
        return new JsonPrimitive("绑定成功");
    }

    private JsonElement withdraw(Map<String, String> p) {
        if (str("alipay").isEmpty() || !str("alipay_id").equals(p.get("alipay_id"))) {
            throw new Fail("请先绑定支付宝");
        }
        BigDecimal e = num(p.get("e_ticket"));
        BigDecimal d = acc.get("diamonds").getAsBigDecimal();
        if (e.compareTo(new BigDecimal(str("lowest_limit"))) < 0) {
            throw new Fail("低于最低提现额");
        }
        if (e.compareTo(d) > 0) {
            throw new Fail("余额不足");
        }
        acc.addProperty("diamonds", d.subtract(e));
        return new JsonPrimitive("提现申请已提交");
    }

    private JsonElement upload(Map<String, String> p) {
        if (fileData == null) {
            throw new Fail("缺少文件");
        }
        String name = (++seq) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, fileData);
        JsonArray a = new JsonArray();
        a.add(url() + "uploads/" + name);
        return a;
    }

    private JsonElement subMaterial(Map<String, String> p) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"contact_name", "contact_mobile", "merchants_name", "merchants_address",
                "legal_img", "legal_hand_img", "legal_face_img", "legal_opposite_img", "business_img",
                "business_number", "merchants_province", "merchants_city", "merchants_country"}) {
            m.addProperty(k, p.containsKey(k) ? p.get(k) : "");
        }
        acc.add("material", m);
        acc.addProperty("apply_state", "1");
        return new JsonPrimitive("提交成功");
    }

    private JsonElement startLive(Map<String, String> p) {
        if (!str("ban_reason").isEmpty()) {
            throw new Fail(str("ban_reason"));
        }
        String id = String.valueOf(++seq);
        String room = "room" + id;
        String web = "http://shop.example/";
        JsonObject o = obj("live_id", id, "room_id", id, "qiniu_room_id", room, "qiniu_room_name", room,
                "qiniu_token", Long.toHexString(rnd.nextLong()),
                "push_flow_address", "rtmp://push.shop.example/live/" + room,
                "play_address", "rtmp://play.shop.example/live/" + room,
                "start_time", String.valueOf(System.currentTimeMillis() / 1000), "name", p.get("title"),
                "nums", "0", "money", "0", "ID", str("ID"), "url", web + "live/" + id,
                "qrcode_path", web + "qrcode/" + id + ".png", "time", "0", "is_wheat", "0",
                "grade_img", str("grade_img"), "share_url", web + "share/" + id, "play_img", p.get("play_img"));
        acc.add("live", o);
        return o;
    }

    private JsonElement endLive(Map<String, String> p) {
        JsonObject l = acc.has("live") ? acc.getAsJsonObject("live") : null;
        if (l == null || !l.get("live_id").getAsString().equals(p.get("live_id"))) {
            throw new Fail("直播不存在");
        }
        acc.remove("live");
        long t = System.currentTimeMillis() / 1000 - Long.parseLong(l.get("start_time").getAsString());
        return obj("live_id", l.get("live_id").getAsString(), "nums", l.get("nums").getAsString(),
                "time", String.valueOf(t));
    }

    private void checkCode(String mobile, String yzm) {
        if (yzm == null || !yzm.equals(codes.get(mobile))) {
            throw new Fail("验证码错误");
        }
    }

    /** Page (1-based, default 1) of 10 items. */
    private JsonArray page(Map<String, String> p, JsonArray all) {
        int n;
        try {
            n = p.get("page") == null ? 1 : Integer.parseInt(p.get("page").trim());
        } catch (NumberFormatException e) {
            throw new Fail("页码错误");
        }
        JsonArray out = new JsonArray();
        for (long i = Math.max(n - 1L, 0) * 10; i < all.size() && i < n * 10L; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private String cash(BigDecimal v) {
        return v.multiply(new BigDecimal(str("rate"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail("数额格式错误");
        }
    }

    private String str(String key) {
        return acc.get(key).getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, src.has(k) ? src.get(k).getAsString() : "");
        }
        return o;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static void form(String s, Map<String, String> p) {
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail("请求格式错误");
        }
    }

    /** Text parts go into p; the part named "file" into fileData/fileName. */
    private void multipart(byte[] b, String ct, Map<String, String> p) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) {
            throw new Fail("请求格式错误");
        }
        byte[] sep = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int i = find(b, Arrays.copyOfRange(sep, 2, sep.length), 0) - 2;
        while (i >= -2) {
            int s = i + sep.length;
            if (s + 2 > b.length || b[s] == '-') {
                break;
            }
            int h = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s);
            int e = h < 0 ? -1 : find(b, sep, h + 4);
            if (e < 0) {
                break;
            }
            String head = new String(b, s + 2, Math.max(h - s - 2, 0), StandardCharsets.UTF_8);
            String name = attr(head, "name");
            byte[] v = Arrays.copyOfRange(b, h + 4, e);
            if ("file".equals(name)) {
                String fn = attr(head, "filename");
                fileName = fn == null ? "file" : fn;
                fileData = v;
            } else if (name != null) {
                p.put(name, new String(v, StandardCharsets.UTF_8));
            }
            i = e;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int find(byte[] b, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) {
                if (b[i + j] != n[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
