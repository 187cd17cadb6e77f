/*
 * Stand-in for the app's own server, which can't be had. A small working server on the JDK's
 * com.sun.net.httpserver at 127.0.0.1, on the port of the app's setting R.string.server_url
 * (src/main/res/values/server.xml). It reads back the signed, AES-encrypted form that
 * RequestDataUtil builds, keeps in memory what the app sends, gives ids and CreateTime, and answers
 * every route the app calls in the shapes its callers parse. Sign-in is a plain stand-in: any
 * account gets a numeric user id and a token. Perspective and project templates and the version history come
 * from stubs/server/data.json; a webcal subscription fetches the .ics address and turns its events
 * into a project and its actions. GET serves uploaded avatars (user_photo/<UserId>.jpg) and the
 * files of stubs/server/www.
 * Start: AppServer.start("http://127.0.0.1:8731/") (the setting's value); stop: AppServer.stop().
 */
package com.example.wegoal.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {
    // The app's AESUtil key and RequestDataUtil's signing keys.
    private static final String AES_KEY = "wegoal0123456789";
    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";
    private static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
    private static final List<String> CREATE = Arrays.asList("1", "22", "26");
    private static final List<String> DELETE = Arrays.asList("3", "24", "32");
    private static final List<String> SUB = Arrays.asList("22", "23", "24", "31", "32");

    // A new user's general settings, under the keys of the app's SettingBean: the day view, weeks
    // from Sunday, a 60-minute default duration, days from 05:00, quick collect into the schedule,
    // lunar dates and the repeat cycle shown, done actions hidden, the first light theme.
    private static final String DEFAULT_SETTINGS = "{IndexFlag:'2',WeekStart:'0',ActionDurationTime:'4',"
            + "DayStartTime:'05:00',QuickCollect:'0',LunarFlag:'1',CycleDisplay:'0',DisplayDone:'0',timeIfBlur:'0',"
            + "Theme:'0',ThemeAuto:'0',RemindSound:'notification9'}";

    private static AppServer running;
    private HttpServer http;
    private final JSONObject shipped;
    // table name -> Id -> row, as the app sent it plus the server's Id and CreateTime
    private final Map<String, Map<Long, JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private long nextId = 100000;

    /**
     * Starts the server once in this JVM (Robolectric loads this class again in each sandbox, so a
     * system property marks it); while another run holds the port, waits for it.
     */
    public static synchronized AppServer start(String url) throws Exception {
        if (running == null && System.getProperty(AppServer.class.getName()) == null) {
            running = new AppServer(URI.create(url).getPort());
            System.setProperty(AppServer.class.getName(), url);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(AppServer.class.getName());
        }
    }

    private AppServer(int port) throws Exception {
        shipped = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
        for (int wait = 0; ; wait++) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (BindException e) {
                if (wait == 600) throw e;
                Thread.sleep(200);
            }
        }
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().substring(1);
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = route.startsWith("user_photo/") ? photos.get(route.substring(11).replace(".jpg", "")) : null;
            File www = new File("stubs/server/www", route);
            if (file == null && www.isFile() && !route.contains("..")) {
                file = Files.readAllBytes(www.toPath());
            }
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        JSONObject reply;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String sign = md5(form.get("nonce") + SECURITY_KEY + form.get("token") + route + form.get("timestrap")
                    + CLIENT_KEY + form.get("data") + form.get("clientNo"));
            if (!sign.equals(form.get("sign"))) {
                reply = reply(403, "签名错误", null);
            } else {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                String json = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("data"))), StandardCharsets.UTF_8);
                synchronized (this) {
                    reply = answer(route, JSON.parseObject(json));
                }
            }
        } catch (Exception e) {
            reply = reply(500, String.valueOf(e), null);
        }
        send(ex, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String route, JSONObject body) throws Exception {
        String uid = body.getString("UserId");
        switch (route) {
            case "api/login":
                return login(body);
            case "api/userinfo":
                // by id, or by account (ActivitySearchLxr)
                List<JSONObject> counted = select("user", "UserCount", body.getString("UserCount"));
                return userinfo(uid, counted.isEmpty() ? body.getString("ContactUserId") : counted.get(0).getString("UserId"));
            case "api/updateUserinfo":
                // the profile (Op 1) and the nickname (Op 2) go to the user, a setting to the settings row
                JSONObject user = table("user").get(Long.parseLong(uid));
                if (user == null) {
                    return reply(404, "用户不存在", null);
                }
                String op = (String) body.remove("Op");
                ("1".equals(op) || "2".equals(op) ? user : select("wegoal_preferencesgeneral", "UserId", uid).get(0)).putAll(body);
                return ok("");
            case "api/homeIndex":
                return homeIndex(uid);
            case "api/uploadTouxiang":
                photos.put(uid, Base64.getMimeDecoder().decode(body.getString("picdata")));
                return ok("");
            case "api/getNotice":
                JSONArray notices = shipped.getJSONArray("notices");
                int size = body.getIntValue("PageSize");
                int from = Math.min(notices.size(), (body.getIntValue("Page") - 1) * size);
                return ok(new JSONArray(notices.subList(from, Math.min(notices.size(), from + size))));
            case "api/getUpdate_list":
                return ok(shipped.getJSONArray("versions"));
            case "api/getUpdate_new":
                JSONArray newer = new JSONArray();
                for (Object v : shipped.getJSONArray("versions")) {
                    if (compareVersion(((JSONObject) v).getString("Version"), body.getString("Version")) > 0) {
                        newer.add(v);
                    }
                }
                JSONObject update = new JSONObject();
                update.put("Update", newer);
                update.put("FriendApply", select("wegoal_contact_apply", "ContactId", uid, "ifOk", "0").size());
                return ok(update);
            case "api/syncModePerspective":
                return ok(shipped.getJSONArray("templates"));
            case "api/syncModeProject":
                return ok(shipped.getJSONArray("projecttemplates"));
            case "api/syncWebcal":
                return webcal(uid, body.getString("Url"));
            case "api/syncContact":
                return contact(uid, body);
            case "api/syncAction_TransFile":
                JSONObject file = create("wegoal_attatch", body);
                file.put("Time", file.get("CreateTime"));
                JSONObject row = change("wegoal_attatch", file, "1");
                row.remove("filedata");
                return ok(syncData("1", Arrays.asList(row)));
            case "api/syncFolder":
                return sync("wegoal_folder", body);
            case "api/syncProject":
                return sync("wegoal_project", body);
            case "api/syncContext":
                return sync("wegoal_context", body);
            case "api/syncPerspective":
                return sync("wegoal_perspective", body);
            case "api/syncAction":
                return sync(SUB.contains(body.getString("Op")) ? "wegoal_action_sub" : "wegoal_action", body);
        }
        return reply(404, "没有这个接口：" + route, null);
    }

    /**
     * The sign-in stand-in: an account seen before gets its user back, any other a new one.
     */
    private JSONObject login(JSONObject body) {
        String count = body.getString("userCount");
        List<JSONObject> found = select("user", "UserCount", count);
        JSONObject user = found.isEmpty() ? null : found.get(0);
        if (user == null || count == null || count.isEmpty()) {
            user = create("user", new JSONObject());
            user.put("UserId", user.getString("Id"));
            user.put("UserCount", count == null || count.isEmpty() ? user.getString("Id") : count);
            user.put("UserName", "");
            user.put("token", UUID.randomUUID().toString().replace("-", ""));
            JSONObject settings = JSON.parseObject(DEFAULT_SETTINGS);
            settings.put("UserId", user.getString("UserId"));
            create("wegoal_preferencesgeneral", settings);
        }
        JSONObject data = new JSONObject();
        data.put("UserId", user.getString("UserId"));
        data.put("token", user.getString("token"));
        data.put("UserCount", user.getString("UserCount"));
        data.put("name", user.getString("UserName"));
        return ok(data);
    }

    /**
     * The start's download: the user's own rows of each table, the actions that other users
     * delegated to the user (their ContactId lists the user), the settings row and the user's info.
     * An accepted request gave each side its own contact row. There are no books.
     */
    private JSONObject homeIndex(String uid) {
        String[] lists = {"Folder", "wegoal_folder", "Project", "wegoal_project", "Context", "wegoal_context",
                "ActionRepeat", "wegoal_action_repeat", "ActionSub", "wegoal_action_sub", "perspective", "wegoal_perspective",
                "contact", "wegoal_contact", "Attatch", "wegoal_attatch", "actionCrossdayseq", "wegoal_action_crossdayseq",
                "Preferencesgeneral", "wegoal_preferencesgeneral"};
        JSONObject data = new JSONObject();
        for (int i = 0; i < lists.length; i += 2) {
            data.put(lists[i], select(lists[i + 1], "UserId", uid));
        }
        List<JSONObject> actions = new ArrayList<>();
        for (JSONObject action : table("wegoal_action").values()) {
            if (uid.equals(action.getString("UserId"))
                    || Arrays.asList(String.valueOf(action.getString("ContactId")).split(",")).contains(uid)) {
                actions.add(action);
            }
        }
        data.put("Action", actions);
        JSONObject info = new JSONObject(new LinkedHashMap<>(table("user").get(Long.parseLong(uid))));
        info.remove("token");
        data.put("userInfo", Arrays.asList(info));
        data.put("Readbook", new ArrayList<>());
        return ok(data);
    }

    /**
     * ifContact is 1 when the other user no longer holds this one as a contact that this one holds.
     */
    private JSONObject userinfo(String uid, String other) {
        JSONObject user = other == null ? null : table("user").get(Long.parseLong(other));
        if (user == null) {
            return reply(404, "用户不存在", null);
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"UserId", "UserName", "UserCount", "RealName", "Mobile"}) {
            info.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        info.put("Prestige", "0");
        info.put("code", "0");
        boolean mine = !select("wegoal_contact", "UserId", uid, "ContactId", other).isEmpty();
        boolean theirs = !select("wegoal_contact", "UserId", other, "ContactId", uid).isEmpty();
        info.put("ifContact", mine && !theirs ? 1 : 0);
        return ok(info);
    }

    /**
     * Op 5 asks a user to become a contact, 6 lists the requests to and from this user, 7 answers
     * one (ifOk 1 makes each the other's contact), 3 and 31 delete a contact.
     */
    private JSONObject contact(String uid, JSONObject body) {
        String op = body.getString("Op");
        Map<Long, JSONObject> users = table("user");
        switch (op) {
            case "5":
                String to = body.getString("ContactId");
                if (users.get(Long.parseLong(to)) == null) {
                    return reply(404, "用户不存在", null);
                }
                if (!select("wegoal_contact_apply", "ApplyUserId", uid, "ContactId", to, "ifOk", "0").isEmpty()) {
                    return reply(601, "已发送过申请", null);
                }
                JSONObject me = users.get(Long.parseLong(uid));
                JSONObject apply = new JSONObject();
                apply.put("ApplyUserId", uid);
                apply.put("ContactId", to);
                apply.put("Description", body.getString("Desc"));
                apply.put("ifOk", "0");
                apply.put("UserName", me.getString("UserName"));
                apply.put("UserCount", me.getString("UserCount"));
                apply.put("Sex", me.getString("Sex"));
                apply.put("Prestige", "0");
                create("wegoal_contact_apply", apply);
                return ok("");
            case "6":
                List<JSONObject> applies = select("wegoal_contact_apply", "ContactId", uid);
                applies.addAll(select("wegoal_contact_apply", "ApplyUserId", uid));
                return ok(syncData("6", applies));
            case "7":
                JSONObject asked = table("wegoal_contact_apply").get(body.getLong("Id"));
                if (asked == null) {
                    return reply(404, "申请不存在", null);
                }
                asked.put("ifOk", body.getString("ifOk"));
                asked.put("ReplyTime", now());
                List<JSONObject> made = new ArrayList<>();
                if ("1".equals(body.getString("ifOk"))) {
                    String from = asked.getString("ApplyUserId");
                    made.add(change("wegoal_contact", addContact(uid, users.get(Long.parseLong(from))), "1"));
                    made.add(change("wegoal_contact", addContact(from, users.get(Long.parseLong(uid))), "1"));
                }
                return ok(syncData("7", made));
            default:
                table("wegoal_contact").remove(body.getLong("Id"));
                return ok(syncData("3", gone("wegoal_contact", body.getString("Id"))));
        }
    }

    private JSONObject addContact(String owner, JSONObject user) {
        JSONObject contact = new JSONObject();
        contact.put("UserId", owner);
        contact.put("ContactId", user.getString("UserId"));
        contact.put("ContactName", user.getString("UserName"));
        contact.put("Phone", user.getString("Mobile"));
        return create("wegoal_contact", contact);
    }

    /**
     * A row route: create, update, delete (with its children when DelFlag is 1) or reorder (Op 11).
     * Rows are found by Id_Local where the app gave one, so changes queued offline reach the rows
     * they created; a change to a row the server doesn't hold stores it.
     */
    private JSONObject sync(String table, JSONObject body) {
        String op = body.getString("Op");
        if ("11".equals(op)) {
            List<JSONObject> rows = new ArrayList<>();
            for (String pair : body.getString("Seq_arry").split("\\|")) {
                String[] idSeq = pair.split(":");
                JSONObject row = idSeq.length == 2 ? table(table).get(Long.parseLong(idSeq[0])) : null;
                if (row != null) {
                    row.put("Seq", Integer.parseInt(idSeq[1]));
                    rows.add(change(table, row, "2"));
                }
            }
            return ok(syncData(op, rows));
        }
        if ("wegoal_action".equals(table) && parse(body.getString("RepeatNo")) > 1) {
            // one occurrence of a repeating action: kept beside the action, which stays as it is
            for (JSONObject earlier : select("wegoal_action_repeat", "ActionId", body.getString("ActionId"), "RepeatNo", body.getString("RepeatNo"))) {
                table("wegoal_action_repeat").remove(earlier.getLong("Id"));
            }
            create("wegoal_action_repeat", new JSONObject(new LinkedHashMap<>(body)));
            return ok(syncData(op, new ArrayList<>()));
        }
        JSONObject row = find(table, body);
        if (DELETE.contains(op)) {
            String id = row == null ? body.getString("Id") : row.getString("Id");
            if (row != null) {
                remove(table, row, body.getIntValue("DelFlag"));
            }
            JSONObject deleted = gone(table, id);
            if ("wegoal_context".equals(table)) {
                JSONObject list = new JSONObject();
                list.put("data", JSON.toJSONString(Arrays.asList(deleted)));
                return ok(syncData(op, list));
            }
            return ok(syncData(op, deleted));
        }
        if (row == null) {
            // A row the app made offline keeps its id where that is free, as the app knows it by it.
            long given = body.getLongValue("Id");
            row = given == 0 || table(table).containsKey(given) ? create(table, new JSONObject()) : put(table, given, new JSONObject());
        }
        Object id = row.get("Id");
        Object createTime = row.get("CreateTime");
        row.putAll(body);
        row.put("Id", id);
        row.put("CreateTime", createTime);
        return ok(syncData(op, change(table, row, CREATE.contains(op) ? "1" : "2")));
    }

    private JSONObject find(String table, JSONObject body) {
        String local = body.getString("Id_Local");
        if (local != null && !local.isEmpty() && !"0".equals(local)) {
            List<JSONObject> rows = select(table, "Id_Local", local);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
        }
        return CREATE.contains(body.getString("Op")) ? null : table(table).get(body.getLong("Id"));
    }

    /**
     * Removes a row; a folder or project takes its projects and actions with it when delFlag is 1,
     * and otherwise leaves them at the top level.
     */
    private void remove(String table, JSONObject row, int delFlag) {
        String id = row.getString("Id");
        table(table).remove(row.getLong("Id"));
        if ("wegoal_folder".equals(table)) {
            for (JSONObject child : select("wegoal_folder", "FId", id)) {
                if (delFlag == 1) remove(table, child, 1); else child.put("FId", "0");
            }
            for (JSONObject project : select("wegoal_project", "FolderId", id)) {
                if (delFlag == 1) remove("wegoal_project", project, 1); else project.put("FolderId", 0);
            }
        } else if ("wegoal_project".equals(table)) {
            for (JSONObject child : select("wegoal_project", "FId", id)) {
                if (delFlag == 1) remove(table, child, 1); else child.put("FId", "0");
            }
            for (JSONObject action : select("wegoal_action", "ProjectId", id)) {
                table("wegoal_action").remove(action.getLong("Id"));
            }
        }
    }

    /**
     * Fetches the calendar and answers with its project (Op 3 first clears the actions of an earlier
     * subscription to the same address) and the project's actions, one per event.
     */
    private JSONObject webcal(String uid, String url) {
        String ics;
        try (InputStream in = new URL(url).openStream()) {
            ics = new String(read(in), StandardCharsets.UTF_8).replaceAll("\r?\n[ \t]", "");
        } catch (Exception e) {
            return reply(607, "无法获取日历：" + url, null);
        }
        if (!ics.contains("BEGIN:VCALENDAR")) {
            return reply(607, "不是日历文件：" + url, null);
        }
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> earlier = select("wegoal_project", "Url", url, "UserId", uid);
        JSONObject project;
        if (earlier.isEmpty()) {
            project = new JSONObject();
            project.put("UserId", uid);
            project.put("Url", url);
            project.put("Type", 89);
            project.put("Name", url.substring(url.lastIndexOf('/') + 1).replace(".ics", ""));
            project.put("FId", "0");
            project.put("Display", "0");
            project.put("Display2", "0");
            create("wegoal_project", project);
        } else {
            project = earlier.get(0);
            for (JSONObject action : select("wegoal_action", "ProjectId", project.getString("Id"))) {
                table("wegoal_action").remove(action.getLong("Id"));
            }
            JSONObject clear = new JSONObject();
            clear.put("ProjectId", project.getString("Id"));
            out.add(syncData("3", clear));
        }
        List<JSONObject> actions = new ArrayList<>();
        JSONObject event = null;
        for (String line : ics.split("\r?\n")) {
            int colon = line.indexOf(':');
            String key = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1).replace("\\n", "\n").replace("\\,", ",").replace("\\;", ";");
            String name = key.split(";")[0];
            if ("X-WR-CALNAME".equals(name) && earlier.isEmpty()) {
                project.put("Name", value);
            } else if ("BEGIN:VEVENT".equals(line)) {
                event = new JSONObject();
                event.put("UserId", uid);
                event.put("ProjectId", project.getString("Id"));
                event.put("ContextId", "");
            } else if (event != null && "END:VEVENT".equals(line)) {
                actions.add(change("wegoal_action", create("wegoal_action", event), "1"));
                event = null;
            } else if (event != null && ("SUMMARY".equals(name) || "DESCRIPTION".equals(name) || "LOCATION".equals(name))) {
                event.put("SUMMARY".equals(name) ? "Name" : "DESCRIPTION".equals(name) ? "Description" : "LocationName", value);
            } else if (event != null && ("DTSTART".equals(name) || "DTEND".equals(name))) {
                event.put("DTSTART".equals(name) ? "StartTime" : "DueTime", icsTime(key, value));
            }
        }
        out.add(syncData("1", change("wegoal_project", project, "1")));
        out.add(syncData("1", actions));
        JSONObject data = new JSONObject();
        data.put("data", out);
        return ok(data);
    }

    private static long icsTime(String key, String value) {
        if (value.length() == 8) {
            return LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        }
        LocalDateTime time = LocalDateTime.parse(value.substring(0, 15), DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
        int tz = key.indexOf("TZID=");
        ZoneId zone = value.endsWith("Z") ? ZoneOffset.UTC : tz >= 0 ? ZoneId.of(key.substring(tz + 5).split(";")[0]) : ZoneId.systemDefault();
        return time.atZone(zone).toEpochSecond();
    }

    private Map<Long, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private JSONObject create(String table, JSONObject row) {
        return put(table, nextId, row);
    }

    private JSONObject put(String table, long id, JSONObject row) {
        nextId = Math.max(nextId, id + 1);
        row.put("Id", id);
        row.put("CreateTime", now());
        table(table).put(id, row);
        return row;
    }

    /**
     * The rows of a table whose fields equal the given values (pairs of name and value).
     */
    private List<JSONObject> select(String table, String... fieldValues) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table).values()) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1] != null && fieldValues[i + 1].equals(row.getString(fieldValues[i]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A copy of a row as the app's DoSync reads it: its table and the Op of the change.
     */
    private static JSONObject change(String table, JSONObject row, String op) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(row));
        copy.put("table", table);
        copy.put("Op", op);
        return copy;
    }

    private static JSONObject gone(String table, String id) {
        JSONObject row = new JSONObject();
        row.put("table", table);
        row.put("Op", "3");
        row.put("Id", id);
        return row;
    }

    /**
     * The app's SyncDataBean: the Op of the change and its data as JSON text.
     */
    private static JSONObject syncData(String op, Object data) {
        JSONObject bean = new JSONObject();
        bean.put("Op", op);
        bean.put("data", JSON.toJSONString(data));
        return bean;
    }

    private static JSONObject ok(Object data) {
        return reply(0, "", data);
    }

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data == null ? "" : data instanceof String ? data : JSON.toJSONString(data));
        return reply;
    }

    private static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
