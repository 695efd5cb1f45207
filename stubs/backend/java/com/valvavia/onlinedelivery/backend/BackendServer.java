/*
 * A stand-in for the app's server, for local runs and tests. It is not the real server.
 *
 * It serves every endpoint of interfaceapp/APIService.kt at its relative path, under any prefix
 * (so "/get_app_control.php" and "/v3/api_v1/user/get_app_control.php" are the same call), which
 * lets the app's base URL be http://127.0.0.1:PORT/. Answers are computed from the seed file
 * backend/seed.json (classpath) and from what the app sends, kept in memory: users and OTPs,
 * profiles, addresses, checkouts, orders and their status, ratings, uploads, wallet and reward
 * ledgers, subscriptions, contest entries and votes. Images are served from /img/ (generated
 * tiles) and /uploads/ (files the app sent). Payment-gateway calls (Razorpay order id, Paytm
 * checksum, wallet top-up) are stand-ins that take no money: what is paid that way stays unpaid.
 * /admin/advance_order?orderid=N moves an order to its next status (so does each track_order call).
 *
 * Start: java -cp gson.jar:classes com.valvavia.onlinedelivery.backend.BackendServer [port] [seed.json]
 * In tests: BackendServer s = BackendServer.start(0); ... s.baseUrl() ... s.stop();
 */
