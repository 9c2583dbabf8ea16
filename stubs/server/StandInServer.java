package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's HTTP servers (every host the code names): one JDK HttpServer on a
 * loopback port. Answers come from the data files in stubs/server/data: routes.json (and routes_<part>.json) say for each
 * path what to answer (a page of a data list filtered by the request's parameters, one item, or
 * a post stored in memory and answered from that store, with the post's time in the field a route's "stamp" names;
 * a stored post (and a user a login makes) also gets the fixed values of a route's "defaults" (what the server gives every new record, e.g. its praise count);
 * a route's "from" names the data list it answers from, or several (searched in that order);
 * a route's "set" gives every item it answers fixed fields; "update" writes posted values into the stored records its "keys" match;
 * a list route's "notIn" leaves out the items whose field is in a store (a posted value, unwrapped as the password routes read it);
 * a list route's "sort" maps parameter=value to the numeric field its items are ordered by (largest first for "-field"), reversed when its "desc" parameter=value is given;
 * a route's "when" maps a request parameter, or parameter=value, to another route taken when that parameter is given, or has that value;
 * where two route files name one path, their "when" cases are joined; a route's "flag" sets a field of its answer to "1" when a store
 * holds a record with the request's keys, else "0"; a dotted field, "a.b", sets b in the answer's object a); a route's "every" keeps the items that carry
 * each code the request's q gives a letter (the second-hand list's quick tags), and "around" orders the items by their distance from a point the
 * request names, within a radius (the second-hand lists near the user), writing each item's distance in the field its "distance" names; with its
 * "need", a request without the point answers the API's error (the home feed's 附近);
 * an added record takes a route's "user" fields (record field -> user field) from the signed-in user, the stored user whose token the
 * request carries (a token parameter, or the token header of the second-hand API); a "one" route's "head" puts the records of its
 * "store" whose fields match the request's parameters ("keys": record field -> parameter) at the head of the answered item's list
 * field "list", newest first, on the first page (its "page" parameter absent or 1), and adds their number to the item's "count";
 * a one-item route's "near" answers the item nearest the request's point (its "at" fields, its "distance" field written, "need": none without a point), its "emptyNull" a null item when none is found; cities, communities, buildings, houses,
 * news, agents and questions are the lists. A v70 answer is read by the app as a whole (its
 * converter hands the bean the root object), so a route's template that names "data" gives the
 * root's fields. Form posts encrypted by the app's EncryptInterceptor
 * (fields x and e) are decrypted and answered encrypted (fields p and d) with the client key
 * received at v70/index/plk.json; a post sealed with a key this server did not give out is
 * answered with an empty sealed body, which the app reads as a stale key and fetches a new one.
 * Every picture path answers placeholder.png.
 */
public class StandInServer {

    public static final String SETTING = "app.server";

    private static final String IV = "4JQhfldCgt27fciHx6LuVw==";

    private final File dataDir;
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final KeyPair serverKeys;
    private volatile PublicKey clientKey;
    private HttpServer http;
    private java.util.concurrent.ExecutorService executor;
    private String base;
    private int nextId = 1000;
    private final Map<String, java.util.function.Supplier<List<JsonObject>>> sources = new HashMap<>();

    public StandInServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        String[] names = dataDir.list((dir, name) -> name.matches("routes(_\\w+)?\\.json"));
        java.util.Arrays.sort(names);
        for (String name : names) {
            for (JsonElement route : readJson(name).getAsJsonArray()) {
                JsonObject r = route.getAsJsonObject(), had = routes.get(r.get("path").getAsString());
                if (had != null && (had.has("when") || r.has("when"))) { // two parts serve one path: their "when" cases join
                    JsonObject when = had.has("when") ? had.getAsJsonObject("when") : new JsonObject();
                    if (r.has("when")) for (Map.Entry<String, JsonElement> w : r.getAsJsonObject("when").entrySet()) when.add(w.getKey(), w.getValue());
                    r = r.has("do") || r.has("data") || !(had.has("do") || had.has("data")) ? r : had;
                    r.add("when", when);
                }
                routes.put(r.get("path").getAsString(), r);
            }
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        serverKeys = generator.generateKeyPair();
    }

