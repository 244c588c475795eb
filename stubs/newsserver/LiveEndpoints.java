// Stand-in for the app's news server: the live, video and push-streaming endpoints (LiveService,
// LiveTaskService, the push library's PushService, NewsService's video calls), answered from the data
// files in live/ and from what the app sends, which is kept in the server's store.
//
// Data files (plain JSON):
//   live/lives.json   the lives: each with the fields of the app's live detail (id, title, state 1 preview /
//                     2 living / 3 replay, liveStyle 2 = vertical, addresses, covers, counts, flags), plus
//                     "recommend" (1 = shown big in the list), "reporterIds" and "subscribeIds" (comma lists),
//                     "menuList" (the room's tabs), "reports" (on-site reports), "comments" and, for a
//                     multi-scene live, "scenes".
//   live/gifts.json   the reward (gift) configuration: "globalConf" and "liveConf" ("1" and "1": rewards on).
//   live/videos.json  the short-video lists: carouselList, recommendList, topList, videoList.
//   live/voices.json  the read-aloud voices.
// A live's showVisitCount is its visit total (the data file's visitCount and the visits counted).
// news/getNewsContent (read aloud) answers an article's text as plain text, from the news part's data
// (its "content" HTML without the tags, one paragraph a line).
// The JSON-path files the app fetches by URL (detailJsonPath, liveCommentJson, liveReportJson, ...) are
// made here from the same data: GET sceneapi/json/live/{id}/{detail|comments|reports|scenes}.json.
// A room tab of menuType 1 (comments) without a "menuUrl" gets the comments.json URL of its live.
//
// The older live detail (NoahLiveService, at the live domain: h5/live/getInfo.json, h5/report/getById.json,
// h5/comment/addComment.json, h5/comment/addLike.json) reads the same lives and reports in the older shape
// ({"status":"0","data":...}, else status "1" with errCode/errMsg): a live's state 1/2/3 is its 8 (preview)
// /16 (living)/32 (over), its player state (showPlayView) 8/32/64; a report's number is its "reportId", else
// its numeric id. Its comments and likes go to the same stores as the newer screens' (reportComments, reportLikes).
// The scene server answers {"status":200,"msg":...} (some replies carry status as text, as the app's
// classes read it); the other endpoints answer the JBaseResult/BaseResult2 shape {"code":0,...}.
// The user is the request's "userId" parameter (the app's BaseParam2 carries it), else its token.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LiveEndpoints {

    static final String LIVES_FILE = "live/lives.json";
    static final String GIFTS_FILE = "live/gifts.json";
    static final String VIDEOS_FILE = "live/videos.json";
    static final String VOICES_FILE = "live/voices.json";

    /** Store: comments sent to a live, {"liveId",...comment fields}. */
    static final String COMMENTS = "live.comments";
    /** Store: comments on an on-site report, {"reportId",...}. */
    static final String REPORT_COMMENTS = "live.reportComments";
    /** Store: likes of a live, "user|liveId". */
    static final String LIKES = "live.likes";
    /** Store: likes of a report, "user|reportId". */
    static final String REPORT_LIKES = "live.reportLikes";
    /** Store: bookings, "user|liveId". */
    static final String BOOKINGS = "live.bookings";
    /** Store: rewards, {"liveId","userId","userName","score","createTime"}. */
    static final String REWARDS = "live.rewards";
    /** Store: liveId -> visits counted by the app. */
    static final String VISITS = "live.visits";
    /** Store: reports added by reporters (another part may add to it), {"liveId",...report fields}. */
    static final String REPORTS = "live.reports";
    /** Store: push-streaming records, {"id","objId","userId","pushUrl","flowState",...}. */
    static final String PUSH_RECORDS = "push.records";
    /** Store: liveId -> state set by a push start/stop. */
    static final String LIVE_STATES = "live.states";

    static final int SCENE_OK = 200;
    static final int PAGE_SIZE = 20;

    private LiveEndpoints() {
    }

    public static void register(NewsServer server) {
        // LiveService: lists
        server.post("sceneapi/api/scene/live/getAllList", r -> liveList(server, r, null));
        server.post("sceneapi/api/scene/live/getAllListJJH", r -> liveList(server, r, null));
        server.post("sceneapi/api/scene/live/getListByState", r -> liveList(server, r, r.param("state")));
        server.post("sceneapi/api/scene/subscribe/getList", r -> subscribeList(server, r));
        server.post("sceneapi/api/scene/live/getMyAdvanceList", r -> myAdvanceList(server, r));
        // LiveService: a live
        server.post("sceneapi/api/scene/live/getLiveDetail", r -> detailResponse(server, r, r.param("id")));
        server.post("sceneapi/api/scene/live/getBarrageList", r -> barrageList(server, r));
        server.post("sceneapi/api/scene/live/getAllComments", r -> reportAllComments(server, r));
        server.post("sceneapi/api/scene/live/reportStasticInfos", r -> reportStatistics(server, r));
        server.post("sceneapi/api/scene/live/doAdvance", r -> advance(server, r, true));
        server.post("sceneapi/api/scene/live/cancelAdvance", r -> advance(server, r, false));
        server.post("sceneapi/config/queryGiftReward", r -> giftConfig(server));
        server.get("contentapi/api/content/addReadCountByLog", r -> addVisit(server, r));
        server.post("live/scene/addComment", r -> addLiveComment(server, r));
        server.post("live/scene/addLike", r -> addLiveLike(server, r));
        server.post("live/addComment", r -> addReportComment(server, r));
        server.post("live/addLike", r -> addReportLike(server, r));
        server.post("integral/reward", r -> reward(server, r));
        server.post("integral/reward/list", r -> rewardList(server, r));
        // the JSON-path files
        server.get("sceneapi/json/live/**", r -> jsonPath(server, r));
        // LiveTaskService (reporters)
        server.post("sceneapi/api/scene/live/getMyLiveList", r -> reporterLives(server, r));
        server.post("sceneapi/api/scene/live/getMyLiveReports", r -> reporterReports(server, r));
        // PushService (push streaming)
        server.post("sceneapi/api/scene/live/liveStart", r -> pushStart(server, r));
        server.post("sceneapi/api/scene/live/liveStop", r -> pushStop(server, r));
        server.post("sceneapi/api/scene/live/getLiveFlowList", r -> pushRecords(server, r));
        // NoahLiveService and NewsService.getById (the older live detail, route /sense/SenseLiveDetailActivity):
        // the live domain's h5 calls, answered in the older shape from the same lives and reports
        server.post("h5/live/getInfo.json", r -> senseLive(server, r));
        server.post("h5/report/getById.json", r -> senseReports(server, r));
        server.post("h5/comment/addComment.json", r -> senseReportComment(server, r));
        server.post("h5/comment/addLike.json", r -> senseReportLike(server, r));
        server.post("h5/live/getListByCompany.json", r -> senseLives(server, r));
        // NewsService: videos and voices
        server.post("news/JJHVideoList", r -> videoList(server, r));
        server.post("video/pay", r -> videoPay(server, r));
        server.get("v2/contentapi/common/voice-dict", r -> voices(server));
        server.post("news/getNewsContent", r -> newsContent(server, r));
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject scene(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** The scene reply whose status the app reads as text ("200"). */
    static JsonObject sceneText(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(SCENE_OK));
        o.addProperty("msg", msg);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static int intParam(NewsServer.Request r, String name, int def) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    /** The user of a request: its userId parameter, else its token; null for neither. */
    static String user(NewsServer.Request r) {
        String u = r.param("userId");
        if (!empty(u)) {
            return u.trim();
        }
        String t = NewsServer.tokenOf(r);
        return t == null ? null : "token:" + t;
    }

    /** The name a comment or reward goes under: the request's userName, else the signed-in account's nickname. */
    static String userName(NewsServer server, NewsServer.Request r) {
        String name = r.param("userName");
        if (!empty(name)) {
            return name;
        }
        JsonObject account = UserEndpoints.currentUser(server, r);
        if (account != null && !empty(NewsServer.string(account, "nickName"))) {
            return NewsServer.string(account, "nickName");
        }
        String u = r.param("userId");
        return empty(u) ? "网友" : "网友" + u;
    }

    static JsonArray lives(NewsServer server) {
        JsonElement e = server.dataJson(LIVES_FILE);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject live(NewsServer server, String id) {
        if (empty(id)) {
            return null;
        }
        for (JsonElement e : lives(server)) {
            if (e.isJsonObject() && id.equals(NewsServer.string(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean inCommaList(String list, String value) {
        if (empty(list) || empty(value)) {
            return false;
        }
        for (String s : list.split(",")) {
            if (s.trim().equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? PAGE_SIZE : pageSize;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int count, int pageSize) {
        int size = pageSize <= 0 ? PAGE_SIZE : pageSize;
        return (count + size - 1) / size;
    }

    static String jsonUrl(NewsServer server, String liveId, String file) {
        return server.baseUrl() + "sceneapi/json/live/" + liveId + "/" + file;
    }

    /** The state of a live: set by a push start or stop, else the data file's. */
    static int state(NewsServer server, JsonObject live) {
        Map<String, Integer> states = server.store().map(LIVE_STATES);
        Integer s = states.get(NewsServer.string(live, "id"));
        return s != null ? s : intOf(live, "state");
    }

    /**
     * A live's detail as the app reads it (LiveNewDetailData / LiveItemData): the data file's
     * fields without its lists, the JSON-path URLs, and the counts and flags with what was stored.
     */
    static JsonObject detail(NewsServer server, JsonObject live, String user) {
        String id = NewsServer.string(live, "id");
        JsonObject d = live.deepCopy();
        d.remove("menuList");
        d.remove("reports");
        d.remove("comments");
        d.remove("scenes");
        d.remove("recommend");
        d.addProperty("state", state(server, live));
        d.addProperty("contentType", 5);
        d.addProperty("detailJsonPath", jsonUrl(server, id, "detail.json"));
        d.addProperty("liveCommentJson", jsonUrl(server, id, "comments.json"));
        if (intOf(live, "isMutiScene") == 1) {
            d.addProperty("liveReportJson", jsonUrl(server, id, "scenes.json"));
        } else {
            d.addProperty("liveReportJson", jsonUrl(server, id, "reports.json"));
        }
        d.addProperty("noLiveAscReportJson", jsonUrl(server, id, "reports.json?order=asc"));
        d.addProperty("noLiveDescReportJson", jsonUrl(server, id, "reports.json?order=desc"));
        Set<String> likes = server.store().set(LIKES);
        int likeCount = 0;
        synchronized (likes) {
            for (String k : likes) {
                if (k.endsWith("|" + id)) {
                    likeCount++;
                }
            }
        }
        d.addProperty("praiseCount", intOf(live, "praiseCount") + likeCount);
        d.addProperty("isPraise", user != null && likes.contains(user + "|" + id) ? 1 : 0);
        Set<String> bookings = server.store().set(BOOKINGS);
        int bookCount = 0;
        synchronized (bookings) {
            for (String k : bookings) {
                if (k.endsWith("|" + id)) {
                    bookCount++;
                }
            }
        }
        d.addProperty("appointmentCount", intOf(live, "appointmentCount") + bookCount);
        d.addProperty("isAppointment", user != null && bookings.contains(user + "|" + id) ? 1 : 0);
        Map<String, Integer> visits = server.store().map(VISITS);
        Integer v = visits.get(id);
        int visitors = intOf(live, "visitCount") + (v == null ? 0 : v);
        d.addProperty("visitCount", visitors);
        // The app shows showVisitCount as the number of visitors.
        d.addProperty("showVisitCount", visitors);
        d.addProperty("commentCount", comments(server, live).size());
        return d;
    }

    /** LiveListData: {"id","contentType","showType","data"}. */
    static JsonObject listItem(NewsServer server, JsonObject live, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", NewsServer.string(live, "id"));
        o.addProperty("contentType", 5);
        o.addProperty("showType", intOf(live, "recommend") == 1 ? 2 : 3);
        o.add("data", detail(server, live, user));
        return o;
    }

    /** A live's comments: the data file's and the stored ones, newest first, each with its time in ms. */
    static List<JsonObject> comments(NewsServer server, JsonObject live) {
        String id = NewsServer.string(live, "id");
        List<JsonObject> all = new ArrayList<>();
        JsonElement fromFile = live.get("comments");
        if (fromFile != null && fromFile.isJsonArray()) {
            for (JsonElement e : fromFile.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("liveId", id);
                    if (!c.has("timeStr")) {
                        c.addProperty("timeStr", String.valueOf(parseTime(NewsServer.string(c, "createtime"))));
                    }
                    all.add(c);
                }
            }
        }
        List<JsonObject> stored = server.store().list(COMMENTS);
        synchronized (stored) {
            for (JsonObject c : stored) {
                if (id.equals(NewsServer.string(c, "liveId"))) {
                    all.add(c.deepCopy());
                }
            }
        }
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        return all;
    }

    static long time(JsonObject o) {
        String t = NewsServer.string(o, "timeStr");
        try {
            return t == null ? 0 : Long.parseLong(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long parseTime(String text) {
        if (empty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A live's on-site reports: the data file's and the stored ones, each with its live id. */
    static List<JsonObject> reports(NewsServer server, JsonObject live) {
        String id = NewsServer.string(live, "id");
        List<JsonObject> all = new ArrayList<>();
        JsonElement fromFile = live.get("reports");
        if (fromFile != null && fromFile.isJsonArray()) {
            for (JsonElement e : fromFile.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject rp = e.getAsJsonObject().deepCopy();
                    rp.addProperty("liveId", id);
                    all.add(rp);
                }
            }
        }
        List<JsonObject> stored = server.store().list(REPORTS);
        synchronized (stored) {
            for (JsonObject rp : stored) {
                if (id.equals(NewsServer.string(rp, "liveId"))) {
                    all.add(rp.deepCopy());
                }
            }
        }
        return all;
    }

    static JsonObject report(NewsServer server, String reportId) {
        if (empty(reportId)) {
            return null;
        }
        for (JsonElement e : lives(server)) {
            if (!e.isJsonObject()) {
                continue;
            }
            for (JsonObject rp : reports(server, e.getAsJsonObject())) {
                if (reportId.equals(NewsServer.string(rp, "id"))) {
                    return rp;
                }
            }
        }
        return null;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ lists

    /** LiveListResponse of the lives (of one state when given), paged. */
    static JsonObject liveList(NewsServer server, NewsServer.Request r, String state) {
        String user = user(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : lives(server)) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject live = e.getAsJsonObject();
            if (!empty(state) && !String.valueOf(state(server, live)).equals(state.trim())) {
                continue;
            }
            items.add(listItem(server, live, user));
        }
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    static JsonObject listResponse(List<JsonObject> items, int pageNum, int pageSize) {
        JsonObject o = scene(SCENE_OK, "success");
        o.add("list", toArray(page(items, pageNum, pageSize)));
        o.addProperty("pages", pages(items.size(), pageSize));
        o.addProperty("pageSize", pageSize);
        return o;
    }

    /** The lives of one subscription (subscribeId), or all lives for 0. */
    static JsonObject subscribeList(NewsServer server, NewsServer.Request r) {
        String sub = r.param("subscribeId");
        if (empty(sub) || "0".equals(sub.trim())) {
            return liveList(server, r, null);
        }
        String user = user(r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : lives(server)) {
            if (e.isJsonObject() && inCommaList(NewsServer.string(e.getAsJsonObject(), "subscribeIds"), sub)) {
                items.add(listItem(server, e.getAsJsonObject(), user));
            }
        }
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    /** LiveTaskResponse of the lives the user booked. */
    static JsonObject myAdvanceList(NewsServer server, NewsServer.Request r) {
        String user = user(r);
        List<JsonObject> items = new ArrayList<>();
        if (user != null) {
            Set<String> bookings = server.store().set(BOOKINGS);
            for (JsonElement e : lives(server)) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject live = e.getAsJsonObject();
                if (bookings.contains(user + "|" + NewsServer.string(live, "id"))) {
                    items.add(taskItem(server, live, user));
                }
            }
        }
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    /** LiveTaskResponse.ItemBean: {"id","data"}. */
    static JsonObject taskItem(NewsServer server, JsonObject live, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", NewsServer.string(live, "id"));
        o.add("data", detail(server, live, user));
        return o;
    }

    // ------------------------------------------------------------------ a live

    /** LiveNewDetailResponse of a live; the scene failure status for an unknown id. */
    static JsonObject detailResponse(NewsServer server, NewsServer.Request r, String id) {
        JsonObject live = live(server, id);
        if (live == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "404");
            o.addProperty("msg", "直播不存在");
            return o;
        }
        JsonObject o = sceneText("success");
        o.addProperty("contentType", 5);
        o.addProperty("dataType", "live");
        o.addProperty("timeStamp", System.currentTimeMillis());
        o.add("data", detail(server, live, user(r)));
        JsonElement menus = live.get("menuList");
        JsonArray menuList = new JsonArray();
        if (menus != null && menus.isJsonArray()) {
            for (JsonElement m : menus.getAsJsonArray()) {
                if (m.isJsonObject()) {
                    JsonObject menu = m.getAsJsonObject().deepCopy();
                    menu.addProperty("liveId", id);
                    // The comments tab lists the live's comments from their JSON path.
                    if (intOf(menu, "menuType") == 1 && !menu.has("menuUrl")) {
                        menu.addProperty("menuUrl", jsonUrl(server, id, "comments.json"));
                    }
                    menuList.add(menu);
                }
            }
        }
        o.add("menuList", menuList);
        return o;
    }

    /**
     * BaseListResult of a live's comments for the barrage: those newer than "period" (a time in
     * ms, the newest the app has), oldest first; the newest page when there is no period.
     */
    static JsonObject barrageList(NewsServer server, NewsServer.Request r) {
        JsonObject live = live(server, r.param("id"));
        JsonObject o = sceneText("success");
        List<JsonObject> out = new ArrayList<>();
        if (live != null) {
            List<JsonObject> all = comments(server, live);
            String period = r.param("period");
            long since = 0;
            if (!empty(period)) {
                try {
                    since = Long.parseLong(period.trim());
                } catch (NumberFormatException e) {
                    since = parseTime(period);
                }
            }
            for (JsonObject c : all) {
                if (since == 0 || time(c) > since) {
                    out.add(c);
                }
            }
            if (since == 0 && out.size() > PAGE_SIZE) {
                out = new ArrayList<>(out.subList(0, PAGE_SIZE));
            }
            Collections.reverse(out);
        }
        o.add("list", toArray(out));
        o.addProperty("pages", 1);
        return o;
    }

    /** Stores a comment on a live (ReportCommentAndLikeParam: content, liveId, userId). */
    static JsonObject addLiveComment(NewsServer server, NewsServer.Request r) {
        String liveId = r.param("liveId");
        String content = r.param("content");
        if (live(server, liveId) == null) {
            return NewsServer.fail("直播不存在");
        }
        if (empty(content)) {
            return NewsServer.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(server.store().nextId()));
        c.addProperty("liveId", liveId);
        c.addProperty("content", content);
        c.addProperty("userId", r.param("userId"));
        c.addProperty("userName", userName(server, r));
        c.addProperty("createtime", now());
        c.addProperty("timeStr", String.valueOf(System.currentTimeMillis()));
        c.addProperty("type", 0);
        c.addProperty("auditState", 1);
        server.store().<JsonObject>list(COMMENTS).add(c);
        return NewsServer.ok(null);
    }

    /** Likes a live once per user. */
    static JsonObject addLiveLike(NewsServer server, NewsServer.Request r) {
        String liveId = r.param("liveId");
        if (live(server, liveId) == null) {
            return NewsServer.fail("直播不存在");
        }
        String user = user(r);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        if (!server.store().<String>set(LIKES).add(user + "|" + liveId)) {
            return NewsServer.fail("您已经点过赞了");
        }
        return NewsServer.ok(null);
    }

    /** Stores a comment on an on-site report (reportId, content). */
    static JsonObject addReportComment(NewsServer server, NewsServer.Request r) {
        String reportId = r.param("reportId");
        String content = r.param("content");
        JsonObject report = report(server, reportId);
        if (report == null) {
            return NewsServer.fail("报道不存在");
        }
        if (empty(content)) {
            return NewsServer.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(server.store().nextId()));
        c.addProperty("reportId", reportId);
        c.addProperty("liveId", NewsServer.string(report, "liveId"));
        c.addProperty("content", content);
        c.addProperty("userId", r.param("userId"));
        c.addProperty("userName", userName(server, r));
        c.addProperty("createtime", now());
        c.addProperty("timeStr", String.valueOf(System.currentTimeMillis()));
        c.addProperty("type", 0);
        c.addProperty("auditState", 1);
        server.store().<JsonObject>list(REPORT_COMMENTS).add(c);
        return NewsServer.ok(null);
    }

    /** Likes an on-site report once per user. */
    static JsonObject addReportLike(NewsServer server, NewsServer.Request r) {
        String reportId = r.param("reportId");
        if (report(server, reportId) == null) {
            return NewsServer.fail("报道不存在");
        }
        String user = user(r);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        if (!server.store().<String>set(REPORT_LIKES).add(user + "|" + reportId)) {
            return NewsServer.fail("您已经点过赞了");
        }
        return NewsServer.ok(null);
    }

    static List<JsonObject> reportComments(NewsServer server, String reportId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> stored = server.store().list(REPORT_COMMENTS);
        synchronized (stored) {
            for (JsonObject c : stored) {
                if (reportId.equals(NewsServer.string(c, "reportId"))) {
                    out.add(c.deepCopy());
                }
            }
        }
        out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    /** LiveReportAllCommentResponse: the comments of one report, paged. */
    static JsonObject reportAllComments(NewsServer server, NewsServer.Request r) {
        String reportId = r.param("reportId");
        List<JsonObject> all = empty(reportId) ? new ArrayList<>() : reportComments(server, reportId);
        return listResponse(all, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    /** LiveBaseListResponse<ReportCommentListData>: a report's comment and like counts. */
    static JsonObject reportStatistics(NewsServer server, NewsServer.Request r) {
        // reportId: one report's id, or the ids of a page of reports joined by commas
        String reportIds = r.param("reportId");
        JsonObject o = scene(SCENE_OK, "success");
        JsonArray list = new JsonArray();
        for (String reportId : empty(reportIds) ? new String[0] : reportIds.split(",")) {
            reportId = reportId.trim();
            if (reportId.isEmpty()) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("reportId", reportId);
            List<JsonObject> comments = reportComments(server, reportId);
            info.addProperty("commentQty", comments.size());
            JsonArray commentArray = new JsonArray();
            for (JsonObject c : comments) {
                // one entry per comment: the commenter's name -> the text
                JsonObject m = new JsonObject();
                m.addProperty(String.valueOf(NewsServer.string(c, "userName")), NewsServer.string(c, "content"));
                commentArray.add(m);
            }
            info.add("comment", commentArray);
            JsonArray liker = new JsonArray();
            Set<String> likes = server.store().set(REPORT_LIKES);
            synchronized (likes) {
                for (String k : likes) {
                    if (k.endsWith("|" + reportId)) {
                        liker.add(k.substring(0, k.length() - reportId.length() - 1));
                    }
                }
            }
            info.addProperty("likeQty", liker.size());
            info.add("liker", liker);
            list.add(info);
        }
        o.add("list", list);
        return o;
    }

    /** AdvanceResponse: books a live for the user (or cancels the booking). */
    static JsonObject advance(NewsServer server, NewsServer.Request r, boolean book) {
        String liveId = r.param("liveId");
        JsonObject live = live(server, liveId);
        if (live == null) {
            return scene(404, "直播不存在");
        }
        String user = user(r);
        if (user == null) {
            return scene(401, "请先登录");
        }
        Set<String> bookings = server.store().set(BOOKINGS);
        if (book) {
            if (state(server, live) != 1) {
                return scene(400, "只能预约未开始的直播");
            }
            bookings.add(user + "|" + liveId);
            return scene(SCENE_OK, "预约成功");
        }
        bookings.remove(user + "|" + liveId);
        return scene(SCENE_OK, "已取消预约");
    }

    /** RewardConfigData: the gift configuration of the data file. */
    static JsonObject giftConfig(NewsServer server) {
        JsonObject o = sceneText("success");
        JsonElement e = server.dataJson(GIFTS_FILE);
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), en.getValue());
            }
        }
        return o;
    }

    /** Counts a visit of a content (id, type); a live's count shows in its detail. */
    static JsonObject addVisit(NewsServer server, NewsServer.Request r) {
        String id = r.param("id");
        if (!empty(id)) {
            Map<String, Integer> visits = server.store().map(VISITS);
            visits.merge(id, 1, Integer::sum);
        }
        return scene(SCENE_OK, "success");
    }

    /**
     * BaseResult2<Integer>: a reward (RewardParam: objId = the live, rewardNum) given from the signed-in account's points:
     * they are taken off its balance and the reward is stored; data = the account's points left.
     */
    static JsonObject reward(NewsServer server, NewsServer.Request r) {
        String liveId = r.param("objId");
        int num = intParam(r, "rewardNum", 0);
        if (num <= 0) {
            return NewsServer.fail("打赏数量无效");
        }
        JsonObject account = UserEndpoints.currentUser(server, r);
        if (account == null) {
            return NewsServer.fail("请先登录");
        }
        long left;
        synchronized (account) {
            left = UserEndpoints.longOf(account, "realScore", 0) - num;
            if (left < 0) {
                return NewsServer.fail("积分不足");
            }
            account.addProperty("realScore", left);
        }
        UserEndpoints.log(server, account, "-", num, "直播打赏", 0);
        JsonObject rec = new JsonObject();
        rec.addProperty("liveId", liveId);
        rec.addProperty("userId", account.get("id").getAsLong());
        rec.addProperty("userName", userName(server, r));
        rec.addProperty("score", num);
        rec.addProperty("createTime", now());
        rec.addProperty("seq", server.store().nextId());
        server.store().<JsonObject>list(REWARDS).add(rec);
        return NewsServer.ok(left);
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long totalReward(NewsServer server, String liveId) {
        long total = 0;
        List<JsonObject> rewards = server.store().list(REWARDS);
        synchronized (rewards) {
            for (JsonObject rec : rewards) {
                if (String.valueOf(liveId).equals(NewsServer.string(rec, "liveId"))) {
                    total += intOf(rec, "score");
                }
            }
        }
        return total;
    }

    /**
     * BaseResult2<RewardRecordResponse>: the rewards of a live newer than nextStartId (the last
     * record the app has), and the new nextStartId.
     */
    static JsonObject rewardList(NewsServer server, NewsServer.Request r) {
        String liveId = r.param("objId");
        long after = empty(r.param("nextStartId")) ? 0 : parseLong(r.param("nextStartId"));
        JsonArray list = new JsonArray();
        long last = after;
        List<JsonObject> rewards = server.store().list(REWARDS);
        synchronized (rewards) {
            for (JsonObject rec : rewards) {
                long seq = rec.get("seq").getAsLong();
                if (String.valueOf(liveId).equals(NewsServer.string(rec, "liveId")) && seq > after) {
                    JsonObject item = rec.deepCopy();
                    item.remove("liveId");
                    item.remove("seq");
                    list.add(item);
                    last = Math.max(last, seq);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("nextStartId", String.valueOf(last));
        data.add("rewardList", list);
        data.addProperty("totalRewardScore", totalReward(server, liveId));
        return NewsServer.ok(data);
    }

    // ------------------------------------------------------------------ JSON-path files

    /** GET sceneapi/json/live/{id}/{detail|comments|reports|scenes}.json[?page=n&order=asc|desc]. */
    static Object jsonPath(NewsServer server, NewsServer.Request r) {
        String path = r.matchedPath();
        String rest = path.substring(path.indexOf("sceneapi/json/live/") + "sceneapi/json/live/".length());
        String[] parts = rest.split("/");
        if (parts.length != 2) {
            return NewsServer.Reply.json(404, NewsServer.fail(404, "no file: " + path));
        }
        String id = parts[0];
        String file = parts[1];
        JsonObject live = live(server, id);
        if (live == null) {
            return NewsServer.Reply.json(404, NewsServer.fail(404, "no live: " + id));
        }
        int pageNum = intParam(r, "page", 1);
        switch (file) {
            case "detail.json":
                return detailResponse(server, r, id);
            case "comments.json":
                return jsonPage(server, comments(server, live), pageNum, id, file, null);
            case "reports.json": {
                List<JsonObject> reports = reports(server, live);
                String order = r.param("order");
                reports.sort((a, b) -> Long.compare(parseTime(NewsServer.string(a, "createtime")),
                        parseTime(NewsServer.string(b, "createtime"))));
                if (!"asc".equals(order)) {
                    Collections.reverse(reports);
                }
                return jsonPage(server, reports, pageNum, id, file, order);
            }
            case "scenes.json": {
                List<JsonObject> scenes = new ArrayList<>();
                JsonElement e = live.get("scenes");
                if (e != null && e.isJsonArray()) {
                    for (JsonElement s : e.getAsJsonArray()) {
                        if (s.isJsonObject()) {
                            JsonObject scene = s.getAsJsonObject().deepCopy();
                            scene.addProperty("liveId", id);
                            scenes.add(scene);
                        }
                    }
                }
                return jsonPage(server, scenes, pageNum, id, file, null);
            }
            default:
                return NewsServer.Reply.json(404, NewsServer.fail(404, "no file: " + path));
        }
    }

    /** JBaseJsonPageResult: one page and the URL of the next. */
    static JsonObject jsonPage(NewsServer server, List<JsonObject> all, int pageNum, String id, String file, String order) {
        List<JsonObject> page = page(all, pageNum, PAGE_SIZE);
        boolean hasNext = pageNum * PAGE_SIZE < all.size();
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", PAGE_SIZE);
        o.addProperty("total", all.size());
        o.addProperty("currentSize", page.size());
        o.add("data", toArray(page));
        o.addProperty("hasNext", hasNext);
        String next = "";
        if (hasNext) {
            next = jsonUrl(server, id, file) + "?page=" + (pageNum + 1) + (order == null ? "" : "&order=" + order);
        }
        o.addProperty("nextJsonUrl", next);
        return o;
    }

    // ------------------------------------------------------------------ reporters

    /** LiveTaskResponse: the lives a reporter (reporterId) covers, by keyword when given. */
    static JsonObject reporterLives(NewsServer server, NewsServer.Request r) {
        String reporter = r.param("reporterId");
        String keyword = r.param("keyword");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : lives(server)) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject live = e.getAsJsonObject();
            if (!empty(reporter) && !inCommaList(NewsServer.string(live, "reporterIds"), reporter)) {
                continue;
            }
            String title = NewsServer.string(live, "title");
            if (!empty(keyword) && (title == null || !title.contains(keyword.trim()))) {
                continue;
            }
            items.add(taskItem(server, live, user(r)));
        }
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    /** LiveBaseListResponse<ReportListData>: a live's reports, of one reporter when given. */
    static JsonObject reporterReports(NewsServer server, NewsServer.Request r) {
        JsonObject live = live(server, r.param("liveId"));
        String reporter = r.param("reporterId");
        List<JsonObject> items = new ArrayList<>();
        if (live != null) {
            for (JsonObject rp : reports(server, live)) {
                if (empty(reporter) || reporter.equals(NewsServer.string(rp, "reporterId"))) {
                    items.add(rp);
                }
            }
        }
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    // ------------------------------------------------------------------ push streaming

    /** PushResponse: registers a push (StartPushParam); a live pushed to is living from now on. */
    static JsonObject pushStart(NewsServer server, NewsServer.Request r) {
        String liveId = r.param("id");
        // A push set up by a reporter (no live) has no id; an id must name a live.
        if (!empty(liveId) && live(server, liveId) == null) {
            return scene(404, "直播不存在");
        }
        if (empty(r.param("pushUrl"))) {
            return scene(400, "推流地址为空");
        }
        String recordId = String.valueOf(server.store().nextId());
        JsonObject rec = new JsonObject();
        rec.addProperty("id", recordId);
        rec.addProperty("objId", liveId);
        rec.addProperty("userId", r.param("reporterId"));
        rec.addProperty("userName", r.param("reporterId"));
        rec.addProperty("pushUrl", r.param("pushUrl"));
        rec.addProperty("showType", r.param("showType"));
        rec.addProperty("liveType", intParam(r, "liveType", 0));
        rec.addProperty("liveStyle", intParam(r, "liveStyle", 0));
        rec.addProperty("flowState", 1);
        rec.addProperty("createtime", now());
        server.store().<JsonObject>list(PUSH_RECORDS).add(rec);
        if (!empty(liveId)) {
            server.store().<String, Integer>map(LIVE_STATES).put(liveId, 2);
        }
        JsonObject o = scene(SCENE_OK, "开始推流");
        o.addProperty("objid", recordId);
        return o;
    }

    /** BaseResponse: ends a push (EndPushParam id = the live). */
    static JsonObject pushStop(NewsServer server, NewsServer.Request r) {
        String id = r.param("id");
        boolean found = false;
        List<JsonObject> records = server.store().list(PUSH_RECORDS);
        synchronized (records) {
            for (JsonObject rec : records) {
                if ((id != null && (id.equals(NewsServer.string(rec, "objId")) || id.equals(NewsServer.string(rec, "id"))))
                        && intOf(rec, "flowState") == 1) {
                    rec.addProperty("flowState", 2);
                    found = true;
                }
            }
        }
        if (!found) {
            return scene(404, "没有正在进行的推流");
        }
        return scene(SCENE_OK, "直播已结束");
    }

    /** PushRecordsResponse: a reporter's push records, newest first. */
    static JsonObject pushRecords(NewsServer server, NewsServer.Request r) {
        String reporter = r.param("reporterId");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> records = server.store().list(PUSH_RECORDS);
        synchronized (records) {
            for (JsonObject rec : records) {
                if (empty(reporter) || reporter.equals(NewsServer.string(rec, "userId"))) {
                    items.add(rec.deepCopy());
                }
            }
        }
        Collections.reverse(items);
        return listResponse(items, intParam(r, "pageNum", 1), intParam(r, "pageSize", PAGE_SIZE));
    }

    // ------------------------------------------------------------------ videos and voices

    /** JBaseResult<VideoEntity>: the short videos, page "current" of the video list. */
    static JsonObject videoList(NewsServer server, NewsServer.Request r) {
        JsonElement e = server.dataJson(VIDEOS_FILE);
        JsonObject all = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        int current = intParam(r, "current", 1);
        JsonObject data = new JsonObject();
        for (String name : new String[]{"carouselList", "recommendList", "topList"}) {
            JsonElement list = all.get(name);
            data.add(name, current <= 1 && list != null && list.isJsonArray() ? list : new JsonArray());
        }
        List<JsonObject> videos = new ArrayList<>();
        JsonElement list = all.get("videoList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement v : list.getAsJsonArray()) {
                if (v.isJsonObject()) {
                    videos.add(v.getAsJsonObject());
                }
            }
        }
        data.add("videoList", toArray(page(videos, current, PAGE_SIZE)));
        return NewsServer.ok(data);
    }

    /** JBaseResult<Boolean>: paying points for a paid video; the stand-in answers unpaid. */
    static JsonObject videoPay(NewsServer server, NewsServer.Request r) {
        JsonObject o = NewsServer.result(NewsServer.CODE_FAIL, "积分不足，支付未完成", null);
        o.addProperty("data", false);
        return o;
    }

    /** JBaseResult<List<VoiceItem>>: the read-aloud voices. */
    static JsonObject voices(NewsServer server) {
        JsonElement e = server.dataJson(VOICES_FILE);
        return NewsServer.ok(e != null && e.isJsonArray() ? e : new JsonArray());
    }

    /** NewsContentParam {id, docType}: the text of an article to read aloud, its HTML content without tags. */
    static JsonObject newsContent(NewsServer server, NewsServer.Request r) {
        JsonObject article = NewsEndpoints.find(server, r.param("id"));
        if (article == null) {
            return NewsServer.fail("新闻不存在");
        }
        String html = NewsServer.string(article, "content");
        String text = html == null ? "" : html
                .replaceAll("(?i)</p>|<br\\s*/?>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim();
        JsonObject o = NewsServer.ok(null);
        o.addProperty("data", text);
        return o;
    }

    // ------------------------------------------------------------------ the older live detail

    /** Store: userId|reportId -> the name a like of the older screen was sent with. */
    static final String REPORT_LIKER_NAMES = "live.reportLikerNames";

    static JsonObject sense0(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.add("data", NewsServer.toJson(data));
        return o;
    }

    static JsonObject sense1(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("errCode", code);
        o.addProperty("errMsg", message);
        return o;
    }

    /** A report's number in the older API: its "reportId", else its id when that is a number; -1 for neither. */
    static long reportNumber(JsonObject report) {
        String n = NewsServer.string(report, "reportId");
        if (empty(n)) {
            n = NewsServer.string(report, "id");
        }
        try {
            return Long.parseLong(n.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The report with this number in the older API, with its live id; null when there is none. */
    static JsonObject reportByNumber(NewsServer server, long number) {
        for (JsonElement e : lives(server)) {
            if (!e.isJsonObject()) {
                continue;
            }
            for (JsonObject rp : reports(server, e.getAsJsonObject())) {
                if (reportNumber(rp) == number) {
                    return rp;
                }
            }
        }
        return null;
    }

    /** NoahLiveEntity: a live's detail in the older shape. */
    static JsonObject senseLive(NewsServer server, NewsServer.Request r) {
        JsonObject live = live(server, r.param("id"));
        if (live == null) {
            return sense1("404", "该现场不存在");
        }
        return sense0(senseLiveOf(server, live, user(r)));
    }

    /** A page (from 1) of the lives of the company (all lives of the data file) in the older shape. */
    static JsonObject senseLives(NewsServer server, NewsServer.Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : lives(server)) {
            if (e.isJsonObject()) {
                all.add(e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject live : page(all, intParam(r, "page", 1), PAGE_SIZE)) {
            out.add(senseLiveOf(server, live, user(r)));
        }
        return sense0(out);
    }

    static JsonObject senseLiveOf(NewsServer server, JsonObject live, String user) {
        JsonObject d = detail(server, live, user);
        int state = state(server, live);
        String hls = NewsServer.string(d, "playUrlHls");
        String liveUrl = empty(hls) ? NewsServer.string(d, "liveAddress") : hls;
        String replayUrl = NewsServer.string(d, "playbackAddress");
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(NewsServer.string(live, "id")));
        o.addProperty("topic", NewsServer.string(d, "title"));
        o.addProperty("remark", NewsServer.string(d, "description"));
        o.addProperty("cover", NewsServer.string(d, "mCoverImg"));
        o.addProperty("appShortUrl", NewsServer.string(d, "url"));
        boolean video = !empty(liveUrl) || !empty(replayUrl);
        o.addProperty("type", video ? "4" : "0");
        if (state == 1) {
            o.addProperty("state", 8);
            o.addProperty("showPlayView", 8);
            o.addProperty("showState", "直播尚未开始");
        } else if (state == 3) {
            o.addProperty("state", 32);
            o.addProperty("showPlayView", 64);
            o.addProperty("playStreamUrl", replayUrl);
        } else {
            o.addProperty("state", 16);
            o.addProperty("showPlayView", 32);
            o.addProperty("playStreamUrl", liveUrl);
        }
        o.addProperty("numOfPartakeString", intOf(d, "visitCount") + "人参与");
        // comments need no approval here (the stored ones are approved at once)
        o.addProperty("commentApproveType", 2);
        o.addProperty("jjrbGmtGreate", NewsServer.string(live, "publishTime"));
        return o;
    }

    /** A page (from 1) of a live's reports in the older shape, each with its likers and comments. */
    static JsonObject senseReports(NewsServer server, NewsServer.Request r) {
        JsonObject live = live(server, r.param("id"));
        if (live == null) {
            return sense1("404", "该现场不存在");
        }
        Map<String, String> names = server.store().map(REPORT_LIKER_NAMES);
        Set<String> likes = server.store().set(REPORT_LIKES);
        JsonArray out = new JsonArray();
        for (JsonObject rp : page(reports(server, live), intParam(r, "page", 1), PAGE_SIZE)) {
            String key = NewsServer.string(rp, "id");
            JsonObject o = new JsonObject();
            o.addProperty("reportId", reportNumber(rp));
            o.addProperty("head", NewsServer.string(rp, "headImg"));
            o.addProperty("reporter", NewsServer.string(rp, "reporterName"));
            o.addProperty("content", NewsServer.string(rp, "content"));
            List<String> pictures = new ArrayList<>();
            List<String> thumbs = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                String img = NewsServer.string(rp, "reportImg" + i);
                if (!empty(img)) {
                    pictures.add(img);
                    String small = NewsServer.string(rp, "reportImg" + i + "_s");
                    thumbs.add(empty(small) ? img : small);
                }
            }
            if (!pictures.isEmpty()) {
                o.addProperty("pictures", String.join("|", pictures));
                o.addProperty("picturesThumb", String.join("|", thumbs));
            }
            if (!empty(NewsServer.string(rp, "videoPath"))) {
                o.addProperty("video", NewsServer.string(rp, "videoPath"));
                String cover = NewsServer.string(rp, "videoCover_s");
                o.addProperty("thumbnail", empty(cover) ? NewsServer.string(rp, "videoCover") : cover);
            }
            List<String> likers = new ArrayList<>();
            synchronized (likes) {
                for (String k : likes) {
                    if (k.endsWith("|" + key)) {
                        String who = k.substring(0, k.length() - key.length() - 1);
                        String name = names.get(k);
                        likers.add(name != null ? name : "网友" + who.replace("token:", ""));
                    }
                }
            }
            if (!likers.isEmpty()) {
                o.addProperty("liker", String.join("，", likers));
            }
            List<JsonObject> comments = reportComments(server, key);
            Collections.reverse(comments);
            JsonArray cs = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject cc = new JsonObject();
                cc.addProperty("reviewer", NewsServer.string(c, "userName"));
                cc.addProperty("ccontent", NewsServer.string(c, "content"));
                cs.add(cc);
            }
            o.add("comments", cs);
            o.addProperty("gmtCreate", parseTime(NewsServer.string(rp, "createtime")));
            out.add(o);
        }
        return sense0(out);
    }

    /** Stores a comment on a report (liveId, reportId, content, reviewer, userId) with the newer screens' ones. */
    static JsonObject senseReportComment(NewsServer server, NewsServer.Request r) {
        JsonObject report = reportByNumber(server, parseLong(r.param("reportId")));
        if (report == null) {
            return sense1("404", "报道不存在");
        }
        String content = r.param("content");
        if (empty(content)) {
            return sense1("1019", "内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(server.store().nextId()));
        c.addProperty("reportId", NewsServer.string(report, "id"));
        c.addProperty("liveId", NewsServer.string(report, "liveId"));
        c.addProperty("content", content);
        c.addProperty("userId", r.param("userId"));
        String reviewer = r.param("reviewer");
        c.addProperty("userName", empty(reviewer) ? userName(server, r) : reviewer);
        c.addProperty("createtime", now());
        c.addProperty("timeStr", String.valueOf(System.currentTimeMillis()));
        c.addProperty("type", 0);
        c.addProperty("auditState", 1);
        server.store().<JsonObject>list(REPORT_COMMENTS).add(c);
        return sense0(null);
    }

    /** Likes a report once per user (reportId, reviewer, userId). */
    static JsonObject senseReportLike(NewsServer server, NewsServer.Request r) {
        JsonObject report = reportByNumber(server, parseLong(r.param("reportId")));
        if (report == null) {
            return sense1("404", "报道不存在");
        }
        String user = user(r);
        if (user == null) {
            return sense1("401", "请先登录");
        }
        String key = user + "|" + NewsServer.string(report, "id");
        if (!server.store().<String>set(REPORT_LIKES).add(key)) {
            return sense1("1020", "您已经点过赞了");
        }
        String reviewer = r.param("reviewer");
        if (!empty(reviewer)) {
            server.store().<String, String>map(REPORT_LIKER_NAMES).put(key, reviewer);
        }
        return sense0(null);
    }
}
