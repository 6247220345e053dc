/*
 * Stand-in for the app's servers: the API (https://api.example/), the upload host
 * (https://home.example/), the sign-in service (https://login.example/, http://auth-server.example/)
 * and the update check. One HTTP server on 127.0.0.1 answers all their paths from the seed data
 * stub-server-data.json (on the class path) and keeps what the app changes in memory while it runs.
 * start() returns the base URL to put into the system property internalapp.server.
 */
package com.didichuxing.internalapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** The app's sign-in scheme: /auth/index.php redirects to LOGIN_SCHEME_URL?ticket=... */
    public static final String LOGIN_SCHEME_URL = "internalapp://login";
    static final String FILES_URL = "https://home.example/files/";
    private static final int PAGE_SIZE = 10;

    private static HttpServer server;
    private static StubServer running;

    /**
     * Starts the server on a free port of 127.0.0.1 from the seed data (a running one is stopped
     * first) and returns its base URL.
     */
    public static synchronized String start() {
        stop();
        try {
            StubServer stub = new StubServer();
            HttpServer created = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            created.createContext("/", stub::serve);
            created.start();
            server = created;
            running = stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops the server. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            running = null;
        }
    }

    /** What the running server keeps under a key of the user with that employee number, or null (for tests). */
    public static synchronized JsonElement held(String empNum, String key) {
        JsonObject user = running.userBy("empNum", empNum);
        return user == null ? null : user.get(key);
    }

    // ---------------------------------------------------------------- state

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    /** Sign-in tickets (SSO and per-app) and app session tickets (_t), each to its user. */
    private final Map<String, JsonObject> ssoTickets = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private int uploads;

    private StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/stub-server-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement name : data.getAsJsonArray("files")) {
            // a file shipped beside the seed data (resources/files/<name>) is served as it is
            InputStream file = StubServer.class.getResourceAsStream("/files/" + name.getAsString());
            try {
                files.put(name.getAsString(), file != null ? readAll(file)
                        : ("stand-in APK " + name.getAsString()).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        routeUsers();
        routeContent();
        routeTools();
        routeMessages();
        routeSearch();
        routeWallet();
        routeFilesAndSignIn();
    }

    // ---------------------------------------------------------------- API: users

    private void routeUsers() {
        on("/oneapi/login/sdk", r -> {
            JsonObject user = ssoTickets.get(r.param("ticket"));
            if (user == null) {
                throw new Fail(1002, "ticket 无效，请重新登录");
            }
            String session = newTicket();
            sessions.put(session, user);
            return ok(userJson(user, session));
        });
        on("/oneapi/user/info", r -> ok(userJson(r.me(), r.param("_t"))));
        on("/oneapi/user/feedback", r -> {
            String info = r.param("info").trim();
            if (info.isEmpty()) {
                throw new Fail(1, "反馈内容不能为空");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("info", info);
            entry.addProperty("time", now("yyyy-MM-dd HH:mm"));
            arr(r.me(), "feedback").add(entry);
            return ok("感谢您的反馈");
        });
        on("/oneapi/user/sign", r -> {
            JsonObject me = r.me();
            if (!r.param("empNum").isEmpty() && !r.param("empNum").equals(str(me, "empNum"))) {
                throw new Fail(1, "工号不符");
            }
            String today = now("yyyy-MM-dd");
            JsonArray days = arr(me, "signDays");
            if (days.contains(gson.toJsonTree(today))) {
                throw new Fail(1, "今天已经签到过了");
            }
            days.add(today);
            addCredit(me, 5, "每日签到");
            JsonArray images = data.getAsJsonArray("signImages");
            JsonObject sign = new JsonObject();
            sign.add("img", images.get((days.size() - 1) % images.size()));
            return ok(sign);
        });
        on("/oneapi/userinformation/get", r -> {
            JsonObject me = r.me();
            JsonObject user = r.param("mail").isEmpty() ? me : userBy("email", r.param("mail"));
            if (user == null) {
                throw new Fail(1, "查无此人");
            }
            JsonObject manager = userBy("empNum", str(user, "managerEmpNum"));
            JsonObject info = new JsonObject();
            info.add("photo", user.get("avatar"));
            info.add("nickName", user.get("nickName"));
            info.add("cnName", user.get("name"));
            info.add("job", user.get("job"));
            info.add("empNum", user.get("empNum"));
            info.add("mobile", user.get("phone"));
            info.add("mail", user.get("email"));
            info.addProperty("managerName", manager == null ? "" : str(manager, "name"));
            info.addProperty("managerMail", manager == null ? "" : str(manager, "email"));
            info.add("cardPhoto", user.get("cardPhoto"));
            info.add("departmentInfo", user.get("departmentInfo"));
            info.add("localtionInfo", user.get("localtionInfo"));
            return ok(info);
        });
        on("/oneapi/userinformation/nickName/save", r -> {
            String nick = r.param("nick").trim();
            if (nick.isEmpty()) {
                throw new Fail(1, "昵称不能为空");
            }
            r.me().addProperty("nickName", nick);
            return ok("保存成功");
        });
        on("/oneapi/error/ssosdklog", r -> {
            return ok("ok");
        });
        on("/oneapi/userbehavior/add", r -> {
            return ok(null);
        });
        on("/oneapi/article/getArticleList", r -> {
            String empNum = str(r.me(), "empNum");
            return ok(page(newestFirst(select("posts", p -> empNum.equals(str(p, "author")))), r.intParam("page")));
        });
        on("/oneapi/approve/approved", r -> {
            int type = r.intParam("type");
            if (type != 1 && type != 2) {
                throw new Fail(1, "未知的审批类型");
            }
            String empNum = str(r.me(), "empNum");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : select("approvals", a -> empNum.equals(str(a, "approver"))
                    && a.get("done").getAsBoolean() == (type == 2))) {
                JsonObject view = a.deepCopy();
                view.addProperty("type", type);
                list.add(view);
            }
            return ok(page(newestFirst(list), r.intParam("page")));
        });
    }

    // ---------------------------------------------------------------- API: home, links, share

    private void routeContent() {
        on("/oneapi/home/v2/getNews", r -> {
            String type = r.param("type");
            boolean all = type.isEmpty() || "new".equals(type);
            return ok(page(newestFirst(select("news", n -> all || type.equals(str(n, "category")))),
                    r.intParam("page")));
        });
        on("/oneapi/home/getNewsType", r -> {
            List<JsonObject> tiles = select("adTiles", t -> true);
            tiles.sort(Comparator.comparingInt(t -> t.get("orderNum").getAsInt()));
            return ok(gson.toJsonTree(tiles));
        });
        on("/oneapi/marquee/get/v2", r -> ok(gson.toJsonTree(select("banners", b -> "home".equals(str(b, "place"))))));
        on("/oneapi/marquee/getBanner/v2", r -> ok(gson.toJsonTree(select("banners", b -> "tool".equals(str(b, "place"))))));
        on("/oneapi/popup/info", r -> ok(data.get("popup")));
        on("/oneapi/app/advert/v2", r -> {
            long time = System.currentTimeMillis();
            return ok(gson.toJsonTree(select("startAds", a -> a.get("endTime").getAsLong() > time)));
        });
        on("/oneapi/forum/getForumType", r -> ok(data.get("forumTabs")));
        on("/oneapi/click/redir", r -> ok(jumpBean(r.param("url"))));
        on("/oneapi/watermark/judge", r -> {
            JsonObject result = new JsonObject();
            result.add("watermark", jumpBean(r.param("url")).get("watermark"));
            return ok(result);
        });
        on("/oneapi/qrscan/redir/jud", r -> {
            String url = r.param("url");
            String jumpTo = null;
            for (JsonObject q : select("qrcodes", q -> url.equals(str(q, "code")))) {
                jumpTo = str(q, "jumpTo");
            }
            if (jumpTo == null && (link(url) != null || findItem(url) != null)) {
                jumpTo = url;
            }
            if (jumpTo == null) {
                throw new Fail(1, "无法识别的二维码");
            }
            JsonObject jump = jumpBean(jumpTo);
            JsonObject result = new JsonObject();
            result.addProperty("jumpTo", jumpTo);
            result.add("appId", jump.get("appId"));
            result.add("type", jump.get("type"));
            return ok(result);
        });
        on("/oneapi/qrscan/conference/sign", r -> {
            JsonObject user = userBy("empNum", r.param("UserNumber"));
            if (user == null || user != r.me()) {
                throw new Fail(1, "工号不符，签到失败");
            }
            List<JsonObject> found = select("conferences", c -> r.param("id").equals(str(c, "id")));
            if (found.isEmpty()) {
                throw new Fail(1, "会议不存在，签到失败");
            }
            JsonObject conference = found.get(0);
            JsonArray signed = arr(conference, "signed");
            String title = str(conference, "title");
            if (signed.contains(user.get("empNum"))) {
                return ok(title, "您已签到：" + title);
            }
            signed.add(user.get("empNum"));
            return ok(title, "签到成功：" + title);
        });
        on("/oneapi/marquee/shareInfos", r -> {
            List<JsonObject> found = select("banners", b -> r.param("id").equals(str(b, "id")));
            if (found.isEmpty()) {
                throw new Fail(1, "该页面不可分享");
            }
            return ok(shareInfo(found.get(0)));
        });
        on("/oneapi/subshare/info", r -> {
            JsonObject item = findItem(r.param("url"));
            if (item == null) {
                throw new Fail(1, "该页面不可分享");
            }
            return ok(shareInfo(item));
        });
        on("/oneapi/shareurl/redirect", r -> Reply.redirect(r.param("url")));
        on("/update/check", r -> {
            JsonObject latest = data.getAsJsonObject("latestVersion");
            JsonObject update = null;
            if (latest.get("versionCode").getAsInt() > r.intParam("versionCode")) {
                update = latest.deepCopy();
                update.addProperty("url", FILES_URL + str(latest, "file"));
                update.remove("file");
            }
            return ok(update);
        });
    }

    // ---------------------------------------------------------------- API: tools

    private void routeTools() {
        on("/oneapi/tool/v2/getAllList", r -> {
            JsonObject me = r.me();
            JsonArray result = new JsonArray();
            // the user's own tools come as the section of order 0 (ToolManageActivity)
            JsonObject mine = new JsonObject();
            JsonObject myType = new JsonObject();
            myType.addProperty("order", 0);
            myType.addProperty("descript", "我的工具");
            mine.add("toolType", myType);
            JsonArray myTools = new JsonArray();
            for (JsonElement id : arr(me, "tools")) {
                myTools.add(toolView(tool(id.getAsString()), me));
            }
            mine.add("toolInfosl", myTools);
            result.add(mine);
            for (JsonObject type : select("toolTypes", t -> true)) {
                JsonObject map = new JsonObject();
                JsonObject toolType = new JsonObject();
                toolType.add("order", type.get("order"));
                toolType.add("descript", type.get("descript"));
                map.add("toolType", toolType);
                JsonArray tools = new JsonArray();
                for (JsonObject tool : select("tools", t -> t.get("toolTypeId").equals(type.get("id")))) {
                    tools.add(toolView(tool, me));
                }
                map.add("toolInfosl", tools);
                result.add(map);
            }
            return ok(result);
        });
        on("/oneapi/tool/v2/mytool/getUserSetting", r -> {
            JsonObject me = r.me();
            JsonArray result = new JsonArray();
            for (JsonElement id : arr(me, "tools")) {
                result.add(toolView(tool(id.getAsString()), me));
            }
            return ok(result);
        });
        on("/oneapi/tool/v2/mytool/orderset", r -> {
            JsonArray order = new JsonArray();
            for (String id : r.param("order").split(",")) {
                if (id.trim().isEmpty() || order.contains(gson.toJsonTree(id.trim()))) {
                    continue;
                }
                if (tool(id.trim()) == null) {
                    throw new Fail(1, "未知的工具：" + id);
                }
                order.add(id.trim());
            }
            r.me().add("tools", order);
            return ok("保存成功");
        });
        on("/oneapi/tool/v2/mytool/newtool/click", r -> {
            JsonObject me = r.me();
            if (tool(r.param("id")) == null) {
                throw new Fail(1, "未知的工具：" + r.param("id"));
            }
            if (!arr(me, "clickedTools").contains(gson.toJsonTree(r.param("id")))) {
                arr(me, "clickedTools").add(r.param("id"));
            }
            return ok("ok");
        });
        on("/oneapi/tool/v2/mytool/getUserWithRed", r -> {
            JsonObject me = r.me();
            int hasNew = 0;
            for (JsonObject tool : select("tools", t -> true)) {
                hasNew |= toolView(tool, me).get("newTool").getAsInt();
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasNew", hasNew);
            return ok(result);
        });
        on("/oneapi/tool/androidPlug", r -> {
            List<JsonObject> found = select("plugins", p -> r.param("toolId").equals(str(p, "toolId")));
            if (found.isEmpty()) {
                throw new Fail(1, "插件不存在");
            }
            JsonObject plugin = found.get(0).deepCopy();
            plugin.addProperty("url", FILES_URL + str(plugin, "file"));
            plugin.remove("file");
            return ok(plugin);
        });
    }

    // ---------------------------------------------------------------- API: messages, push

    private void routeMessages() {
        on("/oneapi/message/getTypeInfo", r -> {
            JsonObject me = r.me();
            boolean hasNew = false;
            JsonArray types = new JsonArray();
            for (JsonObject type : select("messageTypes", t -> true)) {
                List<JsonObject> messages = messagesOf(me, str(type, "id"));
                boolean read = true;
                for (JsonObject m : messages) {
                    read &= arr(me, "readMessages").contains(m.get("id"));
                }
                hasNew |= !read;
                JsonObject info = type.deepCopy();
                info.addProperty("detail", messages.isEmpty() ? "" : str(messages.get(0), "title"));
                info.addProperty("time", messages.isEmpty() ? "" : str(messages.get(0), "time"));
                info.addProperty("read", read);
                types.add(info);
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasNewMessage", hasNew);
            result.add("messageTypes", types);
            return ok(result);
        });
        on("/oneapi/message/v2/getInfoList", r -> {
            JsonObject me = r.me();
            List<JsonObject> type = select("messageTypes", t -> r.param("id").equals(str(t, "id")));
            if (type.isEmpty()) {
                throw new Fail(1, "未知的消息类型");
            }
            JsonArray page = page(messagesOf(me, r.param("id")), r.intParam("page"));
            JsonArray result = new JsonArray();
            for (JsonElement e : page) {
                JsonObject m = e.getAsJsonObject();
                JsonObject view = new JsonObject();
                view.add("info", m.get("info"));
                view.add("plugId", m.get("id"));
                view.add("title", m.get("title"));
                view.add("typeName", type.get(0).get("name"));
                view.addProperty("read", arr(me, "readMessages").contains(m.get("id")));
                view.add("time", m.get("time"));
                view.addProperty("timestamp", parseTime(str(m, "time")));
                view.add("jumpTo", m.get("jumpTo"));
                view.add("nativeId", m.get("nativeId"));
                result.add(view);
                if (!view.get("read").getAsBoolean()) {
                    arr(me, "readMessages").add(m.get("id"));
                }
            }
            return ok(result);
        });
        on("/oneapi/upush/getSetType", r -> {
            JsonObject settings = obj(r.me(), "push");
            JsonArray result = new JsonArray();
            for (JsonObject type : select("pushTypes", t -> true)) {
                JsonObject view = type.deepCopy();
                // isAllow is the switch's state in the app (PushSwitchAdapter, PushSwitchToggleListener)
                if (settings.has(str(type, "id"))) {
                    view.addProperty("isAllow", settings.get(str(type, "id")).getAsBoolean() ? 1 : 0);
                }
                result.add(view);
            }
            return ok(result);
        });
        on("/oneapi/upush/set", r -> {
            JsonObject me = r.me();
            List<JsonObject> type = select("pushTypes", t -> r.param("id").equals(str(t, "id")));
            if (type.isEmpty()) {
                throw new Fail(1, "未知的推送类型");
            }
            String action = r.param("action").toLowerCase(Locale.ROOT);
            boolean on = action.matches("1|on|open|true");
            if (!on && !action.matches("0|off|close|false")) {
                throw new Fail(1, "未知的操作：" + action);
            }
            obj(me, "push").addProperty(r.param("id"), on);
            return ok("设置成功");
        });
    }

    // ---------------------------------------------------------------- API: search

    private void routeSearch() {
        on("/oneapi/search/v2/recommend", r -> {
            JsonObject result = new JsonObject();
            result.add("history", arr(r.me(), "searchHistory"));
            result.add("hot", data.get("searchHot"));
            return ok(result);
        });
        on("/oneapi/search/suggest", r -> {
            JsonArray sugs = new JsonArray();
            for (JsonObject item : searchItems(r.param("input"), -1)) {
                if (sugs.size() < PAGE_SIZE) {
                    sugs.add(item.has("name") ? item.get("name") : item.get("title"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("sugs", sugs);
            return ok(result);
        });
        on("/oneapi/search/v2/result", r -> {
            String input = r.param("input").trim();
            if (input.isEmpty()) {
                throw new Fail(1, "请输入关键词");
            }
            JsonArray history = arr(r.me(), "searchHistory");
            history.remove(gson.toJsonTree(input));
            JsonArray recent = new JsonArray();
            recent.add(input);
            for (int i = 0; i < history.size() && recent.size() < PAGE_SIZE; i++) {
                recent.add(history.get(i));
            }
            r.me().add("searchHistory", recent);
            JsonArray result = new JsonArray();
            for (JsonObject source : select("searchSources", s -> true)) {
                List<JsonObject> items = searchItems(input, source.get("sourceType").getAsInt());
                if (!items.isEmpty()) {
                    JsonObject group = source.deepCopy();
                    group.addProperty("count", items.size());
                    group.add("info", gson.toJsonTree(items.subList(0, Math.min(4, items.size()))));
                    result.add(group);
                }
            }
            return ok(result);
        });
        on("/oneapi/search/v2/typeDetail", r -> ok(page(
                searchItems(r.param("input").trim(), r.intParam("sourceType")), r.intParam("page"))));
    }

    // ---------------------------------------------------------------- API: wallet, pay, credits

    private void routeWallet() {
        on("/oneapi/proxy/pay/wallet", r -> ok(r.me().get("wallet")));
        on("/oneapi/proxy/pay/payRecord", r -> ok(page(records(r.me(), "payRecords"), r.intParam("page"))));
        on("/oneapi/proxy/pay/rechargeRecord", r -> ok(page(records(r.me(), "rechargeRecords"), r.intParam("page"))));
        on("/oneapi/home/credit/count", r -> ok(r.me().get("credit")));
        on("/oneapi/home/credit/list", r -> ok(page(records(r.me(), "creditRecords"), r.intParam("page"))));
        on("/oneapi/proxy/pay", r -> {
            JsonObject me = r.me();
            if (!"/Zhifu/myWallet".equals(r.param("MethodName"))) {
                throw new Fail(1, "未知的方法：" + r.param("MethodName"));
            }
            JsonObject request = new JsonParser().parse(r.param("JsonData")).getAsJsonObject();
            JsonObject order = new JsonObject();
            String amount = str(request, "rechargeAmount");
            if (!"charge/requestRecharge".equals(str(request, "methodName"))
                    || !str(me, "empNum").equals(str(request, "userName"))
                    || !amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0
                    || !str(request, "payType").matches("[12]")) {
                order.addProperty("code", "1001");
                order.addProperty("data", "充值请求无效");
            } else {
                String tradeNo = now("yyyyMMddHHmmss") + (arr(me, "orders").size() + 1);
                JsonObject pending = request.deepCopy();
                pending.addProperty("tradeNo", tradeNo);
                arr(me, "orders").add(pending);
                order.addProperty("code", "1002");
                order.addProperty("data", "partner=\"internal\"&out_trade_no=\"" + tradeNo
                        + "\"&subject=\"钱包充值\"&body=\"" + str(me, "empNum") + "\"&total_fee=\"" + amount
                        + "\"&pay_type=\"" + str(request, "payType") + "\"&_input_charset=\"utf-8\"");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.addProperty("data", gson.toJson(order));
            return Reply.json(reply);
        });
    }

    // ---------------------------------------------------------------- files, pages, sign-in

    private void routeFilesAndSignIn() {
        on("/App/UploadImages", r -> {
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, Upload> part : r.uploads.entrySet()) {
                names.add(store(part.getValue()));
            }
            if (names.isEmpty()) {
                return new Reply(400, "text/plain", bytes("fail: no file"), null);
            }
            return new Reply(200, "text/plain; charset=utf-8", bytes(String.join(",", names)), null);
        });
        on("/oneapi/avater/upload", r -> {
            JsonObject me = r.me();
            Upload upload = r.uploads.get("data");
            if (upload == null) {
                throw new Fail(1, "没有文件");
            }
            String name = store(upload);
            me.addProperty("avatar", FILES_URL + name);
            return ok(name);
        });
        on("/login", r -> {
            String redirect = r.param("redirect_uri");
            String who = r.param("user");
            JsonObject user = data.getAsJsonArray("users").get(0).getAsJsonObject();
            for (JsonObject u : select("users", u -> who.equals(str(u, "empNum")) || who.equals(str(u, "email")))) {
                user = u;
            }
            if (redirect.isEmpty()) {
                return Reply.html(400, "missing redirect_uri");
            }
            String ticket = newTicket();
            ssoTickets.put(ticket, user);
            return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "ticket=" + ticket);
        });
        on("/auth/index.php", r -> {
            if (!ssoTickets.containsKey(r.param("ticket"))) {
                return Reply.html(403, "登录失败：ticket 无效");
            }
            return Reply.redirect(LOGIN_SCHEME_URL + "?ticket=" + r.param("ticket"));
        });
        on("/auth/sso/api/check_app_ticket", r -> {
            JsonObject user = ssoTickets.get(r.param("ticket"));
            JsonObject result = new JsonObject();
            result.addProperty("valid", user != null);
            if (user != null) {
                result.add("empNum", user.get("empNum"));
                result.add("email", user.get("email"));
            }
            return ok(result);
        });
        on("/auth/sso/api/app_logout", r -> {
            ssoTickets.remove(r.param("ticket"));
            return ok(new JsonObject());
        });
        on("/auth/sso/api/get_app_callback", r -> {
            JsonObject user = ssoTickets.get(r.param("ticket"));
            if (user == null) {
                throw new Fail(1, "ticket 无效");
            }
            String url = r.param("url");
            for (JsonObject app : select("apps", a -> r.param("appId").equals(str(a, "appId")))) {
                url = url.isEmpty() ? str(app, "url") : url;
            }
            if (url.isEmpty()) {
                throw new Fail(2, "未知的应用");
            }
            String appTicket = newTicket();
            ssoTickets.put(appTicket, user);
            JsonObject result = new JsonObject();
            result.addProperty("url", url + (url.contains("?") ? "&" : "?") + "ticket=" + appTicket);
            return ok(result);
        });
    }

    /** Files (served APKs, uploads), drawn images and the pages the data's links point at. */
    private Reply serveGet(Req r) {
        if (r.path.startsWith("/files/") && files.containsKey(r.path.substring(7))) {
            String name = r.path.substring(7);
            return new Reply(200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : "application/octet-stream", files.get(name), null);
        }
        if (r.path.endsWith(".png")) {
            // any other picture the app names (the seed data's /img/..., the about page's QR code)
            return new Reply(200, "image/png", png(r.path.hashCode()), null);
        }
        JsonObject item = findItem(r.path);
        if (item == null) {
            return null;
        }
        String title = first(item, "title", "displayName", "name", "orderType");
        JsonObject user = ssoTickets.get(r.param("ticket"));
        if (user == null) {
            user = sessions.get(r.param("_t"));
        }
        return Reply.html(200, "<title>" + title + "</title><h1>" + title + "</h1><p>" + first(item, "info", "description", "from")
                + "</p>" + (user == null ? "" : "<p>已登录：" + str(user, "name") + "</p>"));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject userJson(JsonObject user, String ticket) {
        JsonObject json = new JsonObject();
        json.addProperty("ticket", ticket);
        for (String key : new String[]{"phone", "email", "name", "empNum", "job", "avatar", "empFlag"}) {
            json.add(key, user.get(key));
        }
        return json;
    }

    private JsonObject userBy(String key, String value) {
        List<JsonObject> found = select("users", u -> value.equals(str(u, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject tool(String id) {
        List<JsonObject> found = select("tools", t -> id.equals(str(t, "id")));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject toolView(JsonObject tool, JsonObject me) {
        JsonObject view = tool.deepCopy();
        view.remove("isNew");
        view.addProperty("newTool", tool.get("isNew").getAsBoolean()
                && !arr(me, "clickedTools").contains(tool.get("id")) ? 1 : 0);
        view.addProperty("status", arr(me, "tools").contains(tool.get("id")) ? 1 : 0);
        return view;
    }

    private List<JsonObject> messagesOf(JsonObject me, String typeId) {
        return newestFirst(select("messages", m -> typeId.equals(str(m, "typeId"))
                && (str(m, "to").isEmpty() || str(m, "to").equals(str(me, "empNum")))));
    }

    private List<JsonObject> records(JsonObject me, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(me, key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private void addCredit(JsonObject me, int points, String desc) {
        JsonObject credit = obj(me, "credit");
        for (String key : new String[]{"allCredit", "nowCredit"}) {
            credit.addProperty(key, String.valueOf(Integer.parseInt(str(credit, key).isEmpty() ? "0" : str(credit, key)) + points));
        }
        obj(me, "wallet").add("score", credit.get("nowCredit"));
        JsonObject record = new JsonObject();
        record.addProperty("comleteDt", now("yyyy-MM-dd"));
        record.addProperty("comleteTime", now("HH:mm"));
        record.addProperty("imageUrl", "https://home.example/img/credit.png");
        record.addProperty("totalFee", "+" + points);
        record.addProperty("tradeDesc", desc);
        JsonArray list = new JsonArray();
        list.add(record);
        list.addAll(arr(me, "creditRecords"));
        me.add("creditRecords", list);
    }

    /** Contacts (from the users) and the corpus, matching input; sourceType -1 = all sources. */
    private List<JsonObject> searchItems(String input, int sourceType) {
        List<JsonObject> items = new ArrayList<>();
        String needle = input.toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return items;
        }
        if (sourceType == -1 || sourceType == 0) {
            for (JsonObject u : select("users", u -> true)) {
                JsonObject contact = new JsonObject();
                contact.add("name", u.get("name"));
                contact.add("phone", u.get("phone"));
                List<String> dep = new ArrayList<>();
                u.getAsJsonArray("departmentInfo").forEach(d -> dep.add(d.getAsString()));
                contact.addProperty("dep", String.join("/", dep));
                contact.add("job", u.get("job"));
                contact.add("mail", u.get("email"));
                contact.add("photo", u.get("avatar"));
                String text = String.join(" ", str(u, "name"), str(u, "nickName"), str(u, "empNum"),
                        str(u, "phone"), str(contact, "dep"), str(u, "job"), str(u, "email"));
                if (text.toLowerCase(Locale.ROOT).contains(needle)) {
                    items.add(contact);
                }
            }
        }
        for (JsonObject item : select("searchCorpus", c -> sourceType == -1 || c.get("sourceType").getAsInt() == sourceType)) {
            if ((str(item, "title") + " " + str(item, "info")).toLowerCase(Locale.ROOT).contains(needle)) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject link(String url) {
        String path = pathOf(url);
        List<JsonObject> found = select("links", l -> path != null && path.equals(pathOf(str(l, "url"))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The JumpBean for a jumpTo: its link entry, else a plain page (type 4) for any http(s) URL. */
    private JsonObject jumpBean(String url) throws Fail {
        JsonObject link = link(url);
        JsonObject bean = new JsonObject();
        if (link == null && !url.matches("(?i)https?://\\S+")) {
            throw new Fail(1, "无法打开该链接");
        }
        bean.addProperty("type", link == null ? 4 : link.get("type").getAsInt());
        bean.addProperty("url", url);
        for (String key : new String[]{"isintra", "watermark", "appId", "shareType"}) {
            bean.addProperty(key, link == null ? ("shareType".equals(key) ? 1 : 0) : link.get(key).getAsInt());
        }
        return bean;
    }

    private JsonObject shareInfo(JsonObject item) {
        JsonObject share = new JsonObject();
        String title = first(item, "title", "displayName", "name");
        share.addProperty("title", title);
        share.addProperty("description", first(item, "description", "info", "from"));
        String icon = first(item, "imgUrl", "icon", "iconUrl");
        share.addProperty("wechatIcon", icon);
        share.addProperty("icon", icon);
        share.addProperty("sms", title + " " + str(item, "jumpTo"));
        share.add("url", item.get("jumpTo"));
        return share;
    }

    /** The first data item (any list) whose jumpTo has the same path as url. */
    private JsonObject findItem(String url) {
        String path = pathOf(url);
        if (path == null || path.isEmpty() || "/".equals(path)) {
            return null;
        }
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            if (!list.getValue().isJsonArray() || "users".equals(list.getKey())) {
                continue;
            }
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.isJsonObject() && path.equals(pathOf(str(e.getAsJsonObject(), "jumpTo")))) {
                    return e.getAsJsonObject();
                }
                if (e.isJsonObject() && "apps".equals(list.getKey()) && path.equals(pathOf(str(e.getAsJsonObject(), "url")))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String pathOf(String url) {
        try {
            String path = new URI(url.trim()).getPath();
            return path == null ? null : path.replaceAll("/+", "/");
        } catch (Exception e) {
            return null;
        }
    }

    private String store(Upload upload) {
        String name = "upload-" + (++uploads) + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload.bytes);
        return name;
    }

    private List<JsonObject> select(String list, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (filter.test(e.getAsJsonObject())) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return list;
    }

    private JsonArray page(List<JsonObject> list, int page) throws Fail {
        if (page < 0) {
            throw new Fail(1, "页码无效");
        }
        JsonArray result = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            if (!str(o, key).isEmpty()) {
                return str(o, key);
            }
        }
        return "";
    }

    private static String now(String format) {
        return new SimpleDateFormat(format, Locale.ROOT).format(new Date());
    }

    private static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String newTicket() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A 48x48 PNG of one colour picked by seed. */
    private static byte[] png(int seed) {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (0x40 + (seed & 0x7f));
                raw[at + 1] = (byte) (0x40 + ((seed >> 8) & 0x7f));
                raw[at + 2] = (byte) (0x40 + ((seed >> 16) & 0x7f));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] typed = ByteBuffer.allocate(4 + body.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(body).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array(), 0, 4);
        out.write(typed, 0, typed.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    private JsonObject result(int code, String message, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return result;
    }

    private Reply ok(Object data) {
        return Reply.json(result(0, "ok", data));
    }

    private Reply ok(Object data, String message) {
        return Reply.json(result(0, message, data));
    }

    // ---------------------------------------------------------------- HTTP

    private interface Route {
        Reply handle(Req r) throws Exception;
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    /** An answer the app reads as HttpResult {code != 0, message}. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", bytes(json.toString()), null);
        }

        static Reply html(int status, String body) {
            return new Reply(status, "text/html; charset=utf-8",
                    bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>"), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], location);
        }
    }

    /** A request: its path, its query, form and multipart text fields, its files, its user. */
    private final class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> uploads = new TreeMap<>();

        Req(HttpExchange exchange) throws IOException {
            // the request line as sent: a path like //App/UploadImages is no URI authority here
            String[] target = exchange.getRequestURI().toString().split("\\?", 2);
            String p = URLDecoder.decode(target[0], "UTF-8").replaceAll("/+", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parseForm(target.length > 1 ? target[1] : null);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (boundary.find()) {
                    parseMultipart(body, boundary.group(1));
                }
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name) throws Fail {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数无效：" + name);
            }
        }

        /** The user whose session ticket came as _t. */
        JsonObject me() throws Fail {
            JsonObject user = sessions.get(param("_t"));
            if (user == null) {
                throw new Fail(1001, "登录已失效，请重新登录");
            }
            return user;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    uploads.put(name.group(1), new Upload(file.group(1), bytes));
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs on the server's one dispatcher thread, so the state needs no locks. */
    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req r = new Req(exchange);
            Route route = routes.get(r.path);
            try {
                reply = route != null ? route.handle(r) : serveGet(r);
            } catch (Fail fail) {
                reply = Reply.json(result(fail.code, fail.getMessage(), null));
            }
            if (reply == null) {
                reply = new Reply(404, "application/json; charset=utf-8",
                        bytes(result(404, "no such path: " + r.path, null).toString()), null);
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", bytes(String.valueOf(e)), null);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
