// Stand-in for the app's news server: the media-account ("economic") endpoints of EconomicService
// (form posts to www.newsapp.example//mpapi/api/mp/..., which the app's setting sends here keeping
// the path) and the NewsService endpoints of search, subscription accounts and topics. Replies
// are built from the data files in economic/ and what the app sent is kept in the store:
//   economic/groups.json            media groups {"id","name"}
//   economic/media.json             media accounts and famous people (FamousListData fields, plus
//                                   "mediaType" 1 media / 2 person, "recommend", "channels")
//   economic/articles.json          their articles (EconomicNewsItemData fields, plus "mediaId",
//                                   "channelId")
//   economic/news.json              news items (NoahNewsEntity fields, plus "subscribeId",
//                                   "columnId" (one of the account's channels) and "topicIds") of
//                                   subscription accounts and topics
//   economic/subscriptions.json     subscription accounts (SubscribeEntity/SubscribeDetailEntity
//                                   fields, plus "type" and "recommend")
//   economic/subscribe_types.json   types of the subscription directory
//   economic/topics.json            topics {"id","name","popular"}
//   economic/hotwords.json          hot search words; economic/search_ad.json the search ad
// The articles', accounts' and subscriptions' addresses (url, visitUrl, subscribeShareUrl) point at
// GET economic/article?id=, economic/media?id=, economic/subscription?id=, economic/news?id=,
// pages made from the data.
// The economic replies are in the BaseResult3 shape {"status":"200","msg":...} (lists add
// "list" and "pages"); the NewsService replies are JBaseResult. Follows, subscriptions and
// collections are kept per user: the request's userId/userID when it is a real user, else the
// device (appId/deviceId).
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Maps each path to a handler in register(); a handler rereads the JSON data files through
 * server.dataJson on each call, keeps the entries its predicate accepts, builds a copy of each
 * with the asking user's state added, and then pages the list. That state lives in the server's
 * store as maps from the key userKey builds (user id, then device id, then token, else guest) to
 * live synchronized sets or maps, created on first access inside a lock on the outer map. Follower
 * and subscriber counts are counted over every user's entry under that same lock. Pages are chosen
 * by pageNum and pageSize or by current, counted from 1.
 */
public final class EconomicEndpoints {

    /**
     * The media endpoints are written "https://www.newsapp.example//mpapi/api/mp/..."; the doubled
     * slash makes "mpapi" read as a host part of the request line, so they are registered from
     * "api/mp/" on (a request for "mpapi/api/mp/..." reaches them too).
     */
    static final String MP = "api/mp/";

    static final String GROUPS_FILE = "economic/groups.json";
    static final String MEDIA_FILE = "economic/media.json";
    static final String ARTICLES_FILE = "economic/articles.json";
    static final String NEWS_FILE = "economic/news.json";
    static final String SUBSCRIPTIONS_FILE = "economic/subscriptions.json";
    static final String SUBSCRIBE_TYPES_FILE = "economic/subscribe_types.json";
    static final String TOPICS_FILE = "economic/topics.json";
    static final String HOTWORDS_FILE = "economic/hotwords.json";
    static final String SEARCH_AD_FILE = "economic/search_ad.json";

    /** user key -> ids of the media accounts the user follows, in follow order. */
    public static final String FOLLOWS = "economic.follows";
    /** user key -> ids of the subscription accounts the user subscribed to -> time (ms). */
    public static final String SUBSCRIPTIONS = "economic.subscriptions";
    /** user key -> ids of the collected articles. */
    public static final String COLLECTS = "economic.collects";

    static final String SUCCESS_STATUS = "200";
    static final int NEWS_PAGE_SIZE = 10;

    private EconomicEndpoints() {
    }

