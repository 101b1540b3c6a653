/*
 * Stand-in server (stubs/): data set and rules of the replacement for the app's server.
 * Loads stubs/data/*.json (libraries, users, categories, products, QR codes, banners) and keeps
 * what changes while it runs (rentals, listening history, bookmarks, wish requests, passwords,
 * login sessions) in memory. Every JSON API of the app is answered here from that data; the
 * HTTP side is StubServer.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class StubStore {

    static final int OK = 0;
    static final int BAD_PARAM = 4;
    static final int NOT_LOGGED_IN = 1001;
    static final int WRONG_PASSWORD = 1003;
    static final int ALREADY = 2005;
    static final int DISCONTINUED = 2007;
    static final int NOT_RENTABLE = 2016;
    static final int LIMIT = 2017;
    static final int WISH_NOT_ALLOWED = 2018;

    static final String ROOT_CAT = "100000000";
    static final int NEW_CAT = 100200000;
    static final int BEST_CAT = 100400000;
    static final int NEW_DAYS = 30;

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Public base of generated media (covers, playlists, mp3s). */
    static final String MEDIA = "https://apiasp.bookhub.example/media/";
    static final String LOGIN_FRM = StubServer.WEB_V3 + "login_frm.htm?bpId=%s&channel=CH00ANDR";

    // ---- data classes (filled by Gson from stubs/data) -----------------------------------------

    static final class Library {
        String bpId, bpNm, paId;
        int regionCd, svcType, displayWish, isMobile, isMobileSso, rentalLimit, rentalDays, wishLimit;
        int statusCd = 1;
        Map<String, Integer> holdings;

        boolean holds(int pdId) {
            return holdings.containsKey(String.valueOf(pdId));
        }
    }

    static final class SeedRental {
        int pdId, startDaysAgo;
    }

    static final class SeedWish {
        int pdId, wishStatusCd, regDaysAgo;
        String comment;
    }

    static final class User {
        String paId, userId, userPw, userNm, email;
        List<SeedRental> rentals;
        List<SeedWish> wishes;
    }

    static final class Category {
        int catId, depth, parentCatId, isDisplay;
        String catNm, catNmEn;
    }

    static final class Chapter {
        String title;
        int rt;
    }

    static final class Product {
        int pdId, bkId, bbId, prodType, allowAge, releaseDaysAgo, listenCnt, displayNo, preListen, isDownload, statusCd;
        String prodNm, author, publisher, actor, scripter, pd, genreNm, synopsis, story;
        boolean wish;
        List<Integer> catIds;
        List<Chapter> chapters;
    }

    static final class Banner {
        int bannerId, startDaysAgo, endDaysAhead, displayHideDay;
        String bpId, bannerNm, bannerDesc, displayPositionCd, displayPositionNm, linkTypeCd, linkTypeNm, linkVal, color;
    }

    // ---- state kept while running -------------------------------------------------------------

    static final class Rental {
        String paId, userId;
        int pdId;
        LocalDateTime start, end;
    }

    static final class Listen {
        String paId, userId;
        int pdId, clId;
        LocalDateTime last;
    }

    static final class Bookmark {
        int ixId, pdId, clId, secs;
        String paId, userId, timeStr;
        LocalDateTime reg;
    }

    static final class Wish {
        String paId, userId, comment;
        int pdId, status;
        LocalDateTime reg;
    }

    final Path dataDir;
    List<Library> libraries;
    List<User> users;
    List<Category> categories;
    List<Product> products;
    Map<String, Integer> qrcodes;
    List<Banner> banners;

    final List<Rental> rentals = new ArrayList<>();
    final List<Listen> listens = new ArrayList<>();
    final List<Bookmark> bookmarks = new ArrayList<>();
    final List<Wish> wishes = new ArrayList<>();
    final Map<Integer, Integer> extraListens = new HashMap<>();
    /** Login token -> "paId\nuserId". */
    final Map<String, String> sessions = new HashMap<>();
    int nextIxId = 900001;

    private final Gson gson = new Gson();

    StubStore(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Reloads the data set and forgets everything done since. */
    synchronized void reset() {
        libraries = read("libraries.json", new TypeToken<List<Library>>() { }.getType());
        users = read("users.json", new TypeToken<List<User>>() { }.getType());
        categories = read("categories.json", new TypeToken<List<Category>>() { }.getType());
        products = read("products.json", new TypeToken<List<Product>>() { }.getType());
        qrcodes = read("qrcodes.json", new TypeToken<Map<String, Integer>>() { }.getType());
        banners = read("banners.json", new TypeToken<List<Banner>>() { }.getType());
        rentals.clear();
        listens.clear();
        bookmarks.clear();
        wishes.clear();
        extraListens.clear();
        sessions.clear();
        nextIxId = 900001;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (User u : users) {
            Library lib = library(u.paId);
            for (SeedRental s : u.rentals) {
                Rental r = new Rental();
                r.paId = u.paId;
                r.userId = u.userId;
                r.pdId = s.pdId;
                r.start = now.minusDays(s.startDaysAgo);
                r.end = r.start.plusDays(lib.rentalDays);
                rentals.add(r);
            }
            for (SeedWish s : u.wishes) {
                Wish w = new Wish();
                w.paId = u.paId;
                w.userId = u.userId;
                w.pdId = s.pdId;
                w.status = s.wishStatusCd;
                w.comment = s.comment;
                w.reg = now.minusDays(s.regDaysAgo);
                wishes.add(w);
            }
        }
    }

    private <T> T read(String name, Type type) {
        try {
            return gson.fromJson(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + dataDir.resolve(name), e);
        }
    }

    // ---- reply ---------------------------------------------------------------------------------

    static final class Reply {
        final int code;
        final String msg;
        final Object result;
        final List<String> cookies = new ArrayList<>();

        Reply(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    static Reply ok(Object result) {
        return new Reply(OK, "success", result);
    }

    static Reply err(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static Reply err(int code, String msg, Object result) {
        return new Reply(code, msg, result);
    }

    // ---- look-ups -------------------------------------------------------------------------------

    Library library(String paId) {
        for (Library l : libraries) {
            if (l.paId.equals(paId)) {
                return l;
            }
        }
        return null;
    }

    Library libraryByBpId(String bpId) {
        for (Library l : libraries) {
            if (l.bpId.equals(bpId)) {
                return l;
            }
        }
        return null;
    }

    User user(String paId, String userId) {
        for (User u : users) {
            if (u.paId.equals(paId) && u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    Product product(int pdId) {
        for (Product p : products) {
            if (p.pdId == pdId) {
                return p;
            }
        }
        return null;
    }

    Category category(int catId) {
        for (Category c : categories) {
            if (c.catId == catId) {
                return c;
            }
        }
        return null;
    }

    static int clipId(Product p, int seq) {
        return p.pdId * 100 + seq;
    }

    static int frames(Chapter c) {
        return StubMedia.framesFor(c.rt);
    }

    static int clRt(Chapter c) {
        return (int) Math.round(frames(c) * StubMedia.FRAME_MS);
    }

    /** The 1-based chapter number of clId in p, or 0. */
    static int chapterSeq(Product p, int clId) {
        int seq = clId - p.pdId * 100;
        return seq >= 1 && seq <= p.chapters.size() ? seq : 0;
    }

    static int rt(Product p) {
        int sum = 0;
        for (Chapter c : p.chapters) {
            sum += clRt(c);
        }
        return sum;
    }

    /** The product's size in kilobytes (rounded up), as the app reads it; a chapter's clSize is in bytes. */
    static int fileSize(Product p) {
        int sum = 0;
        for (Chapter c : p.chapters) {
            sum += frames(c) * StubMedia.FRAME_BYTES;
        }
        return (sum + 1023) / 1024;
    }

    static String hms(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    static LocalDateTime releaseDate(Product p) {
        return LocalDateTime.now().minusDays(p.releaseDaysAgo);
    }

    static boolean isNew(Product p) {
        return p.releaseDaysAgo <= NEW_DAYS;
    }

    int listenCount(Product p) {
        return p.listenCnt + extraListens.getOrDefault(p.pdId, 0);
    }

    /** Whether product p is in category catId or one of its sub-categories. */
    boolean inCategory(Product p, int catId) {
        if (catId == Integer.parseInt(ROOT_CAT)) {
            return true;
        }
        if (catId == NEW_CAT) {
            return isNew(p);
        }
        if (catId == BEST_CAT) {
            return listenCount(p) > 0;
        }
        for (int c : p.catIds) {
            for (Category k = category(c); k != null; k = category(k.parentCatId)) {
                if (k.catId == catId) {
                    return true;
                }
            }
        }
        return false;
    }

    List<Product> holdings(Library lib) {
        return products.stream().filter(p -> lib.holds(p.pdId)).collect(Collectors.toList());
    }

    List<Product> wishCatalogue() {
        return products.stream().filter(p -> p.wish).collect(Collectors.toList());
    }

    List<Rental> activeRentals(String paId, String userId) {
        LocalDateTime now = LocalDateTime.now();
        return rentals.stream().filter(r -> r.paId.equals(paId) && (userId == null || r.userId.equals(userId))
                && r.end.isAfter(now)).collect(Collectors.toList());
    }

    Rental activeRental(String paId, String userId, int pdId) {
        for (Rental r : activeRentals(paId, userId)) {
            if (r.pdId == pdId) {
                return r;
            }
        }
        return null;
    }

    int availableCopies(Library lib, int pdId) {
        Integer copies = lib.holdings.get(String.valueOf(pdId));
        if (copies == null) {
            return 0;
        }
        int out = (int) activeRentals(lib.paId, null).stream().filter(r -> r.pdId == pdId).count();
        return Math.max(0, copies - out);
    }

    Wish wish(String paId, String userId, int pdId) {
        for (Wish w : wishes) {
            if (w.paId.equals(paId) && w.userId.equals(userId) && w.pdId == pdId) {
                return w;
            }
        }
        return null;
    }

    // ---- JSON shapes ------------------------------------------------------------------------------

    static String cover(Product p, String suffix) {
        return MEDIA + "cover/" + p.pdId + suffix + ".png";
    }

    /** The five cover fields of a product entry. */
    static void putCovers(Map<String, Object> m, Product p) {
        m.put("imageUrl", "cover/" + p.pdId + ".png");
        m.put("fullImageUrl", cover(p, ""));
        m.put("fullSmallImageUrl", cover(p, "_s"));
        m.put("fullMiddleImageUrl", cover(p, "_m"));
        m.put("fullBigImageUrl", cover(p, "_b"));
    }

    Map<String, Object> productJson(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pdId", p.pdId);
        m.put("bkId", p.bkId);
        m.put("bbId", p.bbId);
        m.put("prodNm", p.prodNm);
        m.put("bookNm", p.prodNm);
        m.put("prodDesc", p.synopsis);
        m.put("synopsys", p.synopsis);
        m.put("story", p.story);
        m.put("author", p.author);
        m.put("publisher", p.publisher);
        m.put("rt", rt(p));
        m.put("rtStr", hms(rt(p) / 1000));
        m.put("fileSize", fileSize(p));
        m.put("preListen", p.preListen);
        m.put("preListenStr", hms(p.preListen / 1000));
        m.put("isNew", isNew(p) ? 1 : 0);
        m.put("isDownload", p.isDownload);
        m.put("statusCd", p.statusCd);
        m.put("prodType", p.prodType);
        m.put("type", p.prodType);
        m.put("allowAge", p.allowAge);
        m.put("displayNo", p.displayNo);
        m.put("totalCnt", p.chapters.size());
        m.put("releaseDate", releaseDate(p).format(D));
        putCovers(m, p);
        return m;
    }

    static Map<String, Object> bbJson(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bbId", p.bbId);
        m.put("bkId", p.bkId);
        m.put("title", p.prodNm);
        m.put("subTitle", "");
        m.put("author", p.author);
        m.put("publisher", p.publisher);
        m.put("actor", p.actor);
        m.put("scripter", p.scripter);
        m.put("pd", p.pd);
        m.put("character", "");
        m.put("genreNm", p.genreNm);
        m.put("story", p.story);
        m.put("synopsis", p.synopsis);
        m.put("shortStory", p.synopsis);
        m.put("time", hms(rt(p) / 1000));
        m.put("rt", rt(p));
        m.put("type", p.prodType);
        m.put("allowAge", p.allowAge);
        return m;
    }

    Map<String, Object> chapterJson(Product p, int seq) {
        Chapter c = p.chapters.get(seq - 1);
        int clId = clipId(p, seq);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ixId", p.pdId * 1000 + seq);
        m.put("bkId", p.bkId);
        m.put("pdId", p.pdId);
        m.put("clId", clId);
        m.put("ixSeq", seq);
        m.put("ixDesc", c.title);
        m.put("ixType", 1);
        m.put("ixTypeNm", "chapter");
        m.put("clStart", 0);
        m.put("clStartStr", hms(0));
        m.put("clRt", clRt(c));
        m.put("clRtStr", hms(clRt(c) / 1000));
        m.put("clSize", frames(c) * StubMedia.FRAME_BYTES);
        m.put("mp3UrlForApp", MEDIA + "mp3/" + p.pdId + "/" + clId + ".mp3");
        m.put("mp3UrlForWeb", MEDIA + "hls/" + p.pdId + "/" + clId + "/index.m3u8");
        return m;
    }

    Map<String, Object> bookmarkJson(Product p, Bookmark b) {
        int seq = chapterSeq(p, b.clId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ixId", b.ixId);
        m.put("bkId", p.bkId);
        m.put("pdId", p.pdId);
        m.put("clId", b.clId);
        m.put("ixSeq", seq);
        m.put("ixDesc", p.chapters.get(seq - 1).title);
        m.put("ixType", 2);
        m.put("ixTypeNm", "bookmark");
        m.put("clStart", b.secs);
        m.put("clStartStr", b.timeStr);
        m.put("clRt", clRt(p.chapters.get(seq - 1)));
        m.put("clRtStr", hms(clRt(p.chapters.get(seq - 1)) / 1000));
        m.put("regDate", b.reg.format(DT));
        return m;
    }

    /** A category with its product counts among the given products. */
    Map<String, Object> categoryJson(Category c, String bpId, List<Product> pool) {
        int count = (int) pool.stream().filter(p -> inCategory(p, c.catId)).count();
        int newCount = (int) pool.stream().filter(p -> inCategory(p, c.catId) && isNew(p)).count();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("catId", c.catId);
        m.put("catNm", c.catNm);
        m.put("catNmEn", c.catNmEn);
        m.put("bpId", bpId == null ? 0 : Integer.parseInt(bpId));
        m.put("depth", c.depth);
        m.put("parentCatId", c.parentCatId);
        m.put("isDisplay", c.isDisplay);
        m.put("totalCnt", count);
        for (int d = 0; d <= 2; d++) {
            m.put("prodCnt" + d, d == c.depth ? count : 0);
            m.put("newProdCnt" + d, d == c.depth ? newCount : 0);
        }
        return m;
    }

    /** The paging block {list, pgNo, cntPerPg, totalCnt, totalPg}. */
    static <T> Map<String, Object> page(List<T> all, int cntPerPg, int pgNo, java.util.function.Function<T, Object> toJson) {
        int per = Math.max(1, cntPerPg);
        int pg = Math.max(1, pgNo);
        long from = (long) (pg - 1) * per;
        List<Object> list = new ArrayList<>();
        for (long i = from; i < all.size() && i < from + per; i++) {
            list.add(toJson.apply(all.get((int) i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pgNo", pg);
        m.put("cntPerPg", per);
        m.put("totalCnt", all.size());
        m.put("totalPg", (int) ((all.size() + (long) per - 1) / per));
        return m;
    }

    /** Sorts products by an order code; unknown codes keep the display order. */
    void sort(List<Product> list, String order, int catId) {
        Comparator<Product> byDisplay = Comparator.comparingInt(p -> p.displayNo);
        Comparator<Product> latest = Comparator.<Product>comparingInt(p -> p.releaseDaysAgo).thenComparing(byDisplay);
        Comparator<Product> listened = Comparator.<Product>comparingInt(p -> -listenCount(p)).thenComparing(byDisplay);
        Comparator<Product> title = Comparator.<Product, String>comparing(p -> p.prodNm.toLowerCase(Locale.ROOT)).thenComparing(byDisplay);
        Comparator<Product> natural = catId == NEW_CAT ? latest : catId == BEST_CAT ? listened : byDisplay;
        if ("SR014".equals(order)) {
            list.sort(latest);
        } else if ("SR016".equals(order)) {
            list.sort(listened);
        } else if ("SR015".equals(order)) {
            list.sort(title);
        } else if ("IX000002".equals(order)) {
            list.sort(natural.reversed());
        } else {
            list.sort(natural);
        }
    }

    static boolean matches(Product p, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return false;
        }
        for (String s : new String[]{p.prodNm, p.author, p.publisher, p.actor}) {
            if (s != null && s.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    // ---- parameters ------------------------------------------------------------------------------

    static String s(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    static int i(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(s(q, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Checks paId/userId; null when they name a member of a library. */
    Reply checkUser(Map<String, String> q) {
        if (library(s(q, "paId")) == null) {
            return err(BAD_PARAM, "Unknown library");
        }
        if (user(s(q, "paId"), s(q, "userId")) == null) {
            return err(NOT_LOGGED_IN, "Please log in again");
        }
        return null;
    }

    // ---- sessions and the AB2B cookie -----------------------------------------------------------------

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.paId + "\n" + u.userId);
        return token;
    }

    /** The 22 ';'-separated AB2B fields, Base64-encoded. */
    String ab2b(User u, String token) {
        Library lib = library(u.paId);
        String[] f = {lib.bpId, lib.bpNm, lib.paId, String.valueOf(1000 + users.indexOf(u)), "1",
                String.valueOf(lib.svcType), "1", String.valueOf(lib.isMobile), "0", String.valueOf(lib.statusCd),
                String.valueOf(lib.regionCd), "0", "1", String.valueOf(lib.rentalLimit), String.valueOf(lib.displayWish),
                u.userId, u.userNm, u.email, "1", "1", token, "CH00ANDR"};
        return Base64.getEncoder().encodeToString(String.join(";", f).getBytes(StandardCharsets.UTF_8));
    }

    /** Set-Cookie values for a signed-in user on the given registrable domain (null: host-only). */
    List<String> loginCookies(User u, String domain) {
        String token = newSession(u);
        List<String> c = new ArrayList<>();
        String attrs = (domain == null ? "" : "; Domain=." + domain) + "; Path=/";
        c.add("AB2B=" + ab2b(u, token) + attrs);
        c.add("AB2C=" + token + attrs);
        return c;
    }

    /** The user named by the request's AB2B (or AB2C) cookie with a live session, or null. */
    User cookieUser(Map<String, String> cookies) {
        String token = null;
        String ab2b = cookies.get("AB2B");
        if (ab2b != null) {
            try {
                String[] f = new String(Base64.getDecoder().decode(ab2b), StandardCharsets.UTF_8).split(";", 22);
                if (f.length == 22) {
                    token = f[20];
                }
            } catch (IllegalArgumentException ignored) {
                token = null;
            }
        }
        if (token == null || !sessions.containsKey(token)) {
            token = cookies.get("AB2C");
        }
        String who = token == null ? null : sessions.get(token);
        if (who == null) {
            return null;
        }
        String[] pu = who.split("\n");
        return user(pu[0], pu[1]);
    }

    // ---- library, login, session ---------------------------------------------------------------------

    synchronized Reply libraryList(Map<String, String> q) {
        int regionCd = i(q, "regionCd", 0);
        int statusCd = i(q, "statusCd", 0);
        String keyword = s(q, "keyword").toLowerCase(Locale.ROOT);
        List<Library> list = libraries.stream()
                .filter(l -> regionCd == 0 || l.regionCd == regionCd)
                .filter(l -> statusCd == 0 || l.statusCd == statusCd)
                .filter(l -> keyword.isEmpty() || l.bpNm.toLowerCase(Locale.ROOT).contains(keyword))
                .collect(Collectors.toList());
        return ok(page(list, i(q, "cntPerPg", 1000), i(q, "pgNo", 1), l -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bpId", l.bpId);
            m.put("bpNm", l.bpNm);
            m.put("paId", l.paId);
            m.put("regionCd", l.regionCd);
            m.put("loginUrl", String.format(LOGIN_FRM, l.bpId));
            m.put("svcType", l.svcType);
            m.put("displayWish", l.displayWish);
            return m;
        }));
    }

    synchronized Reply libraryInfo(Map<String, String> q) {
        Library l = library(s(q, "paId"));
        if (l == null) {
            return err(BAD_PARAM, "Unknown library");
        }
        Map<String, Object> bp = new LinkedHashMap<>();
        bp.put("bpId", l.bpId);
        bp.put("bpNm", l.bpNm);
        bp.put("paId", l.paId);
        bp.put("svcType", l.svcType);
        bp.put("loginUrl", String.format(LOGIN_FRM, l.bpId));
        bp.put("displayWish", l.displayWish);
        bp.put("isMobileSso", l.isMobileSso);
        bp.put("isMobile", l.isMobile);
        Map<String, Object> bridge = new LinkedHashMap<>();
        bridge.put("bridgeSeq", libraries.indexOf(l) + 1);
        bridge.put("paSeq", libraries.indexOf(l) + 1);
        bridge.put("paId", l.paId);
        bridge.put("bridgeName", l.bpNm);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("bp", bp);
        r.put("bridgeInfo", bridge);
        return ok(r);
    }

    synchronized Reply loginCheck(Map<String, String> q) {
        Reply bad = checkUser(q);
        return bad != null ? bad : ok(null);
    }

    synchronized Reply schemeSignin(Map<String, String> q, String domain) {
        String type = s(q, "loginType");
        if (!type.isEmpty() && !type.equals("LR00HOME") && !type.equals("LR00PDWN") && !type.equals("LR00PPLY")) {
            return err(BAD_PARAM, "Unknown login type");
        }
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Reply r = ok(null);
        r.cookies.addAll(loginCookies(user(s(q, "paId"), s(q, "userId")), domain));
        return r;
    }

    synchronized Reply passwordCheck(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        return user(s(q, "paId"), s(q, "userId")).userPw.equals(q.get("userPwd")) ? ok(null)
                : err(WRONG_PASSWORD, "The password does not match");
    }

    synchronized Reply passwordUpdate(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        String pw = s(q, "userPwd");
        if (!pw.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{4,20}")) {
            return err(BAD_PARAM, "A password needs letters and digits");
        }
        user(s(q, "paId"), s(q, "userId")).userPw = pw;
        return ok(null);
    }

    /** Web login: the user of library bpId when the password is right, else null. */
    synchronized User webLogin(String bpId, String userId, String userPw) {
        Library l = libraryByBpId(bpId);
        User u = l == null ? null : user(l.paId, userId);
        return u != null && u.userPw.equals(userPw) ? u : null;
    }

    /** Password recovery: issues a temporary password when userId and e-mail match; else null. */
    synchronized String resetPassword(String bpId, String userId, String email) {
        Library l = libraryByBpId(bpId);
        User u = l == null ? null : user(l.paId, userId);
        if (u == null || !u.email.equalsIgnoreCase(email.trim())) {
            return null;
        }
        String pw = "tmp" + UUID.randomUUID().toString().replace("-", "").substring(0, 5) + "7";
        u.userPw = pw;
        return pw;
    }

    synchronized Reply cookieRefresh(Map<String, String> cookies, String domain) {
        User u = cookieUser(cookies);
        if (u == null) {
            return err(NOT_LOGGED_IN, "Not logged in");
        }
        Reply r = ok(null);
        r.cookies.addAll(loginCookies(u, domain));
        return r;
    }

    synchronized Reply pushGet(Map<String, String> cookies) {
        User u = cookieUser(cookies);
        if (u == null) {
            return err(NOT_LOGGED_IN, "Not logged in");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", u.userId);
        r.put("pushYn", "Y");
        return ok(r);
    }

    synchronized Reply playerId(Map<String, String> cookies) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("playerId", UUID.randomUUID().toString());
        User u = cookieUser(cookies);
        if (u != null) {
            r.put("userId", u.userId);
        }
        return ok(r);
    }

    // ---- catalogue ---------------------------------------------------------------------------------

    private Reply categoryList(Map<String, String> q, boolean wish) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Category parent = category(i(q, "catId", Integer.parseInt(ROOT_CAT)));
        if (parent == null) {
            return err(BAD_PARAM, "Unknown category");
        }
        List<Product> pool = wish ? wishCatalogue() : holdings(lib);
        List<Category> list = new ArrayList<>();
        list.add(parent);
        for (Category c : categories) {
            if (c.parentCatId == parent.catId) {
                list.add(c);
            }
        }
        return ok(page(list, i(q, "cntPerPg", 100), i(q, "pgNo", 1), c -> categoryJson(c, lib.bpId, pool)));
    }

    synchronized Reply categoryList(Map<String, String> q) {
        return categoryList(q, false);
    }

    synchronized Reply wishCategoryList(Map<String, String> q) {
        return categoryList(q, true);
    }

    synchronized Reply categoryProducts(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Category c = category(i(q, "catId", -1));
        if (c == null) {
            return err(BAD_PARAM, "Unknown category");
        }
        List<Product> list = holdings(lib).stream().filter(p -> inCategory(p, c.catId)).collect(Collectors.toList());
        sort(list, s(q, "order"), c.catId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("category", categoryJson(c, lib.bpId, holdings(lib)));
        r.put("products", page(list, i(q, "cntPerPg", 10), i(q, "pgNo", 1), this::productJson));
        return ok(r);
    }

    synchronized Reply wishCategoryProducts(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Category c = category(i(q, "catId", -1));
        if (c == null) {
            return err(BAD_PARAM, "Unknown category");
        }
        List<Product> list = wishCatalogue().stream().filter(p -> inCategory(p, c.catId)).collect(Collectors.toList());
        sort(list, "SR014", c.catId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("category", categoryJson(c, lib.bpId, wishCatalogue()));
        r.put("products", page(list, i(q, "cntPerPg", 10), i(q, "pgNo", 1), this::productJson));
        return ok(r);
    }

    synchronized Reply wishMosaic(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        int per = Math.max(1, i(q, "cntPerPg", 6));
        Map<String, Object> r = new LinkedHashMap<>();
        for (Category c : categories) {
            if (c.parentCatId != Integer.parseInt(ROOT_CAT) || c.isDisplay != 1) {
                continue;
            }
            List<Product> list = wishCatalogue().stream().filter(p -> p.statusCd == 2 && inCategory(p, c.catId))
                    .collect(Collectors.toList());
            sort(list, "SR014", c.catId);
            if (list.isEmpty()) {
                continue;
            }
            List<Object> mosaic = new ArrayList<>();
            for (Product p : list.subList(0, Math.min(per, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pdId", p.pdId);
                m.put("catId", c.catId);
                m.put("prodNm", p.prodNm);
                m.put("prodDesc", p.synopsis);
                putCovers(m, p);
                mosaic.add(m);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("catId", String.valueOf(c.catId));
            entry.put("products", mosaic);
            r.put(String.valueOf(c.catId), entry);
        }
        return ok(r);
    }

    synchronized Reply wishRecommend(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        List<Product> list = wishCatalogue().stream().filter(p -> p.statusCd == 2 && !lib.holds(p.pdId))
                .collect(Collectors.toList());
        sort(list, "SR014", 0);
        list.sort(Comparator.comparingInt(p -> -(int) wishes.stream().filter(w -> w.paId.equals(lib.paId) && w.pdId == p.pdId).count()));
        return ok(page(list, i(q, "cntPerPg", 6), 1, this::productJson));
    }

    private Reply search(Map<String, String> q, boolean wish) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        int catId = i(q, "catId", 0);
        String keyword = s(q, "keyword");
        if (keyword.isEmpty()) {
            return err(BAD_PARAM, "Enter a keyword");
        }
        List<Product> pool = wish ? wishCatalogue() : holdings(lib);
        List<Product> found = pool.stream().filter(p -> matches(p, keyword)).collect(Collectors.toList());
        List<Object> cats = new ArrayList<>();
        for (Category c : categories) {
            if (c.parentCatId == Integer.parseInt(ROOT_CAT) && c.isDisplay == 1
                    && found.stream().anyMatch(p -> inCategory(p, c.catId))) {
                cats.add(categoryJson(c, lib.bpId, found));
            }
        }
        List<Product> list = found.stream().filter(p -> catId == 0 || inCategory(p, catId)).collect(Collectors.toList());
        sort(list, s(q, "order"), 0);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("categories", cats);
        r.put("products", page(list, i(q, "cntPerPg", 10), i(q, "pgNo", 1), this::productJson));
        r.put("displayCatId", catId);
        return ok(r);
    }

    synchronized Reply search(Map<String, String> q) {
        return search(q, false);
    }

    synchronized Reply wishSearch(Map<String, String> q) {
        return search(q, true);
    }

    synchronized Reply productDetail(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Product p = product(i(q, "prodId", -1));
        if (p == null) {
            return err(BAD_PARAM, "Unknown product");
        }
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("purchaseYn", activeRental(lib.paId, s(q, "userId"), p.pdId) != null ? "Y" : "N");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("product", productJson(p));
        r.put("bb", bbJson(p));
        r.put("userProdBox", box);
        r.put("availableRentalQuantity", availableCopies(lib, p.pdId));
        return ok(r);
    }

    synchronized Reply wishProductDetail(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Product p = product(i(q, "prodId", -1));
        if (p == null || !p.wish) {
            return err(BAD_PARAM, "Unknown wish product");
        }
        Wish w = wish(lib.paId, s(q, "userId"), p.pdId);
        Map<String, Object> bpWish = new LinkedHashMap<>();
        bpWish.put("bpId", Integer.parseInt(lib.bpId));
        bpWish.put("prodId", p.pdId);
        bpWish.put("saleStatusCd", lib.holds(p.pdId) ? 99 : p.statusCd == 2 ? 1 : 9);
        bpWish.put("wishStatusCd", w == null ? 0 : w.status);
        bpWish.put("wishCount", (int) wishes.stream().filter(x -> x.paId.equals(lib.paId) && x.pdId == p.pdId).count());
        bpWish.put("isDownload", p.isDownload);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("product", productJson(p));
        r.put("bb", bbJson(p));
        r.put("bpWish", bpWish);
        r.put("userWishReqStatus", w == null ? 0 : w.status);
        return ok(r);
    }

    synchronized Reply productIndex(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Product p = product(i(q, "prodId", -1));
        if (p == null) {
            return err(BAD_PARAM, "Unknown product");
        }
        boolean desc = "IX000002".equals(s(q, "order"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int seq = 1; seq <= p.chapters.size(); seq++) {
            rows.add(chapterJson(p, seq));
        }
        if (desc) {
            java.util.Collections.reverse(rows);
        }
        if ("true".equalsIgnoreCase(s(q, "bookmark"))) {
            List<Bookmark> marks = bookmarks.stream().filter(b -> b.pdId == p.pdId && b.paId.equals(s(q, "paId"))
                    && b.userId.equals(s(q, "userId"))).sorted(Comparator.<Bookmark>comparingInt(b -> b.clId)
                    .thenComparingInt(b -> b.secs)).collect(Collectors.toList());
            if (desc) {
                java.util.Collections.reverse(marks);
            }
            for (Bookmark b : marks) {
                rows.add(bookmarkJson(p, b));
            }
        }
        // The whole index in one page (playlist, player, download) ends with the last-listened
        // position (ixType 3): the start of the chapter the user last streamed.
        if (i(q, "cntPerPg", 10) == Integer.MAX_VALUE) {
            for (Listen l : listens) {
                if (l.pdId == p.pdId && l.clId > 0 && l.paId.equals(s(q, "paId")) && l.userId.equals(s(q, "userId"))) {
                    Map<String, Object> last = chapterJson(p, chapterSeq(p, l.clId));
                    last.put("ixType", 3);
                    last.put("ixTypeNm", "last");
                    rows.add(last);
                }
            }
        }
        return ok(page(rows, i(q, "cntPerPg", 10), i(q, "pgNo", 1), m -> m));
    }

    /** Legacy loopj product/detail.json and detail_for_wish.json: {product, bb}. */
    synchronized Reply legacyProductDetail(Map<String, String> q, boolean forWish) {
        Product p = product(i(q, "prodId", -1));
        if (p == null || (forWish && !p.wish)) {
            return err(BAD_PARAM, "Unknown product");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("product", productJson(p));
        r.put("bb", bbJson(p));
        return ok(r);
    }

    // ---- wish requests ---------------------------------------------------------------------------------

    synchronized Reply wishRequest(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        String userId = s(q, "userId");
        if (lib.displayWish != 1) {
            return err(WISH_NOT_ALLOWED, "This library does not take wish requests");
        }
        Product p = product(i(q, "prodId", -1));
        if (p == null || !p.wish) {
            return err(BAD_PARAM, "Unknown wish product");
        }
        if (p.statusCd != 2) {
            return err(DISCONTINUED, "This title is no longer sold");
        }
        if (lib.holds(p.pdId)) {
            return err(ALREADY, "The library already has this title");
        }
        Wish w = wish(lib.paId, userId, p.pdId);
        if (w != null && w.status != 5) {
            return err(ALREADY, "You have already requested this title");
        }
        if (requestedCount(lib.paId, userId) >= lib.wishLimit) {
            return err(LIMIT, "You have reached the wish request limit");
        }
        if (w == null) {
            w = new Wish();
            w.paId = lib.paId;
            w.userId = userId;
            w.pdId = p.pdId;
            wishes.add(w);
        }
        w.status = 1;
        w.comment = null;
        w.reg = LocalDateTime.now().withNano(0);
        return ok(null);
    }

    int requestedCount(String paId, String userId) {
        return (int) wishes.stream().filter(w -> w.paId.equals(paId) && w.userId.equals(userId) && w.status == 1).count();
    }

    synchronized Reply wishList(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        String userId = s(q, "userId");
        int statusCd = i(q, "statusCd", 0);
        Predicate<Wish> filter = statusCd == 1 ? w -> w.status == 1
                : statusCd == 2 ? w -> w.status != 1 && w.status != 5 : w -> true;
        List<Wish> list = wishes.stream().filter(w -> w.paId.equals(lib.paId) && w.userId.equals(userId))
                .filter(filter).sorted(Comparator.<Wish, LocalDateTime>comparing(w -> w.reg).reversed())
                .collect(Collectors.toList());
        int requested = requestedCount(lib.paId, userId);
        Map<String, Object> my = new LinkedHashMap<>();
        my.put("wishMyCnt", Math.max(0, lib.wishLimit - requested));
        my.put("wishMyRequestedCnt", requested);
        my.put("wishUserPdLimitCnt", lib.wishLimit);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("products", page(list, i(q, "cntPerPg", 20), i(q, "pgNo", 1), w -> {
            Map<String, Object> m = productJson(product(w.pdId));
            m.put("wishStatusCd", w.status);
            m.put("wishStatusCdNm", w.status == 1 ? "requested" : w.status == 5 ? "rejected" : "purchased");
            m.put("wishRegDate", w.reg.format(D));
            return m;
        }));
        r.put("myWish", my);
        return ok(r);
    }

    synchronized Reply wishCancel(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Wish w = wish(s(q, "paId"), s(q, "userId"), i(q, "prodId", -1));
        if (w == null || w.status != 1) {
            return err(BAD_PARAM, "No open request for this title");
        }
        wishes.remove(w);
        return ok(null);
    }

    synchronized Reply wishRejectDetail(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Wish w = wish(s(q, "paId"), s(q, "userId"), i(q, "prodId", -1));
        if (w == null || w.status != 5) {
            return err(BAD_PARAM, "This request was not rejected");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("comment", w.comment == null ? "" : w.comment);
        return ok(r);
    }

    // ---- rental, download, usage -------------------------------------------------------------------

    private Map<String, Object> rentalResult(Product p, LocalDateTime expire) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("rentalExpireDt", expire.format(DT));
        r.put("product", productJson(p));
        return r;
    }

    /** The rental rules shared by check, rental and QR rental; null when a rental may be made. */
    private Reply rentalRule(Library lib, String userId, Product p) {
        if (p == null || !lib.holds(p.pdId) || p.isDownload != 1) {
            return err(NOT_RENTABLE, "This title cannot be rented");
        }
        Rental mine = activeRental(lib.paId, userId, p.pdId);
        if (mine != null) {
            return err(ALREADY, "You have already rented this title. Open your downloads?", rentalResult(p, mine.end));
        }
        if (activeRentals(lib.paId, userId).size() >= lib.rentalLimit) {
            return err(LIMIT, "You have reached the rental limit of " + lib.rentalLimit);
        }
        if (availableCopies(lib, p.pdId) <= 0) {
            return err(NOT_RENTABLE, "All copies of this title are out");
        }
        return null;
    }

    private Reply rent(Library lib, String userId, Product p) {
        Reply rule = rentalRule(lib, userId, p);
        if (rule != null) {
            return rule;
        }
        Rental r = new Rental();
        r.paId = lib.paId;
        r.userId = userId;
        r.pdId = p.pdId;
        r.start = LocalDateTime.now().withNano(0);
        r.end = r.start.plusDays(lib.rentalDays);
        rentals.add(r);
        return ok(rentalResult(p, r.end));
    }

    synchronized Reply rentalCheck(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Product p = product(i(q, "prodId", -1));
        Reply rule = rentalRule(lib, s(q, "userId"), p);
        return rule != null ? rule : ok(rentalResult(p, LocalDateTime.now().withNano(0).plusDays(lib.rentalDays)));
    }

    synchronized Reply rental(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        return rent(library(s(q, "paId")), s(q, "userId"), product(i(q, "prodId", -1)));
    }

    /** loopj rentalByQrcode.json: the user comes from the login cookie. */
    synchronized Reply qrRental(Map<String, String> q, Map<String, String> cookies) {
        User u = cookieUser(cookies);
        if (u == null) {
            return err(NOT_LOGGED_IN, "Not logged in");
        }
        Integer pdId = qrcodes.get(s(q, "prodQrcode"));
        if (pdId == null) {
            return err(BAD_PARAM, "Unknown QR code");
        }
        Reply r = rent(library(u.paId), u.userId, product(pdId));
        if (r.result instanceof Map) {
            // the QR screen reads the rental end as "expireDt"
            @SuppressWarnings("unchecked") Map<String, Object> result = (Map<String, Object>) r.result;
            result.put("expireDt", result.get("rentalExpireDt"));
        }
        return r;
    }

    synchronized Reply rentalState(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("myRentalQuantity", activeRentals(lib.paId, s(q, "userId")).size());
        r.put("userRentalLimitQuantity", lib.rentalLimit);
        return ok(r);
    }

    synchronized Reply usageList(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        String paId = s(q, "paId");
        String userId = s(q, "userId");
        int type = i(q, "type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type != 2) {
            for (Rental r : rentals) {
                if (r.paId.equals(paId) && r.userId.equals(userId)) {
                    Map<String, Object> m = productJson(product(r.pdId));
                    m.put("usageTypeCd", "UURENTAL");
                    m.put("usageTypeNm", "rental");
                    m.put("usageStartDt", r.start.format(DT));
                    m.put("usageEndDt", r.end.format(DT));
                    rows.add(m);
                }
            }
        }
        if (type != 1) {
            for (Listen l : listens) {
                if (l.paId.equals(paId) && l.userId.equals(userId)) {
                    Map<String, Object> m = productJson(product(l.pdId));
                    m.put("usageTypeCd", "UULISTEN");
                    m.put("usageTypeNm", "listen");
                    m.put("usageStartDt", l.last.format(DT));
                    m.put("usageEndDt", l.last.format(DT));
                    rows.add(m);
                }
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("usageStartDt")).reversed());
        return ok(page(rows, i(q, "cntPerPg", 10), i(q, "pgNo", 1), m -> m));
    }

    // ---- player --------------------------------------------------------------------------------------

    synchronized Reply streaming(Map<String, String> q, boolean wish) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Library lib = library(s(q, "paId"));
        Product p = product(i(q, "prodId", -1));
        int seq = p == null ? 0 : chapterSeq(p, i(q, "clipId", -1));
        if (seq == 0) {
            return err(BAD_PARAM, "Unknown product or chapter");
        }
        int clId = clipId(p, seq);
        if (wish) {
            if (!p.wish || p.preListen <= 0) {
                return err(NOT_RENTABLE, "No preview for this title");
            }
            return ok(MEDIA + "hls/" + p.pdId + "/" + clId + "/preview.m3u8");
        }
        if (!lib.holds(p.pdId)) {
            return err(NOT_RENTABLE, "The library does not have this title");
        }
        String userId = s(q, "userId");
        Listen l = null;
        for (Listen x : listens) {
            if (x.paId.equals(lib.paId) && x.userId.equals(userId) && x.pdId == p.pdId) {
                l = x;
            }
        }
        if (l == null) {
            l = new Listen();
            l.paId = lib.paId;
            l.userId = userId;
            l.pdId = p.pdId;
            listens.add(l);
        }
        l.last = LocalDateTime.now().withNano(0);
        l.clId = clId;
        extraListens.merge(p.pdId, 1, Integer::sum);
        return ok(MEDIA + "hls/" + p.pdId + "/" + clId + "/index.m3u8");
    }

    synchronized Reply bookmarkAdd(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        Product p = product(i(q, "prodId", -1));
        int seq = p == null ? 0 : chapterSeq(p, i(q, "clipId", -1));
        int secs = i(q, "clStart", -1);
        if (seq == 0 || (i(q, "bkId", p.bkId) != p.bkId)) {
            return err(BAD_PARAM, "Unknown product or chapter");
        }
        if (secs < 0 || secs * 1000L > clRt(p.chapters.get(seq - 1))) {
            return err(BAD_PARAM, "The position is outside the chapter");
        }
        for (Bookmark b : bookmarks) {
            if (b.paId.equals(s(q, "paId")) && b.userId.equals(s(q, "userId")) && b.clId == clipId(p, seq) && b.secs == secs) {
                return err(ALREADY, "This bookmark already exists");
            }
        }
        Bookmark b = new Bookmark();
        b.ixId = nextIxId++;
        b.paId = s(q, "paId");
        b.userId = s(q, "userId");
        b.pdId = p.pdId;
        b.clId = clipId(p, seq);
        b.secs = secs;
        b.timeStr = s(q, "clStartStr").isEmpty() ? hms(secs) : s(q, "clStartStr");
        b.reg = LocalDateTime.now().withNano(0);
        bookmarks.add(b);
        return ok(null);
    }

    synchronized Reply bookmarkDelete(Map<String, String> q) {
        Reply bad = checkUser(q);
        if (bad != null) {
            return bad;
        }
        int ixId = i(q, "ixId", -1);
        boolean removed = bookmarks.removeIf(b -> b.ixId == ixId && b.paId.equals(s(q, "paId")) && b.userId.equals(s(q, "userId")));
        return removed ? ok(null) : err(BAD_PARAM, "No such bookmark");
    }

    // ---- banner ----------------------------------------------------------------------------------------

    synchronized Reply bannerList(Map<String, String> q) {
        Library lib = library(s(q, "paId"));
        if (lib == null) {
            return err(BAD_PARAM, "Unknown library");
        }
        LocalDateTime now = LocalDateTime.now();
        List<Banner> list = banners.stream().filter(b -> (b.bpId.equals("0") || b.bpId.equals(lib.bpId))
                && b.startDaysAgo >= 0 && b.endDaysAhead > 0).collect(Collectors.toList());
        return ok(page(list, i(q, "Limit", 1), i(q, "Page", 1), b -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bannerId", b.bannerId);
            m.put("bpId", Integer.parseInt(lib.bpId));
            m.put("bpNm", lib.bpNm);
            m.put("bannerNm", b.bannerNm);
            m.put("bannerDesc", b.bannerDesc);
            m.put("statusCd", "1");
            m.put("displayChannel", "CH00ANDR");
            m.put("displayStartDt", now.minusDays(b.startDaysAgo).format(DT));
            m.put("displayEndDt", now.plusDays(b.endDaysAhead).format(DT));
            m.put("displayPositionCd", b.displayPositionCd);
            m.put("displayPositionNm", b.displayPositionNm);
            m.put("displayNo", 1);
            m.put("displayHideDay", b.displayHideDay);
            m.put("linkTypeCd", b.linkTypeCd);
            m.put("linkTypeNm", b.linkTypeNm);
            m.put("linkVal", b.linkVal);
            m.put("imageDetailUrl", MEDIA + "banner/" + b.bannerId + ".png");
            m.put("fullImageUrl", MEDIA + "banner/" + b.bannerId + ".png");
            return m;
        }));
    }

    synchronized Banner banner(int bannerId) {
        for (Banner b : banners) {
            if (b.bannerId == bannerId) {
                return b;
            }
        }
        return null;
    }
}