package com.valvavia.onlinedelivery.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {
    interface Route { Object run(Req r) throws Exception; }

    /** Ends a request with this HTTP code and {"status":0,"message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] USER = {"userId", "user_id"}, SHOP = {"shopId", "shop_id"},
        LAT = {"latitude", "userLatitude", "lat"}, LNG = {"longitude", "userLongitude", "lng", "long"},
        KEY = {"keyword", "search", "searchKey", "search_key", "searchText", "search_text", "search_content", "query", "key", "name"},
        AP = {"allProductsArrayList"};
    static final String PRODUCTS = "allProductsArrayList";

    final HttpServer http;
    final JsonObject seed, set;
    final ZoneId zone;
    final Path uploads;
    final Map<String, Route> gets = new HashMap<>(), posts = new HashMap<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>(), checkouts = new HashMap<>();
    final Map<Integer, String> otps = new HashMap<>();
    final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), ratings = new ArrayList<>(),
        walletTx = new ArrayList<>(), rewardTx = new ArrayList<>(), contestants = new ArrayList<>(),
        votes = new ArrayList<>(), topups = new ArrayList<>();
    final Random random = new Random();
    int nextId = 1000;

    // ---------------------------------------------------------------- start, stop, HTTP plumbing

    public static BackendServer start(int port) throws IOException { return start(port, (Path) null); }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed file, or the classpath seed. */
    public static BackendServer start(int port, Path seedFile) throws IOException {
        return start(port, loadSeed(seedFile));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a seed already loaded (and changed, as the tests do). */
    public static BackendServer start(int port, JsonObject seed) throws IOException {
        return new BackendServer(seed, port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Backend stand-in at " + s.baseUrl() + " (uploads in " + s.uploads + ")");
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }

    public static JsonObject loadSeed(Path file) throws IOException {
        if (file == null && System.getProperty("backend.seed") != null) file = Paths.get(System.getProperty("backend.seed"));
        if (file != null) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return JsonParser.parseString(Files.readString(Paths.get("stubs/backend/resources/backend/seed.json"))).getAsJsonObject();
    }

    BackendServer(JsonObject seed, int port) throws IOException {
        this.seed = seed;
        set = seed.getAsJsonObject("settings");
        zone = ZoneId.of(str(set, "timezone"));
        uploads = Files.createTempDirectory("backend-uploads");
        for (JsonObject u : list("users")) {
            JsonObject c = u.deepCopy();
            for (JsonObject a : objs(c.remove("addresses"))) { a.addProperty("user", num(c, "id")); addresses.add(a); }
            users.put(num(c, "id"), c);
        }
        for (JsonObject c : list("contests"))
            for (JsonObject p : objs(c.get("contestants"))) { JsonObject q = p.deepCopy(); q.addProperty("contest", num(c, "id")); contestants.add(q); }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "backend-stand-in"); t.setDaemon(true); return t; }));
        http.start();
    }

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = URLDecoder.decode(x.getRequestURI().getRawPath(), "UTF-8");
            String name = path.substring(path.lastIndexOf('/') + 1).trim();
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.contains("/img/")) {
                out = tile(name);
                type = "image/png";
            } else if (path.contains("/uploads/")) {
                Path f = uploads.resolve(name).normalize();
                if (!f.startsWith(uploads) || !Files.isRegularFile(f)) throw new Fail(404, "No such file");
                out = Files.readAllBytes(f);
                String guess = URLConnection.guessContentTypeFromName(name);
                type = guess != null ? guess : "application/octet-stream";
            } else {
                boolean get = "GET".equals(x.getRequestMethod());
                Route route = (get ? gets : posts).get(name);
                if (route == null) throw (get ? posts : gets).containsKey(name) ? new Fail(405, "Method not allowed") : new Fail(404, "Unknown endpoint " + name);
                Req req = new Req(x, base);
                Object res;
                synchronized (this) { res = route.run(req); }
                out = GSON.toJson(absolute(GSON.toJsonTree(res), base)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = GSON.toJson(obj("status", 0, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (JsonParseException | IllegalStateException e) {
            code = 400;
            out = GSON.toJson(obj("status", 0, "message", "Bad request: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(obj("status", 0, "message", "Internal Server Error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    /** A request: JSON body, multipart text parts and query parameters in one object; files apart. */
    static final class Req {
        final JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String base;

        Req(HttpExchange x, String base) throws IOException {
            this.base = base;
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                body.addProperty(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
            byte[] data = x.getRequestBody().readAllBytes();
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(data, attr(ct, "boundary"));
            else if (data.length > 0) {
                JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) throw new Fail(400, "Bad request: a JSON object is expected");
                e.getAsJsonObject().entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
            }
        }

        void multipart(byte[] data, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(data, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
                int next = indexOf(data, delim, start), head = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(data, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(data, head + 4, Math.max(head + 4, next - 2));
                String name = attr(headers, "name"), file = attr(headers, "filename");
                if (file != null) { files.put(name, content); fileNames.put(name, file); }
                else if (name != null) body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        JsonElement el(String... k) { return BackendServer.el(body, k); }
        String s(String... k) { return str(body, k); }
        int i(String... k) { return num(body, k); }
        double d(String... k) { return dbl(body, k); }
    }

    static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"?([^\";\\r\\n]*)\"?").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64x64 PNG tile whose colour comes from its name, standing in for seed pictures. */
    static byte[] tile(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** Stored pictures are "img/..." or "uploads/..."; answers carry them as URLs of this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), base));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base)); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img/") || s.startsWith("uploads/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> objs(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    static JsonElement el(JsonObject o, String... keys) {
        if (o != null) for (String k : keys) { JsonElement e = o.get(k); if (e != null && !e.isJsonNull()) return e; }
        return null;
    }

    static String str(JsonObject o, String... keys) {
        JsonElement e = el(o, keys);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject o, String... keys) {
        String v = str(o, keys);
        try { return v == null || v.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(v)); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(JsonObject o, String... keys) {
        return toD(str(o, keys));
    }

    static double toD(String v) {
        try { return v == null ? Double.NaN : Double.parseDouble(v); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> l = new ArrayList<>();
        JsonElement e = el(o, key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsInt());
        return l;
    }

    static String nz(String s) { return s == null ? "" : s; }
    static boolean blank(String s) { return s == null || s.isEmpty(); }

    List<JsonObject> list(String key) { return objs(seed.get(key)); }

    JsonObject find(String key, int id) {
        for (JsonObject o : list(key)) if (num(o, "id") == id) return o;
        return null;
    }

    JsonObject need(String key, int id, String what) {
        JsonObject o = find(key, id);
        if (o == null) throw new Fail(404, what + " not found");
        return o;
    }

    static String image(JsonObject o, String kind) {
        String s = str(o, "image");
        return blank(s) ? "img/" + kind + "-" + num(o, "id") + ".png" : s;
    }

    LocalDate today() { return LocalDate.now(zone); }
    String stamp() { return LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    static double haversine(double a1, double o1, double a2, double o2) {
        double dLat = Math.toRadians(a2 - a1), dLon = Math.toRadians(o2 - o1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static double km(JsonObject s, double lat, double lng) { return haversine(dbl(s, "lat"), dbl(s, "lng"), lat, lng); }
    static String kmText(double k) { return Double.isNaN(k) ? "" : String.format(Locale.ROOT, "%.1f km", k); }
    double radius(JsonObject s) { return el(s, "radius") != null ? dbl(s, "radius") : dbl(set, "service_radius_km"); }
    int eta(JsonObject s, double k) { return num(s, "prep") + (Double.isNaN(k) ? 0 : (int) Math.round(k * num(set, "minutes_per_km"))); }

    // ---------------------------------------------------------------- shops, products, coupons

    /** Seed shops passing the filter, within reach of the sent location and nearest first. */
    List<JsonObject> near(Req r, Predicate<JsonObject> f) {
        double lat = r.d(LAT), lng = r.d(LNG);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("shops")) if (f.test(s) && (Double.isNaN(lat) || Double.isNaN(lng) || km(s, lat, lng) <= radius(s))) out.add(s);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) out.sort(Comparator.comparingDouble(s -> km(s, lat, lng)));
        return out;
    }

    JsonObject shops(Req r, Predicate<JsonObject> f) {
        return obj("status", 1, "getNearByArrayList", near(r, f).stream().map(s -> shopJson(s, r)).collect(Collectors.toList()));
    }

    JsonObject shopJson(JsonObject s, Req r) {
        double k = km(s, r.d(LAT), r.d(LNG));
        int open = num(s, "open");
        String area = str(s, "area"), hours = str(s, "opens") + " - " + str(s, "closes");
        List<JsonObject> timing = new ArrayList<>();
        for (DayOfWeek d : DayOfWeek.values())
            timing.add(obj("day", d.getDisplayName(TextStyle.FULL, Locale.ENGLISH), "openTime", str(s, "opens"), "closeTime", str(s, "closes"), "time", hours));
        String tags = ints(s, "cuisines").stream().map(c -> str(find("cuisines", c), "name")).collect(Collectors.joining(", "));
        return obj("shopId", num(s, "id"), "shopName", str(s, "name"), "shopDescription", str(s, "description"), "shopImage", image(s, "shop"),
            "shopAddress", str(s, "address"), "shopLatitude", str(s, "lat"), "shopLongitude", str(s, "lng"), "shopDistance", kmText(k),
            "shopPreparationTime", eta(s, k), "shopRating", rating(s), "shopStatus", open, "shopMessage", open == 1 ? "Open till " + str(s, "closes") : str(s, "message"),
            "shopExclusive", num(s, "exclusive"), "shopBrand", num(s, "brand"), "free_delivery_status", num(s, "free_delivery_status"),
            "free_delivery_message", num(s, "free_delivery_status") == 1 ? "Free delivery on every order" : "",
            "pre_order_status", num(s, "pre_order_status"), "selfPickupStatus", num(s, "self_pickup"), "shopForTwo", num(s, "for_two"),
            "shopLicense", str(s, "license"), "news_feed", "", "area", obj("areaName", area, "area_name", area),
            "shopCoupon", couponsFor(s).stream().map(this::couponJson).collect(Collectors.toList()), "timing_array", timing, "tagIn", tags,
            "gstPercentage", num(s, "tax"), "gstStatus", num(s, "tax") > 0 ? 1 : 0, "shopSchedule", hours, "shopScheduleTimingStatus", open,
            "shop_percentage_status", 0, "min_order_type", 0, "serviceId", num(s, "service"), "shopMinimumOrdering", num(s, "min"),
            "shopPackagingCharge", num(s, "packing"), "shopShippingCharge", num(set, "delivery_base_charge"), "shopOpenedAt", str(s, "opens"),
            "shopClosedAt", str(s, "closes"), "shopPaymentMethod", "Cash, Online");
    }

    /** Seed rating blended with the ratings users sent for the shop's orders. */
    double rating(JsonObject s) {
        int n = num(s, "ratings_count");
        double sum = dbl(s, "rating") * n;
        for (JsonObject x : ratings) if (num(x, "shop") == num(s, "id")) { sum += num(x, "rating"); n++; }
        return n == 0 ? dbl(s, "rating") : Math.round(sum / n * 10) / 10.0;
    }

    JsonObject shop(int id) { return need("shops", id, "Shop"); }

    List<JsonObject> couponsFor(JsonObject s) {
        return list("coupons").stream().filter(c -> ints(c, "shops").isEmpty() || ints(c, "shops").contains(num(s, "id"))).collect(Collectors.toList());
    }

    JsonObject couponJson(JsonObject c) {
        int id = num(c, "id");
        String code = str(c, "code"), desc = str(c, "description");
        return obj("id", id, "offerId", id, "couponId", id, "offerCoupon", code, "coupon_code", code, "offerCouponDescription", desc,
            "offer_coupon_description", desc, "terms", str(c, "terms"), "minimumOrderingAmount", num(c, "min"), "maximumDiscountAmount", num(c, "max"),
            "offerPercentage", num(c, "percent"), "flatAmount", num(c, "flat"), "free_delivery", num(c, "free_delivery"), "couponImage", image(c, "coupon"));
    }

    boolean couponUsed(JsonObject c, JsonObject u) {
        return u != null && orders.stream().anyMatch(o -> num(o, "user") == num(u, "id") && num(o, "coupon_id") == num(c, "id") && num(o, "status") != 0);
    }

    /** Why a coupon can't be used (null when it can); sub < 0 skips the minimum-amount check. */
    String couponProblem(JsonObject c, JsonObject s, JsonObject u, int sub) {
        if (c == null) return "Invalid coupon code";
        if (s != null && !couponsFor(s).contains(c)) return "This coupon is not valid for " + str(s, "name");
        if (sub >= 0 && sub < num(c, "min")) return "Add items worth " + (num(c, "min") - sub) + " more to use this coupon";
        if (num(c, "once") == 1 && couponUsed(c, u)) return "You have already used this coupon";
        return null;
    }

    static int couponDiscount(JsonObject c, int sub, int delivery) {
        if (num(c, "free_delivery") == 1) return delivery;
        if (num(c, "percent") != 0) return Math.min(Math.round(sub / 100f * num(c, "percent")), num(c, "max"));
        return num(c, "flat");
    }

    JsonObject product(int id) { return find("products", id); }

    static JsonObject pick(JsonObject p, String key, int id) {
        for (JsonObject o : objs(p.get(key))) if (num(o, "id") == id) return o;
        return null;
    }

    JsonObject flashOf(JsonObject p) {
        for (JsonObject f : list("flash_sales"))
            if (live(f) && ints(f, "products").contains(num(p, "id"))) return f;
        return null;
    }

    boolean live(JsonObject flash) { return LocalTime.now(zone).isBefore(LocalTime.parse(str(flash, "ends"))); }

    /** The time left until the sale ends, as the flash screen shows it ("HH:mm:ss"). */
    String timeLeft(JsonObject flash) {
        long s = Math.max(0, Duration.between(LocalTime.now(zone), LocalTime.parse(str(flash, "ends"))).getSeconds());
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Price after the best running discount: flash sale or deal of the day. */
    int price(JsonObject p, JsonObject v) {
        JsonObject deal = seed.getAsJsonObject("deal_of_the_day"), f = flashOf(p);
        int pct = ints(deal, "products").contains(num(p, "id")) ? num(deal, "discount_percent") : 0;
        if (f != null) pct = Math.max(pct, num(f, "discount_percent"));
        return (int) Math.round(num(v, "price") * (100 - pct) / 100.0);
    }

    int sold(JsonObject p) {
        int n = num(p, "sold");
        for (JsonObject o : orders) if (num(o, "status") != 0)
            for (JsonObject it : objs(o.get("items"))) if (num(it, "product_id") == num(p, "id")) n += num(it, "quantity");
        return n;
    }

    JsonObject productJson(JsonObject p) {
        int id = num(p, "id");
        JsonObject s = find("shops", num(p, "shop")), cat = find("categories", num(p, "category")), sub = find("sub_categories", num(p, "sub_category"));
        JsonObject svc = find("services", num(s, "service")), f = flashOf(p);
        List<JsonObject> vars = new ArrayList<>(), adds = new ArrayList<>();
        for (JsonObject v : objs(p.get("variations"))) {
            int vid = num(v, "id");
            vars.add(obj("productVariationId", vid, "id", vid, "variationId", vid, "variation_id", vid, "productId", id,
                "productVariationName", str(v, "name"), "productVariationUnitName", str(v, "unit"), "productVariationUnitId", vid,
                "productVariationQuantity", str(v, "name"), "productPrice", price(p, v), "demoProductPrice", Math.max(num(v, "mrp"), num(v, "price")),
                "oldproductPrice", Math.max(num(v, "mrp"), num(v, "price")), "isQuickView", 0));
        }
        for (JsonObject a : objs(p.get("addons")))
            adds.add(obj("addonId", num(a, "id"), "id", num(a, "id"), "addonName", str(a, "name"), "name", str(a, "name"), "addonPrice", num(a, "price"), "price", num(a, "price")));
        int st = num(p, "status"), live = num(s, "open") == 1 ? st : 0; // a closed shop's products can't be ordered now
        boolean combo = list("combos").stream().anyMatch(c -> ints(c, "products").contains(id));
        // The store's home list keys a product by priceVariationId (its "productId" extra, its cart rows).
        return obj("productId", id, "productName", str(p, "name"), "productDescription", str(p, "description"), "productImage", image(p, "product"),
            "productType", num(p, "veg"), "productStatus", live, "productStatusOf", live,
            "productMessage", st != 1 ? "Currently unavailable" : num(s, "open") == 1 ? "" : str(s, "name") + " is closed now",
            "shopId", num(s, "id"), "shopName", str(s, "name"), "shopStatus", num(s, "open"), "shopMessage", num(s, "open") == 1 ? "" : str(s, "message"),
            "shopAddress", str(s, "address"), "shopLogo", image(s, "shop"), "serviceId", num(svc, "id"), "serviceType", str(svc, "single_shop_status"),
            "service", obj("serviceId", num(svc, "id"), "serviceName", str(svc, "name")), "categoryId", num(p, "category"),
            "category", obj("categoryId", num(p, "category"), "categoryName", str(cat, "name")),
            "sub_category", obj("sub_category_id", num(p, "sub_category"), "sub_category_name", nz(str(sub, "name"))),
            "priceVariation", vars, "priceVariationId", id, "variationType", vars.size() > 1 ? 1 : 0,
            "addonContent", adds, "comboStatus", combo ? 1 : 0, "flash_sale_status", f == null ? 0 : 1, "flash_sale_id", f == null ? 0 : num(f, "id"),
            "flash_cart_maximum", f == null ? 0 : num(f, "max_per_cart"), "cart_status", 1, "productQuantity", obj("id", id, "assignedQuantity", 0),
            "sellerId", num(s, "id"), "preorderShopId", 0, "productSaleQuantity", sold(p));
    }

    List<JsonObject> products(Predicate<JsonObject> f) { return list("products").stream().filter(f).collect(Collectors.toList()); }

    /** Products answered in the app's order: available ones first. */
    JsonObject productList(List<JsonObject> ps, String... keys) {
        List<JsonObject> l = ps.stream().sorted(Comparator.comparingInt(p -> num(p, "status") == 1 ? 0 : 1)).map(this::productJson).collect(Collectors.toList());
        JsonObject o = obj("status", l.isEmpty() ? 0 : 1, "total", l.size());
        for (String k : keys.length == 0 ? AP : keys) o.add(k, GSON.toJsonTree(l));
        return o;
    }

    static Predicate<JsonObject> ofShop(int shop) { return p -> shop == 0 || num(p, "shop") == shop; }

    static boolean matches(String q, String... texts) {
        if (blank(q)) return true;
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    JsonObject comboJson(JsonObject c) {
        JsonObject s = find("shops", num(c, "shop"));
        List<JsonObject> ps = ints(c, "products").stream().map(this::product).filter(Objects::nonNull).map(this::productJson).collect(Collectors.toList());
        return obj("comboId", num(c, "id"), "comboName", str(c, "name"), "comboDescription", str(c, "description"), "comboPrice", num(c, "price"),
            "comboImage", image(c, "combo"), "shopId", num(s, "id"), "shopName", str(s, "name"), "shopStatus", num(s, "open"), PRODUCTS, ps);
    }

    JsonObject flashJson(JsonObject f) {
        return obj("flash_sale_id", num(f, "id"), "flash_sale_name", str(f, "name"), "flash_sale_image", str(f, "image"), "flash_banner", str(f, "image"),
            "flash_inner_banner", str(f, "inner_banner"), "discount_percent", num(f, "discount_percent"), "flashTime", str(f, "ends"), "end_time", str(f, "ends"));
    }

    JsonObject flashes(List<JsonObject> shops) {
        List<JsonObject> l = list("flash_sales").stream().filter(f -> live(f) && ints(f, "products").stream().anyMatch(p -> shops.stream().anyMatch(s -> num(s, "id") == num(product(p), "shop"))))
            .map(this::flashJson).collect(Collectors.toList());
        return obj("status", l.isEmpty() ? 0 : 1, "bannerList", l, "posters", l);
    }

    JsonObject preorderJson(JsonObject p) {
        return obj("preorder_id", num(p, "id"), "service_id", num(p, "service"), "preorder_name", str(p, "name"), "name", str(p, "name"),
            "preorder_image", image(p, "preorder"), "image", image(p, "preorder"));
    }

    JsonObject preorderLink(int preorderShopId) {
        for (JsonObject p : list("pre_orders")) for (JsonObject l : objs(p.get("shops"))) if (num(l, "preorderShopId") == preorderShopId) return l;
        throw new Fail(404, "Pre-order shop not found");
    }

    JsonObject categoryJson(JsonObject c) {
        int id = num(c, "id");
        return obj("categoryId", id, "category_id", id, "categoryName", str(c, "name"), "category_name", str(c, "name"), "categoryImage", image(c, "category"),
            "image", image(c, "category"), "shopId", num(c, "shop"), "popular", num(c, "popular"));
    }

    // ---------------------------------------------------------------- users, ledgers, charges, orders

    JsonObject user(int id, int code) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(code, code == 401 ? "Please login again" : "User not found");
        return u;
    }

    JsonObject activeSub(JsonObject u) {
        if (u == null || num(u, "sub_id") == 0 || LocalDate.parse(str(u, "sub_expiry")).isBefore(today())) return null;
        return find("subscriptions", num(u, "sub_id"));
    }

    JsonObject userJson(JsonObject u) {
        JsonObject sub = activeSub(u);
        int id = num(u, "id");
        return obj("id", id, "user_id", id, "userId", id, "name", nz(str(u, "name")), "email", nz(str(u, "email")), "mobileNumber", str(u, "mobileNumber"),
            "mobile_number", str(u, "mobileNumber"), "image", nz(str(u, "image")), "wallet", num(u, "wallet"), "referral_code", str(u, "referral_code"),
            "used_referral", nz(str(u, "used_referral")), "reward_points", String.valueOf(num(u, "reward_points")),
            "subscription_id", sub == null ? "0" : String.valueOf(num(sub, "id")), "subscription_name", sub == null ? "" : str(sub, "name"),
            "subscription_free_delivery_count", sub == null ? "0" : String.valueOf(num(u, "sub_count")),
            "subscription_free_delivery_expiry_date", sub == null ? "" : str(u, "sub_expiry"));
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(str(u, "mobileNumber"))) return u;
        return null;
    }

    static String mobile(String m) {
        String d = nz(m).replaceAll("[\\s-]", "");
        if (d.matches("\\d{10}")) d = "+91" + d;
        if (!d.matches("\\+?\\d{10,13}")) throw new Fail(400, "Enter a valid mobile number");
        return d;
    }

    String newOtp(JsonObject u) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(num(u, "id"), otp);
        System.out.println("[backend stand-in] OTP for " + str(u, "mobileNumber") + ": " + otp);
        return otp;
    }

    void wallet(JsonObject u, int amount, String why) {
        u.addProperty("wallet", num(u, "wallet") + amount);
        walletTx.add(obj("id", ++nextId, "user", num(u, "id"), "amount", Math.abs(amount), "type", amount >= 0 ? "credit" : "debit",
            "description", why, "date", stamp(), "balance", num(u, "wallet")));
    }

    void points(JsonObject u, int pts, String why) {
        u.addProperty("reward_points", num(u, "reward_points") + pts);
        rewardTx.add(obj("id", ++nextId, "user", num(u, "id"), "points", Math.abs(pts), "type", pts >= 0 ? "credit" : "debit",
            "description", why, "date", stamp(), "balance", num(u, "reward_points")));
    }

    JsonObject addressJson(JsonObject a) {
        int id = num(a, "id");
        return obj("addressId", id, "address_id", id, "id", id, "addressName", str(a, "name"), "address_name", str(a, "name"), "address", str(a, "address"),
            "latitude", str(a, "latitude"), "longitude", str(a, "longitude"), "landmark", nz(str(a, "landmark")), "addressType", nz(str(a, "type")),
            "mobileNumber", nz(str(a, "mobile")), "userId", num(a, "user"));
    }

    JsonObject address(JsonObject u, int id) {
        for (JsonObject a : addresses) if (num(a, "id") == id && num(a, "user") == num(u, "id")) return a;
        return null;
    }

    boolean peakNow() {
        int h = LocalTime.now(zone).getHour();
        List<Integer> p = ints(set, "peak_hours");
        return h >= p.get(0) && h < p.get(1);
    }

    /** Delivery, packing, platform, tax and peak charges for a shop and a delivery location. */
    JsonObject charges(JsonObject s, JsonObject u, int type, double lat, double lng, boolean preorder) {
        int delivery = 0, subFree = 0;
        double k = km(s, lat, lng);
        if (type != 1) {
            if (Double.isNaN(k)) throw new Fail(400, "Bad request: the delivery location is missing");
            if (k > radius(s)) throw new Fail(403, "Shop doesn't deliver to this location");
            delivery = num(set, "delivery_base_charge") + num(set, "delivery_per_km") * (int) Math.ceil(Math.max(0, k - num(set, "delivery_base_km")));
            if (num(s, "free_delivery_status") == 1) delivery = 0;
            else if (activeSub(u) != null && num(u, "sub_count") > 0) { delivery = 0; subFree = 1; }
        }
        int peak = type != 1 && !preorder && peakNow() ? num(set, "peak_charge") : 0;
        return obj("status", 1, "deliveryCharge", delivery, "packagingCharge", num(s, "packing"), "platform_fees", num(set, "platform_fee"),
            "platform_fees_status", 1, "tax", num(s, "tax"), "peakCharge", peak, "peakCommend", peak > 0 ? "Peak hour charge applies" : "",
            "min", num(s, "min"), "wallet", u == null ? "0" : String.valueOf(num(u, "wallet")), "image_upload_status", str(s, "image_upload_status"),
            "distance", kmText(k), "sub_free", subFree);
    }

    List<JsonObject> paymentModes(int total) {
        return list("payment_modes").stream().map(m -> obj("id", num(m, "id"), "paymentModeId", num(m, "id"), "paymentModeName", str(m, "name"),
            "name", str(m, "name"), "paymentStatus", num(m, "id") == 1 && total > num(set, "cod_limit") ? 0 : num(m, "status"))).collect(Collectors.toList());
    }

    List<JsonObject> freeFor(JsonObject s, int total) {
        return list("free_products").stream().filter(f -> num(f, "shop") == num(s, "id") && total >= num(f, "min")).collect(Collectors.toList());
    }

    JsonObject order(Req r) {
        String[] keys = {"orderid", "orderId", "order_id", "ORDER_ID"};
        int id = r.i(keys), uid = r.i(USER);
        for (JsonObject o : orders)
            if ((num(o, "id") == id || String.valueOf(r.s(keys)).equals(str(o, "string"))) && (uid == 0 || num(o, "user") == uid)) return o;
        throw new Fail(404, "Order not found");
    }

    static int finalStatus(JsonObject o) { return num(o, "delivery_type") == 1 ? 5 : 7; }

    /** Next status: 2 placed, 3 accepted, 4 preparing (partner assigned), 5 picked up, 6 on the way, 7 delivered; self pickup ends at 5. 0 cancelled and 1 on hold stay. */
    void advance(JsonObject o) {
        int st = num(o, "status"), fin = finalStatus(o);
        if (st <= 1 || st >= fin) return;
        o.addProperty("status", ++st);
        if (st == 4 && num(o, "delivery_type") != 1) {
            List<JsonObject> ps = list("delivery_partners");
            o.addProperty("partner", num(ps.get(num(o, "id") % ps.size()), "id"));
        }
        if (st == fin) {
            if (num(o, "payment_method") == 1) o.addProperty("payment_status", "paid");
            JsonObject u = users.get(num(o, "user"));
            if (u != null && num(o, "earned_reward_points") > 0) points(u, num(o, "earned_reward_points"), "Earned on order " + str(o, "string"));
        }
    }

    void cancel(JsonObject o, String why) {
        JsonObject u = users.get(num(o, "user"));
        o.addProperty("status", 0);
        o.addProperty("cancel_reason", why);
        if (num(o, "wallet_amount") > 0) wallet(u, num(o, "wallet_amount"), "Refund for order " + str(o, "string"));
        if (num(o, "sub_free") == 1) u.addProperty("sub_count", num(u, "sub_count") + 1);
    }

    JsonObject newOrder(JsonObject u, JsonObject from, int paymentMethod) {
        JsonObject o = from.deepCopy();
        int id = ++nextId;
        o.addProperty("id", id);
        o.addProperty("string", "OD" + today().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        o.addProperty("user", num(u, "id"));
        o.addProperty("status", 2);
        o.addProperty("created", Instant.now().getEpochSecond());
        o.addProperty("payment_method", paymentMethod);
        o.addProperty("payment_mode_name", str(find("payment_modes", paymentMethod), "name"));
        o.addProperty("payment_status", num(o, "total_amount") <= 0 ? "paid" : "unpaid");
        o.addProperty("earned_reward_points", num(o, "total_amount") * num(set, "reward_percent") / 100);
        orders.add(o);
        return o;
    }

    int paymentMethod(Req r, int total) {
        int pm = r.i("paymentMethod", "payment_method");
        if (paymentModes(total).stream().noneMatch(m -> num(m, "id") == pm && num(m, "paymentStatus") == 1)) throw new Fail(400, "This payment mode is not available");
        return pm;
    }

    /** create_order and create_preorder: turns a checkout checked by generate_hash into an order. */
    Object placeOrder(Req r, boolean preorder) {
        JsonObject u = user(r.i(USER), 401), c = checkouts.get(r.i("hashId", "hash_id"));
        if (c == null || num(c, "user") != num(u, "id")) throw new Fail(400, "Bad request: unknown checkout, check the cart again");
        if (num(c, "used") == 1) return cashForHeld(r, c);
        if (r.el("wallet_amount") != null && r.i("wallet_amount") != num(c, "wallet_amount")) throw new Fail(403, "Invalid Total Amount: wallet amount changed");
        if (num(c, "wallet_amount") > num(u, "wallet")) throw new Fail(403, "Not enough money in the wallet");
        if (num(c, "sub_free") == 1 && num(u, "sub_count") < 1) throw new Fail(403, "No free deliveries left, check the cart again");
        int pm = paymentMethod(r, num(c, "total_amount"));
        JsonObject o = newOrder(u, c, pm);
        c.addProperty("used", 1);
        o.remove("used");
        o.addProperty("order_type", 0);
        if (preorder) o.addProperty("delivery_type", 2);
        o.addProperty("instructions", nz(r.s("instructions")));
        o.addProperty("no_contact", r.i("noContactDelivery"));
        o.addProperty("cash_change", nz(r.s("deliveryCashCharge")));
        if (num(o, "wallet_amount") > 0) wallet(u, -num(o, "wallet_amount"), "Paid for order " + str(o, "string"));
        if (num(o, "sub_free") == 1) u.addProperty("sub_count", num(u, "sub_count") - 1);
        return placed(o);
    }

    /** A checkout placed again: its order on hold (its online payment failed) turns to cash on delivery; any other is refused. */
    Object cashForHeld(Req r, JsonObject c) {
        JsonObject o = orders.stream().filter(x -> num(x, "hash") == num(c, "hash") && num(x, "status") == 1).findFirst().orElse(null);
        if (o == null || r.i("paymentMethod", "payment_method") != 1) throw new Fail(400, "This order was already placed");
        o.addProperty("payment_method", paymentMethod(r, num(o, "total_amount")));
        o.addProperty("payment_mode_name", str(find("payment_modes", 1), "name"));
        o.addProperty("cash_change", nz(r.s("deliveryCashCharge")));
        o.addProperty("status", 2);
        return placed(o);
    }

    JsonObject placed(JsonObject o) {
        return obj("status", 1, "message", "Order placed", "orderId", num(o, "id"), "order_id", num(o, "id"), "orderString", str(o, "string"),
            "payment_status", str(o, "payment_status"), "total_amount", num(o, "total_amount"));
    }

    String orderDate(JsonObject o) {
        return Instant.ofEpochSecond(num(o, "created")).atZone(zone).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH));
    }

    JsonObject partner(JsonObject o) {
        JsonObject p = find("delivery_partners", num(o, "partner"));
        return obj("delivery_partner_id", p == null ? 0 : num(p, "id"), "id", p == null ? 0 : num(p, "id"), "name", nz(str(p, "name")),
            "phone", nz(str(p, "phone")), "image", p == null ? "" : image(p, "partner"));
    }

    JsonObject orderListJson(JsonObject o) {
        JsonObject s = find("shops", num(o, "shop"));
        int id = num(o, "id");
        return obj("orderId", id, "order_id", id, "orderString", str(o, "string"), "order_string", str(o, "string"), "orderType", num(o, "order_type"),
            "deliveryType", num(o, "delivery_type"), "orderStatus", num(o, "status"), "order_status", num(o, "status"), "orderDate", orderDate(o),
            "shopName", s == null ? "Pick & Drop" : str(s, "name"), "shop_name", s == null ? "Pick & Drop" : str(s, "name"),
            "shopImage", s == null ? "img/pickdrop.png" : image(s, "shop"), "totalAmount", num(o, "total_amount"), "itemCount", objs(o.get("items")).size(),
            "paymentStatus", str(o, "payment_status"), "paymentMode", str(o, "payment_mode_name"), "rating", num(o, "rating"));
    }

    JsonObject orderJson(JsonObject o) {
        JsonObject s = find("shops", num(o, "shop")), a = el(o, "address") == null ? null : o.getAsJsonObject("address");
        JsonObject fp = product(num(o, "free_product"));
        int st = num(o, "status");
        double k = s == null || a == null ? Double.NaN : km(s, dbl(a, "latitude"), dbl(a, "longitude"));
        long due = num(o, "created") + 60L * (s == null ? 45 : eta(s, k));
        String timer = num(o, "order_type") == 0 && num(o, "delivery_type") != 1 && st >= 2 && st < 7
            ? Instant.ofEpochSecond(due).atZone(zone).format(DateTimeFormatter.ofPattern("HH:mm:ss")) : "";
        return obj("order_id", num(o, "id"), "order_string", str(o, "string"), "order_status", st, "order_type", String.valueOf(num(o, "order_type")),
            "delivery_type", num(o, "delivery_type"), "order_date", Instant.ofEpochSecond(num(o, "created")).atZone(zone).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "order_time", num(o, "created"), "delivery_timer", timer,
            "delivery_date", nz(str(o, "delivery_date")), "delivery_time", nz(str(o, "delivery_time")), "shop_reached_status", st >= 5 ? "1" : "0",
            "shop_reached_message", st >= 5 ? "Your order has been picked up" : "", "free_product_id", fp == null ? "" : String.valueOf(num(o, "free_product")),
            "free_product_name", fp == null ? "" : str(fp, "name"), "free_product_image", fp == null ? "" : image(fp, "product"), "free_product_price", 0,
            "order_image", nz(str(o, "order_image")), "image", nz(str(o, "order_image")), "items", nz(str(o, "items_text")),
            "instructions", nz(str(o, "instructions")), "no_contact_deliery", num(o, "no_contact"), "product", o.get("items"), "combo", o.get("combos"),
            "product_total", num(o, "product_total"), "delivery_charge", num(o, "delivery_charge"), "packing_charge", num(o, "packing_charge"),
            "peak_charge", num(o, "peak_charge"), "platform_fees", num(o, "platform_fees"), "tax_amount", num(o, "tax_amount"), "tip_amount", num(o, "tip_amount"),
            "wallet_amount", num(o, "wallet_amount"), "total_amount", num(o, "total_amount"), "earned_reward_points", num(o, "earned_reward_points"),
            "offer", obj("offer_coupon_code", nz(str(o, "coupon_code")), "offer_amount", num(o, "coupon_discount")),
            "payment_mode", obj("payment_mode_id", num(o, "payment_method"), "payment_mode_name", str(o, "payment_mode_name")),
            "payment_status", str(o, "payment_status"), "delivery_partner", partner(o), "rating", num(o, "rating"),
            "shop", obj("shop_id", num(s, "id"), "shop_name", nz(str(s, "name")), "shop_address", nz(str(s, "address")), "shop_image", s == null ? "" : image(s, "shop")),
            "user", obj("user_address_details", a == null ? "" : str(a, "name") + ", " + str(a, "address"), "name", str(users.get(num(o, "user")), "name")),
            "pickup_location", o.get("pickup_location"), "delivery_location", o.get("delivery_location"));
    }

    // ---------------------------------------------------------------- the endpoints

    void get(String name, Route r) { gets.put(name, r); }
    void post(String name, Route r) { posts.put(name, r); }

    boolean store(JsonObject shop) { return shop != null && "1".equals(str(find("services", num(shop, "service")), "single_shop_status")); }

    /** A store (single-shop service) call naming none of its shops (the service tile keeps no STORE_ID; one kept is another shop's) is for that service's shop. */
    Route mart(Route route) {
        return r -> {
            if (!store(find("shops", r.i(SHOP)))) for (JsonObject s : list("shops")) if (store(s)) { for (String k : SHOP) r.body.addProperty(k, num(s, "id")); break; }
            return route.run(r);
        };
    }

    void routes() {
        // app set-up and static lists
        get("get_app_control.php", r -> obj("status", 1, "contentList", seed.get("app_control")));
        get("get_splash_banner.php", r -> obj("status", 1, "bannerList", list("splash_banners")));
        get("get_all_city.php", r -> obj("status", 1, "cityList", list("cities")));
        get("get_instruction.php", r -> obj("status", 1, "instructionlist", list("instructions").stream()
            .map(i -> obj("id", num(i, "id"), "instruction", str(i, "instruction"), "name", str(i, "instruction"))).collect(Collectors.toList())));
        get("get_pick_category.php", r -> obj("status", 1, "getPickCategory", list("pick_categories").stream()
            .map(c -> obj("id", num(c, "id"), "categoryId", num(c, "id"), "name", str(c, "name"), "categoryName", str(c, "name"), "image", str(c, "image"))).collect(Collectors.toList())));
        get("get_newsfeed.php", r -> obj("status", 1, "newslist", list("news").stream().map(n -> obj("id", num(n, "id"), "title", str(n, "title"),
            "messages", str(n, "messages"), "image", str(n, "image"), "link", str(n, "link"), "type", str(n, "type"), "dateformat", str(n, "date"), "orderStatus", "")).collect(Collectors.toList())));

        // location and home
        post("check_location_service.php", r -> {
            List<JsonObject> n = near(r, s -> true);
            return obj("status", n.isEmpty() ? 0 : 1, "message", n.isEmpty() ? "We are not available at this location yet" : "Service available", "shopCount", n.size());
        });
        post("update_location.php", r -> {
            JsonObject u = users.get(r.i(USER));
            if (u != null) u.add("last_location", obj("latitude", r.s(LAT), "longitude", r.s(LNG), "serviceId", r.i("serviceId"), "at", stamp()));
            return obj("status", 1, "message", u == null ? "Location noted" : "Location updated");
        });
        post("get_home_top_contents.php", r -> {
            List<JsonObject> n = near(r, s -> true);
            List<Integer> ids = n.stream().map(s -> num(s, "id")).collect(Collectors.toList()), svc = n.stream().map(s -> num(s, "service")).collect(Collectors.toList());
            List<JsonObject> services = list("services").stream().filter(s -> svc.contains(num(s, "id"))).map(s -> obj("serviceId", num(s, "id"), "serviceName", str(s, "name"),
                "serviceImage", str(s, "image"), "image", str(s, "image"), "serviceType", 0, "single_shop_status", str(s, "single_shop_status"))).collect(Collectors.toList());
            List<JsonObject> banners = list("banners").stream().filter(b -> ids.contains(num(b, "shop"))).map(b -> obj("bannerId", num(b, "id"),
                "bannerImage", str(b, "image"), "image", str(b, "image"), "bannerLocation", str(b, "location"), "shopId", num(b, "shop"))).collect(Collectors.toList());
            List<JsonObject> picks = new ArrayList<>();
            for (JsonObject s : n) if (rating(s) >= 4.2 || num(s, "brand") == 1) {
                JsonObject j = shopJson(s, r);
                String[][] snake = {{"shopId", "shop_id"}, {"shopName", "shop_name"}, {"shopDistance", "shop_distance"}, {"shopPreparationTime", "shop_preparation_time"},
                    {"shopDescription", "shop_description"}, {"shopRating", "shop_rating"}, {"shopExclusive", "shop_exclusive"}, {"shopBrand", "shop_brand"},
                    {"shopMessage", "shop_message"}, {"shopImage", "shop_image"}};
                for (String[] p : snake) j.add(p[1], j.get(p[0]));
                picks.add(j);
            }
            picks.sort(Comparator.comparingDouble(j -> -dbl(j, "shopRating")));
            boolean deal = n.stream().anyMatch(s -> products(p -> num(p, "shop") == num(s, "id")).stream().anyMatch(p -> ints(seed.getAsJsonObject("deal_of_the_day"), "products").contains(num(p, "id"))));
            return obj("status", 1, "services", obj("service", services, "banner", banners, "topPicks", picks, "dealOfTheDay", deal ? str(seed.getAsJsonObject("app_control"), "dealOfTheDayBanner") : ""));
        });
        post("get_home_bottom_contents.php", r -> {
            List<JsonObject> n = near(r, s -> true);
            List<Integer> ids = n.stream().map(s -> num(s, "id")).collect(Collectors.toList());
            List<JsonObject> cuisines = list("cuisines").stream().filter(c -> n.stream().anyMatch(s -> ints(s, "cuisines").contains(num(c, "id"))))
                .map(c -> obj("cuisineId", num(c, "id"), "cuisineName", str(c, "name"), "cuisineImage", str(c, "image"), "image", str(c, "image"))).collect(Collectors.toList());
            List<JsonObject> coupons = list("coupons").stream().filter(c -> n.stream().anyMatch(s -> couponsFor(s).contains(c))).map(this::couponJson).collect(Collectors.toList());
            List<JsonObject> combos = list("combos").stream().filter(c -> ids.contains(num(c, "shop"))).map(this::comboJson).collect(Collectors.toList());
            List<JsonObject> brands = n.stream().filter(s -> num(s, "brand") == 1).map(s -> shopJson(s, r)).collect(Collectors.toList());
            return obj("status", 1, "spotlight", obj("popularBrands", brands, "popularCuisines", cuisines, "coupons", coupons, "combos", combos));
        });
        post("get_delivery_location.php", r -> {
            int svc = r.i("service_id", "serviceId");
            List<JsonObject> n = near(r, s -> num(s, "service") == svc && num(s, "open") == 1);
            if (n.isEmpty()) return obj("status", 0, "message", "No shop delivers here now", "servicesList", new ArrayList<>());
            int mins = eta(n.get(0), km(n.get(0), r.d(LAT), r.d(LNG)));
            return obj("status", 1, "servicesList", List.of(obj("serviceId", svc, "serviceSubTxt", str(n.get(0), "name"), "serviceSubTxt2", mins + " mins")));
        });

        // shop lists (filtered, within reach of the sent location, nearest first)
        post("get_home_nearby_shops.php", r -> shops(r, s -> r.i("serviceId") == 0 || num(s, "service") == r.i("serviceId")));
        post("get_service_shop.php", r -> shops(r, s -> num(s, "service") == r.i("serviceId", "service_id")));
        post("get_exclusive_shop_list.php", r -> shops(r, s -> num(s, "exclusive") == 1));
        post("cuisine_based_shop_list.php", r -> shops(r, s -> ints(s, "cuisines").contains(r.i("cuisineId", "cuisine_id"))));
        post("get_coupon_shop_list.php", r -> {
            JsonObject c = need("coupons", r.i("couponId", "coupon_id"), "Coupon");
            return shops(r, s -> couponsFor(s).contains(c));
        });
        post("get_offer_shop_list.php", r -> shops(r, s -> !couponsFor(s).isEmpty()));
        post("search_shop.php", r -> shops(r, s -> matches(r.s(KEY), str(s, "name"), str(s, "description"),
            ints(s, "cuisines").stream().map(c -> str(find("cuisines", c), "name")).collect(Collectors.joining(" ")))));
        post("get_dealoftheday_shop.php", r -> shops(r, s -> ints(seed.getAsJsonObject("deal_of_the_day"), "products").stream().anyMatch(p -> num(product(p), "shop") == num(s, "id"))));
        post("get_flash_multi_shops.php", r -> {
            JsonObject f = need("flash_sales", r.i("flash_sale_id"), "Flash sale");
            return shops(r, s -> ints(f, "products").stream().anyMatch(p -> num(product(p), "shop") == num(s, "id")));
        });
        post("get_preorder.php", r -> {
            List<Integer> ids = near(r, s -> true).stream().map(s -> num(s, "id")).collect(Collectors.toList());
            return obj("status", 1, "getPickCategory", list("pre_orders").stream().filter(p -> objs(p.get("shops")).stream().anyMatch(l -> ids.contains(num(l, "shop"))))
                .map(this::preorderJson).collect(Collectors.toList()));
        });
        post("get_single_preorder.php", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list("pre_orders")) if (r.i("serviceId") == 0 || num(p, "service") == r.i("serviceId")) {
                JsonObject j = preorderJson(p);
                j.add("shops", GSON.toJsonTree(objs(p.get("shops")).stream().map(k -> { JsonObject s = shopJson(shop(num(k, "shop")), r); s.addProperty("preorderShopId", num(k, "preorderShopId")); return s; }).collect(Collectors.toList())));
                l.add(j);
            }
            return obj("status", l.isEmpty() ? 0 : 1, "preOrderDetails", l);
        });
        post("get_preorder_shop.php", r -> {
            JsonObject p = need("pre_orders", r.i("preorderId", "preorder_id"), "Pre-order");
            Map<Integer, Integer> link = new HashMap<>();
            for (JsonObject l : objs(p.get("shops"))) link.put(num(l, "shop"), num(l, "preorderShopId"));
            JsonObject out = shops(r, s -> link.containsKey(num(s, "id")));
            for (JsonObject s : objs(out.get("getNearByArrayList"))) s.addProperty("preorderShopId", link.get(num(s, "shopId")));
            return out;
        });

        // one shop
        post("get_shop.php", r -> obj("status", 1, "getNearByArrayList", shopJson(shop(r.i(SHOP)), r)));
        post("get_shop_banners.php", mart(r -> {
            List<JsonObject> top = new ArrayList<>(), mid = new ArrayList<>();
            for (JsonObject b : list("shop_banners")) if (num(b, "shop") == r.i(SHOP))
                ("top".equals(str(b, "position")) ? top : mid).add(obj("id", num(b, "id"), "image", str(b, "image"), "banner_image", str(b, "image"),
                    "category_id", num(b, "category_id"), "sub_category_id", num(b, "sub_category_id"), "shop_id", num(b, "shop")));
            return obj("status", top.isEmpty() && mid.isEmpty() ? 0 : 1, "topBanner", top, "middleBanner", mid);
        }));
        post("get_single_shop_offers.php", mart(r -> {
            List<JsonObject> l = couponsFor(shop(r.i(SHOP))).stream().map(this::couponJson).collect(Collectors.toList());
            return obj("status", l.isEmpty() ? 0 : 1, "offerList", l);
        }));
        post("get_rating.php", r -> {
            JsonObject s = shop(r.i(SHOP));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : ratings) if (num(x, "shop") == num(s, "id")) l.add(obj("name", str(x, "name"), "rating", num(x, "rating"), "comment", str(x, "comment"), "date", str(x, "date")));
            for (JsonObject x : list("reviews")) if (num(x, "shop") == num(s, "id")) l.add(obj("name", str(x, "name"), "rating", num(x, "rating"), "comment", str(x, "comment"), "date", str(x, "date")));
            return obj("status", 1, "average", rating(s), "ratingArrayList", l);
        });

        // categories and products
        Route cats = r -> obj("status", 1, "categoryArrayList", list("categories").stream().filter(c -> num(c, "shop") == r.i(SHOP)).map(this::categoryJson).collect(Collectors.toList()));
        post("get_category.php", cats);
        post("get_single_shop_category.php", mart(cats));
        post("get_popular_category.php", mart(r -> {
            List<JsonObject> l = list("categories").stream().filter(c -> num(c, "shop") == r.i(SHOP) && num(c, "popular") == 1).map(this::categoryJson).collect(Collectors.toList());
            return obj("status", l.isEmpty() ? 0 : 1, "categoryArrayList", l);
        }));
        post("get_single_shop_sub_category.php", mart(r -> {
            int cat = r.i("category_id", "categoryId", "cat_id"), shop = r.i(SHOP);
            return obj("status", 1, "apiArrayList", list("sub_categories").stream()
                .filter(s -> cat != 0 ? num(s, "category") == cat : shop == 0 || num(find("categories", num(s, "category")), "shop") == shop)
                .map(s -> obj("sub_category_id", num(s, "id"), "sub_category_name", str(s, "name"), "category_id", num(s, "category"), "image", str(s, "image")))
                .collect(Collectors.toList()));
        }));
        post("get_category_products.php", r -> productList(products(ofShop(r.i(SHOP)).and(p -> r.i("categoryId", "category_id") == 0 || num(p, "category") == r.i("categoryId", "category_id")))));
        post("get_single_shop_product.php", mart(r -> productList(products(ofShop(r.i(SHOP))
            .and(p -> r.i("category_id", "categoryId") == 0 || num(p, "category") == r.i("category_id", "categoryId"))
            .and(p -> r.i("sub_category_id") == 0 || num(p, "sub_category") == r.i("sub_category_id"))))));
        post("get_single_product.php", mart(r -> {
            JsonObject p = product(r.i("product_id", "productId"));
            if (p == null || !ofShop(r.i(SHOP)).test(p)) throw new Fail(404, "Product not found");
            return productList(List.of(p));
        }));
        post("get_recommended_product.php", r -> productList(products(ofShop(r.i(SHOP)).and(p -> num(p, "recommended") == 1))));
        post("get_single_shop_rec_product.php", mart(r -> productList(products(ofShop(r.i(SHOP)).and(p -> num(p, "recommended") == 1)))));
        post("get_popular_category_products.php", mart(r -> productList(products(ofShop(r.i(SHOP)).and(p -> r.i("category_id", "categoryId") != 0
            ? num(p, "category") == r.i("category_id", "categoryId") : num(find("categories", num(p, "category")), "popular") == 1)))));
        post("get_top_selling_product.php", r -> {
            List<JsonObject> l = products(ofShop(r.i(SHOP)).and(p -> num(p, "status") == 1));
            l.sort(Comparator.comparingInt(p -> -sold(p)));
            return productList(l.subList(0, Math.min(10, l.size())));
        });
        Route nearRec = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : near(r, s -> true)) l.addAll(products(p -> num(p, "shop") == num(s, "id") && num(p, "recommended") == 1));
            int limit = r.i("limit") > 0 ? r.i("limit") : 50;
            return productList(r.i(SHOP) != 0 ? products(ofShop(r.i(SHOP))) : l.subList(0, Math.min(limit, l.size())));
        };
        post("get_rec_products_homescreen.php", nearRec);
        post("get_home_screen_products.php", mart(nearRec));
        post("search_product.php", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : near(r, s -> r.i(SHOP) == 0 || num(s, "id") == r.i(SHOP)))
                l.addAll(products(p -> num(p, "shop") == num(s, "id") && matches(r.s(KEY), str(p, "name"), str(p, "description"))));
            return productList(l);
        });
        Route shopSearch = r -> productList(products(ofShop(r.i(SHOP)).and(p -> matches(r.s(KEY), str(p, "name"), str(p, "description")))));
        post("search_single_product.php", mart(shopSearch));
        post("search_shop_product.php", shopSearch);
        post("get_shop_combo.php", r -> obj("status", 1, "comboProducts", list("combos").stream().filter(c -> num(c, "shop") == r.i(SHOP)).map(this::comboJson).collect(Collectors.toList())));
        post("get_single_combo.php", r -> obj("status", 1, "comboProducts", comboJson(need("combos", r.i("comboId", "combo_id"), "Combo"))));
        post("get_dealoftheday_products.php", r -> productList(products(ofShop(r.i(SHOP)).and(p -> ints(seed.getAsJsonObject("deal_of_the_day"), "products").contains(num(p, "id"))))));
        post("get_preorder_products.php", r -> {
            JsonObject link = preorderLink(r.i("preorderShopId", "preorder_shop_id"));
            JsonObject out = productList(ints(link, "products").stream().map(this::product).collect(Collectors.toList()));
            for (JsonObject p : objs(out.get(PRODUCTS))) p.addProperty("preorderShopId", num(link, "preorderShopId"));
            return out;
        });
        post("get_shop_free_product.php", r -> obj("status", 1, PRODUCTS, freeFor(shop(r.i(SHOP)), r.i("totalAmount", "total_amount")).stream().map(f -> {
            JsonObject p = product(num(f, "product"));
            return obj("productId", num(p, "id"), "productName", str(p, "name"), "productImage", image(p, "product"), "productPrice", 0, "minimumAmount", num(f, "min"));
        }).collect(Collectors.toList())));

        // flash sales
        post("get_multi_shop_flash_offers.php", r -> flashes(near(r, s -> true)));
        post("get_all_shop_flash_sale.php", r -> flashes(r.i(SHOP) != 0 ? List.of(shop(r.i(SHOP))) : near(r, s -> true)));
        post("get_single_flash_products.php", r -> {
            JsonObject f = need("flash_sales", r.i("flash_sale_id"), "Flash sale");
            return productList(ints(f, "products").stream().map(this::product).filter(ofShop(r.i(SHOP))).collect(Collectors.toList()));
        });
        post("get_multi_shop_flash_products.php", r -> {
            JsonObject f = need("flash_sales", r.i("flash_sale_id"), "Flash sale");
            List<JsonObject> l = ints(f, "products").stream().map(this::product).filter(ofShop(r.i(SHOP))).collect(Collectors.toList());
            int size = num(set, "page_size"), pages = Math.max(1, (l.size() + size - 1) / size), page = Math.min(Math.max(1, r.i("page")), pages);
            JsonObject out = productList(l.subList((page - 1) * size, Math.min(l.size(), page * size)), PRODUCTS, "products");
            out.addProperty("total", String.valueOf(l.size()));
            out.addProperty("totalPages", pages);
            out.add("serviceDetails", obj("serviceName", str(f, "name"), "flashTime", timeLeft(f), "serviceDetailLogo", str(f, "image")));
            return out;
        });

        // coupons and charges
        post("get_all_coupon_code.php", r -> {
            JsonObject u = users.get(r.i(USER));
            List<JsonObject> cs = r.i(SHOP) == 0 ? list("coupons") : couponsFor(shop(r.i(SHOP)));
            // once-per-user coupons only where the lookup names its user (the cart's own lookup names none)
            List<JsonObject> l = cs.stream().filter(c -> !(num(c, "once") == 1 && (u == null || couponUsed(c, u)))).map(this::couponJson).collect(Collectors.toList());
            return obj("status", l.isEmpty() ? 0 : 1, "couponOfferArrayList", l);
        });
        post("coupon_check.php", r -> {
            JsonObject c = null;
            for (JsonObject x : list("coupons")) if (str(x, "code").equalsIgnoreCase(nz(r.s("couponCode", "coupon_code")))) c = x;
            String[] total = {"total", "subTotal", "sub_total", "subtotal", "totalAmount", "total_amount", "amount"};
            String why = couponProblem(c, r.i(SHOP) == 0 ? null : shop(r.i(SHOP)), users.get(r.i(USER)), r.el(total) == null ? -1 : r.i(total));
            if (why != null) throw new Fail(c == null ? 404 : 400, why);
            return obj("status", 1, "message", "Coupon applied", "couponOfferArrayList", couponJson(c));
        });
        post("get_delivery_charge.php", r -> {
            String pre = r.s("preOrder");
            return charges(shop(r.i(SHOP)), users.get(r.i("user_id", "userId")), r.i("deliveryType"), r.d("userLatitude", "latitude"), r.d("userLongitude", "longitude"),
                !blank(pre) && !"0".equals(pre));
        });
        post("get_payment_mode.php", r -> obj("status", 1, "paymentModeArrayList", paymentModes(r.i("total_amount", "totalAmount"))));
        post("get_reward_points_message.php", r -> {
            int pts = r.i("total_amount") * num(set, "reward_percent") / 100;
            return obj("status", 1, "reward_points", pts, "message", pts > 0 ? "You will earn " + pts + " reward points on this order" : "");
        });

        // pre-order dates and slots
        post("get_preorder_status.php", r -> {
            List<JsonObject> dates = new ArrayList<>();
            if (num(shop(r.i(SHOP)), "pre_order_status") == 1) for (int d = 1; d <= num(seed, "preorder_days"); d++) {
                LocalDate day = today().plusDays(d);
                dates.add(obj("full_date", day.toString(), "date", String.valueOf(day.getDayOfMonth()), "day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "month", day.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
            }
            return obj("status", dates.isEmpty() ? 0 : 1, "datelist", dates);
        });
        post("get_timeslot.php", r -> {
            String date = r.s("date");
            boolean isToday = blank(date) || today().toString().equals(date);
            List<JsonObject> l = list("preorder_slots").stream().filter(s -> !isToday || LocalTime.parse(str(s, "intime")).isAfter(LocalTime.now(zone).plusHours(1)))
                .map(s -> obj("id", num(s, "id"), "intime", str(s, "intime"), "outtime", str(s, "outtime"), "date", nz(date))).collect(Collectors.toList());
            return obj("status", l.isEmpty() ? 0 : 1, "timelist", l);
        });

        // checkout and orders
        post("generate_hash.php", this::generateHash);
        post("order-image-upload.php", r -> {
            JsonObject c = checkouts.get(r.i("hash_id"));
            if (c == null) throw new Fail(404, "Checkout not found");
            c.addProperty("order_image", save(r));
            return obj("status", 1, "message", "Image uploaded", "image", str(c, "order_image"));
        });
        post("create_order.php", r -> placeOrder(r, false));
        post("create_preorder.php", r -> placeOrder(r, true));
        post("get_user_orders.php", r -> {
            int uid = num(user(r.i(USER), 404), "id");
            List<JsonObject> l = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (num(orders.get(i), "user") == uid) l.add(orderListJson(orders.get(i)));
            return obj("status", 1, "getOrders", l);
        });
        post("active_order_status.php", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders) if (num(o, "user") == r.i(USER) && num(o, "status") > 1 && num(o, "status") < finalStatus(o))
                l.add(obj("order_id", num(o, "id"), "order_string", str(o, "string"), "order_status", num(o, "status"), "shop_name", orderListJson(o).get("shopName")));
            return obj("status", 1, "ordersArrayList", l);
        });
        post("get_single_order.php", r -> obj("status", 1, "getOrders", orderJson(order(r))));
        post("track_order.php", r -> {
            JsonObject o = order(r);
            if (set.get("advance_on_track").getAsBoolean()) advance(o);
            JsonObject s = find("shops", num(o, "shop")), a = el(o, "address") == null ? null : o.getAsJsonObject("address");
            if (num(o, "order_type") == 1) { s = o.getAsJsonObject("pickup_location"); a = o.getAsJsonObject("delivery_location"); }
            double sLat = s == null ? Double.NaN : dbl(s, "lat", "latitude"), sLng = s == null ? Double.NaN : dbl(s, "lng", "longitude");
            double uLat = a == null ? sLat : dbl(a, "latitude"), uLng = a == null ? sLng : dbl(a, "longitude");
            int st = num(o, "status");
            double f = st <= 4 ? 0 : st == 5 ? 0.33 : st == 6 ? 0.66 : 1;
            return obj("status", 1, "orderStatus", st, "deliveryType", num(o, "delivery_type"), "orderType", num(o, "order_type"),
                "shop", obj("latitude", String.valueOf(sLat), "longitude", String.valueOf(sLng)), "user", obj("latitude", String.valueOf(uLat), "longitude", String.valueOf(uLng)),
                "deliveryPartner", obj("latitude", String.valueOf(sLat + (uLat - sLat) * f), "longitude", String.valueOf(sLng + (uLng - sLng) * f), "name", str(partner(o), "name")));
        });
        get("advance_order", r -> { JsonObject o = order(r); advance(o); return obj("status", 1, "orderStatus", num(o, "status"), "getOrders", orderJson(o)); });
        post("advance_order", gets.get("advance_order"));
        post("cancel_order.php", r -> {
            JsonObject o = order(r);
            if (num(o, "status") == 0) throw new Fail(400, "The order is already cancelled");
            if (num(o, "status") > 3) throw new Fail(400, "The order can no longer be cancelled");
            cancel(o, nz(r.s("reason", "cancel_reason", "message", "comment")));
            return obj("status", 1, "message", "Order cancelled", "order_status", 0);
        });
        post("order_rating.php", r -> {
            JsonObject o = order(r);
            int value = r.i("ratingValue", "rating");
            if (num(o, "status") != finalStatus(o)) throw new Fail(400, "You can rate the order once it is delivered");
            if (value < 1 || value > 5) throw new Fail(400, "Bad request: the rating is 1 to 5");
            ratings.removeIf(x -> num(x, "order") == num(o, "id"));
            ratings.add(obj("order", num(o, "id"), "shop", num(o, "shop"), "user", num(o, "user"), "name", nz(str(users.get(num(o, "user")), "name")),
                "rating", value, "comment", nz(r.s("comment")), "date", today().toString()));
            o.addProperty("rating", value);
            return obj("status", 1, "message", "Thank you for rating");
        });

        // payments (stand-ins: no money moves)
        post("order_status.php", r -> {
            JsonObject o = order(r);
            o.add("payment_report", obj("status", r.i("status"), "message", nz(r.s("failedMsg")), "razorpayOrderId", nz(r.s("razorpayOrderId")), "razorPayId", nz(r.s("razorPayId")), "at", stamp()));
            if (r.i("status") == 1) return obj("status", 1, "message", "Payment reported; the stand-in gateway took no money, so the order stays unpaid", "payment_status", str(o, "payment_status"));
            if (num(o, "status") > 1 && num(o, "status") <= 3) o.addProperty("status", 1);
            return obj("status", 1, "message", "Payment failed; the order is on hold", "payment_status", str(o, "payment_status"));
        });
        post("razorpay_key.php", r -> {
            JsonObject o = order(r);
            if (r.el("amount") != null && Math.round(r.d("amount")) != num(o, "total_amount")) throw new Fail(400, "Bad request: the amount doesn't match the order");
            // The id is made up here, with no call to Razorpay's orders API, so Razorpay's own
            // checkout has no order under it; real Razorpay order ids are issued by Razorpay.
            String id = "order_standin_" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
            o.addProperty("gateway_order_id", id);
            return obj("status", 1, "id", id, "amount", num(o, "total_amount") * 100, "currency", "INR", "receipt", str(o, "string"), "payment_status", str(o, "payment_status"));
        });
        post("paytm_checksum.php", r -> {
            JsonObject o = order(r);
            if (r.el("TXN_AMOUNT") != null && Math.round(r.d("TXN_AMOUNT")) != num(o, "total_amount")) throw new Fail(400, "Bad request: the amount doesn't match the order");
            // Paytm's own checksum library salts the hash and encrypts it with the merchant key.
            // This stub instead answers a bare SHA-256 hex digest of the joined fields, so its
            // CHECKSUMHASH does not match one that Paytm computes for the same order.
            byte[] h = MessageDigest.getInstance("SHA-256").digest((nz(r.s("MID")) + "|" + str(o, "string") + "|" + num(o, "total_amount") + "|" + nz(r.s("MKEY"))).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : h) hex.append(String.format("%02x", b));
            return obj("status", 1, "CHECKSUMHASH", hex.toString(), "ORDER_ID", nz(r.s("ORDER_ID")), "TXN_AMOUNT", String.valueOf(num(o, "total_amount")), "payment_status", str(o, "payment_status"));
        });
        post("razorpay_wallet_transfer.php", r -> {
            JsonObject u = user(r.i("user_id", "userId"), 404);
            if (r.i("amount") <= 0 || num(u, "wallet") + r.i("amount") > num(seed.getAsJsonObject("app_control"), "maximum_wallet_amount"))
                throw new Fail(400, "Bad request: the amount must be above 0 and keep the wallet within " + str(seed.getAsJsonObject("app_control"), "maximum_wallet_amount"));
            // Like the order ids above, this top-up id is invented locally and names no order that
            // Razorpay created.
            String id = "order_standin_" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
            topups.add(obj("id", id, "user", num(u, "id"), "amount", r.i("amount"), "status", "unpaid", "at", stamp()));
            return obj("status", 1, "id", id, "amount", r.i("amount") * 100, "currency", "INR");
        });
        post("create_wallet_transfer.php", r -> {
            JsonObject u = user(r.i("user_id", "userId"), 404), t = null;
            for (JsonObject x : topups) if (str(x, "id").equals(r.s("orderId", "razorpayOrderId")) && num(x, "user") == num(u, "id")) t = x;
            if (t == null) throw new Fail(404, "Top-up not found");
            t.addProperty("reported", stamp());
            return obj("status", 1, "message", "Top-up reported; the stand-in gateway took no money, so the wallet is not credited", "wallet", num(u, "wallet"));
        });

        // users
        post("login.php", r -> {
            String m = mobile(r.s("mobileNumber", "mobile_number"));
            JsonObject u = byMobile(m);
            boolean created = u == null;
            if (created) {
                int id = ++nextId;
                u = obj("id", id, "mobileNumber", m, "name", "", "email", "", "wallet", 0, "reward_points", 0, "referral_code", "REF" + id, "image", "");
                users.put(id, u);
            }
            u.addProperty("fcmToken", nz(r.s("fcmToken")));
            u.addProperty("device", nz(r.s("device")));
            String otp = newOtp(u);
            return obj("status", 1, "message", "OTP sent to " + m, "user_id", num(u, "id"), "userId", num(u, "id"), "otp", otp, "new_user", created ? 1 : 0,
                "smsOption", str(seed.getAsJsonObject("app_control"), "smsOption"));
        });
        post("verify.php", r -> {
            JsonObject u = users.get(r.i(USER));
            if (u == null && !blank(r.s("mobileNumber"))) u = byMobile(mobile(r.s("mobileNumber")));
            if (u == null) throw new Fail(404, "User not found");
            if ("1".equals(r.s("resend"))) return obj("status", 1, "message", "OTP sent again", "otp", newOtp(u), "user_id", num(u, "id"));
            if (blank(r.s("otp")) || !r.s("otp").equals(otps.get(num(u, "id")))) throw new Fail(401, "Invalid OTP");
            otps.remove(num(u, "id"));
            return obj("status", 1, "message", "Mobile number verified", "user_id", num(u, "id"), "user", userJson(u));
        });
        post("get_user.php", r -> obj("status", 1, "user", userJson(user(r.i(USER), 404))));
        post("update_user.php", r -> {
            JsonObject u = user(r.i(USER), 404), referrer = null;
            String email = r.s("email"), m = blank(r.s("mobile_number", "mobileNumber")) ? null : mobile(r.s("mobile_number", "mobileNumber")), ref = r.s("used_referral");
            if (!blank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email");
            JsonObject other = m == null ? null : byMobile(m);
            if (other != null && other != u) throw new Fail(400, "This mobile number belongs to another account");
            if (!blank(ref) && blank(str(u, "used_referral"))) {
                for (JsonObject o : users.values()) if (o != u && ref.equalsIgnoreCase(str(o, "referral_code"))) referrer = o;
                if (referrer == null) throw new Fail(400, "Invalid referral code");
            }
            if (r.s("name") != null) u.addProperty("name", r.s("name"));
            if (email != null) u.addProperty("email", email);
            if (m != null) u.addProperty("mobileNumber", m);
            if (r.s("token") != null) u.addProperty("fcmToken", r.s("token"));
            if (referrer != null) {
                u.addProperty("used_referral", ref);
                wallet(u, num(set, "referral_bonus"), "Referral bonus");
                wallet(referrer, num(set, "referral_bonus"), "Referral bonus for inviting " + nz(str(u, "name")));
            }
            return obj("status", 1, "message", "Profile updated", "user", userJson(u));
        });
        post("image-upload.php", r -> {
            JsonObject u = user(r.i(USER), 404);
            u.addProperty("image", save(r));
            return obj("status", 1, "message", "Image uploaded", "image", str(u, "image"));
        });

        // addresses
        post("get_user_address.php", r -> {
            int uid = num(user(r.i(USER), 404), "id");
            List<JsonObject> mine = addresses.stream().filter(a -> num(a, "user") == uid).collect(Collectors.toList());
            return obj("status", 1, "isSuccess", true, "userAddressArrayList", mine.stream().map(this::addressJson).collect(Collectors.toList()),
                "uAddress", mine.stream().map(a -> obj("uId", num(a, "id"), "uAddress1", str(a, "name"), "uAddress2", str(a, "address"),
                    "uLat", str(a, "latitude"), "uLong", str(a, "longitude"))).collect(Collectors.toList()));
        });
        post("add_user_address.php", r -> {
            JsonObject u = user(r.i(USER), 404);
            String lat = r.s("latitude", "lat", "addressLatitude"), lng = r.s("longitude", "lng", "long", "addressLongitude");
            String text = r.s("address", "fullAddress", "address1", "addressLine", "address_line");
            if (Double.isNaN(toD(lat)) || Double.isNaN(toD(lng))) throw new Fail(400, "Bad request: latitude and longitude are required");
            if (blank(text)) throw new Fail(400, "Bad request: the address is required");
            JsonObject a = address(u, r.i("addressId", "address_id"));
            if (a == null) { a = obj("id", ++nextId, "user", num(u, "id")); addresses.add(a); }
            String name = r.s("addressName", "address_name", "name", "title", "addressType", "type");
            a.addProperty("name", blank(name) ? "Address" : name);
            a.addProperty("address", text);
            a.addProperty("latitude", lat);
            a.addProperty("longitude", lng);
            a.addProperty("landmark", nz(r.s("landmark")));
            a.addProperty("type", nz(r.s("addressType", "type")));
            a.addProperty("mobile", nz(r.s("mobileNumber", "mobile_number", "mobile")));
            return obj("status", 1, "message", "Address saved", "addressId", num(a, "id"), "address_id", num(a, "id"), "address", addressJson(a));
        });
        post("delete_user_address.php", r -> {
            JsonObject u = user(r.i(USER), 404), a = address(u, r.i("addressId", "address_id", "id"));
            if (a == null) throw new Fail(404, "Address not found");
            addresses.remove(a);
            return obj("status", 1, "message", "Address deleted");
        });

        // wallet, rewards, subscriptions
        post("get_wallet_history.php", r -> {
            JsonObject u = user(r.i(USER), 404);
            List<JsonObject> l = walletTx.stream().filter(t -> num(t, "user") == num(u, "id")).collect(Collectors.toList());
            Collections.reverse(l);
            return obj("status", 1, "wallet", num(u, "wallet"), "walletHistory", l);
        });
        post("get_reward_history.php", r -> {
            JsonObject u = user(r.i(USER), 404);
            List<JsonObject> l = rewardTx.stream().filter(t -> num(t, "user") == num(u, "id")).collect(Collectors.toList());
            Collections.reverse(l);
            return obj("status", 1, "reward_points", num(u, "reward_points"), "rewardHistory", l);
        });
        post("transfer_reward_points.php", r -> {
            JsonObject u = user(r.i(USER), 404), ac = seed.getAsJsonObject("app_control");
            int pts = r.i("reward_points"), min = num(ac, "minimum_convertible_points"), step = Math.max(1, num(ac, "minimum_points"));
            if (pts < min) throw new Fail(400, "Convert at least " + min + " points");
            if (pts > num(u, "reward_points")) throw new Fail(400, "You have only " + num(u, "reward_points") + " points");
            if (pts % step != 0) throw new Fail(400, "Convert points in multiples of " + step);
            points(u, -pts, "Moved to the wallet");
            wallet(u, pts * num(set, "rupees_per_point"), "Converted " + pts + " reward points");
            return obj("status", 1, "message", pts + " points moved to your wallet", "wallet", num(u, "wallet"), "reward_points", num(u, "reward_points"));
        });
        post("get_free_delivery_subscription.php", r -> {
            JsonObject u = users.get(r.i(USER)), mine = activeSub(u);
            return obj("status", 1, "active_subscription_id", mine == null ? 0 : num(mine, "id"), "subscriptionList", list("subscriptions").stream()
                .map(s -> obj("id", num(s, "id"), "subscription_id", num(s, "id"), "name", str(s, "name"), "subscription_name", str(s, "name"),
                    "description", str(s, "description"), "price", num(s, "price"), "amount", num(s, "price"), "free_delivery_count", num(s, "free_deliveries"),
                    "validity_days", num(s, "days"), "active", mine != null && num(mine, "id") == num(s, "id") ? 1 : 0)).collect(Collectors.toList()));
        });
        post("apply_free_delivery_subscription.php", r -> {
            JsonObject u = user(r.i(USER), 404), s = need("subscriptions", r.i("subscription_id", "subscriptionId", "id"), "Subscription");
            if (activeSub(u) != null && num(u, "sub_count") > 0) throw new Fail(400, "You already have an active subscription");
            if (num(u, "wallet") < num(s, "price")) throw new Fail(400, "Add " + (num(s, "price") - num(u, "wallet")) + " to the wallet to buy this subscription");
            wallet(u, -num(s, "price"), "Subscription " + str(s, "name"));
            u.addProperty("sub_id", num(s, "id"));
            u.addProperty("sub_count", num(s, "free_deliveries"));
            u.addProperty("sub_expiry", today().plusDays(num(s, "days")).toString());
            return obj("status", 1, "message", "Subscribed to " + str(s, "name"), "user", userJson(u));
        });

        // contests
        post("get_festival_contest.php", r -> {
            JsonObject open = list("contests").stream().filter(c -> num(c, "open") == 1).findFirst().orElse(null);
            return obj("status", 1, "data", obj("banner", open == null ? "" : str(open, "banner"), "content", list("contests").stream().map(c -> obj("id", num(c, "id"),
                "title", str(c, "title"), "name", str(c, "title"), "banner", str(c, "banner"), "image", str(c, "banner"), "status", num(c, "open"),
                "contestants", contestants.stream().filter(p -> num(p, "contest") == num(c, "id")).count())).collect(Collectors.toList())));
        });
        post("get_contest_details.php", r -> {
            JsonObject c = contest(r);
            int cid = num(c, "id"), open = num(c, "open");
            List<JsonObject> mine = contestants.stream().filter(p -> num(p, "contest") == cid).collect(Collectors.toList());
            int top = mine.stream().mapToInt(p -> num(p, "votes")).max().orElse(0);
            boolean voted = votes.stream().anyMatch(v -> num(v, "contest") == cid && num(v, "user") == r.i(USER));
            return obj("status", 1, "data", obj("id", cid, "title", str(c, "title"), "banner", str(c, "banner"), "status", voted || open != 1 ? 1 : 0,
                "voted_status", voted ? 1 : 0, "votedStatus", voted ? 1 : 0, "contestList", mine.stream().map(p -> obj("id", num(p, "id"), "name", str(p, "name"),
                    "registration_number", str(p, "registration_number"), "image", str(p, "image"), "votes", num(p, "votes"),
                    "status", open == 1 ? 0 : num(p, "votes") == top ? 1 : 2)).collect(Collectors.toList())));
        });
        post("cast_festivel_vote.php", r -> {
            JsonObject u = user(r.i(USER), 404), p = null;
            String who = r.s("contestant_id", "contestantId", "registration_number", "id", "orderId");
            for (JsonObject x : contestants) if (String.valueOf(num(x, "id")).equals(who) || str(x, "registration_number").equalsIgnoreCase(nz(who))) p = x;
            if (p == null) throw new Fail(404, "Contestant not found");
            int cid = num(p, "contest");
            if (num(find("contests", cid), "open") != 1) throw new Fail(400, "Voting process already completed");
            if (votes.stream().anyMatch(v -> num(v, "contest") == cid && num(v, "user") == num(u, "id"))) throw new Fail(400, "You have already voted in this contest");
            votes.add(obj("contest", cid, "user", num(u, "id"), "contestant", num(p, "id"), "at", stamp()));
            p.addProperty("votes", num(p, "votes") + 1);
            return obj("status", 1, "message", "Thank you for voting for " + str(p, "name"), "votes", num(p, "votes"));
        });
        post("register-contestant.php", r -> {
            JsonObject u = user(r.i(USER), 404), c = contest(r);
            int cid = num(c, "id");
            if (num(c, "open") != 1) throw new Fail(400, "Registration is closed");
            if (blank(r.s("name"))) throw new Fail(400, "Bad request: the name is required");
            if (contestants.stream().anyMatch(p -> num(p, "contest") == cid && num(p, "user") == num(u, "id"))) throw new Fail(400, "You are already registered in this contest");
            long n = contestants.stream().filter(p -> num(p, "contest") == cid).count() + 1;
            JsonObject p = obj("id", ++nextId, "contest", cid, "user", num(u, "id"), "name", r.s("name"), "registration_number", String.format("C%d-%03d", cid, n), "image", save(r), "votes", 0);
            contestants.add(p);
            return obj("status", 1, "message", "Registered", "registration_number", str(p, "registration_number"), "image", str(p, "image"));
        });

        // pick and drop
        post("pickn_delivery_charge.php", r -> {
            JsonObject u = users.get(r.i(USER));
            JsonObject q = pickupCharge(r.d("pickupLatitude", "pickup_latitude", "pickLatitude", "pickupLat"), r.d("pickupLongitude", "pickup_longitude", "pickLongitude", "pickupLong"),
                r.d("dropLatitude", "drop_latitude", "deliveryLatitude", "delivery_latitude", "userLatitude", "latitude"),
                r.d("dropLongitude", "drop_longitude", "deliveryLongitude", "delivery_longitude", "userLongitude", "longitude"));
            q.addProperty("wallet", u == null ? "0" : String.valueOf(num(u, "wallet")));
            return q;
        });
        post("create_pickup_order.php", r -> {
            JsonObject u = user(r.i(USER), 401);
            JsonObject p = r.el("pickupLocation") == null ? null : r.el("pickupLocation").getAsJsonObject(), d = r.el("deliveryLocation") == null ? null : r.el("deliveryLocation").getAsJsonObject();
            if (p == null || d == null) throw new Fail(400, "Bad request: pickup and delivery locations are required");
            JsonObject q = pickupCharge(dbl(p, "latitude"), dbl(p, "longitude"), dbl(d, "latitude"), dbl(d, "longitude"));
            int delivery = r.i("deliveryCharge"), tip = r.i("deliveryTip"), fee = r.i("platform_fees"), peak = r.i("peakCharges");
            if (delivery != num(q, "deliveryCharge") || (fee != 0 && fee != num(q, "platform_fees")) || (peak != 0 && peak != num(set, "peak_charge")) || tip < 0 || tip > 1000
                || r.i("totalAmount") != delivery + tip + fee + peak) throw new Fail(403, "Invalid Total Amount: expected delivery charge " + num(q, "deliveryCharge"));
            int pm = paymentMethod(r, r.i("totalAmount"));
            JsonObject o = newOrder(u, obj("order_type", 1, "delivery_type", r.i("deliveryType"), "items_text", nz(r.s("items")), "order_image", nz(r.s("images")),
                "category", r.i("categoryId"), "pickup_location", p, "delivery_location", d, "delivery_charge", delivery, "tip_amount", tip, "platform_fees", fee,
                "peak_charge", peak, "total_amount", r.i("totalAmount"), "instructions", nz(r.s("instructions")), "no_contact", r.i("noContactDelivery"),
                "address", obj("name", str(d, "name"), "address", str(d, "address"), "latitude", str(d, "latitude"), "longitude", str(d, "longitude")),
                "items", new JsonArray(), "combos", new JsonArray()), pm);
            return obj("status", 1, "message", "Order placed", "orderId", num(o, "id"), "order_id", num(o, "id"), "orderString", str(o, "string"));
        });
        post("upload-image-server.php", r -> {
            JsonObject o = order(r);
            o.addProperty("order_image", save(r));
            return obj("status", 1, "message", "Image uploaded", "image", str(o, "order_image"));
        });
    }

    JsonObject contest(Req r) {
        int id = r.i("contest_id", "contestId", "vote_id", "Vote_ID");
        if (id != 0) return need("contests", id, "Contest");
        return list("contests").stream().filter(c -> num(c, "open") == 1).findFirst().orElseThrow(() -> new Fail(404, "No open contest"));
    }

    JsonObject pickupCharge(double pLat, double pLng, double dLat, double dLng) {
        double k = haversine(pLat, pLng, dLat, dLng);
        if (Double.isNaN(k)) throw new Fail(400, "Bad request: pickup and drop coordinates are required");
        if (k > dbl(set, "pickup_radius_km")) throw new Fail(403, "Pickup and drop are too far apart");
        int peak = peakNow() ? num(set, "peak_charge") : 0;
        return obj("status", 1, "deliveryCharge", num(set, "pickup_base_charge") + num(set, "pickup_per_km") * (int) Math.ceil(k), "packagingCharge", 0,
            "platform_fees", num(set, "platform_fee"), "platform_fees_status", 1, "tax", 0, "peakCharge", peak, "peakCommend", peak > 0 ? "Peak hour charge applies" : "",
            "min", 0, "image_upload_status", "0", "distance", kmText(k));
    }

    /** Saves the multipart "image" part (or the only file sent) and answers its stored path. */
    String save(Req r) throws IOException {
        String part = r.files.containsKey("image") ? "image" : r.files.keySet().stream().findFirst().orElse(null);
        if (part == null || r.files.get(part).length == 0) throw new Fail(400, "Bad request: the image part is missing");
        String ext = nz(r.fileNames.get(part)).replaceAll("^.*\\.", "").replaceAll("[^A-Za-z0-9]", "");
        String name = "upload-" + (++nextId) + "." + (ext.isEmpty() || ext.length() > 5 ? "jpg" : ext.toLowerCase(Locale.ROOT));
        Files.write(uploads.resolve(name), r.files.get(part));
        return "uploads/" + name;
    }

    /** Checks the cart the app sends against the seed prices and charges, and keeps it as a checkout. */
    Object generateHash(Req r) {
        JsonObject u = user(r.i("user_id", "userId"), 401), s = shop(r.i("shop_id", "shopId")), addr = null;
        int type = r.i("delivery_type");
        if (type != 1) {
            addr = address(u, r.i("address_id"));
            if (addr == null) throw new Fail(400, "Bad request: choose a delivery address");
        }
        if (type != 2 && num(s, "open") != 1) throw new Fail(400, "Bad request: " + str(s, "name") + " is closed now");
        if (type == 2 && (num(s, "pre_order_status") != 1 || blank(r.s("delivery_date")))) throw new Fail(400, "Bad request: choose a pre-order date");
        JsonArray items = new JsonArray(), combos = new JsonArray();
        int sub = 0, addonTotal = 0;
        for (JsonObject it : objs(r.el("products"))) {
            JsonObject p = product(num(it, "productId", "product_id", "recipeId", "id"));
            if (p == null || num(p, "shop") != num(s, "id")) throw new Fail(400, "Bad request: a product is not sold by " + str(s, "name"));
            if (num(p, "status") != 1) throw new Fail(400, "Bad request: " + str(p, "name") + " is not available");
            JsonObject v = pick(p, "variations", num(it, "priceId", "price_id", "productVariationId", "variationId", "variation_id"));
            int qty = num(it, "quantity", "qty", "noQuantity");
            if (v == null || qty < 1) throw new Fail(400, "Bad request: unknown variation or quantity for " + str(p, "name"));
            JsonObject f = flashOf(p);
            if (f != null && qty > num(f, "max_per_cart")) throw new Fail(400, "Bad request: only " + num(f, "max_per_cart") + " of " + str(p, "name") + " per order in the flash sale");
            int price = price(p, v), add = 0;
            JsonArray names = new JsonArray();
            for (JsonObject a : objs(el(it, "selectedAddons", "selected_addons", "addons"))) {
                JsonObject ad = pick(p, "addons", num(a, "addonId", "addon_id", "id"));
                if (ad == null) throw new Fail(400, "Bad request: unknown add-on for " + str(p, "name"));
                add += num(ad, "price");
                names.add(str(ad, "name"));
            }
            sub += qty * (price + add);
            addonTotal += qty * add;
            items.add(obj("product_id", num(p, "id"), "product_name", str(p, "name"), "product_image", image(p, "product"), "variation_id", num(v, "id"),
                "variation_name", str(v, "name") + " " + str(v, "unit"), "quantity", qty, "price", price, "addons", names, "addon_price", add, "total", qty * (price + add)));
        }
        for (JsonObject it : objs(r.el("combos"))) {
            JsonObject c = find("combos", num(it, "comboId", "combo_id", "id"));
            int qty = num(it, "quantity", "qty", "noQuantity");
            if (c == null || num(c, "shop") != num(s, "id") || qty < 1) throw new Fail(400, "Bad request: unknown combo or quantity");
            sub += qty * num(c, "price");
            combos.add(obj("combo_id", num(c, "id"), "combo_name", str(c, "name"), "combo_image", image(c, "combo"), "quantity", qty, "price", num(c, "price"), "total", qty * num(c, "price")));
        }
        if (items.size() + combos.size() == 0) throw new Fail(400, "Bad request: the cart is empty");
        if (sub != r.i("product_total") || addonTotal != r.i("addon_total")) throw new Fail(403, "Invalid Total Amount: the items come to " + sub + " (add-ons " + addonTotal + ")");
        if (sub < num(s, "min")) throw new Fail(400, "Bad request: the minimum order is " + num(s, "min"));
        JsonObject ch;
        try { ch = charges(s, u, type, dbl(addr, "latitude"), dbl(addr, "longitude"), type == 2); } catch (Fail f) { throw new Fail(404, "Service not Available for this location"); }
        int delivery = r.i("delivery_charge"), packing = r.i("packing_charge"), fee = r.i("platform_fees"), tax = r.i("tax_amount"), tip = r.i("tip_amount"),
            peak = r.i("peak_charge"), disc = r.i("coupon_discount"), wal = r.i("wallet_amount"), free = r.i("shop_free_product");
        JsonObject c = r.i("coupon_id") == 0 ? null : find("coupons", r.i("coupon_id"));
        String bad = delivery != num(ch, "deliveryCharge") ? "delivery charge should be " + num(ch, "deliveryCharge")
            : packing != 0 && packing != num(ch, "packagingCharge") ? "packing charge"
            : fee != 0 && fee != num(ch, "platform_fees") ? "platform fee"
            : Math.abs(tax - Math.round(sub / 100f * num(ch, "tax"))) > 1 ? "tax should be " + Math.round(sub / 100f * num(ch, "tax"))
            : peak != 0 && peak != num(set, "peak_charge") ? "peak charge"
            : tip < 0 || tip > 1000 ? "tip"
            : wal < 0 || wal > num(u, "wallet") ? "wallet amount"
            : r.i("coupon_id") != 0 && couponProblem(c, s, u, sub) != null ? couponProblem(c, s, u, sub)
            : c != null && disc > couponDiscount(c, sub, delivery) + 1 || c == null && disc != 0 ? "coupon discount"
            : free != 0 && freeFor(s, sub).stream().noneMatch(x -> num(x, "product") == free) ? "free product" : null;
        int total = sub + delivery + packing + fee + tax + tip + peak - disc - wal;
        if (bad == null && total != r.i("order_total")) bad = "the order total should be " + total;
        if (bad != null) throw new Fail(403, "Invalid Total Amount: " + bad);
        int hash = ++nextId;
        checkouts.put(hash, obj("hash", hash, "user", num(u, "id"), "shop", num(s, "id"), "delivery_type", type, "address", addr, "items", items, "combos", combos,
            "product_total", sub, "addon_total", addonTotal, "delivery_charge", delivery, "packing_charge", packing, "platform_fees", fee, "tax_amount", tax,
            "tip_amount", tip, "peak_charge", peak, "coupon_id", c == null ? 0 : num(c, "id"), "coupon_code", c == null ? "" : str(c, "code"), "coupon_discount", disc,
            "wallet_amount", wal, "total_amount", total, "delivery_date", nz(r.s("delivery_date")), "delivery_time", nz(r.s("delivery_time")),
            "free_product", free, "sub_free", num(ch, "sub_free"), "used", 0));
        return obj("status", 1, "message", "Order checked", "hash_id", hash, "order_total", total);
    }
}
