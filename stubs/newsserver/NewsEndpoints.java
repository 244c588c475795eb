// Stand-in for the app's news server: the news part's endpoints (NewsService and LocalService), by the
// app's own protocol (JSON bodies, JBaseResult replies). Lists come from the data files in news/ and
// what the app sends is kept in the server's store:
//   channel/list            ChanelItemData {index, myChannelList, moreChannelList} (news/channels.json); a
//                           device that saved its channels (channel/save) gets its own order back.
//   channel/save            OrderColumnsParam {channelIds: [...]}: stored per device.
//   channel/externallink    ExternalLinkParam {channelId}: the channel of that id (its externalUrl).
//   news/list               IndexListParam {channelId, channelType, current, size, currentTime}: IndexListResult
//                           {currentTime, carouselList, topList, newsList} from news/articles.json (the
//                           articles whose channelIds hold the channel); carousel and top lists on page 1 only.
//                           A quick-flash channel (channelType 2) lists news/flashes.json.
//   news/detail, news/newsInfo   {id}: one article (articles, flashes or local news), with the stored counts.
//   news/page/{id}.html     GET: the article body as a page (the articles' detailUrl).
//   special/detail          SpecialDetailParam {id}: a special topic (news/specials.json) with its columns, each
//                           with its first 10 articles and its article count (newsNum).
//   special/columnNewsList  SpecialColumnParam {columnId, current, size}: a page of a column's articles.
//   news/popUpWindowList    the pop-up ads (news/popups.json).
//   news/click              {id}: counts a click on a pop-up ad; data true.
//   news/flashList          QuickFlashMessageParam {current}: the quick flashes (news/flashes.json), 20 a page.
//   news/localNewsList      LocalNewsListParam {current, size, areaName, searchContent}: JPage {records, total,
//                           size, current, pages} of news/local_news.json (an areaName keeps that area's news).
//   news/getAreaList        LocationEntity tree (news/areas.json).
//   comment/commentlist     CommentListParam {newsId, commentId}: the comments of the article, newest first,
//                           20 a page, older than commentId when it is given (news/comments.json + stored).
//   comment/comment         AddCommentParam {content, relatedId, parentId, docType}: stored; data 1 (posted),
//                           message "评论成功". An economic article (docType 7) comes as mpId, its newsId or
//                           relatedId "0", and is found in economic/articles.json.
//   news/support            AddSupportParam {newsId, commentId, supportType}: a like of the article
//                           (commentId 0) or of a comment, stored per device; a second one takes it back.
//   discovery/load          the discovery page's groups of services (news/discovery.json).
//   tip/addTip              AddTipParams {type, description, picLists, sourceId, sourceTitle, sourceType, isPaper}:
//                           a tip-off about an article, stored (picLists: the uploaded object keys, comma-separated).
//   news/collect            CollectionNewsParam {id, docType, operateType}: operateType 1 adds the article
//                           to the device's favourites, any other value removes it.
// The device is its own number, kept by the app across starts (the request's clientLable, else the label of its
// session's config/init), else the session token ("token" header), else the request's label.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class NewsEndpoints {

    static final String CHANNELS_FILE = "news/channels.json";
    static final String ARTICLES_FILE = "news/articles.json";
    static final String FLASHES_FILE = "news/flashes.json";
    static final String LOCAL_FILE = "news/local_news.json";
    static final String AREAS_FILE = "news/areas.json";
    static final String POPUPS_FILE = "news/popups.json";
    static final String COMMENTS_FILE = "news/comments.json";
    static final String SPECIALS_FILE = "news/specials.json";
    static final String DISCOVERY_FILE = "news/discovery.json";

    /** How many articles of a column special/detail shows. */
    static final int COLUMN_PREVIEW = 10;

    /** device -> channel ids in the order it saved. */
    public static final String CHANNEL_ORDERS = "news.channelOrders";
    /** Comments the app added (JsonObject, CommentData fields plus newsId). */
    public static final String COMMENTS = "news.comments";
    /** "device|newsId|commentId" of the likes given. */
    public static final String LIKES = "news.likes";
    /** "device|newsId" of the favourites. */
    public static final String FAVOURITES = "news.favourites";
    /** The tip-offs sent (JsonObject, AddTipParams fields plus the device). */
    public static final String TIPS = "news.tips";
    /** pop-up ad id -> clicks. */
    public static final String AD_CLICKS = "news.adClicks";

    static final int PAGE_SIZE = 20;

    /** ChanelItem.CHANNEL_TYPE_QUICK_TELEGRAPH */
    static final long QUICK_FLASH_CHANNEL = 2;

    private NewsEndpoints() {
    }

    public static void register(NewsServer server) {
        server.post("channel/list", request -> channelList(server, request));
        server.post("channel/save", request -> saveChannels(server, request));
        server.post("channel/externallink", request -> externalLink(server, request));
        server.post("news/list", request -> newsList(server, request));
        server.post("news/detail", request -> newsDetail(server, request));
        server.post("news/newsInfo", request -> newsDetail(server, request));
        server.get("news/page/**", request -> newsPage(server, request));
        server.post("special/detail", request -> specialDetail(server, request));
        server.post("special/columnNewsList", request -> columnNewsList(server, request));
        server.post("news/popUpWindowList", request -> NewsServer.ok(array(server, POPUPS_FILE)));
        server.post("news/click", request -> adClick(server, request));
        server.post("news/flashList", request -> flashList(server, request));
        server.post("news/localNewsList", request -> localNewsList(server, request));
        server.post("news/getAreaList", request -> NewsServer.ok(server.dataJson(AREAS_FILE)));
        server.post("comment/commentlist", request -> commentList(server, request));
        server.post("comment/comment", request -> addComment(server, request));
        server.post("news/support", request -> support(server, request));
        server.post("news/collect", request -> collect(server, request));
        server.post("discovery/load", request -> NewsServer.ok(array(server, DISCOVERY_FILE)));
        server.post("tip/addTip", request -> addTip(server, request));
    }

    // ------------------------------------------------------------------ tip-offs

    static JsonObject addTip(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String type = NewsServer.string(param, "type");
        if (type == null || type.isEmpty()) {
            return NewsServer.fail("请选择爆料类型");
        }
        JsonObject tip = new JsonObject();
        for (String field : new String[]{"type", "description", "picLists", "sourceId", "sourceTitle"}) {
            tip.addProperty(field, NewsServer.string(param, field));
        }
        tip.addProperty("sourceType", longOf(param, "sourceType", 0));
        tip.addProperty("isPaper", longOf(param, "isPaper", 0));
        tip.addProperty("device", device(server, request));
        server.store().<JsonObject>list(TIPS).add(tip);
        return NewsServer.ok(null);
    }

    // ------------------------------------------------------------------ channels

    static JsonObject channelList(NewsServer server, NewsServer.Request request) {
        JsonElement file = server.dataJson(CHANNELS_FILE);
        JsonObject data = file != null && file.isJsonObject() ? file.getAsJsonObject().deepCopy() : new JsonObject();
        List<Long> order = server.store().<String, List<Long>>map(CHANNEL_ORDERS).get(device(server, request));
        if (order != null) {
            List<JsonObject> all = new ArrayList<>();
            for (String list : new String[]{"myChannelList", "moreChannelList"}) {
                if (data.has(list) && data.get(list).isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray(list)) {
                        all.add(e.getAsJsonObject());
                    }
                }
            }
            JsonArray mine = new JsonArray();
            JsonArray more = new JsonArray();
            for (Long id : order) {
                for (JsonObject channel : all) {
                    if (id == channel.get("channelId").getAsLong()) {
                        mine.add(channel);
                    }
                }
            }
            for (JsonObject channel : all) {
                if (!order.contains(channel.get("channelId").getAsLong())) {
                    more.add(channel);
                }
            }
            data.add("myChannelList", mine);
            data.add("moreChannelList", more);
        }
        return NewsServer.ok(data);
    }

    static JsonObject saveChannels(NewsServer server, NewsServer.Request request) {
        JsonElement ids = request.jsonObject().get("channelIds");
        if (ids == null || !ids.isJsonArray()) {
            return NewsServer.fail("缺少频道");
        }
        List<Long> order = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            order.add(id.getAsLong());
        }
        server.store().<String, List<Long>>map(CHANNEL_ORDERS).put(device(server, request), order);
        return NewsServer.ok(null);
    }

    static JsonObject externalLink(NewsServer server, NewsServer.Request request) {
        String id = request.param("channelId");
        JsonElement file = server.dataJson(CHANNELS_FILE);
        if (id != null && file != null && file.isJsonObject()) {
            for (String list : new String[]{"myChannelList", "moreChannelList"}) {
                JsonElement channels = file.getAsJsonObject().get(list);
                if (channels != null && channels.isJsonArray()) {
                    for (JsonElement e : channels.getAsJsonArray()) {
                        if (id.equals(NewsServer.string(e.getAsJsonObject(), "channelId"))) {
                            return NewsServer.ok(e);
                        }
                    }
                }
            }
        }
        return NewsServer.fail("频道不存在");
    }

    // ------------------------------------------------------------------ news lists

    static JsonObject newsList(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        long channelId = longOf(param, "channelId", 0);
        long channelType = longOf(param, "channelType", 0);
        int page = (int) Math.max(1, longOf(param, "current", 1));
        int size = (int) Math.max(1, longOf(param, "size", PAGE_SIZE));
        String currentTime = NewsServer.string(param, "currentTime");
        if (currentTime == null || currentTime.isEmpty() || page == 1) {
            currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        }
        JsonArray carousel = new JsonArray();
        JsonArray top = new JsonArray();
        List<JsonObject> rest = new ArrayList<>();
        // A quick-flash channel (type 2) lists the quick flashes.
        JsonArray source = channelType == QUICK_FLASH_CHANNEL ? array(server, FLASHES_FILE) : array(server, ARTICLES_FILE);
        for (JsonElement e : source) {
            JsonObject article = e.getAsJsonObject();
            if (channelType != QUICK_FLASH_CHANNEL && !inChannel(article, channelId)) {
                continue;
            }
            JsonObject item = withCounts(server, request, article);
            if (bool(article, "carousel")) {
                carousel.add(item);
            } else if (bool(article, "top")) {
                top.add(item);
            } else {
                rest.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("currentTime", currentTime);
        result.add("carouselList", page == 1 ? carousel : new JsonArray());
        result.add("topList", page == 1 ? top : new JsonArray());
        result.add("newsList", page(rest, page, size));
        return NewsServer.ok(result);
    }

    static JsonObject flashList(NewsServer server, NewsServer.Request request) {
        int page = (int) Math.max(1, longOf(request.jsonObject(), "current", 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(server, FLASHES_FILE)) {
            all.add(withCounts(server, request, e.getAsJsonObject()));
        }
        return NewsServer.ok(page(all, page, PAGE_SIZE));
    }

    static JsonObject localNewsList(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        int page = (int) Math.max(1, longOf(param, "current", 1));
        int size = (int) Math.max(1, longOf(param, "size", PAGE_SIZE));
        String area = NewsServer.string(param, "areaName");
        String search = NewsServer.string(param, "searchContent");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(server, LOCAL_FILE)) {
            JsonObject article = e.getAsJsonObject();
            String articleArea = NewsServer.string(article, "areaName");
            if (area != null && !area.isEmpty() && articleArea != null && !area.contains(articleArea) && !articleArea.contains(area)) {
                continue;
            }
            String title = NewsServer.string(article, "title");
            if (search != null && !search.isEmpty() && (title == null || !title.contains(search))) {
                continue;
            }
            all.add(withCounts(server, request, article));
        }
        JsonObject jpage = new JsonObject();
        jpage.add("records", page(all, page, size));
        jpage.addProperty("total", all.size());
        jpage.addProperty("size", size);
        jpage.addProperty("current", page);
        jpage.addProperty("pages", (all.size() + size - 1) / size);
        return NewsServer.ok(jpage);
    }

    // ------------------------------------------------------------------ special topics

    static JsonObject specialDetail(NewsServer server, NewsServer.Request request) {
        String id = request.param("id");
        for (JsonElement e : array(server, SPECIALS_FILE)) {
            JsonObject special = e.getAsJsonObject();
            if (id == null || !id.equals(NewsServer.string(special, "id"))) {
                continue;
            }
            JsonObject out = special.deepCopy();
            JsonArray columns = new JsonArray();
            JsonElement list = special.get("specialColumn");
            if (list != null && list.isJsonArray()) {
                for (JsonElement c : list.getAsJsonArray()) {
                    JsonObject column = c.getAsJsonObject().deepCopy();
                    List<JsonObject> news = columnArticles(server, request, column);
                    column.remove("newsIds");
                    column.addProperty("newsNum", news.size());
                    column.add("news", page(news, 1, COLUMN_PREVIEW));
                    columns.add(column);
                }
            }
            out.add("specialColumn", columns);
            return NewsServer.ok(out);
        }
        return NewsServer.fail("专题不存在");
    }

    static JsonObject columnNewsList(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        long columnId = longOf(param, "columnId", 0);
        int page = (int) Math.max(1, longOf(param, "current", 1));
        int size = (int) Math.max(1, longOf(param, "size", PAGE_SIZE));
        for (JsonElement e : array(server, SPECIALS_FILE)) {
            JsonElement list = e.getAsJsonObject().get("specialColumn");
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement c : list.getAsJsonArray()) {
                if (longOf(c.getAsJsonObject(), "id", -1) == columnId) {
                    return NewsServer.ok(page(columnArticles(server, request, c.getAsJsonObject()), page, size));
                }
            }
        }
        return NewsServer.fail("栏目不存在");
    }

    static List<JsonObject> columnArticles(NewsServer server, NewsServer.Request request, JsonObject column) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = column.get("newsIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject article = find(server, id.getAsString());
                if (article != null) {
                    out.add(withCounts(server, request, article));
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ one article

    static JsonObject newsDetail(NewsServer server, NewsServer.Request request) {
        JsonObject article = find(server, request.param("id"));
        if (article == null) {
            return NewsServer.fail("新闻不存在");
        }
        JsonObject detail = withCounts(server, request, article);
        // NewsDetailEntity names: imgsList and shareImage beside the list fields.
        if (detail.has("listImgs")) {
            detail.add("imgsList", detail.get("listImgs"));
            JsonArray images = detail.getAsJsonArray("listImgs");
            if (images.size() > 0 && !detail.has("shareImage")) {
                detail.add("shareImage", images.get(0));
            }
        }
        return NewsServer.ok(detail);
    }

    static NewsServer.Reply newsPage(NewsServer server, NewsServer.Request request) {
        String name = request.matchedPath().substring(request.matchedPath().lastIndexOf('/') + 1);
        String id = name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
        JsonObject article = find(server, id);
        if (article == null) {
            return NewsServer.Reply.text(404, "text/html; charset=utf-8", "<html><body>新闻不存在</body></html>");
        }
        String title = escape(NewsServer.string(article, "title"));
        String source = escape(NewsServer.string(article, "source"));
        String time = escape(NewsServer.string(article, "publishTime"));
        String content = NewsServer.string(article, "content");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1 id=\"title\">" + title + "</h1><p class=\"meta\">" + source + " " + time + "</p>"
                + "<div id=\"content\">" + (content == null ? "" : content) + "</div></body></html>";
        return NewsServer.Reply.text(200, "text/html; charset=utf-8", html);
    }

    static JsonObject adClick(NewsServer server, NewsServer.Request request) {
        String id = request.param("id");
        if (id == null || id.isEmpty()) {
            return NewsServer.fail("缺少广告");
        }
        server.store().<String, Integer>map(AD_CLICKS).merge(id, 1, Integer::sum);
        return NewsServer.ok(true);
    }

    // ------------------------------------------------------------------ comments, likes, favourites

    static JsonObject commentList(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String newsId = subject(param, "newsId");
        long before = longOf(param, "commentId", 0);
        List<JsonObject> all = comments(server, newsId);
        String device = device(server, request);
        Set<String> likes = server.store().set(LIKES);
        JsonArray page = new JsonArray();
        for (JsonObject c : all) {
            long id = longOf(c, "commentId", 0);
            if (before > 0 && id >= before) {
                continue;
            }
            JsonObject item = c.deepCopy();
            String commentId = NewsServer.string(c, "commentId");
            item.addProperty("likeNum", countLikes(likes, newsId, commentId) + (int) longOf(c, "likeNum", 0));
            item.addProperty("isLike", likes.contains(device + "|" + newsId + "|" + commentId) ? 1 : 0);
            page.add(item);
            if (page.size() == PAGE_SIZE) {
                break;
            }
        }
        return NewsServer.ok(page);
    }

    static JsonObject addComment(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String content = NewsServer.string(param, "content");
        String newsId = subject(param, "relatedId");
        if (content == null || content.trim().isEmpty()) {
            return NewsServer.fail("评论内容不能为空");
        }
        if (content.length() > 140) {
            return NewsServer.fail("评论不能超过140字");
        }
        if (newsId == null || newsId.isEmpty() || find(server, newsId) == null
                && EconomicEndpoints.articles(server, a -> newsId.equals(NewsServer.string(a, "id"))).isEmpty()) {
            return NewsServer.fail("新闻不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(server.store().nextId()));
        comment.addProperty("newsId", newsId);
        comment.addProperty("parentId", longOf(param, "parentId", 0));
        comment.addProperty("docType", longOf(param, "docType", 0));
        comment.addProperty("content", content);
        String userId = NewsServer.string(param, "userID");
        comment.addProperty("userId", userId == null ? "0" : userId);
        comment.addProperty("userNickname", userId == null || "0".equals(userId) ? "游客" : "用户" + userId);
        comment.addProperty("userIcon", "");
        comment.addProperty("deviceModel", NewsServer.string(param, "clientModel"));
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        comment.addProperty("likeNum", 0);
        server.store().<JsonObject>list(COMMENTS).add(comment);
        // DialogActivity reads data 1 as "posted" and shows the message.
        return NewsServer.result(NewsServer.CODE_SUCCESS, "评论成功", 1);
    }

    static JsonObject support(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String newsId = NewsServer.string(param, "newsId");
        if (newsId == null || newsId.isEmpty()) {
            return NewsServer.fail("缺少新闻");
        }
        long commentId = longOf(param, "commentId", 0);
        String key = device(server, request) + "|" + newsId + "|" + (commentId == 0 ? "" : String.valueOf(commentId));
        Set<String> likes = server.store().set(LIKES);
        if (!likes.remove(key)) {
            likes.add(key);
        }
        return NewsServer.ok(null);
    }

    static JsonObject collect(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String id = NewsServer.string(param, "id");
        if (id == null || id.isEmpty() || find(server, id) == null) {
            return NewsServer.fail("新闻不存在");
        }
        String key = device(server, request) + "|" + id;
        if (longOf(param, "operateType", 1) == 1) {
            server.store().<String>set(FAVOURITES).add(key);
        } else {
            server.store().<String>set(FAVOURITES).remove(key);
        }
        return NewsServer.ok(null);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The device a request comes from: its own number, which the app keeps across starts (the request's clientLable,
     * else the label its session's config/init sent); else its session token (new at each start), else its label.
     */
    static String device(NewsServer server, NewsServer.Request request) {
        String number = request.param("clientLable");
        String token = NewsServer.tokenOf(request);
        Object session = token == null ? null : server.store().map(NewsServer.Store.SESSIONS).get(token);
        if ((number == null || number.isEmpty()) && session instanceof JsonObject) {
            number = NewsServer.string((JsonObject) session, "label");
        }
        if (number != null && !number.isEmpty()) {
            return number;
        }
        if (token != null) {
            return token;
        }
        for (String name : new String[]{"label", "appId"}) {
            String v = request.param(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "-";
    }

    /** What a comment request is about: the id field, or mpId (an economic article) when that is "0". */
    static String subject(JsonObject param, String idField) {
        String id = NewsServer.string(param, idField);
        return "0".equals(id) && NewsServer.string(param, "mpId") != null ? NewsServer.string(param, "mpId") : id;
    }

    static JsonArray array(NewsServer server, String file) {
        JsonElement e = server.dataJson(file);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An article, quick flash or local news item by id; null when there is none. */
    static JsonObject find(NewsServer server, String id) {
        if (id == null) {
            return null;
        }
        for (String file : new String[]{ARTICLES_FILE, FLASHES_FILE, LOCAL_FILE}) {
            for (JsonElement e : array(server, file)) {
                if (id.equals(NewsServer.string(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The article with the stored comment and like counts and this device's like/favourite flags. */
    static JsonObject withCounts(NewsServer server, NewsServer.Request request, JsonObject article) {
        JsonObject item = article.deepCopy();
        item.remove("channelIds");
        item.remove("carousel");
        item.remove("top");
        String id = NewsServer.string(article, "id");
        String device = device(server, request);
        Set<String> likes = server.store().set(LIKES);
        item.addProperty("commentNum", comments(server, id).size());
        item.addProperty("likeNum", longOf(article, "likeNum", 0) + countLikes(likes, id, ""));
        item.addProperty("isLike", likes.contains(device + "|" + id + "|") ? 1 : 0);
        item.addProperty("collected", server.store().<String>set(FAVOURITES).contains(device + "|" + id) ? 1 : 0);
        return item;
    }

    /** The article's comments, newest first: those the app added, then those of the data file. */
    static List<JsonObject> comments(NewsServer server, String newsId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> stored = server.store().list(COMMENTS);
        synchronized (stored) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (newsId != null && newsId.equals(NewsServer.string(stored.get(i), "newsId"))) {
                    out.add(stored.get(i));
                }
            }
        }
        for (JsonElement e : array(server, COMMENTS_FILE)) {
            if (newsId != null && newsId.equals(NewsServer.string(e.getAsJsonObject(), "newsId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static int countLikes(Set<String> likes, String newsId, String commentId) {
        String suffix = "|" + newsId + "|" + (commentId == null ? "" : commentId);
        int n = 0;
        synchronized (likes) {
            for (String like : likes) {
                if (like.endsWith(suffix)) {
                    n++;
                }
            }
        }
        return n;
    }

    static boolean inChannel(JsonObject article, long channelId) {
        JsonElement ids = article.get("channelIds");
        if (ids == null || !ids.isJsonArray()) {
            return false;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            if (id.getAsLong() == channelId) {
                return true;
            }
        }
        return false;
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static long longOf(JsonObject o, String name, long fallback) {
        String v = NewsServer.string(o, name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
