package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's servers (the hard-coded *.example hosts), which can't be had here.
 * One small HTTP server on this machine: the JVM's http.proxyHost/http.proxyPort point every
 * plain-HTTP request at it, so the code's URLs stay as written and it routes on the path.
 * It keeps its state in memory (seed data plus what the app writes) in the area classes that
 * register their routes here, and answers in the shapes the response classes read:
 * {status,msg,data} for the /ernie/ paths, {ret,desc,result} for MainApi's .do paths.
 * It also serves a plain image for every image URL and a plain HTML page for every page URL it hands out.
 */
public class StandInServer {

    /** What a route answers: an object turned into JSON, or raw bytes with a content type. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** One area of the app's servers: registers its routes and keeps its own state. */
    public interface Area {
        void register(StandInServer server);
    }

    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its path and its parameters (query string, form body, or MainApi's JSON body). */
    public static class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        /** MainApi's signed request: the "body" object of the data field, or null. */
        public final JsonObject body;
        public final JsonObject header;

        Call(String method, String host, String path, Map<String, String> params, JsonObject header, JsonObject body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.header = header;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null && body != null && body.has(name) && !body.get(name).isJsonNull()) {
                value = body.get(name).getAsString();
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The base of the URLs this request came in on, e.g. http://app.service.example:8090 */
        public String base() {
            return "http://" + host;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    public final Users users = new Users();
    private final Map<String, Area> areas = new LinkedHashMap<String, Area>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        for (Area area : new Area[]{users, new LotteryArea(), new GroupArea(), new RewardArea(), new ArticleArea(),
                new MainApiArea(), new AdOwnerArea(), new TasteArea()}) {
            areas.put(area.getClass().getSimpleName(), area);
            area.register(this);
        }
    }

    /** Starts the one server of this JVM (or gives the running one) and points the HTTP proxy at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            running.http.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
        return running;
    }

    @SuppressWarnings("unchecked")
    public <T extends Area> T area(Class<T> type) {
        return (T) areas.get(type.getSimpleName());
    }

    /** Routes the path; gives the route it had, so that a test can put it back. */
    public Route on(String path, Route route) {
        return routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getAuthority() : exchange.getRequestHeaders().getFirst("Host");
        String path = uri.getRawPath();
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(uri.getRawQuery(), params);
        byte[] in = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (in.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(in, StandardCharsets.UTF_8), params);
        }
        JsonObject header = null;
        JsonObject body = null;
        if (params.containsKey("data") && path.endsWith(".do")) {
            JsonObject data = JsonParser.parseString(params.get("data")).getAsJsonObject();
            header = data.getAsJsonObject("header");
            body = data.get("body").isJsonObject() ? data.getAsJsonObject("body") : new JsonObject();
        }
        Call call = new Call(exchange.getRequestMethod(), host, path, params, header, body);
        Object answer;
        int code = 200;
        try {
            Route route = routes.get(path);
            if (route == null) {
                route = fallback(path);
            }
            if (route == null) {
                code = 404;
                answer = new Raw("text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            } else if (header != null && !MainApiArea.signed(header, body)) {
                answer = MainApiArea.result("00002", "签名错误", null);
            } else {
                // one request at a time: the areas' state is then never seen half-changed
                synchronized (this) {
                    answer = route.answer(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = new Raw("text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(code, raw.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(raw.bytes);
        out.close();
    }

    private Route fallback(String path) {
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            return new Route() {
                @Override
                public Object answer(Call call) {
                    return image(call.path);
                }
            };
        }
        if (path.startsWith("/page/") || path.endsWith(".html")) {
            return new Route() {
                @Override
                public Object answer(Call call) {
                    return page(call.path, call.path);
                }
            };
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    public static String decode(String text) {
        try {
            return text == null ? null : URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {status, msg, data}: the answer of the /ernie/ paths. */
    public static Map<String, Object> ok(Object data) {
        return status("200", "成功", data);
    }

    public static Map<String, Object> status(String status, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    /** The page of the list that the request's lastCount and page_size ask for. */
    public static <T> List<T> page(List<T> all, Call call) {
        int from = Math.min(all.size(), Math.max(0, call.intParam("lastCount", 0)));
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + call.intParam("page_size", 10))));
    }

    /** A small map built from name, value pairs. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    public static Raw page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 32x32 PNG of one colour, taken from the path, so that different images look different. */
    public static Raw image(String path) {
        int rgb = path.hashCode() & 0xffffff;
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        byte[] idat = new byte[length];
        System.arraycopy(buffer, 0, idat, 0, length);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return new Raw("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