    public static void register(NewsServer server) {
        // media accounts
        server.post(MP + "media/getGroupList", r -> listResult(jsonList(server, GROUPS_FILE), 1));
        server.post(MP + "media/getGroupMediaList", r -> famousPage(server, r,
                m -> sameText(NewsServer.string(m, "groupId"), r.param("groupId"))));
        server.post(MP + "media/getRecommendMediaGroupList", r -> famousPage(server, r, m -> isTrue(m, "recommend")));
        server.post(MP + "media/getRecommendMediaListV4", r -> famousPage(server, r,
                m -> !follows(server, userKey(r)).contains(NewsServer.string(m, "id"))));
        server.post(MP + "media/getMediaSubscribeMore", r -> famousPage(server, r, m -> true));
        server.post(MP + "media/getMediaListByUserId", r -> followedPage(server, r));
        server.post(MP + "media/getRecommendMediaListV3", r -> mediaList(server, r, m -> isTrue(m, "recommend")));
        server.post(MP + "media/getMediaSubscribe", r -> mediaList(server, r,
                m -> follows(server, userKey(r)).contains(NewsServer.string(m, "id"))));
        server.post(MP + "media/getMediaInfo", r -> mediaInfo(server, r));
        server.post(MP + "media/addSubscribe", r -> follow(server, r, true));
        server.post(MP + "media/delSubscribe", r -> follow(server, r, false));
        server.post(MP + "media/subscribeMediaByIds", r -> followAll(server, r));
        // articles of media accounts
        server.post(MP + "media/getSubscribeContent", r -> articlePage(server, r,
                a -> follows(server, userKey(r)).contains(NewsServer.string(a, "mediaId"))));
        server.post(MP + "content/getCarouselAndContentList", r -> articlePage(server, r, a -> true));
        server.post(MP + "content/getMediaContentList", r -> articlePage(server, r,
                a -> sameText(NewsServer.string(a, "mediaId"), r.param("mediaId"))
                        && (isBlank(r.param("channelId")) || sameText(NewsServer.string(a, "channelId"), r.param("channelId")))));
        server.post(MP + "content/getContentDetail", r -> articleDetail(server, r));
        server.post(MP + "content/getMediaInfoAndCarousel", r -> famousSearch(server, r));
        server.post(MP + "content/addCollect", r -> collect(server, r, true));
        server.post(MP + "content/delCollect", r -> collect(server, r, false));
        // the pages behind the articles' and accounts' addresses
        server.get("economic/article", r -> articlePage(server, r));
        server.get("economic/media", r -> mediaPage(server, r));
        server.get("economic/subscription", r -> subscriptionPage(server, r));
        server.get("economic/news", r -> newsPage(server, r));
        // search
        server.post("search/hotword", r -> NewsServer.ok(jsonList(server, HOTWORDS_FILE)));
        server.post("search/advList", r -> NewsServer.ok(server.dataJson(SEARCH_AD_FILE)));
        server.post("search/advDetail", r -> searchAdDetail(server, r));
        server.post("v2/contentapi/content/search", r -> newsSearch(server, r));
        server.post("v2/contentapi/content/mp/search", r -> mediaContentSearch(server, r));
        // topics
        server.post("topic/popular", r -> NewsServer.ok(topics(server, t -> isTrue(t, "popular"))));
        server.post("topic/list", r -> topicList(server, r));
        server.post("topic/news/list", r -> NewsServer.ok(page(news(server,
                n -> contains(n.getAsJsonArray("topicIds"), r.param("id"))), current(r), NEWS_PAGE_SIZE)));
        // subscription accounts
        server.post("subscribe/typeList", r -> NewsServer.ok(jsonList(server, SUBSCRIBE_TYPES_FILE)));
        server.post("subscribe/subscribeList", r -> subscribeList(server, r));
        server.post("subscribe/suggestSubscribeList", r -> NewsServer.ok(page(subscriptions(server, r,
                s -> isTrue(s, "recommend") && !subscribed(server, r).containsKey(NewsServer.string(s, "id"))),
                current(r), NEWS_PAGE_SIZE)));
        server.post("subscribe/searchSubscribe", r -> NewsServer.ok(page(subscriptions(server, r,
                s -> matches(r.param("searchContent"), s, "name", "summary")), current(r), NEWS_PAGE_SIZE)));
        server.post("subscribe/detail", r -> subscribeDetail(server, r));
        server.post("subscribe/follow", r -> subscribe(server, r));
        server.post("subscribe/mySubscribeList", r -> mySubscribeList(server, r));
        // newsType is the column (the account's channel id; 0: all of them)
        server.post("subscribe/subscribeNewsList", r -> NewsServer.ok(page(news(server,
                n -> sameText(NewsServer.string(n, "subscribeId"), r.param("subscribeId"))
                        && (isBlank(r.param("newsType")) || "0".equals(r.param("newsType"))
                                || sameText(NewsServer.string(n, "columnId"), r.param("newsType")))), current(r), NEWS_PAGE_SIZE)));
        server.post("subscribe/mySubscribeNewsList", r -> NewsServer.ok(page(news(server,
                n -> subscribed(server, r).containsKey(NewsServer.string(n, "subscribeId"))), current(r), NEWS_PAGE_SIZE)));
    }