    /** The data folder: -Dserver.data, else stubs/server/data above the working directory. */
    public static File findDataDir() {
        String named = System.getProperty("server.data");
        if (named != null) return new File(named);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) return data;
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    /** Starts on a free loopback port and points the app's setting (system property app.server) at it. */
    public static StandInServer startLocal() throws Exception {
        StandInServer server = new StandInServer(findDataDir());
        server.start(0);
        System.setProperty(SETTING, server.baseUrl());
        return server;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public String baseUrl() {
        return base;
    }

    /** Records posted to a store (favourites, follows, comments, ...), for a look from outside. */
    public synchronized List<JsonObject> stored(String name) {
        return new ArrayList<>(store.getOrDefault(name, new ArrayList<>()));
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private synchronized List<JsonObject> list(String name) throws IOException {
        List<JsonObject> items = lists.get(name);
        if (items == null) {
            items = new ArrayList<>();
            if (new File(dataDir, name + ".json").exists()) {
                for (JsonElement e : readJson(name + ".json").getAsJsonArray()) items.add(e.getAsJsonObject());
            }
            lists.put(name, items);
        }
        List<JsonObject> all = new ArrayList<>(items);
        all.addAll(store.getOrDefault(name, new ArrayList<>()));
        if (sources.containsKey(name)) all.addAll(sources.get(name).get());
        return all;
    }

    /** Rows another stand-in keeps (the chat server's conversations), listed under this name after the data and store rows. */
    public synchronized void source(String name, java.util.function.Supplier<List<JsonObject>> rows) {
        sources.put(name, rows);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$") || path.startsWith("img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "placeholder.png").toPath()));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(text, params);
            }
            String signed = exchange.getRequestHeaders().getFirst("token"); // the second-hand API signs its requests with the user's token
            if (signed != null && !signed.isEmpty()) params.putIfAbsent("token", signed);
            String aesKey = null;
            if (params.containsKey("x") && params.containsKey("e")) {
                JsonObject plain;
                try {
                    aesKey = rsaDecrypt(params.remove("x"));
                    plain = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, params.remove("e"), aesKey)).getAsJsonObject();
                } catch (Exception e) {
                    send(exchange, 200, "application/json; charset=utf-8", "{\"p\":\"\",\"d\":\"\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                for (Map.Entry<String, JsonElement> e : plain.entrySet()) params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            String q = params.get("q");
            if (q != null) {
                for (String token : q.split("-")) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("([a-z]+)(.*)").matcher(token);
                    if (m.matches()) params.put("q." + m.group(1), m.group(2));
                }
            }
            JsonObject route = routes.get(path);
            if (route != null && route.has("when")) {
                for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("when").entrySet()) {
                    String[] when = w.getKey().split("=", 2);
                    String given = params.getOrDefault(when[0], "");
                    if (when.length == 2 ? given.equals(when[1]) : !given.isEmpty()) {
                        route = w.getValue().getAsJsonObject();
                        break;
                    }
                }
            }
            String answer = route == null ? envelope("v70", new JsonObject(), null) : answer(route, params);
            if (aesKey != null && clientKey != null) {
                JsonObject sealed = new JsonObject();
                sealed.addProperty("p", rsaEncrypt(aesKey, clientKey));
                sealed.addProperty("d", aes(Cipher.ENCRYPT_MODE, answer, aesKey));
                answer = sealed.toString();
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", "500");
            error.addProperty("error", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(JsonObject route, Map<String, String> params) throws Exception {
        String env = route.has("env") ? route.get("env").getAsString() : "v70";
        String action = route.has("do") ? route.get("do").getAsString() : "fixed";
        JsonObject vars = new JsonObject();
        switch (action) {
            case "key": {
                clientKey = KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Base64.getMimeDecoder().decode(params.get("p"))));
                vars.addProperty("key", Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded()));
                break;
            }
            case "list": {
                List<JsonObject> found = select(route, params);
                if (found == null) return envelope(env, null, "没有位置"); // "around" with "need": no point
                if (route.has("sort")) {
                    for (Map.Entry<String, JsonElement> o : route.getAsJsonObject("sort").entrySet()) {
                        String[] when = o.getKey().split("=", 2);
                        if (!params.getOrDefault(when[0], "").equals(when[1])) continue;
                        String field = o.getValue().getAsString(); // "-field": largest first
                        java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(i -> Double.parseDouble(str(i, field.replaceFirst("^-", ""), "0")));
                        String[] desc = route.has("desc") ? route.get("desc").getAsString().split("=", 2) : new String[]{"", "-"};
                        found.sort(params.getOrDefault(desc[0], "").equals(desc[1]) != field.startsWith("-") ? by.reversed() : by);
                    }
                }
                int size = intParam(params, str(route, "size", "pcount"), route.has("sizeDefault") ? route.get("sizeDefault").getAsInt() : 10);
                int page = Math.max(1, intParam(params, str(route, "page", "page"), 1));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) items.add(shape(route, found.get(i)));
                vars.add("items", items);
                if (found.isEmpty() && route.has("emptyNull")) vars.add("items", JsonNull.INSTANCE); // "emptyNull": no rows answer a null list
                vars.addProperty("total", found.size());
                vars.addProperty("page", page);
                vars.addProperty("pages", (found.size() + size - 1) / size);
                vars.addProperty("more", page * size < found.size() ? 1 : 0);
                break;
            }
            case "one": {
                List<JsonObject> found = select(route, params);
                // "near": parameters x, y (longitude, latitude) -> the item nearest that point (great-circle), by the items' fields "at" ("x,y" unless named);
                // "distance" names a field the answered item gets, its distance from the point (850m, 1.2km); with "need" a request without the point finds none
                JsonObject near = route.has("near") ? route.getAsJsonObject("near") : new JsonObject();
                String[] at = str(near, "at", "x,y").split(",");
                double x = doubleParam(params, str(near, "x", "")), y = doubleParam(params, str(near, "y", ""));
                java.util.function.ToDoubleFunction<JsonObject> km = i -> metres(y, x, Double.parseDouble(str(i, at[1], "0")), Double.parseDouble(str(i, at[0], "0"))) / 1000;
                if (near.has("need") && (params.getOrDefault(str(near, "x", ""), "").isEmpty() || params.getOrDefault(str(near, "y", ""), "").isEmpty())) found.clear();
                if (near.has("x")) found.sort(java.util.Comparator.comparingDouble(km));
                if (found.isEmpty() && route.has("emptyNull")) { // "emptyNull": nothing found answers the template with a null item
                    vars.add("item", JsonNull.INSTANCE);
                    break;
                }
                if (found.isEmpty()) return envelope(env, null, "没有找到");
                vars.add("item", shape(route, found.get(0)));
                double d = near.has("distance") ? km.applyAsDouble(found.get(0)) : 0;
                if (near.has("distance")) vars.getAsJsonObject("item").addProperty(near.get("distance").getAsString(), distance(d * 1000));
                JsonObject head = route.has("head") ? route.getAsJsonObject("head") : null, item = vars.getAsJsonObject("item");
                if (head != null && item.get(head.get("list").getAsString()) instanceof JsonArray) { // "head": stored records lead the item's list
                    JsonArray rows = new JsonArray();
                    for (JsonObject r : store.getOrDefault(head.get("store").getAsString(), new ArrayList<>())) {
                        boolean mine = true;
                        for (Map.Entry<String, JsonElement> k : head.getAsJsonObject("keys").entrySet()) mine &= str(r, k.getKey(), "").equals(params.get(k.getValue().getAsString()));
                        if (mine) rows.add(shape(head, r));
                    }
                    String count = head.get("count").getAsString();
                    if (item.has(count)) item.addProperty(count, String.valueOf(Integer.parseInt(str(item, count, "0")) + rows.size()));
                    if (intParam(params, head.get("page").getAsString(), 1) == 1) {
                        JsonArray list = new JsonArray();
                        for (int i = rows.size() - 1; i >= 0; i--) list.add(rows.get(i)); // newest first
                        list.addAll(item.getAsJsonArray(head.get("list").getAsString()));
                        item.add(head.get("list").getAsString(), list);
                    }
                }
                break;
            }
            case "add":
            case "remove":
            case "toggle": {
                String name = route.get("store").getAsString();
                List<JsonObject> records = store.computeIfAbsent(name, k -> new ArrayList<>());
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject r : records) if (matchesKeys(route, r, params)) same.add(r);
                boolean add = action.equals("add") || (action.equals("toggle") && same.isEmpty());
                if (action.equals("add") && route.has("keys")) records.removeAll(same);
                if (!action.equals("add")) records.removeAll(same);
                if (add) {
                    JsonObject record = new JsonObject();
                    for (Map.Entry<String, String> e : params.entrySet()) record.addProperty(e.getKey(), e.getValue());
                    if (route.has("fields")) {
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("fields").entrySet()) {
                            record.addProperty(e.getKey(), params.getOrDefault(e.getValue().getAsString(), ""));
                        }
                    }
                    for (JsonObject u : store.getOrDefault("users", new ArrayList<>())) { // "user": fields of the user the request's token signs in
                        if (!route.has("user") || !str(u, "token", "").equals(params.get("token"))) continue;
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("user").entrySet()) record.addProperty(e.getKey(), str(u, e.getValue().getAsString(), ""));
                    }
                    if (route.has("defaults")) {
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("defaults").entrySet()) record.add(e.getKey(), e.getValue());
                    }
                    record.addProperty(record.has("id") ? "rid" : "id", String.valueOf(nextId++));
                    record.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                    if (route.has("stamp")) {
                        record.addProperty(route.get("stamp").getAsString(), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    }
                    records.add(record);
                    vars.add("item", shape(route, record));
                }
                vars.addProperty("state", add ? 1 : 0);
                vars.addProperty("total", stored(name).size());
                break;
            }
            case "update": { // the stored records whose "keys" match the request take the posted values its "fields" name (record field -> parameter)
                for (JsonObject r : store.getOrDefault(route.get("store").getAsString(), new ArrayList<>())) {
                    if (!matchesKeys(route, r, params)) continue;
                    for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("fields").entrySet()) {
                        if (params.containsKey(f.getValue().getAsString())) r.addProperty(f.getKey(), params.get(f.getValue().getAsString()));
                    }
                    vars.add("item", shape(route, r));
                }
                break;
            }
            case "group": {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                String by = route.get("by").getAsString();
                for (JsonObject item : select(route, params)) {
                    JsonObject group = groups.get(str(item, by, ""));
                    if (group == null) {
                        group = new JsonObject();
                        group.addProperty(by, str(item, by, ""));
                        for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("fields").entrySet()) {
                            group.addProperty(f.getKey(), str(item, f.getValue().getAsString(), ""));
                        }
                        group.addProperty("count", 0);
                        groups.put(str(item, by, ""), group);
                    }
                    group.addProperty("count", group.get("count").getAsInt() + 1);
                }
                JsonArray items = new JsonArray();
                for (JsonObject group : groups.values()) items.add(group);
                vars.add("items", items);
                vars.addProperty("total", items.size());
                break;
            }
            case "collect": {
                String kind = route.getAsJsonObject("kinds").has(params.getOrDefault("cate", ""))
                        ? route.getAsJsonObject("kinds").get(params.get("cate")).getAsString() : params.getOrDefault("cate", "");
                List<JsonObject> records = store.computeIfAbsent(route.get("store").getAsString(), k -> new ArrayList<>());
                records.removeIf(r -> str(r, "id", "").equals(params.getOrDefault("id", "")) && str(r, "kind", "").equals(kind));
                boolean add = !"delete".equals(params.get("act"));
                if (add) {
                    JsonObject record = new JsonObject();
                    for (Map.Entry<String, String> e : params.entrySet()) record.addProperty(e.getKey(), e.getValue());
                    record.addProperty("kind", kind);
                    records.add(record);
                }
                vars.addProperty("state", add ? 1 : 0);
                break;
            }
            case "collected": {
                String kind = route.getAsJsonObject("kinds").has(params.getOrDefault("type", ""))
                        ? route.getAsJsonObject("kinds").get(params.get("type")).getAsString() : params.getOrDefault("type", "");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject r : store.getOrDefault(route.get("store").getAsString(), new ArrayList<>())) {
                    if (!str(r, "kind", "").equals(kind)) continue;
                    for (JsonObject item : list(kind)) if (str(item, "id", "").equals(str(r, "id", null))) found.add(item);
                }
                int size = intParam(params, str(route, "size", "pcount"), 10);
                int page = Math.max(1, intParam(params, str(route, "page", "page"), 1));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) items.add(shape(route, found.get(i)));
                vars.add("items", items);
                vars.addProperty("total", found.size());
                break;
            }
            case "password": {
                JsonObject user = null;
                for (JsonObject u : store.getOrDefault("users", new ArrayList<>())) {
                    boolean same = false;
                    for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("find").entrySet()) {
                        String want = unwrap(params.get(f.getValue().getAsString()));
                        if (want != null && !want.isEmpty()) same = want.equals(str(u, f.getKey(), ""));
                        if (same) break;
                    }
                    if (same) user = u;
                }
                if (user == null) return envelope(env, null, "用户不存在");
                String next = unwrap(params.getOrDefault(route.get("new").getAsString(), ""));
                if (route.has("old") && !str(user, "password", "").isEmpty()
                        && !str(user, "password", "").equals(unwrap(params.get(route.get("old").getAsString())))) {
                    return envelope(env, null, "原密码错误");
                }
                if (route.has("repeat") && !next.equals(params.get(route.get("repeat").getAsString()))) {
                    return envelope(env, null, "两次输入的密码不一致");
                }
                if (next.isEmpty()) return envelope(env, null, "请输入密码");
                user.addProperty("password", next);
                break;
            }
            case "login": {
                String mobile = route.has("by") ? params.getOrDefault(route.get("by").getAsString(), "")
                        : params.getOrDefault("mobile", params.getOrDefault("username", ""));
                if (mobile.isEmpty()) return envelope(env, null, "请输入手机号");
                List<JsonObject> users = store.computeIfAbsent(str(route, "store", "users"), k -> new ArrayList<>());
                JsonObject user = null;
                for (JsonObject u : users) if (mobile.equals(str(u, "mobile", ""))) user = u;
                String password = params.get("password");
                if (user == null) {
                    if (route.has("registered") && route.get("registered").getAsBoolean()) return envelope(env, null, "用户不存在");
                    user = new JsonObject();
                    String uid = String.valueOf(nextId++);
                    user.addProperty("uid", uid);
                    user.addProperty("mobile", mobile);
                    user.addProperty("username", "user" + uid);
                    user.addProperty("nickname", params.getOrDefault("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4))));
                    user.addProperty("headurl", params.getOrDefault("headImg", "$base/img/user.png"));
                    user.addProperty("password", password == null ? "" : password);
                    if (route.has("defaults")) {
                        for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("defaults").entrySet()) user.add(e.getKey(), e.getValue());
                    }
                    users.add(user);
                } else if (password != null && !str(user, "password", "").isEmpty() && !password.equals(str(user, "password", ""))) {
                    return envelope(env, null, "密码错误");
                }
                user.addProperty("token", "t" + Long.toHexString(System.nanoTime()));
                vars.add("item", shape(route, user));
                break;
            }
            default:
                break;
        }
        JsonElement data = route.has("data") ? fill(route.get("data"), vars) : new JsonObject();
        if (route.has("flag") && data.isJsonObject() && data.getAsJsonObject().get("data") instanceof JsonObject) { // "flag": field -> store and keys: "1" when the store holds the request's record
            for (Map.Entry<String, JsonElement> f : route.getAsJsonObject("flag").entrySet()) {
                boolean held = false;
                for (JsonObject r : store.getOrDefault(f.getValue().getAsJsonObject().get("store").getAsString(), new ArrayList<>())) held |= matchesKeys(f.getValue().getAsJsonObject(), r, params);
                JsonObject into = data.getAsJsonObject().getAsJsonObject("data"); // a dotted field names one inside a nested object
                String[] field = f.getKey().split("\\.");
                for (int i = 0; i < field.length - 1 && into != null; i++) into = into.get(field[i]) instanceof JsonObject ? into.getAsJsonObject(field[i]) : null;
                if (into != null) into.addProperty(field[field.length - 1], held ? "1" : "0");
            }
        }
        return envelope(env, data, null);
    }

    private List<JsonObject> select(JsonObject route, Map<String, String> params) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        JsonArray froms = new JsonArray(); // "from": a list, or several searched in turn
        if (route.get("from").isJsonArray()) froms = route.getAsJsonArray("from"); else froms.add(route.get("from"));
        List<JsonObject> source = new ArrayList<>();
        for (JsonElement f : froms) {
            String from = f.getAsString();
            source.addAll(from.equals("users") ? store.getOrDefault("users", new ArrayList<>()) : list(from));
        }
        if (route.has("parts")) { // "parts": parameter -> separator; the request joins several picks there, only the one some item carries in its "where" field filters
            params = new HashMap<>(params);
            for (Map.Entry<String, JsonElement> p : route.getAsJsonObject("parts").entrySet()) {
                String field = route.getAsJsonObject("where").get(p.getKey()).getAsString(), kept = "";
                for (String part : params.getOrDefault(p.getKey(), "").split(java.util.regex.Pattern.quote(p.getValue().getAsString()))) {
                    for (JsonObject item : source) if (part.equals(str(item, field, null))) kept = part;
                }
                params.put(p.getKey(), kept);
            }
        }
        if (route.has("every")) { // "every": a q letter -> an item field of codes ("g1,g2"); an item stays when it carries each code of every q segment of that letter (quick tags "g1-g2", a menu's "g1,2")
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("every").entrySet()) {
                for (String segment : params.getOrDefault("q", "").split("-")) {
                    if (!segment.matches(e.getKey() + "[\\d,]+")) continue;
                    for (String code : segment.substring(e.getKey().length()).split(",")) {
                        source.removeIf(i -> !code.isEmpty() && !java.util.Arrays.asList(str(i, e.getValue().getAsString(), "").split(",")).contains(e.getKey() + code));
                    }
                }
            }
        }
        if (route.has("around")) { // "around": a point the request names ("at": one "lat,lng" parameter, or a lat and a lng parameter) orders the items by their distance from it (item fields "lat", "lng"), leaving out those beyond "within" metres (a number, or the parameter giving it); the point's parameters filter nothing else
            JsonObject around = route.getAsJsonObject("around");
            JsonArray names = new JsonArray();
            if (around.get("at").isJsonArray()) names = around.getAsJsonArray("at"); else names.add(around.get("at"));
            List<String> point = new ArrayList<>();
            for (JsonElement n : names) point.addAll(java.util.Arrays.asList(params.getOrDefault(n.getAsString(), "").split(",")));
            String number = "-?\\d+(\\.\\d+)?";
            if (point.size() == 2 && point.get(0).matches(number) && point.get(1).matches(number)) {
                double lat = Double.parseDouble(point.get(0)), lng = Double.parseDouble(point.get(1));
                params = new HashMap<>(params);
                for (JsonElement n : names) params.remove(n.getAsString());
                JsonElement w = around.get("within");
                double within = w == null ? 0 : w.getAsJsonPrimitive().isNumber() ? w.getAsDouble() : doubleParam(params, w.getAsString());
                java.util.function.ToDoubleFunction<JsonObject> metres = i -> {
                    String y = str(i, around.get("lat").getAsString(), ""), x = str(i, around.get("lng").getAsString(), "");
                    if (!y.matches(number) || !x.matches(number)) return Double.MAX_VALUE;
                    return metres(lat, lng, Double.parseDouble(y), Double.parseDouble(x));
                };
                if (within > 0) source.removeIf(i -> metres.applyAsDouble(i) > within);
                source.sort(java.util.Comparator.comparingDouble(metres));
                if (around.has("distance")) source.replaceAll(i -> { // "distance": the field each item gets its distance in (850m, 1.2km)
                    JsonObject c = i.deepCopy();
                    if (metres.applyAsDouble(i) < Double.MAX_VALUE) c.addProperty(around.get("distance").getAsString(), distance(metres.applyAsDouble(i)));
                    return c;
                });
            } else if (around.has("need")) return null; // "need": without the point the route answers an error
        }
        for (JsonObject item : source) {
            if (matches(route, item, params)) found.add(item);
        }
        return found;
    }

    private boolean matches(JsonObject route, JsonObject item, Map<String, String> params) {
        if (route.has("where")) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                String want = params.get(w.getKey());
                if (want != null && !want.isEmpty() && !want.equals(str(item, w.getValue().getAsString(), null))) return false;
            }
        }
        if (route.has("search")) {
            for (Map.Entry<String, JsonElement> s : route.getAsJsonObject("search").entrySet()) {
                String word = params.get(s.getKey());
                if (word == null || word.isEmpty()) continue;
                boolean hit = false;
                for (JsonElement field : s.getValue().getAsJsonArray()) hit |= str(item, field.getAsString(), "").contains(word);
                if (!hit) return false;
            }
        }
        if (route.has("range")) { // "range": parameter -> numeric "field" and its "codes" (code -> "min,max"); the request's codes (comma-joined) or, with no codes, its own "min,max" keep the items in one of the ranges (0 or none: open)
            for (Map.Entry<String, JsonElement> r : route.getAsJsonObject("range").entrySet()) {
                String want = params.get(r.getKey());
                if (want == null || want.isEmpty()) continue;
                JsonObject range = r.getValue().getAsJsonObject();
                String value = str(item, range.get("field").getAsString(), "");
                double have = value.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(value) : -1; // no number: in no range
                boolean hit = false;
                for (String span : range.has("codes") ? want.split(",") : new String[]{want}) {
                    String[] b = (range.has("codes") ? str(range.getAsJsonObject("codes"), span, "-1,-1") : span).split(",", -1);
                    double lo = b[0].isEmpty() ? 0 : Double.parseDouble(b[0]), hi = b.length < 2 || b[1].isEmpty() ? 0 : Double.parseDouble(b[1]);
                    hit |= have >= lo && (hi == 0 || have <= hi);
                }
                if (!hit) return false;
            }
        }
        if (route.has("in")) {
            JsonObject in = route.getAsJsonObject("in");
            String field = in.get("field").getAsString();
            boolean hit = false;
            for (JsonObject r : store.getOrDefault(in.get("store").getAsString(), new ArrayList<>())) {
                boolean mine = true;
                if (in.has("match")) {
                    for (Map.Entry<String, JsonElement> m : in.getAsJsonObject("match").entrySet()) {
                        mine &= str(r, m.getKey(), "").equals(params.getOrDefault(m.getValue().getAsString(), ""));
                    }
                }
                hit |= mine && str(r, field, "").equals(str(item, field, null));
            }
            if (!hit) return false;
        }
        if (route.has("notIn")) { // items whose field is in the store (as posted, unwrapped) are left out
            JsonObject out = route.getAsJsonObject("notIn");
            String field = out.get("field").getAsString();
            for (JsonObject r : store.getOrDefault(out.get("store").getAsString(), new ArrayList<>())) {
                if (str(item, field, "").equals(unwrap(str(r, field, "")))) return false;
            }
        }
        return true;
    }

    /** The great-circle distance in metres between two points (latitude, longitude in degrees). */
    private static double metres(double lat, double lng, double lat2, double lng2) {
        double a = Math.toRadians(lat), b = Math.toRadians(lat2), d = Math.toRadians(lng2 - lng);
        return 12742000 * Math.asin(Math.sqrt(Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(d / 2), 2)));
    }

    /** A distance as the app shows it: 850m, 1.2km. */
    private static String distance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", metres / 1000);
    }

    private boolean matchesKeys(JsonObject route, JsonObject record, Map<String, String> params) {
        if (!route.has("keys")) return false;
        for (JsonElement key : route.getAsJsonArray("keys")) {
            String have = str(record, key.getAsString(), ""), want = params.getOrDefault(key.getAsString(), "");
            // "split": the request may name several values of the key, with this separator between them
            if (!have.equals(want) && !(route.has("split") && java.util.Arrays.asList(
                    want.split(java.util.regex.Pattern.quote(route.get("split").getAsString()))).contains(have))) return false;
        }
        return true;
    }

    private JsonObject shape(JsonObject route, JsonObject item) {
        JsonObject out = item.deepCopy();
        out.remove("password");
        if (item.has("password")) out.addProperty("is_pwd", str(item, "password", "").isEmpty() ? 0 : 1); // a user: whether a password is set
        if (route.has("set")) { // "set": fixed fields every item the route answers carries
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        }
        if (route.has("as")) {
            for (Map.Entry<String, JsonElement> a : route.getAsJsonObject("as").entrySet()) {
                JsonElement value = item.get(a.getValue().getAsString());
                out.add(a.getKey(), value == null ? JsonNull.INSTANCE : value.deepCopy());
            }
        }
        return (JsonObject) fill(out, new JsonObject());
    }

    private JsonElement fill(JsonElement template, JsonObject vars) {
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString()) {
            String s = template.getAsString();
            if (s.startsWith("$") && vars.has(s.substring(1))) return vars.get(s.substring(1));
            if (s.startsWith("$item.") && vars.has("item")) {
                JsonElement v = vars.getAsJsonObject("item").get(s.substring(6));
                return v == null ? new JsonPrimitive("") : v;
            }
            return s.contains("$base/") ? new JsonPrimitive(s.replace("$base/", base)) : template;
        }
        if (template.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) out.add(fill(e, vars));
            return out;
        }
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) out.add(e.getKey(), fill(e.getValue(), vars));
            return out;
        }
        return template;
    }

    private String envelope(String env, JsonElement data, String error) {
        JsonObject out = new JsonObject();
        if (env.equals("chat")) {
            out.addProperty("status", error == null ? 0 : -1);
            out.addProperty("msg", error == null ? "" : error);
            if (data != null) out.add("data", data);
        } else if (env.equals("entry")) { // the older v4 API: a bare entry, error_code only on a refusal
            if (error != null) out.addProperty("error_code", "1");
            if (error != null) out.addProperty("error", error);
            if (data != null) out.add("entry", data);
        } else if (env.equals("bare")) { // the older search lists: the data's keys at the top (entry, total), no error_code
            if (error != null) out.addProperty("error_code", "1");
            if (error != null) out.addProperty("error", error);
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
            }
        } else if (env.equals("v4")) {
            out.addProperty("error_code", error == null ? "0" : "1");
            out.addProperty("error", error == null ? "" : error);
            if (data != null) out.add("entry", data);
        } else if (env.equals("esf")) {
            JsonObject meta = new JsonObject();
            meta.addProperty("code", error == null ? "0" : "1");
            meta.addProperty("message", error == null ? "" : error);
            JsonObject result = new JsonObject();
            result.add("meta", meta);
            result.add("data", data == null ? new JsonObject() : data);
            out.add("result", result);
        } else {
            out.addProperty("error_code", error == null ? "0" : "1");
            out.addProperty("error", error == null ? "" : error);
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("data")) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
            } else if (data != null) {
                out.add("data", data);
            }
        }
        return new Gson().toJson(out);
    }

    private String rsaDecrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, serverKeys.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static String rsaEncrypt(String value, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private static String aes(int mode, String value, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(IV)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    /**
     * A value the app sends through share.StringCodec.encodeWrapped (Base64 of: MD5 hex 0-7, Base64 of
     * the text, MD5 hex 10-13), as the account server reads it; any other value as it is.
     */
    private static String unwrap(String value) {
        if (value == null || value.isEmpty()) return value;
        try {
            String merged = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
            if (merged.length() <= 12) return value;
            String text = new String(Base64.getDecoder().decode(merged.substring(8, merged.length() - 4)),
                    StandardCharsets.UTF_8);
            StringBuilder md5 = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b & 0xff));
            }
            boolean wrapped = merged.startsWith(md5.substring(0, 8)) && merged.endsWith(md5.substring(10, 14));
            return wrapped ? text : value;
        } catch (Exception e) {
            return value;
        }
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double doubleParam(Map<String, String> params, String key) {
        try {
            return Double.parseDouble(params.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java server.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(findDataDir());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
