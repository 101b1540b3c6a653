/*
 * Stand-in server (stubs/): replaces the app's backend, which can't be had.
 * One JDK com.sun.net.httpserver HTTP (port 80) and HTTPS (port 443) server answers every host the
 * app names (all mapped to this machine by stubs/hosts), dispatching by path only:
 *   /uapi/version/3|4/...json  the Retrofit API, /uapi/...json the legacy loopj API (StubStore),
 *   *.htm                      the web pages (login form, password recovery, privacy policy, menus),
 *   /media/...                 cover PNGs, HLS playlists and segments, DRM-encoded chapter mp3s.
 * Data set: stubs/data/*.json; certificate: stubs/server-keystore.p12. See stubs/README-server.md.
 * main() serves on 80/443 until killed; tests use start() and reset() in the same JVM.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final int HTTP_PORT = 80;
    static final int HTTPS_PORT = 443;
    static final String STORE_PASSWORD = "stubserver";
    static final String WEB_V3 = "https://masp.bookhub.example/mpoc/web/version/3/user/app/";

    private static StubServer instance;
    private static boolean shared;

    private final StubStore store;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(Path home) throws Exception {
        store = new StubStore(home.resolve("data"));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(home.resolve("server-keystore.p12").toFile())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        http = HttpServer.create(new InetSocketAddress(HTTP_PORT), 50);
        try {
            https = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 50);
        } catch (IOException e) {
            http.stop(0);
            executor.shutdownNow();
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(executor);
            s.start();
        }
    }

    /**
     * Starts the shared server on ports 80 and 443; does nothing when it already runs. When the
     * ports are held by a stand-in server of another class loader or JVM (it answers
     * /_stubserver/ping on localhost), that one is shared instead.
     */
    public static synchronized void start() {
        if (instance != null || shared) {
            return;
        }
        try {
            instance = new StubServer(home());
        } catch (java.net.BindException e) {
            if (!control("ping")) {
                throw new IllegalStateException("ports " + HTTP_PORT + "/" + HTTPS_PORT + " are taken", e);
            }
            shared = true;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** Forgets rentals, bookmarks, wish requests, password changes and sessions made so far. */
    public static synchronized void reset() {
        if (instance != null) {
            instance.store.reset();
        } else if (shared && !control("reset")) {
            throw new IllegalStateException("the shared stand-in server did not reset");
        }
    }

    /** Sends a control request to the server on this machine; true when it answered. */
    private static boolean control(String what) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://localhost:" + HTTP_PORT + "/_stubserver/" + what).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(10000);
            boolean ok = c.getResponseCode() == 200;
            c.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on ports " + HTTP_PORT + " and " + HTTPS_PORT + " (data " + home().resolve("data") + ")");
        Thread.currentThread().join();
    }

    /** The stubs directory: -Dstubserver.home, else the nearest stubs/ holding data/ up from the working directory. */
    static Path home() {
        String set = System.getProperty("stubserver.home");
        if (set != null) {
            return Paths.get(set);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve("stubs/data/libraries.json"))) {
                return p.resolve("stubs");
            }
            if (Files.isRegularFile(p.resolve("data/libraries.json")) && Files.isRegularFile(p.resolve("server-keystore.p12"))) {
                return p;
            }
        }
        throw new IllegalStateException("stubs/data not found; set -Dstubserver.home");
    }

    // ---- HTTP ------------------------------------------------------------------------------------------

    private static final class Answer {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        List<String> cookies;
        boolean ranges;
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            a = route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = json(StubStore.err(9999, "Server error: " + e));
            a.status = 500;
        }
        if (a == null) {
            a = text(404, "text/plain; charset=UTF-8", "Not found: " + ex.getRequestURI());
        }
        send(ex, a);
    }

    private static void send(HttpExchange ex, Answer a) throws IOException {
        byte[] body = a.body == null ? new byte[0] : a.body;
        int status = a.status;
        if (a.ranges) {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = ex.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                long from;
                long to;
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, body.length - Long.parseLong(m.group(2)));
                    to = body.length - 1;
                } else {
                    from = Long.parseLong(m.group(1));
                    to = m.group(2).isEmpty() ? body.length - 1 : Math.min(body.length - 1, Long.parseLong(m.group(2)));
                }
                if (from >= body.length || from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                    ex.sendResponseHeaders(416, -1);
                    ex.close();
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                byte[] part = new byte[(int) (to - from + 1)];
                System.arraycopy(body, (int) from, part, 0, part.length);
                body = part;
                status = 206;
            }
        }
        if (a.type != null) {
            ex.getResponseHeaders().set("Content-Type", a.type);
        }
        for (Map.Entry<String, String> h : a.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (a.cookies != null) {
            for (String c : a.cookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Query parameters plus, for a form POST, the body's parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod()) || "PUT".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), q);
            }
        }
        return q;
    }

    private static void parseForm(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> c = new HashMap<>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String h : headers) {
                for (String part : h.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        c.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }
        return c;
    }

    /** The registrable domain of the request's host (the last two labels), for cookies; null for an address. */
    private static String domain(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "bookhub.example";
        }
        host = host.replaceFirst(":\\d+$", "").toLowerCase();
        String[] labels = host.split("\\.");
        if (labels.length < 2 || host.matches("[0-9.]+|\\[.*")) {
            return null;
        }
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    // ---- routing -----------------------------------------------------------------------------------------

    private Answer route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/_stubserver/") && ex.getRemoteAddress().getAddress().isLoopbackAddress()) {
            if (path.equals("/_stubserver/reset")) {
                store.reset();
            } else if (!path.equals("/_stubserver/ping")) {
                return null;
            }
            return text(200, "text/plain; charset=UTF-8", "ok");
        }
        if (path.startsWith("/media/")) {
            return media(path.substring("/media/".length()));
        }
        if (path.endsWith(".htm")) {
            return page(ex, path.substring(path.lastIndexOf('/') + 1));
        }
        Matcher m = Pattern.compile("/uapi/(version/\\d+/)?(.+\\.json)").matcher(path);
        if (!m.matches()) {
            return null;
        }
        StubStore.Reply r = api(m.group(2), m.group(1) == null, params(ex), cookies(ex), domain(ex));
        if (r == null) {
            Answer a = json(StubStore.err(StubStore.BAD_PARAM, "Unknown API " + path));
            a.status = 404;
            return a;
        }
        Answer a = json(r);
        a.cookies = r.cookies;
        return a;
    }

    private StubStore.Reply api(String name, boolean legacy, Map<String, String> q, Map<String, String> c, String domain) {
        switch (name) {
            case "configuration/bp/list.json":
            case "configuration/bp/gets.json":
                return store.libraryList(q);
            case "configuration/bp/detail.json":
                return store.libraryInfo(q);
            case "user/bp/check.json":
                return store.loginCheck(q);
            case "user/bp/scheme/signin.json":
                return store.schemeSignin(q, domain);
            case "user/bp/password/check.json":
                return store.passwordCheck(q);
            case "user/bp/password/update.json":
                return store.passwordUpdate(q);
            case "user/cookie/refresh.json":
                return store.cookieRefresh(c, domain);
            case "user/push/get.json":
                return store.pushGet(c);
            case "category/list.json":
                return store.categoryList(q);
            case "category/wish/list.json":
                return store.wishCategoryList(q);
            case "category/product/list.json":
                return store.categoryProducts(q);
            case "category/product/wish/list.json":
                return store.wishCategoryProducts(q);
            case "category/product/wish/mosaic/list.json":
                return store.wishMosaic(q);
            case "recommend/wish/list.json":
                return store.wishRecommend(q);
            case "search/search.json":
                return store.search(q);
            case "search/wish/search.json":
                return store.wishSearch(q);
            case "product/detail.json":
                return legacy ? store.legacyProductDetail(q, false) : store.productDetail(q);
            case "product/detail_for_wish.json":
                return store.legacyProductDetail(q, true);
            case "product/wish/detail.json":
                return store.wishProductDetail(q);
            case "product/ix/list.json":
                return store.productIndex(q);
            case "user/wish/request.json":
                return store.wishRequest(q);
            case "user/wish/list.json":
                return store.wishList(q);
            case "user/wish/cancel.json":
                return store.wishCancel(q);
            case "user/wish/reject/detail.json":
                return store.wishRejectDetail(q);
            case "my/product/rental/check.json":
                return store.rentalCheck(q);
            case "my/product/rental.json":
                return store.rental(q);
            case "my/product/rental/state.json":
                return store.rentalState(q);
            case "my/product/usage/list.json":
                return store.usageList(q);
            case "my/product/rentalByQrcode.json":
                return store.qrRental(q, c);
            case "banner/apppopup/list.json":
                return store.bannerList(q);
            case "player/m3u8.json":
                return store.streaming(q, false);
            case "player/wish/m3u8.json":
                return store.streaming(q, true);
            case "player/bookmark.json":
                return store.bookmarkAdd(q);
            case "player/bookmark/delete.json":
                return store.bookmarkDelete(q);
            case "player/get.json":
                return store.playerId(c);
            default:
                return null;
        }
    }

    private Answer json(StubStore.Reply r) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("resCd", r.code);
        env.put("resMg", r.msg);
        if (r.result != null) {
            env.put("result", r.result);
        }
        return text(200, "application/json; charset=UTF-8", gson.toJson(env));
    }

    private static Answer text(int status, String type, String body) {
        Answer a = new Answer();
        a.status = status;
        a.type = type;
        a.body = body.getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private static Answer bytes(String type, byte[] body) {
        Answer a = new Answer();
        a.type = type;
        a.body = body;
        a.ranges = true;
        return a;
    }

    // ---- media -------------------------------------------------------------------------------------------

    private static final int[] COVER_COLOURS = {0x1565C0, 0x2E7D32, 0xEF6C00, 0x6A1B9A, 0xC62828, 0x00838F,
            0x4E342E, 0x283593, 0x9E9D24, 0xAD1457, 0x37474F, 0x558B2F};

    private Answer media(String rest) {
        Matcher m;
        if ((m = Pattern.compile("cover/(\\d+)(_[smb])?\\.png").matcher(rest)).matches()) {
            StubStore.Product p;
            synchronized (store) {
                p = store.product(Integer.parseInt(m.group(1)));
            }
            if (p == null) {
                return null;
            }
            int size = "_s".equals(m.group(2)) ? 60 : "_b".equals(m.group(2)) ? 240 : 120;
            return bytes("image/png", StubMedia.solidPng(size, COVER_COLOURS[p.pdId % COVER_COLOURS.length]));
        }
        if ((m = Pattern.compile("banner/(\\d+)\\.png").matcher(rest)).matches()) {
            StubStore.Banner b = store.banner(Integer.parseInt(m.group(1)));
            return b == null ? null : bytes("image/png", StubMedia.solidPng(200, Integer.parseInt(b.color.substring(1), 16)));
        }
        if ((m = Pattern.compile("(hls|mp3)/(\\d+)/(\\d+)(/(index\\.m3u8|preview\\.m3u8|(p?)seg(\\d+)\\.mp3)|\\.mp3)").matcher(rest)).matches()) {
            StubStore.Product p;
            synchronized (store) {
                p = store.product(Integer.parseInt(m.group(2)));
            }
            int seq = p == null ? 0 : StubStore.chapterSeq(p, Integer.parseInt(m.group(3)));
            if (seq == 0) {
                return null;
            }
            int frames = StubStore.frames(p.chapters.get(seq - 1));
            int previewFrames = Math.min(frames, (int) Math.ceil(p.preListen / StubMedia.FRAME_MS));   // at least preListen ms
            if (m.group(1).equals("mp3") && m.group(4).equals(".mp3")) {
                return bytes("audio/mpeg", StubMedia.drmEncode(StubMedia.silentMp3(frames)));
            }
            if (!m.group(1).equals("hls") || m.group(4).equals(".mp3")) {
                return null;
            }
            if ("index.m3u8".equals(m.group(5))) {
                return bytes("application/vnd.apple.mpegurl", StubMedia.playlist(frames, "").getBytes(StandardCharsets.UTF_8));
            }
            if ("preview.m3u8".equals(m.group(5))) {
                if (!p.wish || p.preListen <= 0) {
                    return null;
                }
                return bytes("application/vnd.apple.mpegurl", StubMedia.playlist(previewFrames, "p").getBytes(StandardCharsets.UTF_8));
            }
            byte[] seg = StubMedia.segment("p".equals(m.group(6)) ? previewFrames : frames, Integer.parseInt(m.group(7)));
            return seg == null ? null : bytes("audio/mpeg", seg);
        }
        return null;
    }

    // ---- web pages -----------------------------------------------------------------------------------------

    private Answer page(HttpExchange ex, String name) throws IOException {
        Map<String, String> q = params(ex);
        Map<String, String> c = cookies(ex);
        switch (name) {
            case "login_frm.htm":
                return loginForm(q.getOrDefault("bpId", ""), "");
            case "login.htm": {
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    return loginForm(q.getOrDefault("bpId", ""), "");
                }
                String bpId = q.getOrDefault("bpId", "");
                StubStore.User u = store.webLogin(bpId, q.getOrDefault("userId", "").trim(), q.getOrDefault("userPwd", ""));
                if (u == null) {
                    return loginForm(bpId, "The ID or password is not correct.");
                }
                String target = "iaudienb2b://goMain?" + StubMedia.encrypt("paId=" + u.paId + "&bpId=" + bpId + "&userId=" + u.userId);
                Answer a = html("Logging in", "<p>Logged in. <a id=\"next\" href=\"" + target + "\">Continue</a></p>"
                        + "<script>location.replace(" + gson.toJson(target) + ");</script>");
                a.status = 302;
                a.headers.put("Location", target);
                synchronized (store) {
                    a.cookies = store.loginCookies(u, domain(ex));
                }
                return a;
            }
            case "find_frm.htm":
                return findForm(q.getOrDefault("bpId", ""), "");
            case "find.htm": {
                String bpId = q.getOrDefault("bpId", "");
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    return findForm(bpId, "");
                }
                String pw = store.resetPassword(bpId, q.getOrDefault("userId", "").trim(), q.getOrDefault("email", ""));
                if (pw == null) {
                    return findForm(bpId, "No member matches this ID and e-mail address.");
                }
                String back = "iaudienb2b://findPwdResult" + WEB_V3 + "login_frm.htm?bpId=" + enc(bpId) + "&channel=CH00ANDR";
                return html("Password reset", "<p id=\"result\">A temporary password has been issued: <b id=\"tempPwd\">"
                        + esc(pw) + "</b></p><p><a id=\"toLogin\" href=\"" + esc(back) + "\">Back to login</a></p>");
            }
            case "privacy_policy.htm":
                return html("Privacy policy", "<h1>Privacy policy</h1><p>This service keeps your library member ID, "
                        + "your rentals, bookmarks and wish requests to provide audiobook lending. Nothing is shared "
                        + "with third parties. Rental records end when the rental period ends.</p>");
            case "menu.htm":
            case "menu_app.htm":
            case "home.htm":
            case "main.htm":
            case "init.htm":
            case "search.htm":
            case "appMain.htm":
            case "pwd_frm.htm":
            case "auth_adult_frm.htm": {
                StubStore.User u;
                synchronized (store) {
                    u = store.cookieUser(c);
                }
                String who = u == null ? "<p id=\"user\">Not logged in.</p>"
                        : "<p id=\"user\">" + esc(u.userNm) + " (" + esc(u.userId) + ") at " + esc(store.library(u.paId).bpNm) + "</p>";
                // the menus offer rental by QR code
                String qr = name.startsWith("menu") ? "<p><a id=\"qrRental\" href=\"iaudienb2b://qrcode\">Rent by QR code</a></p>" : "";
                return html(name.replace(".htm", ""), "<h1>" + esc(name.replace(".htm", "")) + "</h1>" + who + qr);
            }
            default:
                return null;
        }
    }

    private Answer loginForm(String bpId, String error) {
        StubStore.Library lib;
        synchronized (store) {
            lib = store.libraryByBpId(bpId);
        }
        if (lib == null) {
            return text(404, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><p>Unknown library.</p></body></html>");
        }
        String find = "iaudienb2b://goFindFrm" + WEB_V3 + "find_frm.htm?bpId=" + enc(bpId);
        return html("Login - " + lib.bpNm,
                "<h1>" + esc(lib.bpNm) + "</h1>"
                + (error.isEmpty() ? "" : "<p id=\"loginError\" style=\"color:#c62828\">" + esc(error) + "</p>")
                + "<form id=\"loginForm\" method=\"post\" action=\"login.htm\" onsubmit=\"return sendUserInfo();\">"
                + "<input type=\"hidden\" id=\"bpId\" name=\"bpId\" value=\"" + esc(bpId) + "\">"
                + "<input type=\"hidden\" name=\"channel\" value=\"CH00ANDR\">"
                + "<input type=\"hidden\" id=\"loginStatus\" name=\"loginStatus\" value=\"" + (error.isEmpty() ? "0" : "1") + "\">"
                + "<p><label>ID <input type=\"text\" id=\"userId\" name=\"userId\"></label></p>"
                + "<p><label>Password <input type=\"password\" id=\"userPwd\" name=\"userPwd\"></label></p>"
                + "<p><button type=\"submit\" id=\"btnLogin\">Log in</button></p></form>"
                + "<p><a id=\"findPwd\" href=\"" + esc(find) + "\">Forgot your password?</a></p>"
                + "<script>function sendUserInfo(){var f=document.getElementById('loginForm');"
                + "if(window.audienb2b_app&&window.audienb2b_app.getUserInfo){window.audienb2b_app.getUserInfo("
                + "f.bpId.value,f.userId.value,f.userPwd.value);}return true;}</script>");
    }

    private Answer findForm(String bpId, String error) {
        return html("Find password",
                "<h1>Find password</h1>"
                + (error.isEmpty() ? "" : "<p id=\"findError\" style=\"color:#c62828\">" + esc(error) + "</p>")
                + "<form id=\"findForm\" method=\"post\" action=\"find.htm\">"
                + "<input type=\"hidden\" id=\"bpId\" name=\"bpId\" value=\"" + esc(bpId) + "\">"
                + "<p><label>ID <input type=\"text\" id=\"userId\" name=\"userId\"></label></p>"
                + "<p><label>E-mail <input type=\"email\" id=\"email\" name=\"email\"></label></p>"
                + "<p><button type=\"submit\" id=\"btnFind\">Issue a temporary password</button></p></form>");
    }

    private static Answer html(String title, String body) {
        return text(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