    // ------------------------------------------------------------------ who is asking

    /**
     * The user a request speaks for: its user id when that is a real user (not empty, not 0),
     * else its device id, else its token; "guest" when it carries none of them.
     */
    public static String userKey(NewsServer.Request request) {
        for (String name : new String[]{"userId", "userID"}) {
            String v = request.param(name);
            if (!isBlank(v) && !"0".equals(v.trim()) && !"null".equals(v.trim())) {
                return "user:" + v.trim();
            }
        }
        for (String name : new String[]{"appId", "deviceId", "label"}) {
            String v = request.param(name);
            if (!isBlank(v)) {
                return "device:" + v.trim();
            }
        }
        String token = NewsServer.tokenOf(request);
        return token != null ? "token:" + token : "guest";
    }

    /** The ids of the media accounts user follows (the stored, live set). */
    public static Set<String> follows(NewsServer server, String user) {
        Map<String, Set<String>> all = server.store().map(FOLLOWS);
        synchronized (all) {
            return all.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    /** The subscription accounts the request's user subscribed to, id -> time (ms). */
    static Map<String, Long> subscribed(NewsServer server, NewsServer.Request request) {
        return subscriptionsOf(server, userKey(request));
    }

    public static Map<String, Long> subscriptionsOf(NewsServer server, String user) {
        Map<String, Map<String, Long>> all = server.store().map(SUBSCRIPTIONS);
        synchronized (all) {
            return all.computeIfAbsent(user, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    // ------------------------------------------------------------------ media accounts

    static List<JsonObject> media(NewsServer server) {
        return jsonList(server, MEDIA_FILE);
    }

    static JsonObject mediaById(NewsServer server, String id) {
        for (JsonObject m : media(server)) {
            if (sameText(NewsServer.string(m, "id"), id)) {
                return m;
            }
        }
        return null;
    }

    /** How many users follow a media account: its data's count plus the stored follows. */
    static int followerCount(NewsServer server, JsonObject media) {
        String id = NewsServer.string(media, "id");
        int count = intOf(media, "subscribeCount");
        Map<String, Set<String>> all = server.store().map(FOLLOWS);
        synchronized (all) {
            for (Set<String> set : all.values()) {
                if (set.contains(id)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A media account as FamousListData/MediaData: its fields with the user's follow state and the counts. */
    static JsonObject famous(NewsServer server, JsonObject media, String user) {
        JsonObject o = media.deepCopy();
        o.remove("channels");
        o.remove("recommend");
        String id = NewsServer.string(media, "id");
        o.addProperty("isSubscribe", follows(server, user).contains(id) ? 1 : 0);
        o.addProperty("subscribeCount", followerCount(server, media));
        o.addProperty("contentCount", articles(server, a -> sameText(NewsServer.string(a, "mediaId"), id)).size());
        return o;
    }

    static JsonObject famousPage(NewsServer server, NewsServer.Request r, Predicate<JsonObject> filter) {
        String user = userKey(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : media(server)) {
            if (filter.test(m)) {
                all.add(famous(server, m, user));
            }
        }
        int size = pageSize(r);
        return listResult(page(all, pageNum(r), size), pages(all.size(), size));
    }

    static JsonObject followedPage(NewsServer server, NewsServer.Request r) {
        String user = userKey(r);
        List<JsonObject> all = new ArrayList<>();
        for (String id : snapshot(follows(server, user))) {
            JsonObject m = mediaById(server, id);
            if (m != null) {
                all.add(famous(server, m, user));
            }
        }
        int size = pageSize(r);
        return listResult(page(all, pageNum(r), size), pages(all.size(), size));
    }

    static JsonObject mediaList(NewsServer server, NewsServer.Request r, Predicate<JsonObject> filter) {
        String user = userKey(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : media(server)) {
            if (filter.test(m)) {
                all.add(famous(server, m, user));
            }
        }
        return listResult(all, all.isEmpty() ? 0 : 1);
    }

    static JsonObject mediaInfo(NewsServer server, NewsServer.Request r) {
        JsonObject m = mediaById(server, r.param("mediaId"));
        if (m == null) {
            return economicFail("404", "账号不存在");
        }
        JsonObject o = famous(server, m, userKey(r));
        o.add("channelLsit", m.has("channels") ? m.get("channels").deepCopy() : new JsonArray());
        o.addProperty("status", SUCCESS_STATUS);
        o.addProperty("msg", "success");
        return o;
    }

    static JsonObject follow(NewsServer server, NewsServer.Request r, boolean follow) {
        String id = r.param("mediaId");
        if (mediaById(server, id) == null) {
            return economicFail("404", "账号不存在");
        }
        Set<String> set = follows(server, userKey(r));
        if (follow) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return economicOk(follow ? "关注成功" : "已取消关注");
    }

    static JsonObject followAll(NewsServer server, NewsServer.Request r) {
        String ids = r.param("mediaIds");
        if (isBlank(ids)) {
            return economicFail("400", "请选择要关注的账号");
        }
        Set<String> set = follows(server, userKey(r));
        for (String id : ids.split(",")) {
            if (mediaById(server, id.trim()) != null) {
                set.add(id.trim());
            }
        }
        return economicOk("关注成功");
    }

    // ------------------------------------------------------------------ articles of media accounts

    static List<JsonObject> articles(NewsServer server, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : jsonList(server, ARTICLES_FILE)) {
            if (filter.test(a)) {
                list.add(a);
            }
        }
        // Newest first; the times are "yyyy-MM-dd HH:mm", so text order is time order.
        list.sort(Comparator.comparing((JsonObject a) -> String.valueOf(NewsServer.string(a, "publishTimeVo"))).reversed());
        return list;
    }

    /** An article as EconomicNewsItemData: its fields with its account's name, logo and the follow state. */
    static JsonObject article(NewsServer server, JsonObject a, String user) {
        JsonObject o = a.deepCopy();
        String mediaId = NewsServer.string(a, "mediaId");
        JsonObject m = mediaById(server, mediaId);
        if (m != null) {
            o.addProperty("mediaName", NewsServer.string(m, "name"));
            o.addProperty("mediaHeadImg", NewsServer.string(m, "logo"));
            o.addProperty("mediaJob", NewsServer.string(m, "job"));
            o.addProperty("personnalSign", NewsServer.string(m, "personnalSign"));
            o.addProperty("isVipAuthentication", intOf(m, "isVipAuthentication"));
        }
        o.addProperty("isSubScribe", follows(server, user).contains(mediaId) ? 1 : 0);
        o.addProperty("isCollect", collects(server, user).contains(NewsServer.string(a, "id")) ? 1 : 0);
        return o;
    }

    static JsonObject articlePage(NewsServer server, NewsServer.Request r, Predicate<JsonObject> filter) {
        String user = userKey(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : articles(server, filter)) {
            all.add(article(server, a, user));
        }
        int size = pageSize(r);
        JsonObject result = listResult(page(all, pageNum(r), size), pages(all.size(), size));
        result.addProperty("code", 0);
        return result;
    }

    static JsonObject articleDetail(NewsServer server, NewsServer.Request r) {
        String id = r.param("id");
        for (JsonObject found : articles(server, a -> sameText(NewsServer.string(a, "id"), id))) {
            JsonObject o = article(server, found, userKey(r));
            o.addProperty("status", SUCCESS_STATUS);
            o.addProperty("msg", "success");
            return o;
        }
        return economicFail("404", "文章不存在");
    }

    static Set<String> collects(NewsServer server, String user) {
        Map<String, Set<String>> all = server.store().map(COLLECTS);
        synchronized (all) {
            return all.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    static JsonObject collect(NewsServer server, NewsServer.Request r, boolean collect) {
        String id = r.param("contentId");
        if (isBlank(id)) {
            return economicFail("400", "缺少文章");
        }
        Set<String> set = collects(server, userKey(r));
        if (collect) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return economicOk(collect ? "收藏成功" : "已取消收藏");
    }

    /** Famous people (mediaType 2) whose name, job or sign holds the keyword, in the EconomicFamousData shape. */
    static JsonObject famousSearch(NewsServer server, NewsServer.Request r) {
        String user = userKey(r);
        String keyword = r.param("keyword");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : media(server)) {
            if (intOf(m, "mediaType") == 2 && matches(keyword, m, "name", "job", "personnalSign")) {
                JsonObject item = new JsonObject();
                item.addProperty("path", "");
                item.add("TMpMediaApiVo", famous(server, m, user));
                all.add(item);
            }
        }
        JsonObject o = economicOk("success");
        o.addProperty("coverPath", "");
        o.add("mediaInfoVoList", toArray(page(all, pageNum(r), pageSize(r))));
        return o;
    }

    // ------------------------------------------------------------------ pages

    /** The H5 page of an article (its "url"): title, account, time and body. */
    static NewsServer.Reply articlePage(NewsServer server, NewsServer.Request r) {
        String id = r.query("id");
        for (JsonObject a : articles(server, x -> sameText(NewsServer.string(x, "id"), id))) {
            JsonObject m = mediaById(server, NewsServer.string(a, "mediaId"));
            return html(NewsServer.string(a, "title"),
                    "<p class=\"meta\">" + escape(m == null ? "" : NewsServer.string(m, "name")) + " "
                            + escape(NewsServer.string(a, "publishTimeVo")) + "</p>" + nullToEmpty(NewsServer.string(a, "txt")));
        }
        return html404();
    }

    /** The H5 page of a news item of economic/news.json (its detailUrl). */
    static NewsServer.Reply newsPage(NewsServer server, NewsServer.Request r) {
        JsonObject n = newsItem(server, r.query("id"));
        if (n == null) {
            return html404();
        }
        return html(NewsServer.string(n, "title"), "<p class=\"meta\">" + escape(NewsServer.string(n, "source")) + " "
                + escape(NewsServer.string(n, "publishTime")) + "</p>" + nullToEmpty(NewsServer.string(n, "content")));
    }

    /**
     * A news item of economic/news.json (the topics' and subscription accounts' news) by id, as a
     * NoahNewsEntity/NewsDetailEntity object; null when there is none. The news detail of other
     * parts can use it to open these items.
     */
    public static JsonObject newsItem(NewsServer server, String id) {
        for (JsonObject n : news(server, x -> sameText(NewsServer.string(x, "id"), id))) {
            return n;
        }
        return null;
    }

    /** The page of a media account (its "visitUrl"): name, sign and description. */
    static NewsServer.Reply mediaPage(NewsServer server, NewsServer.Request r) {
        JsonObject m = mediaById(server, r.query("id"));
        if (m == null) {
            return html404();
        }
        return html(NewsServer.string(m, "name"), "<p class=\"meta\">" + escape(NewsServer.string(m, "personnalSign"))
                + "</p>" + nullToEmpty(NewsServer.string(m, "description")));
    }

    /** The share page of a subscription account. */
    static NewsServer.Reply subscriptionPage(NewsServer server, NewsServer.Request r) {
        JsonObject s = subscriptionById(server, r.query("id"));
        if (s == null) {
            return html404();
        }
        return html(NewsServer.string(s, "name"), "<p>" + escape(NewsServer.string(s, "describe")) + "</p>");
    }

    static NewsServer.Reply html(String title, String body) {
        return NewsServer.Reply.text(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                        + escape(title) + "</h1>" + body + "</body></html>");
    }

    static NewsServer.Reply html404() {
        return NewsServer.Reply.text(404, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>页面不存在</body></html>");
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ search

    static JsonObject searchAdDetail(NewsServer server, NewsServer.Request r) {
        JsonElement ad = server.dataJson(SEARCH_AD_FILE);
        if (ad == null || !ad.isJsonObject() || !sameText(NewsServer.string(ad.getAsJsonObject(), "id"), r.param("id"))) {
            return NewsServer.fail("广告不存在");
        }
        return NewsServer.ok(ad);
    }

    /**
     * News search (NewSearchListParam): the news items, the e-paper articles and the media
     * accounts' articles whose title or summary holds the keyword, narrowed by searchType
     * ("picText", "video", "newspaper"; "" all; a theme search finds nothing here).
     */
    static JsonObject newsSearch(NewsServer server, NewsServer.Request r) {
        String keyword = r.param("keyword");
        String type = r.param("searchType") == null ? "" : r.param("searchType");
        List<JsonObject> found = new ArrayList<>();
        if (isBlank(keyword) || "theme".equals(type)) {
            return NewsServer.ok(new JsonArray());
        }
        if (!"newspaper".equals(type)) {
            for (JsonObject n : news(server, n -> matches(keyword, n, "title", "summary"))) {
                boolean video = intOf(n, "newsType") == 1107;
                if ("video".equals(type) && !video || "picText".equals(type) && video) {
                    continue;
                }
                found.add(n);
            }
        }
        if (type.isEmpty() || "newspaper".equals(type)) {
            for (JsonElement e : PaperEndpoints.editions(server)) {
                JsonObject edition = e.getAsJsonObject();
                for (JsonElement p : edition.getAsJsonArray("pages")) {
                    for (JsonElement a : p.getAsJsonObject().getAsJsonArray("newsList")) {
                        JsonObject article = a.getAsJsonObject();
                        if (matches(keyword, article, "title", "content")) {
                            found.add(paperNews(article, NewsServer.string(edition, "date")));
                        }
                    }
                }
            }
        }
        if (type.isEmpty() || "picText".equals(type)) {
            for (JsonObject article : articles(server, a -> matches(keyword, a, "title", "description"))) {
                found.add(economicNews(server, article));
            }
        }
        int size = r.param("pageSize") == null ? NEWS_PAGE_SIZE : pageSize(r);
        return NewsServer.ok(page(found, pageNum(r), size));
    }

    /** An e-paper article as a news list item (NoahNewsEntity) that opens the e-paper detail. */
    static JsonObject paperNews(JsonObject article, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", NewsServer.string(article, "id"));
        o.addProperty("title", NewsServer.string(article, "title"));
        o.addProperty("newsType", 1001);
        o.addProperty("docType", 2);
        String thumb = NewsServer.string(article, "thumbnail");
        o.addProperty("showType", isBlank(thumb) ? 112 : 101);
        JsonArray images = new JsonArray();
        if (!isBlank(thumb)) {
            images.add(thumb);
        }
        o.add("listImgs", images);
        o.addProperty("publishTime", date);
        o.addProperty("source", "经济日报");
        o.addProperty("canComment", intOf(article, "canComment"));
        return o;
    }

    /** A media account's article as a news list item (NoahNewsEntity) that opens the economic detail. */
    static JsonObject economicNews(NewsServer server, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", NewsServer.string(a, "id"));
        o.addProperty("mpId", NewsServer.string(a, "id"));
        o.addProperty("title", NewsServer.string(a, "title"));
        o.addProperty("summary", NewsServer.string(a, "description"));
        o.addProperty("newsType", 1001);
        o.addProperty("docType", 7);
        o.addProperty("showType", 101);
        JsonArray images = new JsonArray();
        images.add(NewsServer.string(a, "mCoverImg_s"));
        o.add("listImgs", images);
        o.addProperty("publishTime", NewsServer.string(a, "publishTimeVo"));
        JsonObject m = mediaById(server, NewsServer.string(a, "mediaId"));
        o.addProperty("source", m == null ? "" : NewsServer.string(m, "name"));
        o.addProperty("subscribeId", NewsServer.string(a, "mediaId"));
        return o;
    }

    /** Search in the media accounts' articles (MediaContentSearchParam), in the EconomicNewsListResult shape. */
    static JsonObject mediaContentSearch(NewsServer server, NewsServer.Request r) {
        String keyword = r.param("keyword");
        if (isBlank(keyword)) {
            JsonObject empty = listResult(new ArrayList<>(), 0);
            empty.addProperty("code", 0);
            return empty;
        }
        return articlePage(server, r, a -> matches(keyword, a, "title", "description"));
    }

    // ------------------------------------------------------------------ topics

    static List<JsonObject> topics(NewsServer server, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : jsonList(server, TOPICS_FILE)) {
            if (filter.test(t)) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("name", t.get("name"));
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject topicList(NewsServer server, NewsServer.Request r) {
        String name = r.param("name");
        return NewsServer.ok(page(topics(server, t -> isBlank(name) || matches(name, t, "name")), current(r), NEWS_PAGE_SIZE));
    }

    static List<JsonObject> news(NewsServer server, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : jsonList(server, NEWS_FILE)) {
            if (filter.test(n)) {
                JsonObject o = n.deepCopy();
                o.remove("topicIds");
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> String.valueOf(NewsServer.string(n, "publishTime"))).reversed());
        return list;
    }

    // ------------------------------------------------------------------ subscription accounts

    /** Subscription accounts as SubscribeEntity: enable 1 when the user subscribed, the subscriber count. */
    static List<JsonObject> subscriptions(NewsServer server, NewsServer.Request r, Predicate<JsonObject> filter) {
        Map<String, Long> mine = subscribed(server, r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : jsonList(server, SUBSCRIPTIONS_FILE)) {
            if (filter.test(s)) {
                list.add(subscription(server, s, mine));
            }
        }
        return list;
    }

    static JsonObject subscription(NewsServer server, JsonObject s, Map<String, Long> mine) {
        String id = NewsServer.string(s, "id");
        JsonObject o = new JsonObject();
        for (String name : new String[]{"id", "name", "summary", "icon", "vip", "original"}) {
            if (s.has(name)) {
                o.add(name, s.get(name));
            }
        }
        o.addProperty("enable", mine.containsKey(id) ? 1 : 2);
        o.addProperty("number", subscriberCount(server, id));
        Long time = mine.get(id);
        if (time != null) {
            o.addProperty("subscribeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                    .format(new java.util.Date(time)));
        }
        return o;
    }

    static int subscriberCount(NewsServer server, String id) {
        int count = 0;
        Map<String, Map<String, Long>> all = server.store().map(SUBSCRIPTIONS);
        synchronized (all) {
            for (Map<String, Long> m : all.values()) {
                if (m.containsKey(id)) {
                    count++;
                }
            }
        }
        return count;
    }

    static JsonObject subscriptionById(NewsServer server, String id) {
        for (JsonObject s : jsonList(server, SUBSCRIPTIONS_FILE)) {
            if (sameText(NewsServer.string(s, "id"), id)) {
                return s;
            }
        }
        return null;
    }

    /** One type of the directory; subscribeType -1 (or recommend) is the recommended accounts. */
    static JsonObject subscribeList(NewsServer server, NewsServer.Request r) {
        boolean recommend = "true".equals(r.param("recommend")) || "-1".equals(r.param("subscribeType"));
        String type = r.param("subscribeType");
        return NewsServer.ok(page(subscriptions(server, r,
                s -> recommend ? isTrue(s, "recommend") : sameText(NewsServer.string(s, "type"), type)),
                current(r), NEWS_PAGE_SIZE));
    }

    static JsonObject subscribeDetail(NewsServer server, NewsServer.Request r) {
        JsonObject s = subscriptionById(server, r.param("subscribeId"));
        if (s == null) {
            return NewsServer.fail("订阅号不存在");
        }
        JsonObject o = subscription(server, s, subscribed(server, r));
        o.remove("summary");
        o.add("describe", s.get("describe"));
        o.add("personnalSign", s.has("personnalSign") ? s.get("personnalSign") : s.get("summary"));
        o.add("subscribeShareUrl", s.get("subscribeShareUrl"));
        o.add("type", s.get("type"));
        o.add("channels", s.has("channels") ? s.get("channels").deepCopy() : new JsonArray());
        return NewsServer.ok(o);
    }

    /** SubscribeParam: type 1 subscribes, 2 unsubscribes. */
    static JsonObject subscribe(NewsServer server, NewsServer.Request r) {
        String id = r.param("subscribeId");
        if (subscriptionById(server, id) == null) {
            return NewsServer.fail("订阅号不存在");
        }
        Map<String, Long> mine = subscribed(server, r);
        boolean subscribe = !"2".equals(r.param("type"));
        if (subscribe) {
            mine.putIfAbsent(id, System.currentTimeMillis());
        } else {
            mine.remove(id);
        }
        return NewsServer.result(NewsServer.CODE_SUCCESS, subscribe ? "订阅成功" : "已取消订阅", true);
    }

    static JsonObject mySubscribeList(NewsServer server, NewsServer.Request r) {
        Map<String, Long> mine = subscribed(server, r);
        List<JsonObject> list = new ArrayList<>();
        List<String> ids;
        synchronized (mine) {
            ids = new ArrayList<>(mine.keySet());
        }
        for (String id : ids) {
            JsonObject s = subscriptionById(server, id);
            if (s != null) {
                list.add(subscription(server, s, mine));
            }
        }
        // Latest subscription first.
        Collections.reverse(list);
        return NewsServer.ok(page(list, current(r), NEWS_PAGE_SIZE));
    }

    // ------------------------------------------------------------------ helpers

    static List<JsonObject> jsonList(NewsServer server, String file) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = server.dataJson(file);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    list.add(x.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static JsonObject economicOk(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", SUCCESS_STATUS);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject economicFail(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject listResult(List<JsonObject> list, int pages) {
        JsonObject o = economicOk("success");
        o.add("list", toArray(list));
        o.addProperty("pages", pages);
        return o;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** Page pageNum (from 1) of size items; an empty list past the end. */
    static <T> List<T> page(List<T> list, int pageNum, int size) {
        int from = (Math.max(pageNum, 1) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    static int pageNum(NewsServer.Request r) {
        return intParam(r, "pageNum", 1);
    }

    static int pageSize(NewsServer.Request r) {
        int size = intParam(r, "pageSize", NEWS_PAGE_SIZE);
        return size > 0 ? size : NEWS_PAGE_SIZE;
    }

    /** The page of the NewsService lists ("current", from 1). */
    static int current(NewsServer.Request r) {
        return intParam(r, "current", 1);
    }

    static int intParam(NewsServer.Request r, String name, int fallback) {
        String v = r.param(name);
        if (isBlank(v)) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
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

    static boolean isTrue(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean sameText(String a, String b) {
        return a != null && b != null && a.trim().equals(b.trim());
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null || isBlank(value)) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when one of the fields holds the keyword (case-insensitive). */
    static boolean matches(String keyword, JsonObject o, String... fields) {
        if (isBlank(keyword)) {
            return false;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = NewsServer.string(o, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    static List<String> snapshot(Set<String> set) {
        synchronized (set) {
            return new ArrayList<>(set);
        }
    }
}
