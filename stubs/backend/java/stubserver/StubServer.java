/*
 * Stand-in for the service's middleware (the backend the app talks to), for local runs and tests.
 * Serves, from stubs/backend/data.json (loaded at start, changed in memory): OAuth sign-in
 * (request_token, authorize, access_token), the REST calls under /restapi/rest (profiles, PINs,
 * devices, languages, translations, configuration, licences, channels, EPG, reminders, recordings,
 * bookmarks, favourites, store, DRM), GraphQL VOD (VodGraph), tokenised media links with static
 * manifests from stubs/backend/media, and the push-message stream (pings, and ResourceChanged for
 * what a change through the API touches). Binds 127.0.0.1.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
    final Map<String, Object> d;
    final Path media;
    final VodGraph vod;
    final Map<String, Tok> toks = new ConcurrentHashMap<>();
    final List<Object[]> routes = new ArrayList<>();
    final Random rnd = new Random();
    /** Each request as "METHOD path", in order of arrival. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The open message streams, each with its queue of resources to announce. */
    final Set<BlockingQueue<String>> streams = ConcurrentHashMap.newKeySet();
    /** The resource (ChangedResource of the messaging client) a change ("METHOD path") touches; a profile's own data is USER_INFO. */
    static final String[][] TOUCHES = {{"/profiles/channels/categories/", "CHANNEL_CATEGORIES"}, {"/profiles/channel", "CHANNELS"},
        {"/bookmarks/", "BOOKMARKS"}, {"/live/tv-programs/reminders/", "REMINDERS"}, {"/live/tv-programs/favourites/", "FAVOURITE_TV_PROGRAMS"},
        {"/content/media/favourites/", "FAVOURITE_MEDIA"}, {"/recordings/series", "SERIES"}, {"/recordings", "RECORDINGS"}, {"PUT .*/profiles/", "USER_INFO"}, {"/profiles", "USER_LIST"}};

    static final class Tok { String secret, kind, user, device; long exp; }
    static final class Err extends RuntimeException { final int st, code; Err(int st, int code, String m) { super(m); this.st = st; this.code = code; } }
    record Out(int st, String type, byte[] body) {}
    interface H { Object h(Q q) throws Exception; }

    /** One request: path variables, query and form parameters, and the signed-in token. */
    final class Q {
        String method, path, base; Matcher m; Map<String, String> a = new LinkedHashMap<>(); String body = ""; Tok tok;
        String p(int i) { return m.group(i); }
        String a(String k) { return a.get(k); }
        String a(String k, String def) { return a.getOrDefault(k, def); }
        Map<String, Object> ud() { return user(p(2)); }
    }

    public static StubServer start(int port) throws IOException { return start(port, Paths.get("stubs/backend/data.json")); }

    public static StubServer start(int port, Path data) throws IOException { return new StubServer(port, data); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json"));
        System.out.println("Stand-in middleware on http://127.0.0.1:" + s.port());
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    @SuppressWarnings("unchecked")
    StubServer(int port, Path data) throws IOException {
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) { d = (Map<String, Object>) java(JsonParser.parseReader(r)); }
        media = data.toAbsolutePath().getParent().resolve("media");
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        for (Map<String, Object> p : maps(d.get("programs"))) p.put("start", hour + num(p.remove("offset")) * 60000);
        for (Map<String, Object> u : ((Map<String, Map<String, Object>>) d.get("userData")).values())
            for (Map<String, Object> r : maps(u.get("recordings"))) {
                long s = hour + num(r.remove("offset")) * 60000;
                r.put("start", s); r.put("end", s + num(r.remove("duration")) * 60000);
            }
        vod = new VodGraph(this);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    // ---- data helpers ----
    static Object java(JsonElement e) {
        if (e.isJsonObject()) { Map<String, Object> m = new LinkedHashMap<>(); e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), java(x.getValue()))); return m; }
        if (e.isJsonArray()) { List<Object> l = new ArrayList<>(); e.getAsJsonArray().forEach(x -> l.add(java(x))); return l; }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double v = p.getAsDouble();
        return v == Math.rint(v) && Math.abs(v) < 9e15 ? (Object) (long) v : v;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<String, Object> m, String k) { return (List<T>) m.computeIfAbsent(k, x -> new ArrayList<>()); }

    static long num(Object o) { return o == null ? 0 : ((Number) o).longValue(); }

    static String str(Object o) { return o == null ? null : o instanceof Long ? o.toString() : String.valueOf(o); }

    List<Map<String, Object>> L(String k) { return list(d, k); }

    static Map<String, Object> find(List<Map<String, Object>> l, String k, String v) {
        for (Map<String, Object> m : l) if (v != null && v.equals(str(m.get(k)))) return m;
        return null;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> user(String u) {
        return ((Map<String, Map<String, Object>>) d.get("userData")).computeIfAbsent(u, x -> new LinkedHashMap<>());
    }

    Map<String, Object> profile(String u) {
        Map<String, Object> p = find(L("profiles"), "idProfile", u);
        if (p == null) throw new Err(404, 404, "Profile " + u + " not found");
        return p;
    }

    static Map<String, Object> pub(Map<String, Object> p) {
        Map<String, Object> c = new LinkedHashMap<>(p);
        c.remove("systemPin"); c.remove("parentalPin"); c.remove("authPin");
        return c;
    }

    /** Copies a reply, turning relative media links into addresses on this server. */
    @SuppressWarnings("unchecked")
    static Object abs(Object o, String base) {
        if (o instanceof Map) {
            Map<String, Object> c = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> c.put(k, (k.equals("src") || k.equals("url") || k.equals("link") || k.equals("address")) && v instanceof String && ((String) v).startsWith("/") ? base + v : abs(v, base)));
            return c;
        }
        if (o instanceof List) return ((List<Object>) o).stream().map(x -> abs(x, base)).collect(Collectors.toList());
        return o;
    }

    static Map<String, Object> page(Q q, List<?> all) {
        int size = Integer.parseInt(q.a("page_size", "100")), n = Integer.parseInt(q.a("page", "1"));
        int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), from + size);
        String next = null;
        if (to < all.size()) {
            StringBuilder b = new StringBuilder(q.path).append("?page=").append(n + 1);
            q.a.forEach((k, v) -> { if (!k.equals("page")) b.append('&').append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)); });
            next = b.toString();
        }
        return obj("list", new ArrayList<>(all.subList(from, to)), "nextPageLink", next, "pageNumber", n, "pageSize", size, "rowCount", all.size());
    }

    static Out status(int st) { return new Out(st, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8)); }

    static Err refuse(String what) { return new Err(403, 403, what + " is not licensed for this subscriber"); }

    String issue(String kind, String user, long ttl) {
        Tok t = new Tok();
        t.kind = kind; t.user = user; t.secret = Long.toHexString(rnd.nextLong()); t.exp = System.currentTimeMillis() + ttl;
        String id = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        toks.put(id, t);
        return id;
    }

    /** A profile's access token; one per profile, reused. */
    String tokenOf(String u) {
        for (Map.Entry<String, Tok> e : toks.entrySet()) if ("at".equals(e.getValue().kind) && u.equals(e.getValue().user)) return e.getKey();
        return issue("at", u, Long.MAX_VALUE / 2);
    }

    boolean free(String linkId) {
        String tail = "/link/" + linkId;
        for (Map<String, Object> c : L("channels"))
            for (Map<String, Object> s : maps(c.get("streams")))
                if (String.valueOf(s.get("src")).endsWith(tail)) return channelFree(str(c.get("id")));
        for (Map<String, Object> c : L("vodContents"))
            for (Map<String, Object> m : maps(c.get("medias")))
                for (Map<String, Object> s : maps(m.get("mediaResources")))
                    if (String.valueOf(s.get("src")).endsWith(tail)) return VodGraph.price(c) == 0;
        for (Object u : ((Map<?, ?>) d.get("userData")).values())
            for (Map<String, Object> r : maps(((Map<?, ?>) u).get("recordings")))
                for (Map<String, Object> s : maps(r.get("mediaResources")))
                    if (String.valueOf(s.get("src")).endsWith(tail)) return channelFree(str(r.get("idChannel")));
        return false;
    }

    /** A channel is free when a live product holding it has a zero price under an active subscription. */
    boolean channelFree(String channelId) {
        Set<String> active = L("activeSubscriptions").stream().map(s -> str(s.get("subscriptionId"))).collect(Collectors.toSet());
        for (Map<String, Object> p : L("products"))
            if (maps(p.get("items")).stream().anyMatch(i -> channelId.equals(i.get("id"))))
                for (Map<String, Object> o : maps(p.get("purchaseInfo")))
                    if (active.contains(str(o.get("subscriptionId"))))
                        for (Map<String, Object> r : maps(o.get("priceList")))
                            if (((Number) ((Map<?, ?>) r.get("price")).get("value")).doubleValue() == 0) return true;
        return false;
    }

    // ---- routing ----
    void r(String method, String path, H h) {
        String re = path.replace("{R}", "/restapi/rest/{r}").replace("{U}", "/restapi/rest/{r}/{u}").replaceAll("\\{[a-z]+\\}", "([^/]+)");
        routes.add(new Object[]{method, Pattern.compile(re + "/?"), h});
    }

    void serve(HttpExchange x) {
        Q q = new Q();
        try {
            q.method = x.getRequestMethod(); q.path = x.getRequestURI().getRawPath();
            requests.add(q.method + " " + q.path);
            String host = x.getRequestHeaders().getFirst("Host");
            q.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            parse(x.getRequestURI().getRawQuery(), q.a);
            q.body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("form")) parse(q.body, q.a);
            String auth = x.getRequestHeaders().getFirst("Authorization");
            // The stub takes only the oauth_token value from the Authorization header and never
            // checks the oauth_signature, nonce or timestamp, so any signature or none at all is
            // accepted. An OAuth 1.0 server checks the signature of each request against the
            // consumer and token secrets. Likewise, access_token here asks for no oauth_verifier:
            // a request token that authorize has tied to a profile is enough.
            Matcher t = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(auth == null ? "" : auth);
            if (t.find()) q.tok = toks.get(URLDecoder.decode(t.group(1), StandardCharsets.UTF_8));
            if (q.path.equals("/pn/stream")) { if (q.tok == null) throw new Err(401, 401, "Not authorized"); ping(x); return; }
            Object res = null; boolean hit = false;
            for (Object[] rt : routes) {
                q.m = ((Pattern) rt[1]).matcher(q.path);
                if (!q.m.matches() || !rt[0].equals(q.method)) continue;
                hit = true;
                boolean open = q.path.startsWith("/restapi/oauth/") || q.path.startsWith("/media/");
                if (!open && (q.tok == null || !"at".equals(q.tok.kind))) throw new Err(401, 401, "Not authorized");
                synchronized (this) { res = ((H) rt[2]).h(q); }
                if (!q.method.equals("GET")) for (String[] c : TOUCHES) if (Pattern.compile(c[0]).matcher(q.method + " " + q.path).find()) { for (BlockingQueue<String> w : streams) w.add(c[1]); break; }
                break;
            }
            if (!hit) throw new Err(404, 404, "No such resource: " + q.method + " " + q.path);
            if (res == null) { x.sendResponseHeaders(204, -1); return; }
            Out o = res instanceof Out ? (Out) res : new Out(200, "application/json; charset=utf-8", GSON.toJson(abs(res, q.base)).getBytes(StandardCharsets.UTF_8));
            x.getResponseHeaders().set("Content-Type", o.type());
            // no-cache: a stored reply is asked for again, so a change through the API shows at once; max-age is the app's own
            // keeping time, given for all but the profile and device lists, which the app changes and reads back
            if (o.type().startsWith("application/json")) x.getResponseHeaders().set("Cache-Control", q.path.matches(".*/(profiles|devices)/?") ? "no-cache" : "no-cache, max-age=" + num(d.get("cacheMaxAge")));
            x.sendResponseHeaders(o.st(), o.body().length);
            x.getResponseBody().write(o.body());
        } catch (Err e) {
            send(x, e.st, obj("errors", List.of(obj("errorCode", e.code, "errorMessage", e.getMessage(), "exception", "StandInException"))));
        } catch (IOException | InterruptedException e) {
            // client gone or server stopping
        } catch (Exception e) {
            send(x, 500, obj("errors", List.of(obj("errorCode", 500, "errorMessage", String.valueOf(e), "exception", e.getClass().getSimpleName()))));
        } finally {
            x.close();
        }
    }

    static void send(HttpExchange x, int st, Object body) {
        try {
            byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(st, b.length);
            x.getResponseBody().write(b);
        } catch (IOException ignored) { }
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- endpoints ----
    static final String[][] PROFILE_PARAMS = {{"name", "name", "s"}, {"gender", "gender", "g"}, {"age_rating", "ageRating", "i"},
        {"auto_sub", "autoSub", "b"}, {"auto_audio", "autoAudio", "b"}, {"auto_reminder_time", "autoReminderTime", "i"},
        {"tv_recommend", "tvRecommend", "b"}, {"vod_recommend", "vodRecommend", "b"}, {"id_avatar", "idAvatar", "i"},
        {"language", "language", "s"}, {"birth_date", "birthDate", "s"}, {"phone_num", "phoneNum", "s"}, {"p_message", "pMessage", "s"},
        {"address", "address", "s"}, {"nickname", "nickname", "s"}, {"email", "email", "s"}, {"system_pin", "systemPin", "s"},
        {"parental_pin", "parentalPin", "s"}};

    static void applyProfile(Map<String, Object> p, Q q) {
        for (String[] f : PROFILE_PARAMS) {
            String v = q.a(f[0]);
            if (v == null) continue;
            p.put(f[1], switch (f[2]) { case "i" -> Long.parseLong(v); case "b" -> Boolean.parseBoolean(v); case "g" -> v.toLowerCase(Locale.ROOT); default -> v; });
        }
    }

    @SuppressWarnings("unchecked")
    void routes() {
        // OAuth sign-in
        r("POST", "/restapi/oauth/request_token", q -> {
            String t = issue("rt", null, 3600000);
            return new Out(200, "text/plain", ("oauth_token=" + t + "&oauth_token_secret=" + toks.get(t).secret + "&oauth_expires_in=3600").getBytes());
        });
        r("GET", "/restapi/oauth/authorize", q -> {
            Tok t = toks.get(q.a("oauth_token", ""));
            Map<String, Object> p = find(L("profiles"), "authPin", q.a("auth_pin"));
            String err = t == null || !"rt".equals(t.kind) ? "187" : p == null ? "64" : null;
            if (err == null) t.user = str(p.get("idProfile"));
            String page = "<html><body>" + (err == null ? "Authorized" : "<input type=\"hidden\" id=\"error\" value=\"" + err + "\">") + "</body></html>";
            return new Out(200, "text/html", page.getBytes());
        });
        r("POST", "/restapi/oauth/access_token", q -> {
            Tok t = q.tok;
            if (t == null || !"rt".equals(t.kind) || t.user == null) throw new Err(401, 187, "Request token not authorized");
            toks.values().remove(t);
            String at = tokenOf(t.user);
            return new Out(200, "text/plain", ("oauth_token=" + at + "&oauth_token_secret=" + toks.get(at).secret + "&region_id=" + d.get("regionId") + "&user_id=" + t.user).getBytes());
        });
        // system, configuration, licences
        r("GET", "/pn/options", q -> List.of(obj("address", "/pn/stream", "type", "nginxstream")));
        r("GET", "/restapi/rest/system/translations", q -> d.get("translations"));
        r("GET", "/restapi/rest/system/info", q -> d.get("systemInfo"));
        r("GET", "{R}/languages", q -> d.get("languages"));
        r("GET", "{R}/system/configuration", q -> d.get("configuration"));
        r("GET", "{R}/avatars", q -> d.get("avatars"));
        r("GET", "{U}/access/features", q -> d.get("features"));
        r("GET", "{U}/content/mr-orchestration", q -> d.get("orchestration"));
        r("POST", "{U}/{dev}/access/drm", q -> { throw new Err(403, 250, "DRM licences are not granted by this service"); });
        r("POST", "/restapi/statistics/{r}/{u}/events", q -> { throw refuse("User statistics"); });
        r("GET", "/restapi/adtv/{r}/{u}/ad", q -> { throw refuse("Advertising"); });
        // profiles and PINs
        r("GET", "{U}/access/security-info/{dev}", q -> L("profiles").stream().map(p -> {
            String id = str(p.get("idProfile")), t = tokenOf(id);
            return obj("secret", toks.get(t).secret, "token", t, "userId", id, "userUid", p.get("id"));
        }).collect(Collectors.toList()));
        r("GET", "{U}/validate-access", q -> {
            Map<String, Object> p = profile(q.p(2));
            Object want = "parental".equals(q.a("pin_type")) ? p.getOrDefault("parentalPin", find(L("profiles"), "isDefault", "true").get("parentalPin")) : p.get("systemPin");
            if (!Objects.equals(want == null ? "" : want, q.a("pin", ""))) throw new Err(403, 155, "Invalid PIN");
            return status(200);
        });
        r("GET", "{U}/profiles/channels/hidden/{t}", q -> obj("list", list(user(q.p(3)), "hiddenChannels")));
        r("POST", "{U}/profiles/channels/hidden/{t}", q -> {
            user(q.p(3)).put("hiddenChannels", new ArrayList<>(Arrays.asList(q.a("list", "").split(","))).stream().filter(s -> !s.isEmpty()).collect(Collectors.toList()));
            return status(200);
        });
        r("GET", "{U}/profiles/channels/categories", q -> list(q.ud(), "channelGroups"));
        r("POST", "{U}/profiles/channels/categories/{cat}", q -> {
            List<Map<String, Object>> gs = list(q.ud(), "channelGroups");
            Map<String, Object> g = find(gs, "id", q.p(3));
            if (g == null) gs.add(g = obj("id", q.p(3), "name", q.p(3)));
            g.put("channelIds", Arrays.stream(q.a("list", "").split(",")).filter(s -> !s.isEmpty()).collect(Collectors.toList()));
            return status(201);
        });
        for (String kind : new String[]{"names", "numbers"})
            r("POST", "{U}/profiles/channels/" + kind, q -> {
                for (JsonElement e : JsonParser.parseString(q.a("json", "[]")).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> c = changes(q, o.get("channelId").getAsString());
                    if (o.has("name")) { c.put("name", o.get("name").getAsString()); c.put("nameChanged", true); }
                    if (o.has("number")) { c.put("number", o.get("number").getAsLong()); c.put("numberChanged", true); }
                }
                return status(201);
            });
        r("GET", "{U}/profiles/channel-changes", q -> page(q, L("channels").stream().map(c -> {
            Map<String, Object> i = obj("id", c.get("id"), "name", c.get("name"), "nameChanged", false, "number", c.get("number"), "numberChanged", false,
                "parentalHidden", list(q.ud(), "hiddenChannels").contains(c.get("id")));
            Object ch = ((Map<?, ?>) q.ud().getOrDefault("channelChanges", Map.of())).get(c.get("id"));
            if (ch != null) i.putAll((Map<String, Object>) ch);
            return i;
        }).collect(Collectors.toList())));
        r("PUT", "{U}/profiles/channel-changes/{ch}", q -> {
            Map<String, Object> c = changes(q, q.p(3));
            c.put("audioLanguage", q.a("audio_language"));
            c.put("subtitleLanguage", q.a("subtitle_language"));
            return status(200);
        });
        r("GET", "{U}/profiles", q -> page(q, L("profiles").stream().map(StubServer::pub).collect(Collectors.toList())));
        r("POST", "{U}/profiles", q -> {
            if (find(L("profiles"), "name", q.a("name")) != null) throw new Err(409, 409, "Profile name in use");
            long id = L("profiles").stream().mapToLong(p -> num(p.get("idProfile"))).max().orElse(100) + 1;
            Map<String, Object> p = new LinkedHashMap<>(pub(find(L("profiles"), "isDefault", "true")));
            p.putAll(obj("id", "uid-" + id, "idProfile", id, "isDefault", false, "autoLoginDevices", new ArrayList<>(), "authPin", String.valueOf(1000000000L + (long) (rnd.nextDouble() * 9000000000L))));
            applyProfile(p, q);
            L("profiles").add(p);
            Map<String, Object> out = new LinkedHashMap<>(p);
            out.remove("systemPin");
            return out;
        });
        r("PUT", "{U}/profiles/{t}", q -> {
            Map<String, Object> p = profile(q.p(3)), a = find(L("avatars"), "avatarId", q.a("id_avatar"));
            applyProfile(p, q);
            if (a != null) p.put("avatarResourceLink", a.get("resourceLink"));
            return pub(p);
        });
        r("DELETE", "{U}/profiles/{t}", q -> {
            Map<String, Object> p = profile(q.p(3));
            if (Boolean.TRUE.equals(p.get("isDefault"))) throw new Err(403, 403, "The default profile cannot be removed");
            L("profiles").remove(p);
            return status(200);
        });
        // devices
        r("GET", "{U}/devices", q -> L("devices"));
        r("PUT", "{U}/devices/{dev}", q -> {
            Map<String, Object> v = find(L("devices"), "deviceUid", q.p(3));
            if (v == null) {
                if (L("devices").size() >= num(d.get("deviceLimit"))) throw new Err(403, 210, "Device limit reached");
                long id = L("devices").stream().mapToLong(x -> num(x.get("deviceId"))).max().orElse(0) + 1;
                Map<String, Object> p = profile(q.p(2));
                L("devices").add(v = obj("userId", p.get("idProfile"), "userName", p.get("name"), "deviceId", id, "deviceUid", q.p(3), "consumerType", "ANDROID_PHONE",
                    "registrationTimestamp", System.currentTimeMillis(), "firstScreen", true));
            }
            v.put("deviceDescription", q.a("device_desc", str(v.get("deviceDescription"))));
            q.tok.device = q.p(3);
            return status(200);
        });
        r("DELETE", "{U}/devices/{dev}", q -> {
            Map<String, Object> v = find(L("devices"), "deviceId", q.p(3));
            if (v == null) v = find(L("devices"), "deviceUid", q.p(3));
            if (v == null) throw new Err(404, 66, "Device connection not found");
            L("devices").remove(v);
            String uid = str(v.get("deviceUid"));
            toks.values().removeIf(t -> uid.equals(t.device)); // a removed device's sign-in ends with it
            return null;
        });
        // channels and EPG
        r("GET", "{R}/channels", q -> page(q, L("channels")));
        r("GET", "{R}/channels/categories", q -> L("channelCategories"));
        r("GET", "{R}/channel-mosaics", q -> page(q, L("mosaics")));
        r("GET", "{R}/live/tv-programs", q -> {
            long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
            if (q.a("date") != null) {
                String tz = q.a("time_zone", "+0000").trim(); // a bare "+" may arrive decoded as a space
                from = LocalDate.parse(q.a("date")).atStartOfDay(ZoneOffset.of(tz.startsWith("-") || tz.startsWith("+") ? tz : "+" + tz)).toInstant().toEpochMilli();
                to = from + 86400000L;
            }
            long f = from, t = to;
            return page(q, L("programs").stream().filter(p -> num(p.get("start")) < t && num(p.get("start")) + num(p.get("duration")) * 60000 > f)
                .sorted(Comparator.comparing((Map<String, Object> p) -> str(p.get("channelId"))).thenComparing(p -> num(p.get("start")))).collect(Collectors.toList()));
        });
        r("GET", "{R}/live/tv-programs/{p}", q -> program(q.p(2)));
        r("GET", "{U}/live/tv-programs/favourites", q -> page(q, list(q.ud(), "programFavourites")));
        r("GET", "{U}/live/tv-programs/favourites/{p}", q -> {
            if (!list(q.ud(), "programFavourites").contains(q.p(3))) throw new Err(404, 71, "Not a favourite");
            return status(200);
        });
        r("POST", "{U}/live/tv-programs/favourites/{p}", q -> {
            program(q.p(3));
            List<Object> l = list(q.ud(), "programFavourites");
            if (!l.contains(q.p(3))) l.add(q.p(3));
            return status(201);
        });
        r("DELETE", "{U}/live/tv-programs/favourites/{p}", q -> {
            if (!list(q.ud(), "programFavourites").remove(q.p(3))) throw new Err(404, 71, "Not a favourite");
            return null;
        });
        r("GET", "{U}/live/tv-programs/reminders", q -> list(q.ud(), "reminders"));
        r("POST", "{U}/live/tv-programs/reminders/{p}", q -> {
            Map<String, Object> p = program(q.p(3));
            List<Map<String, Object>> l = list(q.ud(), "reminders");
            l.removeIf(x -> q.p(3).equals(x.get("idProgram")));
            l.add(obj("idProgram", p.get("id"), "idChannel", p.get("channelId"), "title", p.get("title"), "type", "reminder", "start", p.get("start"),
                "activationTime", Long.parseLong(q.a("reminder_offset", str(profile(q.p(2)).getOrDefault("autoReminderTime", 5L))))));
            return status(201);
        });
        r("DELETE", "{U}/live/tv-programs/reminders/{p}", q -> { list(q.ud(), "reminders").removeIf(x -> q.p(3).equals(((Map<?, ?>) x).get("idProgram"))); return null; });
        // recordings (recording licences are refused: nothing new is recorded)
        r("GET", "{U}/recordings", q -> {
            if (!Boolean.TRUE.equals(((Map<?, ?>) d.get("features")).get("epgpvr"))) throw refuse("Recordings"); // the operator's PVR licence
            return page(q, maps(q.ud().get("recordings")).stream().filter(x ->
            Objects.equals(q.a("recording_id", str(x.get("idRecording"))), str(x.get("idRecording"))) && Objects.equals(q.a("program_id", str(x.get("idProgram"))), str(x.get("idProgram")))
            && Objects.equals(q.a("channel_id", str(x.get("idChannel"))), str(x.get("idChannel")))).collect(Collectors.toList())); });
        r("GET", "{U}/recordings/series", q -> page(q, list(q.ud(), "seriesRecordings")));
        r("GET", "{U}/recordings/timeshift", q -> page(q, list(q.ud(), "timeshift")));
        r("GET", "{U}/recordings/quota", q -> d.get("recordingQuota"));
        for (String p : new String[]{"{U}/recordings", "{U}/recordings/series", "{U}/recordings/series/adopt-episode"})
            r("POST", p, q -> { throw refuse("Recording"); });
        r("DELETE", "{U}/recordings/id-{id}", q -> {
            if (!list(q.ud(), "recordings").removeIf(x -> q.p(3).equals(str(((Map<?, ?>) x).get("idRecording"))))) throw new Err(404, 404, "No such recording");
            return null;
        });
        r("DELETE", "{U}/recordings/series", q -> { list(q.ud(), "seriesRecordings").removeIf(x -> Objects.equals(q.a("series_uid"), ((Map<?, ?>) x).get("seriesUid"))); return null; });
        bookmarks("{U}/recordings/bookmarks", "recordingBookmarks");
        // VOD
        r("POST", "/restapi/vod/{r}/{u}/graphql", q -> {
            String query = q.a("query");
            if (query == null) query = JsonParser.parseString(q.body).getAsJsonObject().get("query").getAsString();
            return vod.run(query, q.p(2), q.base);
        });
        bookmarks("{U}/content/media/bookmarks", "bookmarks");
        r("POST", "{U}/content/media/favourites/{cm}", q -> {
            List<Object> l = list(q.ud(), "favourites");
            if (!l.contains(q.p(3))) l.add(q.p(3));
            return status(201);
        });
        r("DELETE", "{U}/content/media/favourites/{cm}", q -> {
            if (!list(q.ud(), "favourites").remove(q.p(3))) throw new Err(404, 71, "Not a favourite");
            return null;
        });
        r("GET", "{U}/search", q -> {
            String s = q.a("query", "").toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            if (!"VOD".equals(q.a("search_type")))
                L("programs").stream().filter(p -> str(p.get("title")).toLowerCase(Locale.ROOT).contains(s)).forEach(p -> out.add(obj("type", "PROGRAM", "program", p)));
            if (!"EPG".equals(q.a("search_type")))
                L("vodContents").stream().filter(c -> str(c.get("title")).toLowerCase(Locale.ROOT).contains(s))
                    .forEach(c -> out.add(obj("type", "INFO", "contentInfo", obj("id", c.get("id"), "title", c.get("title"), "poster", c.get("poster"), "ageRating", c.get("ageRating")))));
            return out;
        });
        // store: nothing can be bought here
        r("GET", "{R}/store/products", q -> page(q, L("products").stream().filter(p -> q.a("purchase_item_type") == null || q.a("purchase_item_type").equals(p.get("type"))).collect(Collectors.toList())));
        r("GET", "{R}/store/subscriptions", q -> page(q, L("subscriptions")));
        r("GET", "{U}/store/purchased-products", q -> page(q, list(q.ud(), "purchasedProducts")));
        r("PUT", "{U}/store/purchased-products", q -> { throw new Err(403, 403, "Purchases are not available"); });
        r("GET", "{U}/store/active-subscriptions", q -> L("activeSubscriptions"));
        r("POST", "{U}/store/active-subscriptions", q -> { throw new Err(403, 403, "Subscriptions cannot be changed"); });
        // media: tokenised links, manifests, keepalive
        r("GET", "/restapi/media/link/{id}", q -> {
            Map<String, Object> m = find(L("mediaLinks"), "id", q.p(1));
            if (m == null) throw new Err(404, 404, "No such media");
            if (!free(q.p(1))) throw new Err(403, 403, "Content is not purchased");
            String t = issue("media", null, 3600000);
            return obj("expiresAt", toks.get(t).exp, "url", "/media/" + t + "/" + m.get("file"));
        });
        r("GET", "/media/{t}/{f}", q -> {
            Tok t = toks.get(q.p(1));
            Path f = media.resolve(q.p(2)).normalize();
            if (t == null || t.exp < System.currentTimeMillis() || !f.startsWith(media) || !Files.isRegularFile(f)) throw new Err(403, 403, "Link expired or unknown");
            return new Out(200, f.toString().endsWith(".mpd") ? "application/dash+xml" : "application/vnd.apple.mpegurl", Files.readAllBytes(f));
        });
        r("GET", "/media/{t}/{f}/keepalive", q -> {
            Tok t = toks.get(q.p(1));
            if (t == null || t.exp < System.currentTimeMillis()) throw new Err(403, 403, "Link expired or unknown");
            t.exp = System.currentTimeMillis() + 3600000;
            return status(200);
        });
    }

    /**
     * The push-message stream: a chunked reply that carries "%p%" pings and, as soon as a change
     * through the API touches a resource, a list of ResourceChanged messages, until the client leaves.
     */
    void ping(HttpExchange x) throws IOException, InterruptedException {
        x.sendResponseHeaders(200, 0);
        OutputStream o = x.getResponseBody();
        BlockingQueue<String> changed = new LinkedBlockingQueue<>();
        streams.add(changed);
        try {
            for (String r = null; ; r = changed.poll(Math.max(1, num(d.get("pingSeconds"))), TimeUnit.SECONDS)) {
                List<Object> messages = new ArrayList<>();
                for (; r != null; r = changed.poll())
                    messages.add(obj("senderId", null, "type", "ResourceChanged", "body", obj("resource", r), "id", Long.toHexString(rnd.nextLong())));
                o.write(messages.isEmpty() ? "%p%".getBytes() : GSON.toJson(messages).getBytes(StandardCharsets.UTF_8));
                o.flush();
            }
        } finally {
            streams.remove(changed);
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> changes(Q q, String channelId) {
        Map<String, Object> all = (Map<String, Object>) q.ud().computeIfAbsent("channelChanges", k -> new LinkedHashMap<>());
        return (Map<String, Object>) all.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
    }

    Map<String, Object> program(String id) {
        Map<String, Object> p = find(L("programs"), "id", id);
        if (p == null) throw new Err(404, 404, "Program " + id + " not found");
        return p;
    }

    void bookmarks(String path, String key) {
        r("GET", path, q -> obj("list", list(q.ud(), key)));
        r("GET", path + "/{id}", q -> obj("list", maps(q.ud().get(key)).stream().filter(b -> q.p(3).equals(b.get("contentUid"))).collect(Collectors.toList())));
        r("POST", path + "/{id}/{off}", q -> {
            List<Map<String, Object>> l = list(q.ud(), key);
            l.removeIf(b -> q.p(3).equals(b.get("contentUid")));
            l.add(obj("contentUid", q.p(3), "offset", Long.parseLong(q.p(4)), "type", q.a("bookmark_type", "AUTO"), "created", System.currentTimeMillis(),
                "deviceDescription", q.a("device_desc"), "audioLanguage", q.a("audio_language"), "subtitleLanguage", q.a("subtitle_language")));
            return status(201);
        });
        r("DELETE", path + "/{id}/{off}", q -> { list(q.ud(), key).removeIf(b -> q.p(3).equals(((Map<?, ?>) b).get("contentUid"))); return null; });
    }
}
