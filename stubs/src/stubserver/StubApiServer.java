/*
 * Stand-in for the legal-acts REST API server (the calls of api.ApiService and api.ApiManagerImpl,
 * the "css/act" stylesheet and the "advert" page): a small working replacement on the JDK's HTTP
 * server that computes every answer from its own data set in stubs/data/api.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubApiServer {

    public static final int DEFAULT_PORT = 18080;
    static final String API_KEY = "aktyprawne-stub-key";
    static final long TOKEN_SECONDS = 3600;
    static final File DATA = new File("stubs/data/api");
    static final Locale PL = new Locale("pl", "PL");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Tokens handed out, with their expiry time in milliseconds. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> docs = new LinkedHashMap<>();
    private final JsonObject relations, publicators, config;
    private final JsonArray chronicles, users;
    private final File css = new File(DATA, "act.css");

    private StubApiServer(int port) throws IOException {
        JsonObject d = read("documents.json").getAsJsonObject();
        relations = d.getAsJsonObject("relations");
        for (JsonElement e : d.getAsJsonArray("documents")) {
            docs.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        publicators = read("publicators.json").getAsJsonObject();
        config = read("config.json").getAsJsonObject();
        chronicles = read("chronicles.json").getAsJsonArray();
        users = read("users.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static StubApiServer start(int port) throws IOException {
        StubApiServer s = new StubApiServer(port);
        s.server.start();
        return s;
    }

    /** The port it listens on (the one the system chose when started with 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every token handed out so far answers 401 from now on. */
    public void expireTokens() {
        tokens.clear();
    }

    public static void main(String[] args) throws IOException {
        StubApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stub API server on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- dispatch ----

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json", body;
        try {
            boolean post = "POST".equals(ex.getRequestMethod());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (post) q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.equals("css/act")) {
                type = "text/css";
                body = text(css);
            } else if (path.equals("advert")) {
                type = "text/html";
                body = advert();
            } else if (path.equals("auth")) {
                body = auth(post, q.get("apiKey"));
            } else {
                checkToken(path.split("/")[0]);
                path = path.substring(path.indexOf('/') + 1);
                if (post != path.equals("userAuth")) throw new HttpError(405, "Niedozwolona metoda");
                String[] s = path.split("/");
                if (s.length == 3 && s[2].equals("contentHtml") && (s[0].equals("acts") || s[0].equals("docs"))) {
                    type = "text/html";
                    body = contentHtml(doc(s[1]), q);
                } else {
                    body = route(path, s, q, "http://" + ex.getRequestHeaders().getFirst("Host") + "/").toString();
                }
            }
        } catch (RuntimeException e) {
            HttpError h = e instanceof HttpError ? (HttpError) e : new HttpError(400, String.valueOf(e));
            code = h.code;
            type = "application/json";
            JsonObject err = new JsonObject();
            err.addProperty("message", h.getMessage());
            err.addProperty("code", h.code);
            body = err.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, String[] s, Map<String, String> q, String host) {
        switch (path) {
            case "userAuth": return userAuth(q.get("login"), q.get("password"));
            case "config": return config(host);
            case "acts/codes": return list(filter("ACTS", null, "code", "true"));
            case "search":
                List<JsonObject> l = filter(q.get("type"), q.get("source"), "signature", q.get("signature"));
                return list(page(filter(l, "title", q.get("q")), q));
            case "searchById":
                l = filter(filter("ACTS", q.get("source"), "year", q.get("year")), "number", q.get("number"));
                return list(page(filter(l, "position", q.get("page")), q));
            case "publicatorList": return publicators(q.get("groupSymbol"));
            case "chronicleList": return chronicleList(q);
            case "chronicle": return chronicle(q.get("id"));
        }
        if (s.length == 2 && (s[0].equals("acts") || s[0].equals("docs"))) return document(doc(s[1]));
        if (s.length == 4 && s[0].equals("acts") && s[2].equals("related")) return related(doc(s[1]), s[3], q);
        throw new HttpError(404, "Nie znaleziono");
    }

    // ---- auth ----

    private String auth(boolean post, String apiKey) {
        if (!post) throw new HttpError(405, "Niedozwolona metoda");
        if (!API_KEY.equals(apiKey)) throw new HttpError(403, "Nieprawidłowy klucz API");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("expiresIn", TOKEN_SECONDS);
        return o.toString();
    }

    private void checkToken(String token) {
        Long expiry = tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            tokens.remove(token);
            throw new HttpError(401, "Nieprawidłowy lub wygasły token");
        }
    }

    /** Codes of validation.Validator: 0 no error, 3 login invalid, 4 password invalid. */
    private JsonObject userAuth(String login, String password) {
        JsonObject user = null;
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "login").equalsIgnoreCase(String.valueOf(login).trim())) user = e.getAsJsonObject();
        }
        int code = user == null ? 3 : str(user, "password").equals(password) ? 0 : 4;
        JsonObject o = new JsonObject();
        o.addProperty("authStatusCode", code);
        o.addProperty("authErrorMessage", code == 3 ? "Nieprawidłowy login: nie ma takiego użytkownika."
                : code == 4 ? "Nieprawidłowe hasło." : null);
        o.addProperty("authLogin", code == 0 ? str(user, "login") : login);
        o.addProperty("hasAccessNow", code == 0 && user.get("hasAccess").getAsBoolean());
        return o;
    }

    // ---- config, advert, publicators ----

    private JsonObject config(String host) {
        JsonObject buy = new JsonObject();
        buy.addProperty("infoUrl", host + "advert");
        JsonArray products = new JsonArray();
        for (JsonElement p : config.getAsJsonArray("products")) {
            products.add(pick(p.getAsJsonObject(), "id", "duration", "trialDescription", "active"));
        }
        buy.add("products", products);
        JsonObject o = new JsonObject();
        o.add("buy", buy);
        o.addProperty("cssLastModificationUnixTimestamp", css.lastModified() / 1000);
        return o;
    }

    private String advert() {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Akty prawne</title>"
                + "</head><body><h1>Akty prawne bez ograniczeń</h1><p>Pełne teksty aktów i orzeczeń.</p><ul>");
        for (JsonElement e : config.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("active").getAsBoolean()) {
                b.append("<li>").append(esc(str(p, "name"))).append(" – ").append(esc(str(p, "trialDescription"))).append("</li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }

    private JsonObject publicators(String group) {
        JsonArray l = new JsonArray();
        if (group != null && publicators.has(group)) {
            for (JsonElement e : publicators.getAsJsonArray(group)) l.add(pick(e.getAsJsonObject(), "id", "name"));
        }
        JsonObject o = new JsonObject();
        o.add("publicatorList", l);
        return o;
    }

    // ---- documents ----

    private JsonObject doc(String id) {
        JsonObject d = docs.get(id);
        if (d == null) throw new HttpError(404, "Nie ma dokumentu " + id);
        return d;
    }

    /** A search result; titleFull adds the citation (acts) or the signature (judgements). */
    private JsonObject summary(JsonObject d) {
        JsonObject o = pick(d, "id", "title", "source", "docType", "isFree", "versionValidity", "lastModTimestamp");
        o.addProperty("titleFull", str(d, "title") + (d.has("signature") ? ", sygn. akt " + str(d, "signature") : " (" + citation(d) + ")"));
        return o;
    }

    /** e.g. "Dz.U. 1964 nr 16 poz. 93", from 2012 on without a number: "Dz.U. 2016 poz. 68" */
    private String citation(JsonObject d) {
        String abbr = str(d, "source");
        for (JsonElement p : publicators.getAsJsonArray("AP")) {
            if (str(p.getAsJsonObject(), "id").equals(abbr)) abbr = str(p.getAsJsonObject(), "abbr");
        }
        return abbr + " " + str(d, "year") + (d.has("number") ? " nr " + str(d, "number") : "") + " poz. " + str(d, "position");
    }

    private JsonObject document(JsonObject d) {
        JsonObject o = summary(d);
        o.add("tableOfContents", toc(d.getAsJsonArray("toc")));
        JsonArray counters = new JsonArray();
        int ordinal = 0;
        for (String rel : relations.keySet()) {
            ordinal++;
            JsonArray ids = related(d, rel);
            if (ids.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("id", rel);
                c.addProperty("count", ids.size());
                c.addProperty("ordinal", ordinal);
                c.addProperty("title", str(relations, rel));
                counters.add(c);
            }
        }
        o.add("relatedCounter", counters);
        return o;
    }

    private JsonArray toc(JsonArray entries) {
        JsonArray l = new JsonArray();
        for (JsonElement e : entries == null ? new JsonArray() : entries) {
            JsonObject t = pick(e.getAsJsonObject(), "id", "symbol", "title");
            if (!t.has("title")) t.addProperty("title", "");
            t.add("children", toc(e.getAsJsonObject().getAsJsonArray("children")));
            l.add(t);
        }
        return l;
    }

    private static JsonArray related(JsonObject d, String relation) {
        JsonArray ids = d.has("related") ? d.getAsJsonObject("related").getAsJsonArray(relation) : null;
        return ids == null ? new JsonArray() : ids;
    }

    private JsonObject related(JsonObject d, String relation, Map<String, String> q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : related(d, relation)) l.add(doc(id.getAsString()));
        return list(page(l, q));
    }

    // ---- HTML ----

    /** cssMode=inline puts the stylesheet in; otherwise the placeholder ContentManagerImpl replaces. */
    private String contentHtml(JsonObject d, Map<String, String> q) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"pl\"><head><meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(esc(str(d, "title"))).append("</title>\n")
                .append("inline".equals(q.get("cssMode")) ? "<style type=\"text/css\">\n" + text(css) + "</style>\n"
                        : "<!-- CSS PLACEHOLDER -->\n");
        boolean act = !d.has("signature");
        int v = d.get("versionValidity").getAsInt();
        b.append("</head>\n<body>\n<header class=\"doc-head\">\n<p class=\"source\">")
                .append(esc(act ? citation(d) : "Sygn. akt " + str(d, "signature")))
                .append("</p>\n<h1>").append(esc(str(d, "title"))).append("</h1>\n");
        if (act) {
            b.append("<p class=\"status v").append(v + 1).append("\">").append(v < 0 ? "Wersja archiwalna"
                    : v > 0 ? "Wersja oczekująca na wejście w życie" : "Wersja obowiązująca").append("</p>\n");
        }
        b.append("<button id=\"fav\" class=\"fav\" onclick=\"toggleFavorite()\">&#9734; Dodaj do ulubionych</button>\n"
                + "</header>\n<main class=\"doc-body\">\n");
        html(b, d.getAsJsonArray("toc"), 2);
        // WebViewUtils.connectBridge calls setIsFavorite and listens to 'favChange' on the document.
        return b.append("</main>\n<script>\nvar isFavorite = false;\n"
                + "function setIsFavorite(fav) {\n  isFavorite = fav;\n  var b = document.getElementById('fav');\n"
                + "  b.className = fav ? 'fav on' : 'fav';\n"
                + "  b.innerHTML = fav ? '&#9733; W ulubionych' : '&#9734; Dodaj do ulubionych';\n}\n"
                + "function toggleFavorite() {\n  setIsFavorite(!isFavorite);\n"
                + "  document.dispatchEvent(new CustomEvent('favChange', {detail: {isFavorite: isFavorite}}));\n}\n"
                + "</script>\n</body></html>\n").toString();
    }

    /** Each TOC entry becomes a section whose id is the entry's id, the anchor TOCActivity hands back. */
    private void html(StringBuilder b, JsonArray entries, int level) {
        for (JsonElement e : entries == null ? new JsonArray() : entries) {
            JsonObject t = e.getAsJsonObject();
            int h = Math.min(level, 6);
            b.append("<section class=\"unit\" id=\"").append(str(t, "id")).append("\">\n<h").append(h)
                    .append("><span class=\"symbol\">").append(esc(str(t, "symbol"))).append("</span>")
                    .append(t.has("title") ? " " + esc(str(t, "title")) : "").append("</h").append(h).append(">\n")
                    .append(t.has("text") ? str(t, "text") + "\n" : "");
            html(b, t.getAsJsonArray("children"), level + 1);
            b.append("</section>\n");
        }
    }

    // ---- chronicle ----

    private JsonObject chronicleList(Map<String, String> q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : chronicles) l.add(e.getAsJsonObject());
        l.sort((a, b) -> str(b, "releaseDate").compareTo(str(a, "releaseDate")));
        JsonArray out = new JsonArray();
        for (JsonObject c : l.subList(0, Math.min(number(q, "limit", l.size()), l.size()))) {
            out.add(pick(c, "releaseDate", "articleId", "title", "inforId"));
        }
        JsonObject o = new JsonObject();
        o.add("list", out);
        return o;
    }

    private JsonObject chronicle(String inforId) {
        for (JsonElement e : chronicles) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "inforId").equals(inforId)) {
                JsonObject o = new JsonObject();
                o.add("content", pick(c, "title", "sections"));
                o.addProperty("inforId", inforId);
                return o;
            }
        }
        throw new HttpError(404, "Nie ma kroniki " + inforId);
    }

    // ---- lists ----

    /** Documents of that type (null: any) and publicator (null: any) whose field matches the value. */
    private List<JsonObject> filter(String docType, String source, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : docs.values()) {
            if ((docType == null || docType.equals(str(d, "docType"))) && (source == null || source.equals(str(d, "source")))) {
                l.add(d);
            }
        }
        return filter(l, field, value);
    }

    /** Texts must hold the value, case-insensitive; numbers and flags must equal it; a null value keeps all. */
    private static List<JsonObject> filter(List<JsonObject> in, String field, String value) {
        if (value == null) return in;
        String v = value.trim().replaceAll("\\s+", " ").toLowerCase(PL);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : in) {
            JsonElement f = d.get(field);
            if (f != null && (f.getAsJsonPrimitive().isString() ? f.getAsString().toLowerCase(PL).contains(v) : f.getAsString().equals(v))) {
                l.add(d);
            }
        }
        return l;
    }

    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> q) {
        int offset = Math.min(number(q, "offset", 0), l.size());
        return l.subList(offset, Math.min(offset + number(q, "limit", 20), l.size()));
    }

    private JsonObject list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject d : l) a.add(summary(d));
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    // ---- helpers ----

    private static int number(Map<String, String> q, String key, int otherwise) {
        return q.containsKey(key) ? Math.max(0, Integer.parseInt(q.get(key))) : otherwise;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String kv : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "Nieprawidłowe parametry");
        }
        return m;
    }

    private static String text(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(String name) {
        return JsonParser.parseString(text(new File(DATA, name)));
    }
}
