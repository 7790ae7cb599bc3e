// Stands in for the app's backend server: the /api/ endpoints on the JDK's HTTP server, Gson JSON, state in memory.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

/**
 * One in-memory backend. Start with {@link #start()}, point the app at {@link #baseUrl()} through the
 * system property {@code pengqiao.api}, read SMS codes with {@link #lastCode(String)}, end with {@link #stop()}.
 */
public class BackendServer {

    static final int PAGE_SIZE = 20;
    static final String DEFAULT_COLOR = "E92119";
    static final String DEFAULT_IMG = "tuxing_0027";
    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** Paths whose callers ignore the body: their failures go out with an HTTP status >= 300. */
    static final Set<String> STATUS_PATHS = new HashSet<String>(Arrays.asList(
            "/api/person/set_location", "/api/friends/ask", "/api/friends/ack", "/api/friends/del"));

    static final String[] HOBBIES = {"旅游", "摄影", "音乐", "电影", "阅读", "美食", "健身", "游泳", "篮球", "足球", "游戏", "绘画"};
    static final String[][] TAGS = { // parent, sex, names
            {"person", "男", "阳光", "幽默", "稳重", "大叔", "运动达人", "技术宅"},
            {"person", "女", "文艺", "可爱", "知性", "萌妹子", "女汉子", "吃货"},
            {"body", "男", "魁梧", "健壮", "匀称", "偏瘦"},
            {"body", "女", "苗条", "丰满", "娇小", "高挑"}};
    static final Object[][] TOPICS = { // name, longitude, latitude
            {"周末爬山", 116.397, 39.909}, {"咖啡馆聊天", 116.310, 39.992}, {"夜跑小组", 121.474, 31.230},
            {"读书会", 113.264, 23.129}, {"摄影约拍", 114.058, 22.543}};

    static class Account {
        String uid, mobile, password, nickname, sex, birthday, descript, color = DEFAULT_COLOR, img = DEFAULT_IMG;
        String lastLoginTime;
        int age;
        List<String> oftenPlace = new ArrayList<String>(), hobbys = new ArrayList<String>(), tagIds = new ArrayList<String>();
        double[] location;
        long locationTime;
    }

    static class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static class Params {
        final String method;
        final Map<String, String> values = new HashMap<String, String>();

        Params(String method) {
            this.method = method;
        }

        String get(String name) {
            return values.get(name);
        }

        String trimmed(String name) {
            String v = values.get(name);
            return v == null ? "" : v.trim();
        }

