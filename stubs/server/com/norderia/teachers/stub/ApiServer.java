/*
 * A small working replacement of the teacher app's remote school API, for running the app under Robolectric (and by
 * hand); it is NOT the real server. One path {base}/api, the call chosen by the "method" parameter (query, url-encoded
 * form and multipart text parts are merged), answers {"code","msg","data"} with HTTP 200: 0 success, 400 empty list or
 * page past the end, 405 token missing or unknown, 2001-2006 business errors. "sign" is never checked.
 * Data: stubs/server-data.json (or -Dstub.data=<file>), read afresh at every start; all changes live in memory.
 * Passwords are compared in the form the app sends (lowercase hex MD5). SMS codes are not sent: smsCode(phone) and the
 * console give them. GET/HEAD /files/<name> serves uploads and the generated update APK, with byte ranges.
 * Alone: java -cp <classes>:gson-2.8.5.jar com.norderia.teachers.stub.ApiServer [port]   (default 8890)
 */
package com.norderia.teachers.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final List<String> DAYS = Arrays.asList("TODAY", "YESTERDAY", "BEFOREYESTERDAY");
    private static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long CODE_TTL = 5 * 60 * 1000L;

    static class Data {
        School school;
        List<Map<String, String>> regions;
        Version version;
        List<Teacher> teachers;
        List<Clazz> classes;
        List<Student> students;
        List<Record> attendance;
        Map<String, List<List<String>>> timetables;
        List<Notice> notices;
        List<Location> locations;
    }
    static class School { String schoolName; }
    static class Version { int versionCode, apkSize; String versionName, apk, descries; boolean forcedUpdates; }
    static class Teacher { String userId, phone, password, teacherName, courseName, photo = ""; List<String> classIds; }
    static class Clazz { String classId, className, headTeacherId; }
    static class Student { String studentId, studentName, classId, studentPhone = "", guardianPhone = "", imei = ""; }
    static class Record { String studentId, time, type, alarmType; int day; transient LocalDate date; }
    static class Notice {
        String id, type, title, content, classId, teacherId, time, createTime;
        int day;
        List<String> photos = new ArrayList<>();
        Map<String, Boolean> receivers;
    }
    static class Location { String imei, address; double latitude, longitude; int minutesAgo; }
    static class Part { String name, filename; byte[] body; }
    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    private final Data d;
    private final int port;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, String[]> sessions = new HashMap<>(); // token -> {userId, refreshToken}
    private final Map<String, String[]> codes = new HashMap<>();    // phone -> {code, expiry millis}
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextNoticeId = 7000, seq;

    /** Starts a server on 127.0.0.1:port with a fresh copy of the data file. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8890);
        System.out.println("ApiServer on http://127.0.0.1:" + s.port + "/api (SMS codes are printed here)");
    }

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("stub.data", "stubs/server-data.json")),
                StandardCharsets.UTF_8)) {
            d = GSON.fromJson(r, Data.class);
        }
        LocalDate today = LocalDate.now();
        for (Record a : d.attendance) a.date = today.minusDays(a.day);
        for (Notice n : d.notices) {
            n.createTime = today.minusDays(n.day) + " " + n.time;
            nextNoticeId = Math.max(nextNoticeId, Integer.parseInt(n.id));
        }
        byte[] apk = new byte[d.version.apkSize];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
        files.put(d.version.apk, apk);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest unexpired SMS code issued for the phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
    }

    /** Feedback stored so far (userId, type, opinionContent, createTime). */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Map<String, String> p = new HashMap<>();
            List<Part> parts = new ArrayList<>();
            parse(ex, p, parts);
            String host = ex.getRequestHeaders().getFirst("Host");
            Object data;
            synchronized (this) {
                data = call(p.get("method"), p, parts, "http://" + (host == null ? "127.0.0.1:" + port : host));
            }
            env.put("code", 0);
            env.put("msg", "success");
            env.put("data", data);
        } catch (Err e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            env.put("code", 2500);
            env.put("msg", "服务器内部错误: " + e);
            env.put("data", null);
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] b;
        synchronized (this) {
            b = files.get(name);
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, b.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, code, type, Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private static void parse(HttpExchange ex, Map<String, String> p, List<Part> parts) throws IOException {
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        byte[] body = out.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) return;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (ct.startsWith("multipart/")) {
            String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] all = new byte[body.length + 2];  // leading CRLF, so every delimiter reads "\r\n--boundary"
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(all, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2, next = indexOf(all, delim, start);
                int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || all[start - 2] == '-') break;
                String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(all, headEnd + 4, next);
                Part part = new Part();
                part.name = attr(head, "name");
                part.filename = attr(head, "filename");
                part.body = content;
                if (part.filename != null) parts.add(part);
                else if (part.name != null) p.put(part.name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- the calls

    private Object call(String m, Map<String, String> p, List<Part> parts, String base) {
        if (m == null) throw new Err(2001, "缺少参数: method");
        switch (m) {
            case "selectByAreaName":
                return nonEmpty(d.regions);
            case "login": {
                Teacher t = byPhone(p.get("phone"));
                if (t == null || !t.password.equals(p.get("password"))) throw new Err(2002, "手机号或密码错误");
                String token = uuid(), refresh = uuid();
                sessions.put(token, new String[]{t.userId, refresh});
                return obj("userId", t.userId, "token", token, "refreshToken", refresh);
            }
            case "captcha": {
                String phone = phone(p.get("phone"));
                if (byPhone(phone) == null) throw new Err(2004, "该手机号未注册");
                return issue(phone);
            }
            case "validateCaptcha":
                check(p.get("phone"), p.get("code"), false);
                return null;
            case "resetPassword": {
                Teacher t = byPhone(p.get("phone"));
                if (t == null) throw new Err(2004, "该手机号未注册");
                String pwd = need(p, "password");
                check(t.phone, p.get("code"), true);
                t.password = pwd;
                sessions.values().removeIf(s -> s[0].equals(t.userId));
                return "密码重置成功";
            }
            case "getVersionInfo": {
                Version v = d.version;
                return obj("versionCode", v.versionCode, "versionName", v.versionName, "downloadUrl", base + "/files/" + v.apk,
                        "forcedUpdates", v.forcedUpdates, "descries", v.descries);
            }
            case "getByTeacherUserId": {
                Teacher t = me(p);
                return obj("teacherName", t.teacherName, "schoolName", d.school.schoolName,
                        "courseName", t.courseName, "classNum", taught(t).size(),
                        "photoAddr", t.photo.isEmpty() ? "" : base + "/files/" + t.photo);
            }
            case "getHomeworkNoticeStatistics": {
                Teacher t = me(p);
                return obj("homeworkNum", mine(t, "homework").size(), "noticeNum", mine(t, "notice").size());
            }
            case "selectTeachingClassList": {
                List<Object> l = new ArrayList<>();
                for (Clazz c : taught(me(p))) {
                    l.add(obj("classId", c.classId, "className", c.className, "studentNum", students(c.classId).size()));
                }
                return nonEmpty(l);
            }
            case "getAlarmListByClassId": {
                Clazz c = myClass(me(p), p.get("classId"));
                int days = DAYS.indexOf(p.get("days"));
                if (days < 0) throw new Err(2001, "参数错误: days");
                boolean normal = "normal".equals(p.get("type"));
                String name = p.get("studentName") == null ? "" : p.get("studentName").trim();
                List<Record> rs = new ArrayList<>();
                for (Record a : records(null, days)) {
                    Student s = student(a.studentId);
                    if (s.classId.equals(c.classId) && normal == "正常".equals(a.type) && s.studentName.contains(name)) rs.add(0, a);
                }
                return beans(page(rs, p));
            }
            case "getAlarmListByStudentId": {
                Clazz c = myClass(me(p), p.get("classId"));
                Student s = student(p.get("studentId"));
                if (s == null || !s.classId.equals(c.classId)) throw new Err(2004, "该学生不存在");
                return obj("name", s.studentName, "className", c.className, "studentPhone", s.studentPhone, "guardianPhone", s.guardianPhone,
                        "imei", s.imei, "today", beans(records(s.studentId, 0)),
                        "yesterday", beans(records(s.studentId, 1)), "beforeYesterday", beans(records(s.studentId, 2)));
            }
            case "getClassTable": {
                Clazz c = myClass(me(p), p.get("classId"));
                List<Object> l = new ArrayList<>();
                List<List<String>> rows = d.timetables.get(c.classId);
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    Map<String, Object> o = obj("section", i + 1);
                    for (int j = 0; j < WEEK.length; j++) o.put(WEEK[j], rows.get(i).get(j));
                    l.add(o);
                }
                return nonEmpty(l);
            }
            case "selectHomeworkNotice": {
                List<Notice> ns = mine(me(p), p.get("type"));
                ns.sort((a, b) -> a.createTime.equals(b.createTime) ? Integer.parseInt(b.id) - Integer.parseInt(a.id)
                        : b.createTime.compareTo(a.createTime));
                List<Object> l = new ArrayList<>();
                for (Notice n : page(ns, p)) l.add(notice(n, base));
                return l;
            }
            case "getHomeworkNoticeById":
                return notice(visible(me(p), p.get("noticeId")), base);
            case "deleteHomeworkNotice": {
                Teacher t = me(p);
                Notice n = visible(t, p.get("noticeId"));
                if (!n.teacherId.equals(t.userId)) throw new Err(2005, "只能删除自己发布的作业或通知");
                d.notices.remove(n);
                return null;
            }
            case "addHomeworkNotice": {
                Teacher t = me(p);
                Notice n = new Notice();
                n.type = p.get("type");
                if (!"homework".equals(n.type) && !"notice".equals(n.type)) throw new Err(2001, "参数错误: type");
                n.title = need(p, "title");
                n.content = need(p, "content");
                n.classId = myClass(t, p.get("classId")).classId;
                n.teacherId = t.userId;
                n.receivers = new LinkedHashMap<>();
                for (String id : need(p, "studentIds").split(",")) {
                    Student s = student(id.trim());
                    if (s == null || !s.classId.equals(n.classId)) throw new Err(2001, "接收学生不属于该班级");
                    n.receivers.put(s.studentId, false);
                }
                n.id = String.valueOf(++nextNoticeId);
                n.createTime = LocalDateTime.now().format(MINUTE);
                for (Part f : parts) n.photos.add(store("notice_" + n.id + "_" + n.photos.size(), f));
                d.notices.add(n);
                return null;
            }
            case "selectStudentByClassId": {
                List<Object> l = new ArrayList<>();
                for (Student s : students(myClass(me(p), p.get("classId")).classId)) {
                    l.add(obj("studentId", s.studentId, "studentName", s.studentName));
                }
                return nonEmpty(l);
            }
            case "selectStudentByReadFlag": {
                Notice n = visible(me(p), p.get("noticeId"));
                String flag = p.get("readFlag");
                if (!"是".equals(flag) && !"否".equals(flag)) throw new Err(2001, "参数错误: readFlag");
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, Boolean> e : n.receivers.entrySet()) {
                    Student s = student(e.getKey());
                    if (e.getValue() == "是".equals(flag)) l.add(obj("studentName", s.studentName));
                }
                return nonEmpty(l);
            }
            case "uploadTeacherPhoto": {
                Teacher t = me(p);
                if (parts.isEmpty()) throw new Err(2001, "请选择要上传的头像");
                t.photo = store("avatar_" + t.userId + "_" + (++seq), parts.get(0));
                return null;
            }
            case "logoutAccount": {
                Teacher t = me(p);
                if (!t.phone.equals(p.get("phone"))) throw new Err(2001, "手机号与当前账号不一致");
                d.teachers.remove(t);
                sessions.values().removeIf(s -> s[0].equals(t.userId));
                for (Clazz c : d.classes) if (t.userId.equals(c.headTeacherId)) c.headTeacherId = null;
                return null;
            }
            case "logout":
                me(p);
                sessions.remove(p.get("token"));
                return null;
            case "selectSchoolClassList": {
                Teacher t = me(p);
                List<Object> l = new ArrayList<>();
                for (Clazz c : d.classes) {
                    l.add(obj("classId", c.classId, "className", c.className, "selectStatus", teaches(t, c) ? "1" : "0",
                            "isHeadmaster", t.userId.equals(c.headTeacherId) ? 1 : 0));
                }
                return nonEmpty(l);
            }
            case "updateTeachingClass": {
                Teacher t = me(p);
                List<String> ids = new ArrayList<>();
                for (String id : need(p, "classIds").split(",")) {
                    if (clazz(id.trim()) == null) throw new Err(2004, "班级不存在: " + id);
                    ids.add(id.trim());
                }
                t.classIds = ids;  // head-teacher classes stay taught through teaches()
                return null;
            }
            case "insertFeedback": {
                Teacher t = me(p);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("userId", t.userId);
                f.put("type", p.get("type") == null ? "problem_feedback" : p.get("type"));
                f.put("opinionContent", need(p, "opinionContent"));
                f.put("createTime", LocalDateTime.now().format(MINUTE));
                feedback.add(f);
                return null;
            }
            case "validatePassword": {
                Teacher t = me(p);
                if (!t.phone.equals(p.get("phone")) || !t.password.equals(p.get("password"))) throw new Err(2002, "密码错误");
                return null;
            }
            case "updatePassword": {
                Teacher t = me(p);
                if (!t.password.equals(p.get("oldPassword"))) throw new Err(2002, "原密码错误");
                t.password = need(p, "newPassword");
                return null;
            }
            case "getLocationByImei": {
                me(p);
                for (Location l : d.locations) {
                    if (l.imei.equals(p.get("imei"))) {
                        return obj("latitude", l.latitude, "longitude", l.longitude, "address", l.address,
                                "locationTime", LocalDateTime.now().minusMinutes(l.minutesAgo)
                                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    }
                }
                throw new Err(2004, "未找到该设备的位置信息");
            }
            case "sendNewPhoneCode": {
                Teacher t = me(p), other = byPhone(phone(p.get("newPhone")));
                if (other != null && other != t) throw new Err(2006, "该手机号已被其他账号使用");
                return issue(p.get("newPhone"));
            }
            case "verifyPhone": {
                Teacher t = me(p), other = byPhone(phone(p.get("phone")));
                if (other != null && other != t) throw new Err(2006, "该手机号已被其他账号使用");
                check(p.get("phone"), p.get("code"), true);
                t.phone = p.get("phone");
                return null;
            }
            default:
                throw new Err(2001, "未知的接口: " + m);
        }
    }

    // ---------------------------------------------------------------- helpers

    private Teacher me(Map<String, String> p) {
        String[] s = sessions.get(p.get("token"));
        Teacher t = s == null ? null : teacher(s[0]);
        if (t == null) throw new Err(405, "登录已失效，请重新登录");
        return t;
    }

    private Teacher teacher(String userId) {
        for (Teacher t : d.teachers) if (t.userId.equals(userId)) return t;
        return null;
    }

    private Teacher byPhone(String phone) {
        for (Teacher t : d.teachers) if (t.phone.equals(phone)) return t;
        return null;
    }

    private Clazz clazz(String classId) {
        for (Clazz c : d.classes) if (c.classId.equals(classId)) return c;
        return null;
    }

    private Student student(String studentId) {
        for (Student s : d.students) if (s.studentId.equals(studentId)) return s;
        return null;
    }

    private List<Student> students(String classId) {
        List<Student> l = new ArrayList<>();
        for (Student s : d.students) if (s.classId.equals(classId)) l.add(s);
        return l;
    }

    private static boolean teaches(Teacher t, Clazz c) {
        return t.classIds.contains(c.classId) || t.userId.equals(c.headTeacherId);
    }

    private List<Clazz> taught(Teacher t) {
        List<Clazz> l = new ArrayList<>();
        for (Clazz c : d.classes) if (teaches(t, c)) l.add(c);
        return l;
    }

    private Clazz myClass(Teacher t, String classId) {
        Clazz c = clazz(classId);
        if (c == null) throw new Err(2004, "班级不存在");
        if (!teaches(t, c)) throw new Err(2005, "您未任教该班级");
        return c;
    }

    private List<Notice> mine(Teacher t, String type) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : d.notices) if (n.teacherId.equals(t.userId) && n.type.equals(type)) l.add(n);
        return l;
    }

    private Notice visible(Teacher t, String id) {
        for (Notice n : d.notices) {
            if (!n.id.equals(id)) continue;
            if (!n.teacherId.equals(t.userId) && !teaches(t, clazz(n.classId))) throw new Err(2005, "无权查看该作业或通知");
            return n;
        }
        throw new Err(2004, "该作业或通知不存在");
    }

    private Map<String, Object> notice(Notice n, String base) {
        int read = 0;
        for (boolean r : n.receivers.values()) if (r) read++;
        List<String> urls = new ArrayList<>();
        for (String f : n.photos) urls.add(base + "/files/" + f);
        Teacher pub = teacher(n.teacherId);
        return obj("id", n.id, "title", n.title, "content", n.content,
                "className", clazz(n.classId).className, "teacherName", pub == null ? "" : pub.teacherName,
                "createTime", n.createTime, "photoList", urls, "readNum", read, "unreadNum", n.receivers.size() - read);
    }

    /** Attendance records of the day `days` back (of one student, or all when studentId is null), earliest first. */
    private List<Record> records(String studentId, int days) {
        LocalDate day = LocalDate.now().minusDays(days);
        List<Record> l = new ArrayList<>();
        for (Record a : d.attendance) {
            if (a.date.equals(day) && (studentId == null || a.studentId.equals(studentId))) l.add(a);
        }
        l.sort((a, b) -> a.time.compareTo(b.time));
        return l;
    }

    private List<Object> beans(List<Record> rs) {
        List<Object> l = new ArrayList<>();
        for (Record a : rs) {
            Student s = student(a.studentId);
            l.add(obj("studentId", s.studentId, "studentName", s.studentName, "type", a.type,
                    "alarmType", a.alarmType, "hourMinute", a.time));
        }
        return l;
    }

    private String store(String name, Part f) {
        int dot = f.filename.lastIndexOf('.');
        String file = name + (dot < 0 ? ".jpg" : f.filename.substring(dot).toLowerCase());
        files.put(file, f.body);
        return file;
    }

    private String issue(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private void check(String phone, String code, boolean consume) {
        if (code == null || !code.equals(smsCode(phone))) throw new Err(2003, "验证码错误或已过期");
        if (consume) codes.remove(phone);
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Err(2001, "手机号格式不正确");
        return phone;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Err(2001, "缺少参数: " + key);
        return v.trim();
    }

    private static <T> List<T> nonEmpty(List<T> l) {
        if (l == null || l.isEmpty()) throw new Err(400, "暂无数据");
        return l;
    }

    private static <T> List<T> page(List<T> l, Map<String, String> p) {
        int num, size;
        try {
            num = Integer.parseInt(p.containsKey("pageNum") ? p.get("pageNum") : "1");
            size = Integer.parseInt(p.containsKey("pageSize") ? p.get("pageSize") : "10");
        } catch (NumberFormatException e) {
            throw new Err(2001, "参数错误: pageNum/pageSize");
        }
        if (num < 1 || size < 1 || (num - 1) * size >= l.size()) throw new Err(400, "暂无数据");
        return new ArrayList<>(l.subList((num - 1) * size, Math.min(l.size(), num * size)));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
