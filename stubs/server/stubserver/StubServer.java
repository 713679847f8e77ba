// Stand-in for the app's backend server: HTTP plumbing, envelope, body parsing, images, hweb files and test hooks.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    static final int PAGE = 20;
    private static StubServer instance;

    /** Everything the server knows; replaced by {@link #reset()}. Tests read it (under the server's lock when racing the app). */
    public State state;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final String host;
    private final HttpServer http;
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    final UserApi userApi = new UserApi(this);
    final ProductApi productApi = new ProductApi(this);
    final ArticleApi articleApi = new ArticleApi(this);
    final SocialApi socialApi = new SocialApi(this);
    final OrderApi orderApi = new OrderApi(this);
    final HpvApi hpvApi = new HpvApi(this);

    /**
     * Starts the server once per JVM and points the app at it: the System property sexycat.api, and the JDK's
     * proxy settings for the image hosts the app names (loopback stays direct).
     */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("sexycat.api", instance.host + "/AppV2/");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        }
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + port();
        reset();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        // the dispatcher thread inherits daemon from its starter, so the server never keeps the JVM alive
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reseeds all state from stubserver/seed.json and forgets pending failNext calls. */
    public synchronized void reset() {
        String seed;
        try {
            seed = new String(readAll(StubServer.class.getResourceAsStream("/stubserver/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver/seed.json not on the class path", e);
        }
        State s = gson.fromJson(seed.replace("{host}", host), State.class);
        Set<Long> used = new HashSet<Long>();
        List<State.Timed> timed = new ArrayList<State.Timed>();
        timed.addAll(s.productComments);
        timed.addAll(s.articleComments);
        timed.addAll(s.topicComments);
        timed.addAll(s.replies);
        for (State.Timed t : timed) {
            if (t.timeflag == 0) {
                t.timeflag = toMillis(t.createtime);
            }
            while (!used.add(t.timeflag)) {
                t.timeflag++;
            }
            s.lastTf = Math.max(s.lastTf, t.timeflag);
        }
        for (State.Topic t : s.topics) {
            if (t.lastActivity == 0) {
                t.lastActivity = toMillis(t.createtime);
            }
        }
        for (State.TopicComment c : s.topicComments) {
            State.Topic t = s.topic(c.topicid);
            if (t != null) {
                t.lastActivity = Math.max(t.lastActivity, c.timeflag);
            }
        }
        failures.clear();
        state = s;
    }

    /**
     * The next request to that path ("User/auth" or "/AppV2/User/auth") answers ret -1 with that errorcode, once;
     * errorcode -99, the app's own for a network error, answers HTTP 500 instead.
     */
    public synchronized void failNext(String path, int errorcode) {
        failures.put(path.startsWith("/AppV2/") ? path.substring(7) : path, errorcode);
    }

    // ---------------------------------------------------------------- HTTP

    /** A failure answer: ret -1 with this errorcode; HPV screens also read retdata.message. */
    static class Fail extends Exception {
        final int code;
        final Object retdata;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object retdata) {
            super(msg);
            this.code = code;
            this.retdata = retdata;
        }
    }

    /** The request's form fields (query, urlencoded or multipart) and uploaded files. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        /** The field, with a missing one read as "". */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page").trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/AppV2/")) {
                api(ex, path.substring(7));
            } else if (path.startsWith("/hweb/")) {
                hweb(ex, path);
            } else if (path.endsWith(".html")) {
                send(ex, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                image(ex, path);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = String.valueOf(t).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String action) throws IOException {
        Req r = new Req();
        parseForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(r, body, type);
        } else {
            parseForm(r, new String(body, StandardCharsets.ISO_8859_1));
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        String json;
        synchronized (this) {
            state.calls.add(action);
            Integer code = failures.remove(action);
            if (code != null && code == -99) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            try {
                if (code != null) {
                    throw new Fail(code, "failNext");
                }
                Object retdata = route(action, r);
                answer.put("ret", 1);
                answer.put("errorcode", 0);
                answer.put("msg", "");
                answer.put("retdata", retdata);
            } catch (Fail f) {
                answer.put("ret", -1);
                answer.put("errorcode", f.code);
                answer.put("msg", f.getMessage());
                answer.put("retdata", f.retdata);
            }
            json = gson.toJson(answer);
        }
        send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String action, Req r) throws Fail {
        String area = action.indexOf('/') < 0 ? action : action.substring(0, action.indexOf('/'));
        if (area.equals("User") || area.equals("Version") || area.equals("Pushclientid") || area.equals("Path")) {
            return userApi.handle(action, r);
        } else if (area.equals("Product")) {
            return productApi.handle(action, r);
        } else if (area.equals("Article")) {
            return articleApi.handle(action, r);
        } else if (area.equals("Social")) {
            return socialApi.handle(action, r);
        } else if (area.equals("Address") || area.equals("Orderform")) {
            return orderApi.handle(action, r);
        } else if (area.equals("Hpv")) {
            return hpvApi.handle(action, r);
        }
        throw new Fail(1, "no such path: " + action);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void parseForm(Req r, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.put(name, value);
        }
    }

    private static void parseMultipart(Req r, byte[] body, String type) {
        String boundary = null;
        for (String param : type.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                boundary = param.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;   // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2;   // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                byte[] data = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                if (name != null) {
                    if (filename != null) {
                        r.files.put(name, data);
                    } else {
                        r.params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String param : line.split(";")) {
                param = param.trim();
                if (param.startsWith(key + "=")) {
                    return param.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- images and static files

    /** An uploaded picture when the path names one (after /source/ or /thumb/W-H/), else a solid-colour PNG. */
    private void image(HttpExchange ex, String path) throws IOException {
        String key = path.replaceAll("/+", "/");
        if (key.startsWith("/")) {
            key = key.substring(1);
        }
        if (key.startsWith("source/")) {
            key = key.substring(7);
        } else if (key.startsWith("thumb/") && key.indexOf('/', 6) > 0) {
            key = key.substring(key.indexOf('/', 6) + 1);
        }
        byte[] b;
        synchronized (this) {
            b = state.images.get(key);
        }
        if (b != null && b.length > 0) {
            send(ex, b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : "image/jpeg", b);
        } else {
            send(ex, "image/png", png(0x808080 | (key.hashCode() & 0x7f7f7f), 64, 64));
        }
    }

    /** A small solid-colour PNG. */
    static byte[] png(int rgb, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(idat);
            z.write(raw.toByteArray());
            z.close();
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static String page(String path) {
        return "<html><head><meta charset=\"utf-8\"><title>stub</title></head><body><h3>" + path + "</h3></body></html>";
    }

    /**
     * HWebView site: /hweb/siteconfig.json (config; its query may set any of its keys, e.g. ?defaultmode=debug,
     * ?empty answers it with no body and ?chunked without Content-Length), /hweb/site.zip (holds Test/index.html),
     * anything else a page.
     */
    private void hweb(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".json")) {
            Map<String, Object> c = new LinkedHashMap<String, Object>();
            c.put("name", "site");
            c.put("defaultmode", "release");
            c.put("url", host + "/hweb/site/");
            c.put("package", host + "/hweb/site.zip");
            c.put("package-ts", "1");
            c.put("ts", "1");
            Req q = new Req();
            parseForm(q, ex.getRequestURI().getRawQuery());
            for (String key : q.params.keySet()) {
                if (c.containsKey(key)) {
                    c.put(key, q.params.get(key));
                }
            }
            byte[] json = q.params.containsKey("empty") ? new byte[0] : gson.toJson(c).getBytes(StandardCharsets.UTF_8);
            if (q.params.containsKey("chunked")) {
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(json);
            } else {
                send(ex, "application/json; charset=utf-8", json);
            }
        } else if (path.endsWith(".zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("Test/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("Test/index.html"));
            zip.write(page("/hweb/site/Test/index.html").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            send(ex, "application/zip", bytes.toByteArray());
        } else {
            send(ex, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers for the areas

    /**
     * The caller named by the BASE fields openid/accesstoken. Anonymous ("null" or empty openid) gives null,
     * or errorcode 2 when a user is required; an unknown openid gives 2, a token that does not match gives 3.
     */
    State.User user(Req r, boolean required) throws Fail {
        String openid = r.p("openid");
        if (openid.isEmpty() || openid.equals("null")) {
            if (required) {
                throw new Fail(2, "请先登录");
            }
            return null;
        }
        State.User u = state.userByOpenid(openid);
        if (u == null) {
            throw new Fail(2, "用户不存在");
        }
        if (!u.accesstoken.equals(r.p("accesstoken"))) {
            throw new Fail(3, "accesstoken无效");
        }
        return u;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int nextpage(List<?> all, int page) {
        return page * PAGE < all.size() ? 1 : 0;
    }

    /** One cursor page: [items, start, end, overnum, countnum] over items in the given order (see api.md 78). */
    static <T extends State.Timed> Cursor<T> cursor(List<T> items, String flag, final boolean desc) {
        List<T> list = new ArrayList<T>(items);
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return desc ? Long.compare(b.timeflag, a.timeflag) : Long.compare(a.timeflag, b.timeflag);
            }
        });
        long c = -1;
        try {
            c = (long) Double.parseDouble(flag.trim());
            if (c > 0 && c < 100000000000L) {
                c *= 1000;
            }
        } catch (NumberFormatException e) {
            // no cursor: from the first item
        }
        int from = 0;
        boolean known = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).timeflag == c) {
                from = i + 1;
                known = true;
            }
        }
        Cursor<T> cur = new Cursor<T>();
        cur.list = new ArrayList<T>(list.subList(from, Math.min(list.size(), from + PAGE)));
        cur.start = cur.list.isEmpty() ? (known ? c : 0) : cur.list.get(0).timeflag;
        cur.end = cur.list.isEmpty() ? (known ? c : 0) : cur.list.get(cur.list.size() - 1).timeflag;
        cur.overnum = list.size() - from - cur.list.size();
        cur.countnum = list.size();
        return cur;
    }

    static class Cursor<T> {
        List<T> list;
        long start;
        long end;
        int overnum;
        int countnum;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f;
    }

    static long toMillis(String createtime) {
        try {
            return format().parse(createtime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static String now() {
        return format().format(new Date());
    }

    /** A fresh timeflag in ms, unique across the state. */
    long timeflag() {
        long t = Math.max(System.currentTimeMillis(), state.lastTf + 1);
        state.lastTf = t;
        return t;
    }

    /** Toggles the user's favourite/like of id; 1 = now set, 0 = now removed. */
    int toggle(List<State.Fav> favs, State.User u, String id) {
        State.Fav f = State.fav(favs, u.userid, id);
        if (f != null) {
            favs.remove(f);
            return 0;
        }
        f = new State.Fav();
        f.userid = u.userid;
        f.id = id;
        favs.add(f);
        return 1;
    }

    /** The ids the user set in favs, most recent first. */
    static List<String> favIds(List<State.Fav> favs, String userid) {
        List<String> ids = new ArrayList<String>();
        for (State.Fav f : favs) {
            if (f.userid.equals(userid)) {
                ids.add(0, f.id);
            }
        }
        return ids;
    }

    String nextId() {
        return String.valueOf(++state.seq);
    }

    String hex(int len) {
        StringBuilder b = new StringBuilder();
        while (b.length() < len) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    /** Keeps an uploaded picture in memory and answers its path "YYYYMM/D/hex.jpg" (no leading slash). */
    String store(byte[] data) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMM/d/");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String path = f.format(new Date()) + Long.toHexString(++state.seq) + hex(8) + ".jpg";
        state.images.put(path, data);
        return path;
    }

    /** Pixel size {w, h} of a JPEG or PNG; 400x300 when it cannot be read. */
    static int[] size(byte[] b) {
        if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{be(b, 16, 4), be(b, 20, 4)};
        }
        int i = 2;
        while (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && i + 9 < b.length) {
            if ((b[i] & 0xff) != 0xff) {
                break;
            }
            int marker = b[i + 1] & 0xff;
            if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                return new int[]{be(b, i + 7, 2), be(b, i + 5, 2)};
            }
            i += 2 + be(b, i + 2, 2);
        }
        return new int[]{400, 300};
    }

    private static int be(byte[] b, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }
}
