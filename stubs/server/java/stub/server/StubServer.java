/*
 * Stand-in for the app's own server (named http://mapi.shopguide.example/ in the app), which can't
 * be had here. A plain com.sun.net.httpserver server on 127.0.0.1 that answers the endpoints of
 * net.ApiService, the plain pages and the images, computing every answer from the data file
 * stubs/server/data.json (system property "shopguide.data" to use another). Images are one
 * placeholder PNG.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ROUND = DateTimeFormatter.ofPattern("HH:mm");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject data;
    private final byte[] png;
    private final HttpServer http;
    private volatile boolean failing;

    private StubServer(int port) throws IOException {
        String path = System.getProperty("shopguide.data", "stubs/server/data.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        png = placeholderPng();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** true: every request answers HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Paths (without the leading "/") with their decoded query, e.g. "goods/list?cid=1&tag=&order=0". */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        requests.add(uri.getRawQuery() == null ? path : path + "?" + uri.getQuery());
        try {
            Map<String, String> q = query(uri.getRawQuery());
            if (failing) {
                send(exchange, 500, "text/plain", "server error");
            } else if (path.startsWith("img/")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            } else {
                String html = page(path, q);
                JsonObject json = html == null ? api(path, q) : null;
                if (html != null) {
                    send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>");
                } else if (json != null) {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json));
                } else {
                    send(exchange, 404, "text/plain", "not found");
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- API ----

    private JsonObject api(String path, Map<String, String> q) {
        switch (path) {
            case "index/config":
                return ok(config());
            case "today/classify":
                return ok(categories());
            case "goods/list":
                return ok(goodsList(param(q, "cid"), param(q, "tag"), number(param(q, "order"))));
            case "ddq/every":
                return ok(everyRush(decode(param(q, ""))));
            case "ddq/goods-url":
                return goodsUrl(decode(param(q, "")));
            case "ddq/rounds":
                return ok(rounds());
            case "app/version":
                return ok(latestVersion());
            case "goods/listed":
                return ok(listedIds(param(q, "ids")));
            case "search/hot":
                return ok(searchHot());
            case "search/related":
                return ok(relatedWords(param(q, "kw")));
            case "search":
                return ok(searchResult(param(q, "kw")));
            case "xbtj":
                return ok(xbtj(number(param(q, "day"))));
            default:
                return null;
        }
    }

    private JsonObject ok(JsonElement element) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 0);
        response.add("data", element);
        return response;
    }

    private JsonObject config() {
        JsonObject config = data.getAsJsonObject("config");
        JsonObject answer = new JsonObject();
        answer.addProperty("title_logo", url(text(config, "title_logo")));
        answer.addProperty("hot_search", text(config, "hot_search"));
        if (config.has("float_ad")) {
            JsonObject ad = config.getAsJsonObject("float_ad");
            JsonObject floatAd = new JsonObject();
            floatAd.addProperty("img_url", url(text(ad, "img_url")));
            floatAd.addProperty("url", url(text(ad, "url")));
            answer.add("float_ad", floatAd);
        }
        if (config.has("effects_url")) {
            answer.addProperty("effects_url", url(text(config, "effects_url")));
        }
        answer.addProperty("every_rush_banner", url(text(config, "every_rush_banner")));
        return answer;
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.addProperty("image", url(text(category, "image")));
            list.add(category);
        }
        return list;
    }

    /** cid and tag both "": the newest 12 goods; else that category's / tag's goods; then the order. */
    private JsonArray goodsList(String cid, String tag, int order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : listedGoods()) {
            if ((cid.isEmpty() || cid.equals(text(g, "cid"))) && (tag.isEmpty() || tag.equals(text(g, "tag")))) {
                list.add(g);
            }
        }
        if (cid.isEmpty() && tag.isEmpty()) {
            sort(list, "add_time", true);
            list = list.subList(0, Math.min(12, list.size()));
        }
        if (order == 1) {
            sort(list, "add_time", true);
        } else if (order == 2) {
            sort(list, "sell_num", true);
        } else if (order == 3) {
            sort(list, "price", false);
        }
        return goodsBeans(list);
    }

    /** type "1": rounds started (start <= now), "2": rounds to come, "HH:mm": that round. */
    private JsonArray everyRush(String type) {
        long millis = System.currentTimeMillis();
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
        JsonArray list = new JsonArray();
        for (JsonObject g : rushGoods()) {
            LocalDateTime start = roundStart(g, now);
            boolean started = !start.isAfter(now);
            if ("1".equals(type) && started || "2".equals(type) && !started || start.format(ROUND).equals(type)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", text(g, "id"));
                bean.addProperty("start_time", start.format(TIME));
                bean.addProperty("server_time", millis / 1000L);
                bean.addProperty("pic_url", url(text(g, "image")));
                bean.addProperty("name", text(g, "title"));
                for (String key : new String[]{"activity_type", "hd_leixing", "yijuhua", "substract", "sale_price", "item_sold_num"}) {
                    bean.add(key, g.get(key));
                }
                list.add(bean);
            }
        }
        return list;
    }

    private JsonObject goodsUrl(String id) {
        for (JsonObject g : listedGoods()) {
            if (text(g, "id").equals(id)) {
                JsonObject intentData = new JsonObject();
                intentData.addProperty("url", url("goods/" + id));
                return ok(intentData);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", 1);
        return response;
    }

    /** The distinct rounds of the rush goods: status 0 ended, 1 running, 2 coming. */
    private JsonArray rounds() {
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        String last = null;
        for (JsonObject g : rushGoods()) {
            LocalDateTime start = roundStart(g, now);
            if (start.format(TIME).equals(last)) {
                continue;
            }
            last = start.format(TIME);
            JsonObject round = new JsonObject();
            round.addProperty("round", start.format(ROUND));
            round.addProperty("start_time", last);
            round.addProperty("status", start.isAfter(now) ? 2 : start.plusHours(1).isAfter(now) ? 1 : 0);
            list.add(round);
        }
        return list;
    }

    /** The released version with the highest version_code. */
    private JsonObject latestVersion() {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject version = e.getAsJsonObject();
            if (latest == null || version.get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                latest = version;
            }
        }
        JsonObject answer = latest.deepCopy();
        answer.addProperty("url", url(text(latest, "url")));
        return answer;
    }

    private JsonArray listedIds(String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonObject g : listedGoods()) {
                if (text(g, "id").equals(id.trim())) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private JsonObject searchHot() {
        JsonArray hot = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            JsonObject item = new JsonObject();
            item.addProperty("act", 1);
            item.add("name", word);
            hot.add(item);
        }
        JsonArray category = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("search_categories")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (item.has("url")) {
                item.addProperty("url", url(text(item, "url")));
            }
            category.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("hot", hot);
        answer.add("category", category);
        return answer;
    }

    /** The words of the goods titles that contain kw, in data order, at most 10. */
    private JsonArray relatedWords(String kw) {
        List<String> words = new ArrayList<>();
        if (!kw.trim().isEmpty()) {
            for (JsonObject g : listedGoods()) {
                for (String word : text(g, "title").split("\\s+")) {
                    if (word.toLowerCase().contains(kw.trim().toLowerCase()) && !words.contains(word) && words.size() < 10) {
                        words.add(word);
                    }
                }
            }
        }
        return gson.toJsonTree(words).getAsJsonArray();
    }

    private JsonObject searchResult(String kw) {
        JsonObject answer = new JsonObject();
        answer.addProperty("total", matching(kw).size());
        try {
            answer.addProperty("url", url("search/page?kw=" + URLEncoder.encode(kw, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** day 0 today's picks, 1 yesterday's: the day's images and goods. */
    private JsonObject xbtj(int day) {
        JsonArray images = new JsonArray();
        JsonArray dayImages = data.getAsJsonObject("xbtj").getAsJsonArray(String.valueOf(day));
        if (dayImages != null) {
            for (JsonElement image : dayImages) {
                images.add(url(image.getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("images", images);
        answer.add("goods", goodsBeans(picks(day)));
        return answer;
    }

    // ---- pages ----

    private String page(String path, Map<String, String> q) {
        if (path.equals("editor")) {
            return "<h1>小编说</h1>" + titles(picks(0));
        } else if (path.equals("effects")) {
            return "<h1>今日特惠</h1><p>" + listedGoods().size() + " 件好物, " + rushGoods().size() + " 件整点抢</p>";
        } else if (path.equals("search/page")) {
            return "<h1>搜索: " + escape(param(q, "kw")) + "</h1>" + titles(matching(param(q, "kw")));
        } else if (path.startsWith("goods/") && !path.equals("goods/list") && !path.equals("goods/listed")) {
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (path.equals("goods/" + text(g, "id"))) {
                    return "<h1>" + escape(text(g, "title")) + "</h1><p>价格 " + text(g, "price") + "</p>";
                }
            }
        } else if (path.startsWith("page/") && path.length() > 5) {
            String name = path.substring(5);
            return "<h1>" + escape(name) + "</h1>" + (name.equals("about") ? "<p>版本 " + text(latestVersion(), "version_name") + "</p>" : "");
        }
        return null;
    }

    private String titles(List<JsonObject> goods) {
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonObject g : goods) {
            html.append("<li>").append(escape(text(g, "title"))).append("</li>");
        }
        return html.append("</ul>").toString();
    }

    // ---- data ----

    /** The goods of the data file still listed (listed absent or true), in data order. */
    private List<JsonObject> listedGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.has("listed") || g.get("listed").getAsBoolean()) {
                list.add(g);
            }
        }
        return list;
    }

    /** Listed goods with a rush_round, sorted by it (the round start). */
    private List<JsonObject> rushGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : listedGoods()) {
            if (g.has("rush_round")) {
                list.add(g);
            }
        }
        sort(list, "rush_round", false);
        return list;
    }

    private LocalDateTime roundStart(JsonObject g, LocalDateTime now) {
        return now.truncatedTo(ChronoUnit.HOURS).plusHours(g.get("rush_round").getAsInt());
    }

    private List<JsonObject> picks(int day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : listedGoods()) {
            if (g.get("pick_day").getAsInt() == day) {
                list.add(g);
            }
        }
        return list;
    }

    private List<JsonObject> matching(String kw) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : listedGoods()) {
            if (text(g, "title").toLowerCase().contains(kw.trim().toLowerCase())) {
                list.add(g);
            }
        }
        return list;
    }

    private JsonArray goodsBeans(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "title", "cid", "tag", "add_time", "price", "coupon_value", "sell_num", "is_tmall"}) {
                bean.add(key, g.get(key));
            }
            bean.addProperty("image", url(text(g, "image")));
            bean.addProperty("url", url("goods/" + text(g, "id")));
            list.add(bean);
        }
        return list;
    }

    /** Stable sort on a field; numbers (also numeric strings like sell_num) compare as numbers. */
    private static void sort(List<JsonObject> list, final String key, final boolean descending) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = text(a, key);
                String y = text(b, key);
                int result = key.equals("add_time") ? x.compareTo(y) : Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                return descending ? -result : result;
            }
        });
    }

    // ---- helpers ----

    private String url(String path) {
        return path.isEmpty() ? "" : baseUrl() + path;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String param(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null ? "" : value;
    }

    private static int number(String value) {
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    /** The ddq parameters: URL-safe Base64 (padding optional) of UTF-8 text. */
    private static String decode(String value) {
        return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        try {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(i < 0 ? "" : pair.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return q;
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xE0E0E0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
