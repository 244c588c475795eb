// Stand-in for the news service of the app's older generations, which can't be had: the service the
// screens of com.zalbera.jjrb.ui call (data.io.*Req: "service/*.do" on the hosts the requests name) and
// the one the e-paper module's data layer calls (net.dravator.mobile.dao.*: the DAC client, "v300/..."
// on the API host, "v200/..." on the live host, "news/detail.js" on the host). The app's server setting
// sends every host here with the path kept. Data files are in the data folder's legacy/ folder; what
// the app sends is kept in the server's store.
//
// The forum protocol ("service/*.do"): GET with the query, or POST of a form or multipart; replies
// {"resultCode":200,...} for success, other codes (ResultCode) with "resultMsg" for errors. A signed-in
// request carries the headers cookieUserNameKey (the account) and cookieUserPwdKey (the MD5 hex of the
// password), or cookieTicketKey (the ticket of a third-party sign-in).
//   service/doUserLogin.do        type email|phone: loginName, userPwd; SinaWeibo|Wechat|QQ: id, nickName,
//                                 userIcon (an account for the platform user is made on first use) ->
//                                 clientUser. Accounts: legacy/accounts.json
//                                 ("password" is the MD5 hex of the password).
//   service/backEmailRegisterAction.do, service/backEmailCodeAction.do  userName: a 6-digit code for the
//                                 e-mail of a new account (1001 taken) or of an account (1000 unknown), kept in
//                                 EMAIL_CODES for the tests
//   service/doUserRegister.do     loginName, password, code, type email|phone (the code of EMAIL_CODES or of
//                                 SMS_CODES): a new account -> userId (1001 taken, 1006 wrong code)
//   service/resetPasswordAction.do userName, code, passWord, type: the account's new password (1006 wrong code)
//   service/updateUsersInfoAction.do the signed-in user's fields sent (pushId, nickname, ...) -> userInfo
//   service/findForumAction.do    cpage, pageSize -> total, forumTopicList (legacy/forum/posts.json and
//                                 the posts sent, newest first)
//   service/publishTopicAction.do title, content, includeIMG, file parts -> a new post of the user (1019
//                                 for an empty title)
//   service/delForumTopicAction.do topicId: deletes the user's own post (1010 unknown, 403 not his)
//   service/findCommentAction.do  id, cpage, pageSize, type=topic -> total, commentList (floor numbers)
//   service/publishCommentAction.do topicId, content, commentId? -> comment
//   service/topicFavourAction.do  topicId: likes the post; liking it again takes the like back (1023)
//   service/commentFavourAction.do, service/newsCommentFavourAction.do  commentId: the same for a comment
//   service/reportCommentAction.do id, type: the report is kept (REPORTS)
//   service/addCollectAction.do, service/delCollectAction.do  tnId, type: the user's favourites (1009 again)
//   service/gameAction.do         cpage, pageSize -> total, gameList (legacy/games.json)
//   service/newsActivityAction.do cpage, pageSize -> total, activityList (legacy/activities.json)
//
// The data layer's protocol: POST of a JSON object whose "data" (live host: "Data") is the request's
// parameter; replies {"state":0,"message":...,"data":...}, state 0 for success.
//   v300/config/inits, v300/config/configs   signed (sign = md5(md5(secret)+stamp)+stamp, the secret in
//                                 legacy/server.json); data = the DES/CBC Base64 of legacy/init.json or
//                                 legacy/configs.json keyed by md5(sign)[0,8].
//   v300/config/startad, v300/config/checkversion (legacy/startad.json, legacy/version.json: newer
//                                 "viVerCode" than the app's clientVer, else viUpdateState 0)
//   v300/core/nav (legacy/nav.json), v300/core/indexlist (columnid, pn: legacy/news.json, 10 a page),
//   v300/core/themes (relid: legacy/themes.json), v300/core/themeNewsList (cid, pn), v300/core/pictureDetail
//   (id: legacy/pictures.json), v300/core/getvideolist (pn: the news with a videourl),
//   v300/core/getnewscontent (id), v300/core/ordercolumns (columnIds, kept per user)
//   GET news/detail.js?docid=     "var newsDetail={...}" with the news' counts
//   v300/user/login, v300/user/loginreg (account and pwd MD5, or phone and SMS code: an unknown phone is
//                                 registered), v300/user/getCode (phone: a 6-digit code, kept in
//                                 LEGACY_SMS_CODES for the tests), v300/user/regThird, v300/user/upPwdByCode,
//                                 v300/user/updateInfo, v300/user/upData, v300/user/upHead, v300/user/userhome,
//                                 v300/user/feedback, v300/user/usercomment, v300/user/userCollection,
//                                 v300/user/upUserCollection (delete), v300/user/collectionnews,
//                                 v300/user/myAttentionList, v300/user/changeAttention   (the user is the
//                                 request's userID)
//   v300/comment/addComment, v300/comment/addSupport, v300/live/comment (docid: the comments kept)
//   v300/push/pushList (legacy/push.json), v300/BriveZa/getReadList (newsDate: legacy/readlist.json),
//   v300/search/getHotwords (legacy/hotwords.json), v300/search/searchLocalList (keyword in the topics),
//   v300/stat/insertStatistics (kept in LEGACY_STATISTICS)
//   v200/sysConfig/getAliyunKey.json (legacy/aliyun.json), v200/h5/live/getListByCompany.json,
//   v200/h5/live/getInfo.json (legacy/lives.json), v200/h5/report/getById.json (legacy/reports.json),
//   v200/h5/comment/addComment.json, v200/h5/comment/addLike.json
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class LegacyEndpoints {

    static final String DIR = "legacy/";

    /** Store: the accounts made here (sign-ups, third-party users), by account name. */
    public static final String ACCOUNTS = "legacy.accounts";
    /** Store: the forum posts sent (JsonObject), newest last. */
    public static final String POSTS = "legacy.posts";
    /** Store: the ids of the deleted posts. */
    public static final String DELETED_POSTS = "legacy.deletedPosts";
    /** Store: the comments sent (JsonObject with "docId", "docType"), oldest first. */
    public static final String COMMENTS = "legacy.comments";
    /** Store: the likes, "user|kind|id". */
    public static final String LIKES = "legacy.likes";
    /** Store: the favourites, "user|type|id". */
    public static final String FAVOURITES = "legacy.favourites";
    /** Store: the comment reports (JsonObject). */
    public static final String REPORTS = "legacy.reports";
    /** Store: third-party tickets (header cookieTicketKey) -> account name. */
    public static final String SESSIONS = "legacy.sessions";
    /** Store: e-mail codes of the forum protocol's sign-up and reset, e-mail -> code. */
    public static final String EMAIL_CODES = "LEGACY_EMAIL_CODES";
    /** Store: SMS codes, phone -> code. */
    public static final String SMS_CODES = "LEGACY_SMS_CODES";
    /** Store: feedback (JsonObject). */
    public static final String FEEDBACK = "legacy.feedback";
    /** Store: the usage events of the data layer (JsonObject). */
    public static final String STATISTICS = "LEGACY_STATISTICS";
    /** Store: the data layer's follows, "user|id". */
    public static final String ATTENTIONS = "legacy.attentions";
    /** Store: the column order per user. */
    public static final String COLUMN_ORDERS = "legacy.columnOrders";

    static final int OK = 200;
    private static final int PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LegacyEndpoints() {
    }

    public static void register(NewsServer s) {
        // forum protocol
        s.route("*", "service/doUserLogin.do", r -> login(s, r));
        s.route("*", "service/backEmailRegisterAction.do", r -> emailCode(s, r, false));
        s.route("*", "service/backEmailCodeAction.do", r -> emailCode(s, r, true));
        s.route("*", "service/doUserRegister.do", r -> registerAccount(s, r));
        s.route("*", "service/resetPasswordAction.do", r -> resetAccountPassword(s, r));
        s.route("*", "service/updateUsersInfoAction.do", r -> updateAccount(s, r));
        s.route("*", "service/findForumAction.do", r -> posts(s, r));
        s.route("*", "service/publishTopicAction.do", r -> publishPost(s, r));
        s.route("*", "service/delForumTopicAction.do", r -> deletePost(s, r));
        s.route("*", "service/findCommentAction.do", r -> comments(s, r));
        s.route("*", "service/publishCommentAction.do", r -> publishComment(s, r));
        s.route("*", "service/topicFavourAction.do", r -> like(s, r, "topic", r.param("topicId")));
        s.route("*", "service/commentFavourAction.do", r -> like(s, r, "comment", r.param("commentId")));
        s.route("*", "service/newsCommentFavourAction.do", r -> like(s, r, "comment", r.param("commentId")));
        s.route("*", "service/reportCommentAction.do", r -> reportComment(s, r));
        s.route("*", "service/addCollectAction.do", r -> favourite(s, r, true));
        s.route("*", "service/delCollectAction.do", r -> favourite(s, r, false));
        s.route("*", "service/gameAction.do", r -> page(s, r, "games.json", "gameList"));
        s.route("*", "service/newsActivityAction.do", r -> page(s, r, "activities.json", "activityList"));

        // data layer protocol
        s.post("v300/config/inits", r -> signed(s, r, "init.json"));
        s.post("v300/config/configs", r -> signed(s, r, "configs.json"));
        s.post("v300/config/startad", r -> state(file(s, "startad.json", new JsonArray())));
        s.post("v300/config/checkversion", r -> checkVersion(s, r));
        s.post("v300/core/nav", r -> state(file(s, "nav.json", new JsonObject())));
        s.post("v300/core/indexlist", r -> indexList(s, r));
        s.post("v300/core/themes", r -> theme(s, r));
        s.post("v300/core/themeNewsList", r -> themeNews(s, r));
        s.post("v300/core/pictureDetail", r -> byId(s, "pictures.json", data(r), "id", "没有这个图集"));
        s.post("v300/core/getvideolist", r -> videos(s, r));
        s.post("v300/core/getnewscontent", r -> newsContent(s, r));
        s.post("v300/core/ordercolumns", r -> orderColumns(s, r));
        s.get("news/detail.js", r -> detailJs(s, r));
        s.post("v300/user/login", r -> dataLogin(s, r));
        s.post("v300/user/loginreg", r -> dataLogin(s, r));
        s.post("v300/user/getCode", r -> smsCode(s, r));
        s.post("v300/user/regThird", r -> regThird(s, r));
        s.post("v300/user/upPwdByCode", r -> resetPassword(s, r));
        s.post("v300/user/updateInfo", r -> completeInfo(s, r));
        s.post("v300/user/upData", r -> updateInfo(s, r));
        s.post("v300/user/upHead", r -> updateHead(s, r));
        s.post("v300/user/userhome", r -> userHome(s, r));
        s.post("v300/user/feedback", r -> feedback(s, r));
        s.post("v300/user/usercomment", r -> myComments(s, r));
        s.post("v300/user/userCollection", r -> collections(s, r));
        s.post("v300/user/upUserCollection", r -> deleteCollections(s, r));
        s.post("v300/user/collectionnews", r -> collectNews(s, r));
        s.post("v300/user/myAttentionList", r -> attentions(s, r));
        s.post("v300/user/changeAttention", r -> changeAttention(s, r));
        s.post("v300/comment/addComment", r -> addComment(s, r));
        s.post("v300/comment/addSupport", r -> addSupport(s, r));
        s.post("v300/live/comment", r -> newsComments(s, r));
        s.post("v300/push/pushList", r -> pageOf(s, r, "push.json"));
        s.post("v300/BriveZa/getReadList", r -> readList(s, r));
        s.post("v300/search/getHotwords", r -> state(file(s, "hotwords.json", new JsonArray())));
        s.post("v300/search/searchLocalList", r -> search(s, r));
        s.post("v300/stat/insertStatistics", r -> statistics(s, r));
        s.post("v200/sysConfig/getAliyunKey.json", r -> state(file(s, "aliyun.json", new JsonObject())));
        s.post("v200/h5/live/getListByCompany.json", r -> lives(s, r));
        s.post("v200/h5/live/getInfo.json", r -> live(s, r));
        s.post("v200/h5/report/getById.json", r -> reports(s, r));
        s.post("v200/h5/comment/addComment.json", r -> liveComment(s, r));
        s.post("v200/h5/comment/addLike.json", r -> liveLike(s, r));
    }

    // =================================================================== forum protocol

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", OK);
        o.addProperty("resultMsg", "success");
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", message);
        return o;
    }

    /** All accounts: the data file's (unless changed here: the store's copy stands for it) and those made here. */
    static List<JsonObject> accounts(NewsServer s) {
        List<JsonObject> all = new ArrayList<>();
        Map<String, JsonObject> made = s.store().map(ACCOUNTS);
        synchronized (made) {
            for (JsonElement e : array(s, "accounts.json")) {
                if (!made.containsKey(NewsServer.string(e.getAsJsonObject(), "username"))) {
                    all.add(e.getAsJsonObject());
                }
            }
            all.addAll(made.values());
        }
        return all;
    }

    static JsonObject account(NewsServer s, String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject a : accounts(s)) {
            if (name.equals(NewsServer.string(a, "username")) || name.equals(NewsServer.string(a, "uid"))) {
                return a;
            }
        }
        return null;
    }

    /** The user a forum request is signed in as; null when it carries no valid keys. */
    static JsonObject forumUser(NewsServer s, NewsServer.Request r) {
        String ticket = r.header("cookieTicketKey");
        if (ticket != null && !ticket.isEmpty()) {
            Map<String, String> sessions = s.store().map(SESSIONS);
            return account(s, sessions.get(ticket));
        }
        String name = r.header("cookieUserNameKey");
        String pwd = r.header("cookieUserPwdKey");
        JsonObject a = account(s, name);
        if (a != null && pwd != null && pwd.equalsIgnoreCase(NewsServer.string(a, "password"))) {
            return a;
        }
        return null;
    }

    static JsonObject clientUser(JsonObject account) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"uid", "username", "nickname", "userIcon", "phone", "email", "gender", "age"}) {
            if (account.has(k)) {
                u.add(k, account.get(k));
            }
        }
        return u;
    }

    static Object login(NewsServer s, NewsServer.Request r) {
        Map<String, String> fields = fields(r);
        String type = fields.get("type");
        JsonObject account;
        if ("email".equals(type) || "phone".equals(type)) {
            account = account(s, fields.get("loginName"));
            String pwd = fields.get("userPwd");
            if (account == null) {
                return error(1000, "用户不存在");
            }
            if (pwd == null || !NewsServer.md5(pwd).equalsIgnoreCase(NewsServer.string(account, "password"))) {
                return error(1002, "密码不正确");
            }
        } else if ("SinaWeibo".equals(type) || "Wechat".equals(type) || "QQ".equals(type)) {
            String id = fields.get("id");
            if (id == null || id.isEmpty()) {
                return error(417, "请求参数缺失或非预期参数");
            }
            String name = type + ":" + id;
            account = account(s, name);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("uid", String.valueOf(s.store().nextId()));
                account.addProperty("username", name);
                account.addProperty("nickname", fields.get("nickName"));
                account.addProperty("userIcon", fields.get("userIcon"));
                account.addProperty("gender", fields.get("gender"));
                Map<String, JsonObject> made = s.store().map(ACCOUNTS);
                made.put(name, account);
            }
        } else {
            return error(417, "请求参数缺失或非预期参数");
        }
        JsonObject reply = ok();
        reply.add("clientUser", clientUser(account));
        return reply;
    }

    /** A code for the e-mail userName: of a new account (existing false) or of an account that exists. */
    static Object emailCode(NewsServer s, NewsServer.Request r, boolean existing) {
        String email = fields(r).get("userName");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(1005, "邮箱格式不正确");
        }
        if ((account(s, email) != null) != existing) {
            return existing ? error(1000, "用户不存在") : error(1001, "用户已存在");
        }
        s.store().<String, String>map(EMAIL_CODES).put(email, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        return ok();
    }

    /** True, and the code is used up, when it is the one sent to the e-mail (type email) or the phone. */
    static boolean takeCode(NewsServer s, String type, String name, String code) {
        Map<String, String> codes = s.store().map("email".equals(type) ? EMAIL_CODES : SMS_CODES);
        if (name == null || code == null || !code.equals(codes.get(name))) {
            return false;
        }
        codes.remove(name);
        return true;
    }

    static Object registerAccount(NewsServer s, NewsServer.Request r) {
        Map<String, String> fields = fields(r);
        String name = fields.get("loginName");
        String type = fields.get("type");
        String pwd = fields.get("password");
        if (name == null || pwd == null || pwd.isEmpty() || !("email".equals(type) || "phone".equals(type))) {
            return error(417, "请求参数缺失或非预期参数");
        }
        if (account(s, name) != null) {
            return error(1001, "用户已存在");
        }
        if (!takeCode(s, type, name, fields.get("code"))) {
            return error(1006, "验证码错误");
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(s.store().nextId()));
        account.addProperty("username", name);
        account.addProperty(type, name);
        account.addProperty("password", NewsServer.md5(pwd));
        s.store().<String, JsonObject>map(ACCOUNTS).put(name, account);
        JsonObject reply = ok();
        reply.addProperty("userId", NewsServer.string(account, "uid"));
        return reply;
    }

    static Object resetAccountPassword(NewsServer s, NewsServer.Request r) {
        Map<String, String> fields = fields(r);
        JsonObject account = account(s, fields.get("userName"));
        String pwd = fields.get("passWord");
        if (account == null) {
            return error(1000, "用户不存在");
        }
        if (pwd == null || pwd.isEmpty()) {
            return error(417, "请求参数缺失或非预期参数");
        }
        if (!takeCode(s, fields.get("type"), fields.get("userName"), fields.get("code"))) {
            return error(1006, "验证码错误");
        }
        editable(s, account).addProperty("password", NewsServer.md5(pwd));
        return ok();
    }

    static Object updateAccount(NewsServer s, NewsServer.Request r) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        JsonObject kept = editable(s, user);
        for (Map.Entry<String, String> f : fields(r).entrySet()) {
            if (!f.getKey().equals("uid") && !f.getKey().equals("username") && !f.getKey().equals("password")) {
                kept.addProperty(f.getKey(), f.getValue());
            }
        }
        JsonObject reply = ok();
        reply.add("userInfo", clientUser(kept));
        return reply;
    }

    static List<JsonObject> allPosts(NewsServer s) {
        List<JsonObject> posts = new ArrayList<>();
        List<JsonObject> sent = s.store().list(POSTS);
        synchronized (sent) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                posts.add(sent.get(i));
            }
        }
        for (JsonElement e : array(s, "forum/posts.json")) {
            posts.add(e.getAsJsonObject());
        }
        java.util.Set<String> deleted = s.store().set(DELETED_POSTS);
        posts.removeIf(p -> deleted.contains(NewsServer.string(p, "id")));
        List<JsonObject> counted = new ArrayList<>();
        for (JsonObject p : posts) {
            JsonObject c = p.deepCopy();
            String id = NewsServer.string(p, "id");
            c.addProperty("commentCount", number(p, "commentCount") + postComments(s, id, false).size());
            c.addProperty("likeCount", number(p, "likeCount") + likes(s, "topic", id));
            counted.add(c);
        }
        return counted;
    }

    static Object posts(NewsServer s, NewsServer.Request r) {
        return pageReply(allPosts(s), r, "forumTopicList", 20);
    }

    static Object publishPost(NewsServer s, NewsServer.Request r) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        Map<String, String> fields = fields(r);
        String title = fields.get("title");
        if (title == null || title.trim().isEmpty()) {
            return error(1019, "内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", String.valueOf(s.store().nextId()));
        post.addProperty("type", "topic");
        post.addProperty("userId", NewsServer.string(user, "uid"));
        post.addProperty("nickname", NewsServer.string(user, "nickname"));
        post.addProperty("userIcon", NewsServer.string(user, "userIcon"));
        post.addProperty("title", title.trim());
        post.addProperty("content", fields.getOrDefault("content", ""));
        post.addProperty("date", System.currentTimeMillis());
        post.addProperty("imageCount", multipartFileCount(r));
        post.addProperty("commentCount", 0);
        post.addProperty("likeCount", 0);
        post.addProperty("favoriteCount", 0);
        s.store().list(POSTS).add(post);
        return ok();
    }

    static Object deletePost(NewsServer s, NewsServer.Request r) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        String id = r.param("topicId");
        for (JsonObject p : allPosts(s)) {
            if (id != null && id.equals(NewsServer.string(p, "id"))) {
                if (!NewsServer.string(user, "uid").equals(NewsServer.string(p, "userId"))) {
                    return error(403, "未授权的客户端请求 服务器拒绝提供资源");
                }
                s.store().set(DELETED_POSTS).add(id);
                return ok();
            }
        }
        return error(1010, "帖子不存在");
    }

    /** The comments of a post: the data file's, then those sent (oldest first), numbered by floor. */
    static List<JsonObject> postComments(NewsServer s, String postId, boolean number) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement file = s.dataJson(DIR + "forum/comments.json");
        if (file != null && file.isJsonObject() && postId != null && file.getAsJsonObject().has(postId)) {
            for (JsonElement e : file.getAsJsonObject().getAsJsonArray(postId)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        List<JsonObject> sent = s.store().list(COMMENTS);
        synchronized (sent) {
            for (JsonObject c : sent) {
                if ("topic".equals(NewsServer.string(c, "docType")) && postId != null && postId.equals(NewsServer.string(c, "docId"))) {
                    list.add(c.deepCopy());
                }
            }
        }
        if (number) {
            for (int i = 0; i < list.size(); i++) {
                JsonObject c = list.get(i);
                c.addProperty("floorNum", i + 1);
                c.addProperty("likeNum", number(c, "likeNum") + likes(s, "comment", NewsServer.string(c, "id")));
            }
        }
        return list;
    }

    static Object comments(NewsServer s, NewsServer.Request r) {
        List<JsonObject> list = postComments(s, r.param("id"), true);
        java.util.Collections.reverse(list);
        return pageReply(list, r, "commentList", 20);
    }

    static Object publishComment(NewsServer s, NewsServer.Request r) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        Map<String, String> fields = fields(r);
        String postId = fields.get("topicId");
        String content = fields.get("content");
        if (content == null || content.trim().isEmpty()) {
            return error(1019, "内容不能为空");
        }
        boolean known = false;
        for (JsonObject p : allPosts(s)) {
            known |= postId != null && postId.equals(NewsServer.string(p, "id"));
        }
        if (!known) {
            return error(1010, "帖子不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(s.store().nextId()));
        String parent = fields.get("commentId");
        c.addProperty("parentId", parent == null || parent.isEmpty() ? "0" : parent);
        c.addProperty("userId", NewsServer.string(user, "uid"));
        c.addProperty("nickname", NewsServer.string(user, "nickname"));
        c.addProperty("userIcon", NewsServer.string(user, "userIcon"));
        c.addProperty("content", content);
        c.addProperty("date", System.currentTimeMillis());
        c.addProperty("docId", postId);
        c.addProperty("docType", "topic");
        s.store().list(COMMENTS).add(c);
        JsonObject reply = ok();
        reply.add("comment", c);
        return reply;
    }

    static int likes(NewsServer s, String kind, String id) {
        int n = 0;
        java.util.Set<String> likes = s.store().set(LIKES);
        synchronized (likes) {
            for (String l : likes) {
                if (l.endsWith("|" + kind + "|" + id)) {
                    n++;
                }
            }
        }
        return n;
    }

    static Object like(NewsServer s, NewsServer.Request r, String kind, String id) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        if (id == null || id.isEmpty()) {
            return error(417, "请求参数缺失或非预期参数");
        }
        String key = NewsServer.string(user, "uid") + "|" + kind + "|" + id;
        java.util.Set<String> likes = s.store().set(LIKES);
        if (!likes.add(key)) {
            likes.remove(key);
            return error(1023, "点赞取消");
        }
        return ok();
    }

    static Object reportComment(NewsServer s, NewsServer.Request r) {
        JsonObject report = new JsonObject();
        report.addProperty("commentId", r.param("id"));
        report.addProperty("type", r.param("type"));
        JsonObject user = forumUser(s, r);
        report.addProperty("userId", user == null ? null : NewsServer.string(user, "uid"));
        s.store().list(REPORTS).add(report);
        return ok();
    }

    static Object favourite(NewsServer s, NewsServer.Request r, boolean add) {
        JsonObject user = forumUser(s, r);
        if (user == null) {
            return error(401, "未登录或身份验证过期");
        }
        Map<String, String> fields = fields(r);
        String key = NewsServer.string(user, "uid") + "|" + fields.get("type") + "|" + fields.get("tnId");
        java.util.Set<String> favourites = s.store().set(FAVOURITES);
        if (add && !favourites.add(key)) {
            return error(1009, "重复收藏");
        }
        if (!add) {
            favourites.remove(key);
        }
        return ok();
    }

    static Object page(NewsServer s, NewsServer.Request r, String file, String listName) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(s, file)) {
            all.add(e.getAsJsonObject());
        }
        return pageReply(all, r, listName, 20);
    }

    static JsonObject pageReply(List<JsonObject> all, NewsServer.Request r, String listName, int defaultSize) {
        int page = Math.max(1, intParam(r, "cpage", 1));
        int size = Math.max(1, intParam(r, "pageSize", defaultSize));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject reply = ok();
        reply.addProperty("total", all.size());
        reply.add(listName, items);
        return reply;
    }

    // =================================================================== data layer protocol

    static JsonObject state(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("message", "success");
        o.add("data", NewsServer.toJson(data));
        return o;
    }

    static JsonObject stateFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("message", message);
        return o;
    }

    /** The request's parameter: the body's "data" ("Data" on the live host), or the body itself. */
    static JsonObject data(NewsServer.Request r) {
        JsonObject body = r.jsonObject();
        for (String k : new String[]{"data", "Data"}) {
            if (body.has(k) && body.get(k).isJsonObject()) {
                return body.getAsJsonObject(k);
            }
        }
        return body;
    }

    static Object signed(NewsServer s, NewsServer.Request r, String file) throws Exception {
        JsonObject p = data(r);
        String sign = NewsServer.string(p, "sign");
        JsonElement server = s.dataJson(DIR + "server.json");
        String secret = server != null && server.isJsonObject() ? NewsServer.string(server.getAsJsonObject(), "signSecret") : null;
        if (secret == null) {
            return stateFail("服务端未配置 signSecret");
        }
        String problem = ConfigEndpoints.checkSign(sign, secret, System.currentTimeMillis(), ConfigEndpoints.signWindowMillis());
        if (problem != null) {
            return stateFail(problem);
        }
        JsonElement content = file(s, file, new JsonObject());
        String key = NewsServer.md5(sign).substring(0, 8);
        return state(new JsonPrimitive(des(NewsServer.GSON.toJson(content), key)));
    }

    static String des(String plain, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)),
                new IvParameterSpec(k, 0, 8));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static Object checkVersion(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonElement f = file(s, "version.json", new JsonObject());
        JsonObject latest = f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
        String current = NewsServer.string(p, "clientVer");
        if (ConfigEndpoints.compareVersions(NewsServer.string(latest, "viVerCode"), current) > 0) {
            return state(latest);
        }
        JsonObject none = new JsonObject();
        none.addProperty("viUpdateState", "0");
        none.addProperty("viVerCode", current == null ? "" : current);
        return state(none);
    }

    static List<JsonObject> news(NewsServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(s, "news.json")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    static JsonArray pageArray(List<JsonObject> all, int pn) {
        int page = Math.max(1, pn);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            items.add(all.get(i));
        }
        return items;
    }

    static Object indexList(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        long column = number(p, "columnid");
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> scroll = new ArrayList<>();
        for (JsonObject n : news(s)) {
            if (number(n, "columnid") == column) {
                (number(n, "isTop") == 1 ? scroll : list).add(n);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", pageArray(list, (int) number(p, "pn")));
        JsonArray sc = new JsonArray();
        if (number(p, "pn") <= 1) {
            scroll.forEach(sc::add);
        }
        data.add("data_scroll", sc);
        data.add("data_topic", new JsonArray());
        return state(data);
    }

    static Object theme(NewsServer s, NewsServer.Request r) {
        return byId(s, "themes.json", data(r), "relid", "专题不存在");
    }

    static Object themeNews(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        long cid = number(p, "cid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news(s)) {
            if (number(n, "columnid") == cid) {
                list.add(n);
            }
        }
        return state(pageArray(list, (int) number(p, "pn")));
    }

    static Object byId(NewsServer s, String file, JsonObject p, String idName, String missing) {
        long id = number(p, idName);
        for (JsonElement e : array(s, file)) {
            if (number(e.getAsJsonObject(), "id") == id) {
                return state(e);
            }
        }
        return stateFail(missing);
    }

    static Object videos(NewsServer s, NewsServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news(s)) {
            String v = NewsServer.string(n, "videourl");
            if (v != null && !v.isEmpty()) {
                list.add(n);
            }
        }
        return state(pageArray(list, (int) number(data(r), "pn")));
    }

    static JsonObject newsById(NewsServer s, long id) {
        for (JsonObject n : news(s)) {
            if (number(n, "id") == id) {
                return n;
            }
        }
        return null;
    }

    static Object newsContent(NewsServer s, NewsServer.Request r) {
        JsonObject n = newsById(s, number(data(r), "id"));
        if (n == null) {
            return stateFail("这条新闻已被删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", number(n, "id"));
        c.addProperty("title", NewsServer.string(n, "topic"));
        c.addProperty("content", NewsServer.string(n, "content"));
        return state(c);
    }

    static Object orderColumns(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        Map<String, String> orders = s.store().map(COLUMN_ORDERS);
        orders.put(userId(p), NewsServer.string(p, "columnIds"));
        return state(null);
    }

    static Object detailJs(NewsServer s, NewsServer.Request r) {
        long id = parseLong(r.param("docid"));
        JsonObject n = newsById(s, id);
        if (n == null) {
            return NewsServer.Reply.json(404, stateFail("这条新闻已被删除"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("docid", id);
        d.addProperty("url", NewsServer.string(n, "detailurl"));
        d.addProperty("ts", System.currentTimeMillis() / 1000);
        d.addProperty("pv", number(n, "pv"));
        d.addProperty("cv", number(n, "commentCount") + comments(s, id).size());
        d.addProperty("timestamp", System.currentTimeMillis());
        return NewsServer.Reply.text(200, "application/javascript; charset=utf-8", "var newsDetail=" + NewsServer.GSON.toJson(d));
    }

    static String userId(JsonObject p) {
        String id = NewsServer.string(p, "userID");
        return id == null ? "0" : id;
    }

    static JsonObject dataAccount(NewsServer s, JsonObject p) {
        String id = userId(p);
        return "0".equals(id) ? null : account(s, id);
    }

    static JsonObject userData(JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", parseLong(NewsServer.string(a, "uid")));
        d.addProperty("account", NewsServer.string(a, "username"));
        d.addProperty("usernick", NewsServer.string(a, "nickname"));
        d.addProperty("headimage", NewsServer.string(a, "userIcon"));
        d.addProperty("usersex", NewsServer.string(a, "gender"));
        d.addProperty("useremail", NewsServer.string(a, "email"));
        d.addProperty("userbirthday", NewsServer.string(a, "birthday"));
        d.addProperty("userSignature", NewsServer.string(a, "signature"));
        d.addProperty("usertype", 1);
        d.addProperty("userstatus", 1);
        d.addProperty("isfirstlogin", a.has("firstLogin") && a.get("firstLogin").getAsBoolean() ? 1 : 0);
        return d;
    }

    /** account + pwd (MD5 hex) or, with "code", phone + SMS code (an unknown phone is registered). */
    static Object dataLogin(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String name = NewsServer.string(p, "account");
        String code = NewsServer.string(p, "code");
        JsonObject a = account(s, name);
        if (code != null && !code.isEmpty()) {
            Map<String, String> codes = s.store().map(SMS_CODES);
            if (name == null || !code.equals(codes.get(name))) {
                return stateFail("验证码错误");
            }
            codes.remove(name);
            if (a == null) {
                a = newAccount(s, name);
            }
        } else {
            String pwd = NewsServer.string(p, "pwd");
            if (a == null) {
                return stateFail("用户不存在");
            }
            if (pwd == null || !pwd.equalsIgnoreCase(NewsServer.string(a, "password"))) {
                return stateFail("密码不正确");
            }
        }
        return state(userData(a));
    }

    static JsonObject newAccount(NewsServer s, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", String.valueOf(s.store().nextId()));
        a.addProperty("username", name);
        a.addProperty("phone", name);
        a.addProperty("firstLogin", true);
        Map<String, JsonObject> made = s.store().map(ACCOUNTS);
        made.put(name, a);
        return a;
    }

    static Object smsCode(NewsServer s, NewsServer.Request r) {
        String phone = NewsServer.string(data(r), "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return stateFail("手机号不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        Map<String, String> codes = s.store().map(SMS_CODES);
        codes.put(phone, code);
        return state(null);
    }

    static Object regThird(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String key = NewsServer.string(p, "publickey");
        if (key == null || key.isEmpty()) {
            return stateFail("请求参数缺失或非预期参数");
        }
        String name = "third:" + key;
        JsonObject a = account(s, name);
        if (a == null) {
            a = newAccount(s, name);
            a.remove("phone");
            a.addProperty("nickname", NewsServer.string(p, "nickname"));
            a.addProperty("userIcon", NewsServer.string(p, "headimage"));
        }
        return state(userData(a));
    }

    static Object resetPassword(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String phone = NewsServer.string(p, "phone");
        Map<String, String> codes = s.store().map(SMS_CODES);
        if (phone == null || !String.valueOf(NewsServer.string(p, "code")).equals(codes.get(phone))) {
            return stateFail("验证码错误");
        }
        JsonObject a = account(s, phone);
        if (a == null) {
            return stateFail("用户不存在");
        }
        codes.remove(phone);
        editable(s, a).addProperty("password", NewsServer.string(p, "pwd"));
        return state(null);
    }

    /** The account as kept in the store (a data file account is copied there on its first change). */
    static JsonObject editable(NewsServer s, JsonObject a) {
        Map<String, JsonObject> made = s.store().map(ACCOUNTS);
        String name = NewsServer.string(a, "username");
        JsonObject kept = made.get(name);
        if (kept == null) {
            kept = a.deepCopy();
            made.put(name, kept);
        }
        return kept;
    }

    static Object completeInfo(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject a = dataAccount(s, p);
        if (a == null) {
            return stateFail("未登录或身份验证过期");
        }
        JsonObject kept = editable(s, a);
        kept.addProperty("nickname", NewsServer.string(p, "uiName"));
        if (NewsServer.string(p, "password") != null) {
            kept.addProperty("password", NewsServer.string(p, "password"));
        }
        if (NewsServer.string(p, "headImg") != null) {
            kept.addProperty("userIcon", NewsServer.string(p, "headImg"));
        }
        kept.addProperty("firstLogin", false);
        return state(NewsServer.string(kept, "userIcon"));
    }

    static Object updateInfo(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject a = dataAccount(s, p);
        if (a == null) {
            return stateFail("未登录或身份验证过期");
        }
        JsonObject kept = editable(s, a);
        copyIfSet(p, "uiName", kept, "nickname");
        copyIfSet(p, "uiEmail", kept, "email");
        copyIfSet(p, "userBirthday", kept, "birthday");
        copyIfSet(p, "uiSignature", kept, "signature");
        long sex = number(p, "uiSex");
        if (sex > 0) {
            kept.addProperty("gender", sex == 1 ? "男" : "女");
        }
        return state(null);
    }

    static void copyIfSet(JsonObject from, String name, JsonObject to, String as) {
        String v = NewsServer.string(from, name);
        if (v != null && !v.isEmpty()) {
            to.addProperty(as, v);
        }
    }

    static Object updateHead(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject a = dataAccount(s, p);
        if (a == null) {
            return stateFail("未登录或身份验证过期");
        }
        editable(s, a).addProperty("userIcon", NewsServer.string(p, "headimage"));
        JsonObject d = new JsonObject();
        d.addProperty("headimage", NewsServer.string(p, "headimage"));
        return state(d);
    }

    static Object userHome(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject a = dataAccount(s, p);
        if (a == null) {
            return stateFail("未登录或身份验证过期");
        }
        JsonObject home = new JsonObject();
        home.addProperty("state", 0);
        home.addProperty("message", "success");
        home.addProperty("userId", parseLong(NewsServer.string(a, "uid")));
        home.addProperty("uiName", NewsServer.string(a, "nickname"));
        home.addProperty("uiSignature", NewsServer.string(a, "signature"));
        home.addProperty("uiHeadImage", NewsServer.string(a, "userIcon"));
        home.addProperty("attentionNum", attentionsOf(s, userId(p)).size());
        return home;
    }

    static Object feedback(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String content = NewsServer.string(p, "content");
        if (content == null || content.trim().isEmpty()) {
            return stateFail("内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId(p));
        f.addProperty("content", content);
        f.addProperty("clientModel", NewsServer.string(p, "clientModel"));
        f.addProperty("time", System.currentTimeMillis());
        s.store().list(FEEDBACK).add(f);
        return state(null);
    }

    /** The comments kept for a news item (data layer). */
    static List<JsonObject> comments(NewsServer s, long docId) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> sent = s.store().list(COMMENTS);
        synchronized (sent) {
            for (JsonObject c : sent) {
                if ("news".equals(NewsServer.string(c, "docType")) && number(c, "docid") == docId) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    static Object addComment(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject a = dataAccount(s, p);
        if (a == null) {
            return stateFail("未登录或身份验证过期");
        }
        String content = NewsServer.string(p, "content");
        if (content == null || content.trim().isEmpty()) {
            return stateFail("内容不能为空");
        }
        long docId = number(p, "docId");
        JsonObject n = newsById(s, docId);
        JsonObject c = new JsonObject();
        c.addProperty("id", s.store().nextId());
        c.addProperty("docid", docId);
        c.addProperty("doctopic", n == null ? null : NewsServer.string(n, "topic"));
        c.addProperty("pcomid", number(p, "pcomId"));
        c.addProperty("userid", parseLong(NewsServer.string(a, "uid")));
        c.addProperty("nickname", NewsServer.string(a, "nickname"));
        c.addProperty("photourl", NewsServer.string(a, "userIcon"));
        c.addProperty("commentdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date()));
        c.addProperty("comment", content);
        c.addProperty("doctype", number(p, "docType"));
        c.addProperty("docType", "news");
        s.store().list(COMMENTS).add(c);
        return state(null);
    }

    static Object addSupport(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String key = userId(p) + "|newscomment|" + number(p, "commentId");
        java.util.Set<String> likes = s.store().set(LIKES);
        if (!likes.add(key)) {
            likes.remove(key);
        }
        return state(null);
    }

    static JsonArray commentsWithLikes(NewsServer s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject c = list.get(i).deepCopy();
            c.addProperty("good", likes(s, "newscomment", String.valueOf(number(c, "id"))));
            out.add(c);
        }
        return out;
    }

    static Object newsComments(NewsServer s, NewsServer.Request r) {
        return state(commentsWithLikes(s, comments(s, number(data(r), "docid"))));
    }

    static Object myComments(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        long uid = parseLong(userId(p));
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> sent = s.store().list(COMMENTS);
        synchronized (sent) {
            for (JsonObject c : sent) {
                if ("news".equals(NewsServer.string(c, "docType")) && number(c, "userid") == uid) {
                    mine.add(c);
                }
            }
        }
        return state(commentsWithLikes(s, mine));
    }

    static List<JsonObject> collected(NewsServer s, String uid) {
        List<JsonObject> list = new ArrayList<>();
        java.util.Set<String> favourites = s.store().set(FAVOURITES);
        synchronized (favourites) {
            for (String f : favourites) {
                String[] parts = f.split("\\|");
                if (parts.length == 3 && parts[0].equals(uid) && "news".equals(parts[1])) {
                    JsonObject n = newsById(s, parseLong(parts[2]));
                    if (n != null) {
                        list.add(n);
                    }
                }
            }
        }
        return list;
    }

    static Object collections(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        return state(pageArray(collected(s, userId(p)), (int) number(p, "pn")));
    }

    static Object collectNews(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        if (dataAccount(s, p) == null) {
            return stateFail("未登录或身份验证过期");
        }
        String key = userId(p) + "|news|" + number(p, "newsid");
        java.util.Set<String> favourites = s.store().set(FAVOURITES);
        if (number(p, "operateType") == 1) {
            favourites.add(key);
        } else {
            favourites.remove(key);
        }
        return state(null);
    }

    static Object deleteCollections(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        java.util.Set<String> favourites = s.store().set(FAVOURITES);
        if (p.has("idList") && p.get("idList").isJsonArray()) {
            for (JsonElement id : p.getAsJsonArray("idList")) {
                favourites.remove(userId(p) + "|news|" + id.getAsLong());
            }
        }
        return state(null);
    }

    static List<String> attentionsOf(NewsServer s, String uid) {
        List<String> ids = new ArrayList<>();
        java.util.Set<String> attentions = s.store().set(ATTENTIONS);
        synchronized (attentions) {
            for (String a : attentions) {
                if (a.startsWith(uid + "|")) {
                    ids.add(a.substring(uid.length() + 1));
                }
            }
        }
        return ids;
    }

    static Object attentions(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonArray list = new JsonArray();
        for (String id : attentionsOf(s, userId(p))) {
            JsonObject a = account(s, id);
            JsonObject d = new JsonObject();
            d.addProperty("attentionuserid", parseLong(id));
            d.addProperty("attentionusername", a == null ? null : NewsServer.string(a, "nickname"));
            d.addProperty("attentionuserheader", a == null ? null : NewsServer.string(a, "userIcon"));
            list.add(d);
        }
        return state(list);
    }

    static Object changeAttention(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        if (dataAccount(s, p) == null) {
            return stateFail("未登录或身份验证过期");
        }
        String key = userId(p) + "|" + number(p, "attentionUserId");
        java.util.Set<String> attentions = s.store().set(ATTENTIONS);
        if (!attentions.add(key)) {
            attentions.remove(key);
        }
        return state(null);
    }

    static Object pageOf(NewsServer s, NewsServer.Request r, String file) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(s, file)) {
            all.add(e.getAsJsonObject());
        }
        return state(pageArray(all, (int) number(data(r), "pn")));
    }

    static Object readList(NewsServer s, NewsServer.Request r) {
        String date = NewsServer.string(data(r), "newsDate");
        JsonElement f = file(s, "readlist.json", new JsonObject());
        if (!f.isJsonObject() || f.getAsJsonObject().size() == 0) {
            return state(new JsonArray());
        }
        JsonObject editions = f.getAsJsonObject();
        if (date == null || date.isEmpty()) {
            date = editions.keySet().stream().max(String::compareTo).orElse("");
        }
        return state(editions.has(date) ? editions.get(date) : new JsonArray());
    }

    static Object search(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String keyword = NewsServer.string(p, "keyword");
        List<JsonObject> found = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (JsonObject n : news(s)) {
                String topic = NewsServer.string(n, "topic");
                String summary = NewsServer.string(n, "summary");
                if ((topic != null && topic.contains(keyword.trim())) || (summary != null && summary.contains(keyword.trim()))) {
                    found.add(n);
                }
            }
        }
        return state(pageArray(found, (int) number(p, "pn")));
    }

    static Object statistics(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        JsonObject e = new JsonObject();
        e.addProperty("userId", userId(p));
        e.addProperty("event", NewsServer.string(p, "event"));
        e.addProperty("actionId", number(p, "actionId"));
        e.addProperty("objName", NewsServer.string(p, "objName"));
        e.addProperty("objId", NewsServer.string(p, "objId"));
        s.store().list(STATISTICS).add(e);
        return state(null);
    }

    // live host: replies in BaseResponse's shape {"status":"0",...}
    static JsonObject live0(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.add("data", NewsServer.toJson(data));
        return o;
    }

    static JsonObject live1(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("errCode", code);
        o.addProperty("errMsg", message);
        return o;
    }

    static Object lives(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        long company = number(p, "companyId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(s, "lives.json")) {
            JsonObject l = e.getAsJsonObject();
            if (company == 0 || !l.has("companyId") || number(l, "companyId") == company) {
                list.add(l);
            }
        }
        JsonObject reply = live0(pageArray(list, (int) number(p, "page")));
        reply.addProperty("totalcount", list.size());
        reply.addProperty("totalpage", (list.size() + PAGE - 1) / PAGE);
        reply.addProperty("currentpage", Math.max(1, number(p, "page")));
        reply.addProperty("pagecount", PAGE);
        return reply;
    }

    static Object live(NewsServer s, NewsServer.Request r) {
        long id = number(data(r), "id");
        for (JsonElement e : array(s, "lives.json")) {
            if (number(e.getAsJsonObject(), "id") == id) {
                return live0(e);
            }
        }
        return live1("404", "直播不存在");
    }

    static Object reports(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String id = String.valueOf(number(p, "id"));
        JsonElement f = file(s, "reports.json", new JsonObject());
        List<JsonObject> list = new ArrayList<>();
        if (f.isJsonObject() && f.getAsJsonObject().has(id)) {
            for (JsonElement e : f.getAsJsonObject().getAsJsonArray(id)) {
                JsonObject rep = e.getAsJsonObject().deepCopy();
                String reportId = String.valueOf(number(rep, "reportId"));
                JsonArray comments = rep.has("comments") ? rep.getAsJsonArray("comments") : new JsonArray();
                List<JsonObject> sent = s.store().list(COMMENTS);
                synchronized (sent) {
                    for (JsonObject c : sent) {
                        if ("report".equals(NewsServer.string(c, "docType")) && reportId.equals(NewsServer.string(c, "docId"))) {
                            JsonObject cc = new JsonObject();
                            cc.addProperty("reviewer", NewsServer.string(c, "reviewer"));
                            cc.addProperty("ccontent", NewsServer.string(c, "content"));
                            comments.add(cc);
                        }
                    }
                }
                rep.add("comments", comments);
                List<String> likers = new ArrayList<>();
                java.util.Set<String> likes = s.store().set(LIKES);
                synchronized (likes) {
                    for (String l : likes) {
                        if (l.endsWith("|report|" + reportId)) {
                            likers.add(l.substring(0, l.indexOf('|')));
                        }
                    }
                }
                if (!likers.isEmpty()) {
                    String before = NewsServer.string(rep, "liker");
                    rep.addProperty("liker", (before == null || before.isEmpty() ? "" : before + "，") + String.join("，", likers));
                }
                list.add(rep);
            }
        }
        return live0(pageArray(list, (int) number(p, "page")));
    }

    static Object liveComment(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String content = NewsServer.string(p, "content");
        if (content == null || content.trim().isEmpty()) {
            return live1("1019", "内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.store().nextId());
        c.addProperty("docType", "report");
        c.addProperty("docId", String.valueOf(number(p, "reportId")));
        c.addProperty("reviewer", NewsServer.string(p, "reviewer"));
        c.addProperty("userId", NewsServer.string(p, "userId"));
        c.addProperty("content", content);
        s.store().list(COMMENTS).add(c);
        return live0(null);
    }

    static Object liveLike(NewsServer s, NewsServer.Request r) {
        JsonObject p = data(r);
        String who = NewsServer.string(p, "reviewer");
        s.store().set(LIKES).add((who == null ? NewsServer.string(p, "userId") : who) + "|report|" + number(p, "reportId"));
        return live0(null);
    }

    // =================================================================== helpers

    static JsonElement file(NewsServer s, String name, JsonElement fallback) {
        JsonElement e = s.dataJson(DIR + name);
        return e == null ? fallback : e;
    }

    static JsonArray array(NewsServer s, String name) {
        JsonElement e = s.dataJson(DIR + name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static long number(JsonObject o, String name) {
        if (o == null || !o.has(name) || !o.get(name).isJsonPrimitive()) {
            return 0;
        }
        return parseLong(o.get(name).getAsString());
    }

    static long parseLong(String text) {
        try {
            return text == null ? 0 : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intParam(NewsServer.Request r, String name, int fallback) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? fallback : (int) parseLong(v);
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** The request's fields: the query, a form body, or the text parts of a multipart body. */
    static Map<String, String> fields(NewsServer.Request r) {
        Map<String, String> all = new LinkedHashMap<>(r.query());
        all.putAll(r.form());
        if (r.contentType().startsWith("multipart/form-data")) {
            for (Part p : parts(r)) {
                if (p.filename == null) {
                    all.put(p.name, new String(p.body, StandardCharsets.UTF_8));
                }
            }
        }
        return all;
    }

    static int multipartFileCount(NewsServer.Request r) {
        int n = 0;
        if (r.contentType().startsWith("multipart/form-data")) {
            for (Part p : parts(r)) {
                if (p.filename != null) {
                    n++;
                }
            }
        }
        return n;
    }

    static final class Part {
        String name;
        String filename;
        byte[] body;
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> parts(NewsServer.Request r) {
        List<Part> parts = new ArrayList<>();
        String ct = r.header("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = ct.substring(b + "boundary=".length()).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] body = r.body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                }
            }
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2);
            part.body = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
            if (part.name != null) {
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    static String attribute(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = line.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        int end = line.indexOf('"', start);
        return end < 0 ? null : line.substring(start, end);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