        void parse(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!values.containsKey(key)) values.put(key, value);
            }
        }
    }

    /** Ends a handler with a JSON code other than 200. */
    static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Account> usersByUid = new LinkedHashMap<String, Account>();
    private final Map<String, Account> usersByMobile = new HashMap<String, Account>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> codes = new HashMap<String, String>(); // purpose:mobile -> code
    private final Map<String, String> lastCodes = new HashMap<String, String>(); // mobile -> last code sent
    private final Set<String> resetVerified = new HashSet<String>();
    private final Set<String> requests = new LinkedHashSet<String>(); // "master>guest"
    private final Set<String> friendships = new LinkedHashSet<String>(); // "a>b" stored both ways
    private final Set<String> blacks = new LinkedHashSet<String>(); // "owner>target"
    private final List<Map<String, Object>> tagOptions = new ArrayList<Map<String, Object>>();
    private int nextUid = 10001;
    private String lastLoginUid;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        int tid = 1;
        for (String[] group : TAGS) {
            for (int i = 2; i < group.length; i++) {
                Map<String, Object> tag = new LinkedHashMap<String, Object>();
                tag.put("tid", String.valueOf(tid++));
                tag.put("name", group[i]);
                tag.put("parent", group[0]);
                tag.put("sex", group[1]);
                tagOptions.add(tag);
            }
        }
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.listen();
        return backend;
    }

    /** Runs the server on its own, printing its base URL, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        log("listening on " + baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to this mobile (register, register/finish or password reset), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- transport

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            Params p = new Params(exchange.getRequestMethod().toUpperCase());
            p.parse(exchange.getRequestURI().getRawQuery());
            p.parse(readBody(exchange.getRequestBody()));
            synchronized (this) {
                reply = route(path, p);
            }
        } catch (Failure f) {
            int status = STATUS_PATHS.contains(path) || f.code == 404 ? f.code : 200;
            reply = json(status, envelope(f.code, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope(500, "服务器内部错误"));
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body));
    }

    static Map<String, Object> envelope(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    Reply ok(String msg) {
        return json(200, envelope(200, msg));
    }

    Reply ok(String msg, Object data) {
        Map<String, Object> m = envelope(200, msg);
        m.put("data", data);
        return json(200, m);
    }

    Reply route(String path, Params p) {
        boolean get = "GET".equals(p.method);
        if (path.equals("/api/register")) return get ? registerCode(p) : register(p);
        if (path.equals("/api/register/add_info")) return addInfo(p);
        if (path.equals("/api/register/finish")) return get ? finishCode(p) : finish(p);
        if (path.equals("/api/agree")) return agree();
        if (path.equals("/api/login")) return login(p);
        if (path.equals("/api/cpwd/code")) return get ? resetCode(p) : verifyResetCode(p);
        if (path.equals("/api/cpwd/change")) return changeForgotten(p);
        if (path.equals("/api/person/index")) return ok("", userJson(caller(p), null));
        if (path.equals("/api/person/set_pwd")) return setPassword(p);
        if (path.equals("/api/person/set_nick")) return setNick(p);
        if (path.equals("/api/person/set_descript")) return setDescript(p);
        if (path.equals("/api/person/set_place")) return setPlace(p);
        if (path.equals("/api/person/set_birthday")) return setBirthday(p);
        if (path.equals("/api/person/set_location")) return setLocation(p);
        if (path.equals("/api/person/set_hobby")) return get ? ok("", Arrays.asList(HOBBIES)) : setHobby(p);
        if (path.equals("/api/person/set_tags")) return get ? tagChoices(p) : setTags(p);
        if (path.equals("/api/friends/search")) return search(p);
        if (path.equals("/api/friends/page")) return page(p);
        if (path.equals("/api/friends/ask")) return ask(p);
        if (path.equals("/api/friends/ack")) return ack(p);
        if (path.equals("/api/friends/del")) return delete(p);
        if (path.equals("/api/friends/black")) return black(p, true);
        if (path.equals("/api/friends/unblack")) return black(p, false);
        if (path.equals("/api/friends/list/all")) return listAll(p);
        if (path.equals("/api/friends/list/black")) return listBlack(p);
        if (path.equals("/api/near/list")) return near(p);
        if (path.equals("/api/topic/list")) return topics(p);
        throw new Failure(404, "没有这个接口: " + path);
    }

    // ---------------------------------------------------------------- helpers

    Account caller(Params p) {
        String uid = sessions.get(p.trimmed("sessionid"));
        if (uid == null) throw new Failure(403, "登录超时，请重新登录");
        return usersByUid.get(uid);
    }

    Account userByUid(String uid) {
        Account a = usersByUid.get(uid);
        if (a == null) throw new Failure(410, "用户不存在");
        return a;
    }

    String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        log("SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Consumes the code when it matches. */
    boolean checkCode(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        String expected = codes.get(key);
        if (expected == null || !expected.equals(code)) return false;
        codes.remove(key);
        return true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Age in whole years for "yyyy-M-d"; fails with 410 on a malformed or future date. */
    static int age(String birthday) {
        String[] parts = birthday.trim().split("-");
        try {
            if (parts.length != 3) throw new NumberFormatException();
            int y = Integer.parseInt(parts[0]), m = Integer.parseInt(parts[1]), d = Integer.parseInt(parts[2]);
            Calendar born = Calendar.getInstance();
            born.setLenient(false);
            born.clear();
            born.set(y, m - 1, d);
            born.getTimeInMillis();
            Calendar today = Calendar.getInstance();
            if (born.after(today)) throw new NumberFormatException();
            int age = today.get(Calendar.YEAR) - y;
            int month = today.get(Calendar.MONTH) + 1;
            if (month < m || month == m && today.get(Calendar.DAY_OF_MONTH) < d) age--;
            return age;
        } catch (RuntimeException e) {
            throw new Failure(410, "生日格式不正确");
        }
    }

    static double parseCoordinate(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new Failure(410, "坐标格式不正确");
        }
    }

    /** Great-circle distance in km between [longitude, latitude] points. */
    static double distanceKm(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h))) * 1000) / 1000.0;
    }

    static Map<String, Object> model(Account a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("color", a.color);
        m.put("img", a.img);
        return m;
    }

    Map<String, Object> tagOption(String tid) {
        for (Map<String, Object> tag : tagOptions) {
            if (tag.get("tid").equals(tid)) return tag;
        }
        return null;
    }

    /** The User object; distance from {@code viewer}'s location when both have one. */
    Map<String, Object> userJson(Account a, double[] viewer) {
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("uid", a.uid);
        u.put("mobile", a.mobile);
        u.put("nickname", a.nickname);
        u.put("sex", a.sex);
        u.put("age", a.age);
        u.put("birthday", a.birthday);
        u.put("descript", a.descript);
        u.put("often_place", a.oftenPlace);
        u.put("hobbys", a.hobbys);
        List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
        for (String tid : a.tagIds) {
            Map<String, Object> tag = new LinkedHashMap<String, Object>(tagOption(tid));
            tag.put("uid", a.uid);
            tags.add(tag);
        }
        u.put("tags", tags);
        u.put("user_model", model(a));
        u.put("distance", viewer != null && a.location != null ? distanceKm(viewer, a.location) : 0.0);
        u.put("last_login_time", a.lastLoginTime);
        u.put("last_location", a.location);
        u.put("relation", 0);
        u.put("happen_no", a.uid);
        return u;
    }

    // ---------------------------------------------------------------- register, login, passwords

    Reply registerCode(Params p) {
        String mobile = p.trimmed("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new Failure(410, "手机号格式不正确");
        if (usersByMobile.containsKey(mobile)) throw new Failure(401, "该手机号已注册");
        sendCode("register", mobile);
        return ok("验证码已发送");
    }

    Reply register(Params p) {
        String mobile = p.trimmed("mobile"), password = p.trimmed("password");
        if (!MOBILE.matcher(mobile).matches()) throw new Failure(401, "（请输入11位手机号）");
        if (usersByMobile.containsKey(mobile)) throw new Failure(410, "该手机号已注册");
        if (password.isEmpty()) throw new Failure(410, "密码不能为空");
        if (!password.equals(p.trimmed("password_again"))) throw new Failure(410, "两次输入的密码不一致");
        if (!checkCode("register", mobile, p.trimmed("code"))) throw new Failure(410, "验证码错误");
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.mobile = mobile;
        a.password = password;
        usersByUid.put(a.uid, a);
        usersByMobile.put(mobile, a);
        log("registered " + mobile + " as uid " + a.uid);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("uid", a.uid);
        data.put("mobile", mobile);
        return ok("注册成功", data);
    }

    Reply addInfo(Params p) {
        Account a = userByUid(p.get("uid"));
        String nick = p.trimmed("nick");
        String sex = p.trimmed("sex");
        if (nick.isEmpty()) throw new Failure(410, "昵称不能为空");
        if (!"男".equals(sex) && !"女".equals(sex)) throw new Failure(410, "性别不能为空");
        String birthday = p.trimmed("birthday");
        a.age = age(birthday);
        a.birthday = birthday;
        a.nickname = nick;
        a.sex = sex;
        if (!p.trimmed("color").isEmpty()) a.color = p.trimmed("color");
        if (!p.trimmed("img").isEmpty()) a.img = p.trimmed("img");
        return ok("资料已保存");
    }

    Reply finishCode(Params p) {
        String mobile = p.trimmed("mobile");
        if (!usersByMobile.containsKey(mobile)) throw new Failure(410, "该手机号未注册");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("mobile", mobile);
        data.put("code", sendCode("finish", mobile));
        return ok("验证码已发送", data);
    }

    Reply finish(Params p) {
        String mobile = p.trimmed("mobile");
        if (!usersByMobile.containsKey(mobile)) throw new Failure(401, "该手机号未注册");
        if (!codes.containsKey("finish:" + mobile)) throw new Failure(411, "请先获取验证码");
        if (!checkCode("finish", mobile, p.trimmed("code"))) throw new Failure(410, "验证码错误");
        return ok("注册成功");
    }

    Reply agree() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + "<h3>用户协议</h3><p>注册即表示您同意遵守本服务的使用规则，文明交友，不发布违法信息。</p>"
                + "<p>我们只为提供服务而使用您的手机号与位置信息。</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    Reply login(Params p) {
        Account a = usersByMobile.get(p.trimmed("mobile"));
        if (a == null) throw new Failure(410, "该手机号未注册");
        if (!a.password.equals(p.trimmed("pwd"))) throw new Failure(401, "密码错误");
        String sessionid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionid, a.uid);
        a.lastLoginTime = now();
        lastLoginUid = a.uid;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("sessionid", sessionid);
        return ok("登录成功", data);
    }

    Reply resetCode(Params p) {
        String mobile = p.trimmed("mobile");
        if (!usersByMobile.containsKey(mobile)) throw new Failure(410, "该手机号未注册");
        sendCode("reset", mobile);
        return ok("验证码已发送");
    }

    Reply verifyResetCode(Params p) {
        String mobile = p.trimmed("mobile");
        if (!usersByMobile.containsKey(mobile)) throw new Failure(410, "该手机号未注册");
        if (!checkCode("reset", mobile, p.trimmed("code"))) throw new Failure(410, "验证码错误");
        resetVerified.add(mobile);
        return ok("验证成功");
    }

    Reply changeForgotten(Params p) {
        String mobile = p.trimmed("mobile"), pwd = p.trimmed("new_pwd");
        if (!resetVerified.contains(mobile)) throw new Failure(401, "请先验证手机号");
        if (pwd.isEmpty()) throw new Failure(410, "新密码不能为空");
        if (!pwd.equals(p.trimmed("new_pwd_again"))) throw new Failure(410, "两次输入的密码不一致");
        usersByMobile.get(mobile).password = pwd;
        resetVerified.remove(mobile);
        return ok("密码修改成功");
    }

    Reply setPassword(Params p) {
        Account a = caller(p);
        String pwd = p.trimmed("new_pwd");
        if (!a.password.equals(p.trimmed("old_pwd"))) throw new Failure(401, "原密码错误");
        if (pwd.isEmpty()) throw new Failure(410, "新密码不能为空");
        if (!pwd.equals(p.trimmed("new_pwd_again"))) throw new Failure(410, "两次输入的新密码不一致");
        a.password = pwd;
        return ok("密码修改成功");
    }

    // ---------------------------------------------------------------- profile

    Reply setNick(Params p) {
        Account a = caller(p);
        if (p.trimmed("nickname").isEmpty()) throw new Failure(410, "昵称不能为空");
        a.nickname = p.trimmed("nickname");
        return ok("保存成功");
    }

    Reply setDescript(Params p) {
        Account a = caller(p);
        a.descript = p.trimmed("descript").isEmpty() ? null : p.trimmed("descript");
        return ok("保存成功");
    }

    Reply setPlace(Params p) {
        Account a = caller(p);
        List<String> places = new ArrayList<String>();
        for (String place : p.trimmed("places").split("[,，]")) {
            if (!place.trim().isEmpty()) places.add(place.trim());
        }
        if (places.isEmpty()) throw new Failure(410, "常出没不能为空");
        a.oftenPlace = places;
        return ok("保存成功");
    }

    Reply setBirthday(Params p) {
        Account a = caller(p);
        String birthday = p.trimmed("birthday");
        a.age = age(birthday);
        a.birthday = birthday;
        return ok("保存成功");
    }

    Reply setLocation(Params p) {
        Account a = caller(p);
        a.location = new double[]{parseCoordinate(p.trimmed("longitude")), parseCoordinate(p.trimmed("latitude"))};
        a.locationTime = System.currentTimeMillis();
        return ok("位置已更新");
    }

    Reply setHobby(Params p) {
        Account a = caller(p);
        List<String> hobbys = new ArrayList<String>();
        for (String h : p.trimmed("hobbys").split(",")) {
            String hobby = h.trim();
            if (hobby.isEmpty() || hobbys.contains(hobby)) continue;
            if (!Arrays.asList(HOBBIES).contains(hobby)) throw new Failure(410, "没有这个爱好: " + hobby);
            hobbys.add(hobby);
        }
        a.hobbys = hobbys;
        return ok("保存成功");
    }

    Reply tagChoices(Params p) {
        caller(p);
        List<Map<String, Object>> person = new ArrayList<Map<String, Object>>(), body = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> tag : tagOptions) {
            ("body".equals(tag.get("parent")) ? body : person).add(tag);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("person_tags", person);
        data.put("body_tags", body);
        return ok("", data);
    }

    Reply setTags(Params p) {
        Account a = caller(p);
        List<String> tids = new ArrayList<String>();
        for (String t : p.trimmed("tags").split(",")) {
            String tid = t.trim();
            if (tid.isEmpty() || tids.contains(tid)) continue;
            if (tagOption(tid) == null) throw new Failure(410, "没有这个标签: " + tid);
            tids.add(tid);
        }
        a.tagIds = tids;
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- friends

    boolean friends(Account a, Account b) {
        return friendships.contains(a.uid + ">" + b.uid);
    }

    boolean blacked(Account owner, Account target) {
        return blacks.contains(owner.uid + ">" + target.uid);
    }

    Reply search(Params p) {
        Account me = caller(p);
        Account found = usersByMobile.get(p.trimmed("mobile"));
        if (found == null) throw new Failure(410, "该用户不存在");
        return ok("", userJson(found, me.location));
    }

    Reply page(Params p) {
        Account me = caller(p);
        Account guest = userByUid(p.get("guest_id"));
        String status = guest == me ? "self" : friends(me, guest) ? "both"
                : requests.contains(guest.uid + ">" + me.uid) ? "to"
                : requests.contains(me.uid + ">" + guest.uid) ? "from" : "none";
        Map<String, Object> relation = new LinkedHashMap<String, Object>();
        relation.put("status", status);
        relation.put("if_black", blacked(me, guest));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("user", userJson(guest, me.location));
        data.put("relation", relation);
        return ok("", data);
    }

    void pushCmd(Account from, Account to, String action) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("master_id", from.uid);
        attributes.put("master_mobile", from.mobile);
        attributes.put("master_nickname", from.nickname != null ? from.nickname : from.mobile);
        log("cmd " + action + " " + from.mobile + " -> " + to.mobile);
        com.easemob.chat.EMChatServer.sendCmdMessage(from.mobile, to.mobile, action, attributes);
    }

    Reply ask(Params p) {
        Account me = caller(p);
        Account guest = userByUid(p.get("uid"));
        if (guest == me) throw new Failure(410, "不能添加自己为好友");
        if (friends(me, guest)) throw new Failure(410, "你们已经是好友了");
        requests.add(me.uid + ">" + guest.uid);
        pushCmd(me, guest, "ask_friend");
        return ok("好友请求已发送");
    }

    Reply ack(Params p) {
        Account me = caller(p);
        Account asker = userByUid(p.get("uid"));
        if (!requests.remove(asker.uid + ">" + me.uid)) throw new Failure(410, "没有这个好友请求");
        requests.remove(me.uid + ">" + asker.uid);
        friendships.add(me.uid + ">" + asker.uid);
        friendships.add(asker.uid + ">" + me.uid);
        pushCmd(me, asker, "ack_friend");
        return ok("已添加好友");
    }

    Reply delete(Params p) {
        Account me = caller(p);
        Account other = userByUid(p.get("uid"));
        friendships.remove(me.uid + ">" + other.uid);
        friendships.remove(other.uid + ">" + me.uid);
        requests.remove(me.uid + ">" + other.uid);
        requests.remove(other.uid + ">" + me.uid);
        return ok("删除成功");
    }

    Reply black(Params p, boolean on) {
        Account me = caller(p);
        Account other = userByUid(p.get("uid"));
        if (other == me) throw new Failure(410, "不能拉黑自己");
        if (on) blacks.add(me.uid + ">" + other.uid);
        else blacks.remove(me.uid + ">" + other.uid);
        return ok("操作成功");
    }

    /** A Friend / NewFriend / Black row; master may be null (Friend rows). color and img follow master when present. */
    Map<String, Object> row(Account master, Account guest, Account viewer, int status, String statusStr) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("guest_id", guest.uid);
        r.put("guest_mobile", guest.mobile);
        r.put("guest_nickname", guest.nickname);
        r.put("guest_age", guest.age);
        r.put("guest_birthday", guest.birthday);
        r.put("guest_describe", guest.descript);
        r.put("guest_happen_no", guest.uid);
        r.put("guest_user_model", model(guest));
        Account shown = master != null ? master : guest;
        r.put("color", shown.color);
        r.put("img", shown.img);
        if (master != null) {
            r.put("master_id", master.uid);
            r.put("master_mobile", master.mobile);
            r.put("master_nickname", master.nickname);
            r.put("master_describe", master.descript);
            r.put("master_user_model", model(master));
        }
        Account other = viewer == guest ? master : guest;
        r.put("if_black", other != null && blacked(viewer, other));
        r.put("status", status);
        r.put("status_str", statusStr);
        return r;
    }

    Reply listAll(Params p) {
        Account me = caller(p);
        List<Map<String, Object>> both = new ArrayList<Map<String, Object>>(), to = new ArrayList<Map<String, Object>>(),
                from = new ArrayList<Map<String, Object>>();
        for (String pair : friendships) {
            String[] ids = pair.split(">");
            if (ids[0].equals(me.uid)) both.add(row(null, usersByUid.get(ids[1]), me, 1, "both"));
        }
        for (String pair : requests) {
            String[] ids = pair.split(">");
            Account master = usersByUid.get(ids[0]), guest = usersByUid.get(ids[1]);
            if (guest == me) to.add(row(master, me, me, 0, "to"));
            if (master == me) from.add(row(me, guest, me, 0, "from"));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("both", both);
        data.put("to", to);
        data.put("from", from);
        data.put("black_relations", blackRows(me));
        return ok("", data);
    }

    List<Map<String, Object>> blackRows(Account me) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String pair : blacks) {
            String[] ids = pair.split(">");
            if (ids[0].equals(me.uid)) rows.add(row(me, usersByUid.get(ids[1]), me, 2, "black"));
        }
        return rows;
    }

    Reply listBlack(Params p) {
        Account me = caller(p);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("black", blackRows(me));
        return ok("", data);
    }

    // ---------------------------------------------------------------- nearby

    /**
     * near/list carries no session. The caller left out is the user who last reported exactly (lgt, lat)
     * through set_location, else the user who logged in last.
     */
    Account nearCaller(final double[] at) {
        Account best = null;
        if (at != null) {
            for (Account a : usersByUid.values()) {
                if (a.location != null && a.location[0] == at[0] && a.location[1] == at[1]
                        && (best == null || a.locationTime > best.locationTime)) best = a;
            }
        }
        return best != null ? best : lastLoginUid == null ? null : usersByUid.get(lastLoginUid);
    }

    Reply near(Params p) {
        final double[] at = p.trimmed("lgt").isEmpty() || p.trimmed("lat").isEmpty() ? null
                : new double[]{parseCoordinate(p.trimmed("lgt")), parseCoordinate(p.trimmed("lat"))};
        int page = Integer.parseInt(p.trimmed("page"));
        String sex = p.trimmed("sex");
        Account me = nearCaller(at);
        List<Account> found = new ArrayList<Account>();
        for (Account a : usersByUid.values()) {
            if (a != me && (sex.isEmpty() || sex.equals(a.sex))) found.add(a);
        }
        if (at != null) {
            Collections.sort(found, new Comparator<Account>() { // located users nearest first, the rest after
                public int compare(Account x, Account y) {
                    if (x.location == null || y.location == null) return (x.location == null ? 1 : 0) - (y.location == null ? 1 : 0);
                    return Double.compare(distanceKm(at, x.location), distanceKm(at, y.location));
                }
            });
        }
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(userJson(found.get(i), at));
        }
        return ok("", data);
    }

    Reply topics(Params p) {
        final double[] at = {parseCoordinate(p.trimmed("longitude")), parseCoordinate(p.trimmed("latitude"))};
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < TOPICS.length; i++) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            double[] where = {(Double) TOPICS[i][1], (Double) TOPICS[i][2]};
            t.put("tid", String.valueOf(i + 1));
            t.put("name", TOPICS[i][0]);
            t.put("room_jid", "topic" + (i + 1) + "@conference.etest.messenger.example");
            t.put("longitude", where[0]);
            t.put("latitude", where[1]);
            t.put("distance", distanceKm(at, where));
            data.add(t);
        }
        Collections.sort(data, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> x, Map<String, Object> y) {
                return Double.compare((Double) x.get("distance"), (Double) y.get("distance"));
            }
        });
        return ok("", data);
    }
}
