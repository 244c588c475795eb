// Stand-in for the app's news server: the login and user-centre endpoints (NewsService "login*",
// "user/*", "integral/*", "product/*", "lottery/*", "message/*", "upload/sts/authorize"; SignInService;
// PointService; UserService's account and reporter calls), by the app's own protocol. It keeps real
// accounts and sessions in the server's store:
//   login/verifycode        VerificationCodeParam {mobile, verifyType}: "sends" a 6-digit code; the code is kept
//                           in the store (SMS_CODES, by mobile: {"code","verifyType","used","sentAt"}) and in
//                           SMS_LOG, where tests read it. A code is accepted once, within CODE_VALID_MILLIS.
//   login/register          PhoneLoginParam {mobile, verifyCode}: logs the phone in, registering it first when
//                           unknown (firstLogin 1). The session token (the "token" header) is bound to the user.
//   login                   PhoneLoginWithPasswordParam {account, password}: account or phone, and the password
//                           as the app sends it (MD5 hex), compared with the stored one.
//   login/thirdparty/login  RegThirdParam {publicKey, nickName, portrait, source}: the platform user's account,
//                           made on first use.
//   login/logout            unbinds the token's user.           login/accountLogout   deletes the account.
//   login/modify/password   UpdatePasswordParam {mobile, verifyCode, password}: resets the password by SMS code.
//   user/info               the token's user (PhoneLoginData, with pointInfo).
//   user/modify/info        UpdateUserInfoParam: the fields sent (null/0 = unchanged); isNewsUser 1 with a
//                           password completes a new account.
//   user/modify/mobile      UpdateMobileParam {mobile, verifyCode}: binds or changes the phone.
//   user/feedback/add       FeedbackParam {content}: stored in FEEDBACK.
//   user/message/list       PushListParam {current}: the pushed messages (user/push_messages.json), 10 a page.
//   user/comment/list       MyCommentParam: the user's own comments (those the news part stored with his id).
//   user/collect/list       UserCollectionListParam {current}: the articles this session collected (news/collect).
//   user/collect/delete     [BulkDeleteCollectParam {newsId}]: removes them from the favourites.
//   upload/sts/authorize    {uploadType, suffix, count}: upload credentials whose "dir" is a fresh object key;
//   PUT {BUCKET}/**         an upload's bytes, stored in UPLOADS by object key; GET user/file/** serves them. A
//                           portrait that is a stored key is answered as the URL of user/file/{key}.
//   sign-in, sign-in/detail, integral/detail    daily sign-in: points per streak day (user/sign_in.json), the
//                           week's days and the daily tasks (user/daily_tasks.json).
//   integral/addUserIntegral  PointsBuryParams {type}: the points of that task (user/point_tasks.json), up to its
//                           daily limit.
//   integral/operateIntegralLog {current}: the points log, newest first.  integral/integralRange: the levels
//                           (user/levels.json) with the user's own marked.  integral/integralWork: the tasks.
//   product/list, product/detail, product/placeOrder, product/checkPay, product/getUserInfo,
//   product/updateUserInfo, product/userExchangeList, product/userExchangeDetail   the points mall
//                           (user/products.json): an exchange spends points the user has; a paid product
//                           (exchangeMode 2) is never sold here and checkPay answers unpaid.
//   lottery/notifyList, lottery/editReadState, lottery/getUserInfo, lottery/updateUserInfo   the prize
//                           notifications (user/notifications.json) and the winner's delivery details.
//   message/system/list     SystemNoticeListParam {nextStartId}: the reporter's system notices
//                           (user/system_notices.json), 10 a page.
//   duiba/genurl            DuibaParam {redirect}: the mall's page for the user.
//   user/binding/verifyCode, user/binding/reporter, user/binding/reporter/info, user/unbinding,
//   sso/reporter/token      binding the user to a reporter account of user/reporters.json. The picture code is
//                           kept in BIND_CODES and answered as the address of its picture: GET
//                           user/binding/codeImage/{userId}/{n}.png draws the stored code (DIGIT_GLYPHS) as a PNG.
//   sceneapi/api/scene/live/batchUpload   a reporter's photos and videos (multipart "files"): stored in UPLOADS;
//                           BaseListResult {status "200", list [{path}]} with their user/file/ URLs.
//   sceneapi/api/scene/live/addReport     CreateReportParam as form fields: a report on the live (liveId) by its
//                           reporter (liveReporterId), added to the live part's reports (LiveEndpoints.REPORTS), which
//                           the live's report feed and the reporter's task detail show; BaseResult3 {status "200"}.
// The user of a request: the user bound to its token; else the user id the device gave at config/init,
// else the request's "userID"/"userId" parameter, when that account exists.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class UserEndpoints {

    static final String LEVELS_FILE = "user/levels.json";
    static final String POINT_TASKS_FILE = "user/point_tasks.json";
    static final String DAILY_TASKS_FILE = "user/daily_tasks.json";
    static final String SIGN_IN_FILE = "user/sign_in.json";
    static final String PRODUCTS_FILE = "user/products.json";
    static final String PUSH_FILE = "user/push_messages.json";
    static final String NOTIFICATIONS_FILE = "user/notifications.json";
    static final String SYSTEM_NOTICES_FILE = "user/system_notices.json";
    static final String REPORTERS_FILE = "user/reporters.json";

    /** Store: user id (Long) -> account {"id","account","mobile","password",profile fields,"score","realScore",...}. */
    public static final String USERS = "user.users";
    /** Store: session token -> user id (Long), for a logged-in session. */
    public static final String LOGINS = "user.logins";
    /** Store: mobile -> the last code sent {"code","verifyType","used","sentAt"}. */
    public static final String SMS_CODES = "user.smsCodes";
    /** Store: every code sent, in order {"mobile","code","verifyType","sentAt"}. */
    public static final String SMS_LOG = "user.smsLog";
    /** Store: feedback {"userId","content","createTime"}. */
    public static final String FEEDBACK = "user.feedback";
    /** Store: object key -> uploaded bytes (byte[]). */
    public static final String UPLOADS = "user.uploads";
    /** Store: points log {"userId","remark","mark","score","operateType","createTime"}. */
    public static final String POINT_LOG = "user.pointLog";
    /** Store: sign-ins {"userId","date"} (yyyy-MM-dd). */
    public static final String SIGN_INS = "user.signIns";
    /** Store: exchanges of the points mall, RecordDetailEntity fields plus "userId". */
    public static final String EXCHANGES = "user.exchanges";
    /** Store: user id -> delivery details for exchanges (UserReceivePrizeData fields). */
    public static final String DELIVERY = "user.delivery";
    /** Store: "userId|notificationId" -> prize record {UserReceivePrizeData fields}. */
    public static final String PRIZES = "user.prizes";
    /** Store: "userId|notificationId" of read notifications. */
    public static final String READ_NOTIFICATIONS = "user.readNotifications";
    /** Store: "userId|mobile" -> reporter-binding code. */
    public static final String BIND_CODES = "user.bindCodes";
    /** Store: accounts deleted by login/accountLogout. */
    public static final String CANCELLED = "user.cancelled";

    /** The bucket upload/sts/authorize names; its uploads arrive as PUT {BUCKET}/{key}. */
    public static final String BUCKET = "jjrb-user";

    static final long CODE_VALID_MILLIS = 10 * 60 * 1000L;
    static final int PAGE_SIZE = 10;

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserEndpoints() {
    }

    public static void register(NewsServer server) {
        server.post("login/verifycode", r -> sendCode(server, r));
        server.post("login/register", r -> loginByCode(server, r));
        server.post("login", r -> loginByPassword(server, r));
        server.post("login/thirdparty/login", r -> loginByThirdParty(server, r));
        server.post("login/logout", r -> logout(server, r));
        server.post("login/accountLogout", r -> cancelAccount(server, r));
        server.post("login/modify/password", r -> resetPassword(server, r));
        server.post("user/info", r -> userInfo(server, r));
        server.post("user/modify/info", r -> updateInfo(server, r));
        server.post("user/modify/mobile", r -> updateMobile(server, r));
        server.post("user/feedback/add", r -> feedback(server, r));
        server.post("user/message/list", r -> pushList(server, r));
        server.post("user/comment/list", r -> myComments(server, r));
        server.post("user/collect/list", r -> collections(server, r));
        server.post("user/collect/delete", r -> deleteCollections(server, r));
        server.post("upload/sts/authorize", r -> stsAuthorize(server, r));
        server.route("PUT", BUCKET + "/**", r -> upload(server, r));
        server.get("user/file/**", r -> file(server, r));
        server.post("sign-in", r -> signIn(server, r));
        server.post("sign-in/detail", r -> signInDetail(server, r));
        server.post("integral/detail", r -> integralDetail(server, r));
        server.post("integral/addUserIntegral", r -> addPoints(server, r));
        server.post("integral/operateIntegralLog", r -> pointLog(server, r));
        server.post("integral/integralRange", r -> levels(server, r));
        server.post("integral/integralWork", r -> NewsServer.ok(pointTasks(server)));
        server.post("product/list", r -> products(server, r));
        server.post("product/detail", r -> productDetail(server, r));
        server.post("product/placeOrder", r -> placeOrder(server, r));
        server.post("product/checkPay", r -> checkPay(server, r));
        server.post("product/getUserInfo", r -> deliveryInfo(server, r));
        server.post("product/updateUserInfo", r -> updateDeliveryInfo(server, r));
        server.post("product/userExchangeList", r -> exchanges(server, r));
        server.post("product/userExchangeDetail", r -> exchangeDetail(server, r));
        server.post("lottery/notifyList", r -> notifications(server, r));
        server.post("lottery/editReadState", r -> readNotification(server, r));
        server.post("lottery/getUserInfo", r -> prizeInfo(server, r));
        server.post("lottery/updateUserInfo", r -> updatePrizeInfo(server, r));
        server.post("message/system/list", r -> systemNotices(server, r));
        server.post("duiba/genurl", r -> mallUrl(server, r));
        server.post("user/binding/verifyCode", r -> bindCode(server, r));
        server.get("user/binding/codeImage/**", r -> codeImage(server, r));
        server.post("user/binding/reporter", r -> bindReporter(server, r));
        server.post("user/binding/reporter/info", r -> reporterInfo(server, r));
        server.post("user/unbinding", r -> unbindReporter(server, r));
        server.post("sso/reporter/token", r -> reporterToken(server, r));
        server.post("sceneapi/api/scene/live/batchUpload", r -> reportUpload(server, r));
        server.post("sceneapi/api/scene/live/addReport", r -> addReport(server, r));
    }

    // ------------------------------------------------------------------ accounts and sessions

    static Map<Long, JsonObject> users(NewsServer server) {
        return server.store().map(USERS);
    }

    /** The account of a request (see the file's head); null when it has none. */
    public static JsonObject currentUser(NewsServer server, NewsServer.Request request) {
        Map<Long, JsonObject> users = users(server);
        String token = NewsServer.tokenOf(request);
        if (token != null) {
            Long id = server.store().<String, Long>map(LOGINS).get(token);
            if (id != null) {
                return users.get(id);
            }
            Object session = server.store().map(NewsServer.Store.SESSIONS).get(token);
            if (session instanceof JsonObject) {
                JsonObject u = users.get(parseLong(NewsServer.string((JsonObject) session, "userId")));
                if (u != null) {
                    return u;
                }
            }
        }
        for (String name : new String[]{"userID", "userId"}) {
            JsonObject u = users.get(parseLong(request.param(name)));
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /** The account with this phone (or account name); null when there is none. */
    public static JsonObject userByAccount(NewsServer server, String account) {
        if (empty(account)) {
            return null;
        }
        synchronized (users(server)) {
            for (JsonObject u : users(server).values()) {
                if (account.equals(NewsServer.string(u, "mobile")) || account.equals(NewsServer.string(u, "account"))) {
                    return u;
                }
            }
        }
        return null;
    }

    static JsonObject newUser(NewsServer server, String account, String mobile) {
        JsonObject u = new JsonObject();
        long id = server.store().nextId();
        u.addProperty("id", id);
        u.addProperty("account", account);
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", "");
        u.addProperty("portrait", "");
        u.addProperty("sex", 0);
        u.addProperty("score", 0);
        u.addProperty("realScore", 0);
        u.addProperty("isReporter", false);
        u.addProperty("createTime", now());
        users(server).put(id, u);
        return u;
    }

    /** Binds the request's session to the user and answers the user as PhoneLoginData. */
    static JsonObject logIn(NewsServer server, NewsServer.Request request, JsonObject user, boolean registered) {
        String token = NewsServer.tokenOf(request);
        if (token != null) {
            server.store().<String, Long>map(LOGINS).put(token, user.get("id").getAsLong());
        }
        JsonObject data = loginData(server, user);
        data.addProperty("firstLogin", registered ? 1 : 0);
        return NewsServer.ok(data);
    }

    /** PhoneLoginData: the account without its password, with the points and level as pointInfo. */
    static JsonObject loginData(NewsServer server, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String name : new String[]{"id", "account", "nickName", "portrait", "mobile", "sex", "email",
                "birthday", "signature", "address", "isReporter"}) {
            if (user.has(name)) {
                data.add(name, user.get(name));
            }
        }
        data.addProperty("portrait", portraitUrl(server, NewsServer.string(user, "portrait")));
        data.addProperty("firstLogin", 0);
        data.add("pointInfo", pointInfo(server, user));
        return data;
    }

    static String portraitUrl(NewsServer server, String portrait) {
        if (portrait != null && server.store().map(UPLOADS).containsKey(portrait)) {
            return server.baseUrl() + "user/file/" + portrait;
        }
        return portrait == null ? "" : portrait;
    }

    static JsonObject sendCode(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String mobile = NewsServer.string(param, "mobile");
        if (!isMobile(mobile)) {
            return NewsServer.fail("请输入正确的手机号");
        }
        int verifyType = (int) longOf(param, "verifyType", 1);
        if (verifyType == 2 && userByAccount(server, mobile) == null) {
            return NewsServer.fail("该手机号未注册");
        }
        if (verifyType == 3) {
            JsonObject owner = userByAccount(server, mobile);
            JsonObject me = currentUser(server, request);
            if (owner != null && owner != me) {
                return NewsServer.fail("该手机号已被绑定");
            }
        }
        // The code is only kept in SMS_CODES and appended to SMS_LOG, and no message ever reaches
        // the phone. A real verification-code service delivers the code by SMS instead. Tests get
        // the code back through lastCode.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", mobile);
        sent.addProperty("code", code);
        sent.addProperty("verifyType", verifyType);
        sent.addProperty("used", false);
        sent.addProperty("sentAt", System.currentTimeMillis());
        server.store().<String, JsonObject>map(SMS_CODES).put(mobile, sent);
        server.store().<JsonObject>list(SMS_LOG).add(sent.deepCopy());
        return NewsServer.result(NewsServer.CODE_SUCCESS, "验证码已发送", true);
    }

    /** The code last sent to this phone (for tests); null when none was sent. */
    public static String lastCode(NewsServer server, String mobile) {
        JsonObject sent = server.store().<String, JsonObject>map(SMS_CODES).get(mobile);
        return sent == null ? null : NewsServer.string(sent, "code");
    }

    /** Null when the code is the unused, unexpired code last sent to the phone (it is used up now); else why not. */
    static String takeCode(NewsServer server, String mobile, String code) {
        if (empty(code)) {
            return "请输入验证码";
        }
        Map<String, JsonObject> codes = server.store().map(SMS_CODES);
        synchronized (codes) {
            JsonObject sent = codes.get(mobile);
            if (sent == null || !code.trim().equals(NewsServer.string(sent, "code"))) {
                return "验证码错误";
            }
            if (sent.get("used").getAsBoolean()
                    || System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_VALID_MILLIS) {
                return "验证码已失效，请重新获取";
            }
            sent.addProperty("used", true);
            return null;
        }
    }

    static JsonObject loginByCode(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String mobile = NewsServer.string(param, "mobile");
        if (!isMobile(mobile)) {
            return NewsServer.fail("请输入正确的手机号");
        }
        String problem = takeCode(server, mobile, NewsServer.string(param, "verifyCode"));
        if (problem != null) {
            return NewsServer.fail(problem);
        }
        JsonObject user = userByAccount(server, mobile);
        boolean registered = user == null;
        if (registered) {
            user = newUser(server, mobile, mobile);
        }
        return logIn(server, request, user, registered);
    }

    static JsonObject loginByPassword(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String account = NewsServer.string(param, "account");
        String password = NewsServer.string(param, "password");
        JsonObject user = userByAccount(server, account == null ? null : account.trim());
        if (user == null || empty(password) || !password.equals(NewsServer.string(user, "password"))) {
            return NewsServer.fail("账号或密码错误");
        }
        return logIn(server, request, user, false);
    }

    static JsonObject loginByThirdParty(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String key = NewsServer.string(param, "publicKey");
        if (empty(key)) {
            return NewsServer.fail("授权失败");
        }
        String account = "third" + longOf(param, "source", 0) + ":" + key;
        JsonObject user = userByAccount(server, account);
        boolean registered = user == null;
        if (registered) {
            user = newUser(server, account, "");
            user.addProperty("nickName", orEmpty(NewsServer.string(param, "nickName")));
            user.addProperty("portrait", orEmpty(NewsServer.string(param, "portrait")));
        }
        return logIn(server, request, user, registered);
    }

    static JsonObject logout(NewsServer server, NewsServer.Request request) {
        String token = NewsServer.tokenOf(request);
        if (token != null) {
            server.store().map(LOGINS).remove(token);
        }
        return NewsServer.ok(null);
    }

    static JsonObject cancelAccount(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        long id = user.get("id").getAsLong();
        users(server).remove(id);
        Map<String, Long> logins = server.store().map(LOGINS);
        synchronized (logins) {
            logins.values().removeIf(v -> v == id);
        }
        JsonObject gone = user.deepCopy();
        gone.addProperty("cancelTime", now());
        server.store().<JsonObject>list(CANCELLED).add(gone);
        return NewsServer.ok(null);
    }

    static JsonObject resetPassword(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String mobile = NewsServer.string(param, "mobile");
        String password = NewsServer.string(param, "password");
        JsonObject user = userByAccount(server, mobile);
        if (user == null) {
            return NewsServer.fail("该手机号未注册");
        }
        if (empty(password)) {
            return NewsServer.fail("请输入新密码");
        }
        String problem = takeCode(server, mobile, NewsServer.string(param, "verifyCode"));
        if (problem != null) {
            return NewsServer.fail(problem);
        }
        user.addProperty("password", password);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "密码修改成功", null);
    }

    static JsonObject userInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        return user == null ? NewsServer.fail("请先登录") : NewsServer.ok(loginData(server, user));
    }

    static JsonObject updateInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject param = request.jsonObject();
        String nick = NewsServer.string(param, "nick");
        if (nick != null && nick.trim().length() > 20) {
            return NewsServer.fail("昵称不能超过20个字");
        }
        String[][] fields = {{"nick", "nickName"}, {"portrait", "portrait"}, {"email", "email"},
                {"birthday", "birthday"}, {"signature", "signature"}, {"address", "address"}};
        for (String[] f : fields) {
            String v = NewsServer.string(param, f[0]);
            if (v != null) {
                user.addProperty(f[1], v.trim());
            }
        }
        long sex = longOf(param, "sex", 0);
        if (sex != 0) {
            user.addProperty("sex", sex);
        }
        String password = NewsServer.string(param, "password");
        if (longOf(param, "isNewsUser", 0) == 1 && !empty(password)) {
            user.addProperty("password", password);
        }
        return NewsServer.result(NewsServer.CODE_SUCCESS, "保存成功", loginData(server, user));
    }

    static JsonObject updateMobile(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject param = request.jsonObject();
        String mobile = NewsServer.string(param, "mobile");
        if (!isMobile(mobile)) {
            return NewsServer.fail("请输入正确的手机号");
        }
        JsonObject owner = userByAccount(server, mobile);
        if (owner != null && owner != user) {
            return NewsServer.fail("该手机号已被绑定");
        }
        String problem = takeCode(server, mobile, NewsServer.string(param, "verifyCode"));
        if (problem != null) {
            return NewsServer.fail(problem);
        }
        // An account made by phone is that phone, so it follows the change; other accounts keep theirs.
        String oldMobile = NewsServer.string(user, "mobile");
        if (!empty(oldMobile) && oldMobile.equals(NewsServer.string(user, "account"))) {
            user.addProperty("account", mobile);
        }
        user.addProperty("mobile", mobile);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "手机号绑定成功", null);
    }

    static JsonObject feedback(NewsServer server, NewsServer.Request request) {
        String content = request.jsonObject().has("content") ? NewsServer.string(request.jsonObject(), "content") : null;
        if (content == null || content.trim().isEmpty()) {
            return NewsServer.fail("请输入反馈内容");
        }
        JsonObject user = currentUser(server, request);
        JsonObject f = new JsonObject();
        f.addProperty("userId", user == null ? 0 : user.get("id").getAsLong());
        f.addProperty("content", content.trim());
        f.addProperty("clientModel", request.param("clientModel"));
        f.addProperty("createTime", now());
        server.store().<JsonObject>list(FEEDBACK).add(f);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "感谢您的反馈", null);
    }

    // ------------------------------------------------------------------ messages, comments, favourites

    static JsonObject pushList(NewsServer server, NewsServer.Request request) {
        return NewsServer.ok(page(array(server, PUSH_FILE), (int) longOf(request.jsonObject(), "current", 1)));
    }

    static JsonObject myComments(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonArray out = new JsonArray();
        if (user == null) {
            return NewsServer.ok(out);
        }
        String id = user.get("id").getAsString();
        List<JsonObject> stored = server.store().list(NewsEndpoints.COMMENTS);
        synchronized (stored) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                JsonObject c = stored.get(i);
                if (id.equals(NewsServer.string(c, "userId"))) {
                    JsonObject item = c.deepCopy();
                    item.addProperty("userNickname", orEmpty(NewsServer.string(user, "nickName")));
                    item.addProperty("userIcon", portraitUrl(server, NewsServer.string(user, "portrait")));
                    JsonObject news = NewsEndpoints.find(server, NewsServer.string(c, "newsId"));
                    if (news != null) {
                        item.addProperty("newsTitle", NewsServer.string(news, "title"));
                    }
                    out.add(item);
                }
            }
        }
        return NewsServer.ok(out);
    }

    static JsonObject collections(NewsServer server, NewsServer.Request request) {
        String prefix = NewsEndpoints.device(server, request) + "|";
        JsonArray all = new JsonArray();
        List<String> keys = new ArrayList<>(server.store().<String>set(NewsEndpoints.FAVOURITES));
        for (int i = keys.size() - 1; i >= 0; i--) {
            if (keys.get(i).startsWith(prefix)) {
                JsonObject news = NewsEndpoints.find(server, keys.get(i).substring(prefix.length()));
                if (news != null) {
                    all.add(NewsEndpoints.withCounts(server, request, news));
                }
            }
        }
        return NewsServer.ok(page(all, (int) longOf(request.jsonObject(), "current", 1)));
    }

    static JsonObject deleteCollections(NewsServer server, NewsServer.Request request) {
        JsonElement body = request.json();
        String prefix = NewsEndpoints.device(server, request) + "|";
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    server.store().<String>set(NewsEndpoints.FAVOURITES).remove(prefix + NewsServer.string(e.getAsJsonObject(), "newsId"));
                }
            }
        }
        return NewsServer.ok(null);
    }

    // ------------------------------------------------------------------ uploads

    static JsonObject stsAuthorize(NewsServer server, NewsServer.Request request) {
        JsonObject param = request.jsonObject();
        String type = NewsServer.string(param, "uploadType");
        String suffix = NewsServer.string(param, "suffix");
        int count = (int) Math.max(1, longOf(param, "count", 1));
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject sts = new JsonObject();
            // The key id, secret and security token are fresh random tokens that no token service
            // issued, and the region is the fixed text "local". A real STS grant comes from the
            // provider's token service, and the storage service checks it when the upload arrives.
            sts.addProperty("accessKeyId", "STS." + ConfigEndpoints.newToken());
            sts.addProperty("accessKeySecret", ConfigEndpoints.newToken());
            sts.addProperty("securityToken", ConfigEndpoints.newToken());
            sts.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + 3600_000L)));
            sts.addProperty("region", "local");
            sts.addProperty("bucket", BUCKET);
            sts.addProperty("dir", (empty(type) ? "file" : type) + "/" + UUID.randomUUID().toString().replace("-", "")
                    + (empty(suffix) ? "" : (suffix.startsWith(".") ? suffix : "." + suffix)));
            out.add(sts);
        }
        return NewsServer.ok(out);
    }

    static Object upload(NewsServer server, NewsServer.Request request) {
        // The body is stored under the object key with no check of signature, credentials or
        // expiry, and the reply is an empty body. Real object storage rejects a PUT that is
        // unsigned or whose grant has expired.
        String key = request.matchedPath().substring(BUCKET.length() + 1);
        server.store().<String, byte[]>map(UPLOADS).put(key, request.body());
        return NewsServer.Reply.bytes(200, "application/xml", new byte[0]);
    }

    static Object file(NewsServer server, NewsServer.Request request) {
        String path = request.matchedPath();
        String key = path.substring(path.indexOf("user/file/") + "user/file/".length());
        byte[] bytes = server.store().<String, byte[]>map(UPLOADS).get(key);
        if (bytes == null) {
            return NewsServer.Reply.json(404, NewsServer.fail(404, "no file: " + key));
        }
        return NewsServer.Reply.bytes(200, NewsServer.contentType(key), bytes);
    }

    // ------------------------------------------------------------------ points, levels, sign-in

    static JsonArray levelTable(NewsServer server) {
        return array(server, LEVELS_FILE);
    }

    /** PointInfoData: points earned (score) and left (realScore), the level and its bounds. */
    static JsonObject pointInfo(NewsServer server, JsonObject user) {
        long score = longOf(user, "score", 0);
        JsonArray levels = levelTable(server);
        JsonObject info = new JsonObject();
        info.addProperty("score", score);
        info.addProperty("realScore", longOf(user, "realScore", 0));
        int maxRange = 0;
        JsonObject mine = null;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            maxRange = Math.max(maxRange, (int) longOf(l, "range", 0));
            if (score >= longOf(l, "lowerLimit", 0)) {
                mine = l;
            }
        }
        info.addProperty("maxRange", maxRange);
        if (mine != null) {
            info.addProperty("range", longOf(mine, "range", 0));
            info.addProperty("rangeName", NewsServer.string(mine, "rangeName"));
            info.addProperty("currentLowerScore", longOf(mine, "lowerLimit", 0));
            info.addProperty("currentTopScore", longOf(mine, "topLimit", 0));
            info.addProperty("needScore", Math.max(0, longOf(mine, "topLimit", 0) - score));
        }
        return info;
    }

    /** Adds points to the user and to his log. */
    static void earn(NewsServer server, JsonObject user, long points, String remark, int operateType) {
        if (points <= 0) {
            return;
        }
        synchronized (user) {
            user.addProperty("score", longOf(user, "score", 0) + points);
            user.addProperty("realScore", longOf(user, "realScore", 0) + points);
        }
        log(server, user, "+", points, remark, operateType);
    }

    static void log(NewsServer server, JsonObject user, String mark, long points, String remark, int operateType) {
        JsonObject l = new JsonObject();
        l.addProperty("userId", user.get("id").getAsLong());
        l.addProperty("remark", remark);
        l.addProperty("mark", mark);
        l.addProperty("score", points);
        l.addProperty("operateType", operateType);
        l.addProperty("createTime", now());
        server.store().<JsonObject>list(POINT_LOG).add(l);
    }

    static List<String> signInDates(NewsServer server, long userId) {
        List<String> dates = new ArrayList<>();
        List<JsonObject> all = server.store().list(SIGN_INS);
        synchronized (all) {
            for (JsonObject s : all) {
                if (s.get("userId").getAsLong() == userId) {
                    dates.add(NewsServer.string(s, "date"));
                }
            }
        }
        return dates;
    }

    /** The number of days in a row, ending today (or yesterday when today is not signed yet), the user signed in. */
    static int streak(List<String> dates) {
        long day = 24 * 3600_000L;
        long t = System.currentTimeMillis();
        if (!dates.contains(date(t))) {
            t -= day;
        }
        int n = 0;
        while (dates.contains(date(t))) {
            n++;
            t -= day;
        }
        return n;
    }

    static int[] signInRewards(NewsServer server) {
        JsonElement e = server.dataJson(SIGN_IN_FILE);
        JsonArray a = e != null && e.isJsonObject() && e.getAsJsonObject().has("rewards")
                ? e.getAsJsonObject().getAsJsonArray("rewards") : new JsonArray();
        int[] r = new int[Math.max(1, a.size())];
        for (int i = 0; i < a.size(); i++) {
            r[i] = a.get(i).getAsInt();
        }
        return r;
    }

    static JsonObject signIn(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        long id = user.get("id").getAsLong();
        List<String> dates = signInDates(server, id);
        String today = date(System.currentTimeMillis());
        if (dates.contains(today)) {
            return NewsServer.fail("今天已经签到过了");
        }
        JsonObject s = new JsonObject();
        s.addProperty("userId", id);
        s.addProperty("date", today);
        server.store().<JsonObject>list(SIGN_INS).add(s);
        dates.add(today);
        int days = streak(dates);
        int[] rewards = signInRewards(server);
        int reward = rewards[(days - 1) % rewards.length];
        earn(server, user, reward, "签到", 2);
        JsonObject data = new JsonObject();
        data.addProperty("continuousDays", days);
        data.addProperty("rewardIntegers", reward);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "签到成功", data);
    }

    /** SignInDetailData: the streak, whether today is signed, and the days of the current cycle. */
    static JsonObject signInDetailData(NewsServer server, JsonObject user) {
        List<String> dates = user == null ? new ArrayList<>() : signInDates(server, user.get("id").getAsLong());
        int days = streak(dates);
        boolean today = dates.contains(date(System.currentTimeMillis()));
        int[] rewards = signInRewards(server);
        int signedInCycle = days == 0 ? 0 : (days - 1) % rewards.length + 1;
        if (!today && days > 0 && signedInCycle == rewards.length) {
            signedInCycle = 0;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < rewards.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("counts", i + 1);
            d.addProperty("rewardIntegrals", rewards[i]);
            d.addProperty("signIn", i < signedInCycle);
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("continuousDays", days);
        data.addProperty("signInToday", today);
        data.add("signInDayList", list);
        return data;
    }

    static JsonObject signInDetail(NewsServer server, NewsServer.Request request) {
        return NewsServer.ok(signInDetailData(server, currentUser(server, request)));
    }

    static JsonObject integralDetail(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement e : array(server, DAILY_TASKS_FILE)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int type = (int) longOf(t, "operateType", 0);
            t.addProperty("isDone", earnedToday(server, user, type) >= Math.max(1, longOf(t, "dailyLimit", 1)) ? 1 : 0);
            tasks.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("dailyTaskList", tasks);
        data.add("signInDetailVo", signInDetailData(server, user));
        return NewsServer.ok(data);
    }

    /** How many times today the user earned points for this kind of task. */
    static int earnedToday(NewsServer server, JsonObject user, int operateType) {
        long id = user.get("id").getAsLong();
        String today = date(System.currentTimeMillis());
        int n = 0;
        List<JsonObject> log = server.store().list(POINT_LOG);
        synchronized (log) {
            for (JsonObject l : log) {
                if (l.get("userId").getAsLong() == id && longOf(l, "operateType", -1) == operateType
                        && "+".equals(NewsServer.string(l, "mark"))
                        && NewsServer.string(l, "createTime").startsWith(today)) {
                    n++;
                }
            }
        }
        return n;
    }

    static JsonArray pointTasks(NewsServer server) {
        return array(server, POINT_TASKS_FILE);
    }

    static JsonObject addPoints(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.ok(null);
        }
        int type = (int) longOf(request.jsonObject(), "type", 0);
        for (JsonElement e : pointTasks(server)) {
            JsonObject t = e.getAsJsonObject();
            if (longOf(t, "operateType", -1) == type) {
                if (earnedToday(server, user, type) >= longOf(t, "dailyLimit", 1)) {
                    return NewsServer.ok(null);
                }
                long points = longOf(t, "score", 0);
                earn(server, user, points, NewsServer.string(t, "operateName"), type);
                JsonObject data = new JsonObject();
                data.addProperty("score", points);
                return NewsServer.result(NewsServer.CODE_SUCCESS, NewsServer.string(t, "operateName") + " +" + points + "积分", data);
            }
        }
        return NewsServer.ok(null);
    }

    static JsonObject pointLog(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonArray all = new JsonArray();
        if (user != null) {
            long id = user.get("id").getAsLong();
            List<JsonObject> log = server.store().list(POINT_LOG);
            synchronized (log) {
                for (int i = log.size() - 1; i >= 0; i--) {
                    if (log.get(i).get("userId").getAsLong() == id) {
                        all.add(log.get(i));
                    }
                }
            }
        }
        return NewsServer.ok(page(all, (int) longOf(request.jsonObject(), "current", 1)));
    }

    static JsonObject levels(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        long range = user == null ? -1 : longOf(pointInfo(server, user), "range", -1);
        JsonArray out = new JsonArray();
        for (JsonElement e : levelTable(server)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("range", longOf(l, "range", 0));
            item.addProperty("rangeName", NewsServer.string(l, "rangeName"));
            item.addProperty("rankRange", longOf(l, "lowerLimit", 0) + "-" + longOf(l, "topLimit", 0));
            item.addProperty("topLimit", longOf(l, "topLimit", 0));
            item.addProperty("fitRange", longOf(l, "range", 0) == range);
            out.add(item);
        }
        return NewsServer.ok(out);
    }

    // ------------------------------------------------------------------ points mall

    static JsonArray productList(NewsServer server) {
        JsonElement e = server.dataJson(PRODUCTS_FILE);
        return e != null && e.isJsonObject() && e.getAsJsonObject().has("products")
                ? e.getAsJsonObject().getAsJsonArray("products") : new JsonArray();
    }

    static JsonObject product(NewsServer server, String id) {
        for (JsonElement e : productList(server)) {
            if (id != null && id.equals(NewsServer.string(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject products(NewsServer server, NewsServer.Request request) {
        long type = longOf(request.jsonObject(), "type", 0);
        JsonObject user = currentUser(server, request);
        JsonArray list = new JsonArray();
        JsonArray carousel = new JsonArray();
        for (JsonElement e : productList(server)) {
            JsonObject p = e.getAsJsonObject();
            if (type == 0 || longOf(p, "type", 0) == type) {
                list.add(p);
                if (p.has("carouselImg") && !empty(NewsServer.string(p, "carouselImg"))) {
                    carousel.add(p);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sumScore", user == null ? 0 : longOf(user, "realScore", 0));
        data.add("carouselProduct", carousel);
        data.add("listProduct", list);
        return NewsServer.ok(data);
    }

    static JsonObject productDetail(NewsServer server, NewsServer.Request request) {
        JsonObject p = product(server, NewsServer.string(request.jsonObject(), "id"));
        return p == null ? NewsServer.fail("商品不存在") : NewsServer.ok(p);
    }

    static JsonObject placeOrder(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject p = product(server, NewsServer.string(request.jsonObject(), "productId"));
        if (p == null) {
            return NewsServer.fail("商品不存在");
        }
        // Products with exchangeMode 2 are turned away because this stub takes no payment at all.
        // For the same reason, checkPay always answers pay false, whatever order it is asked
        // about.
        if (longOf(p, "exchangeMode", 1) == 2) {
            return NewsServer.fail("该商品需支付购买，暂不支持");
        }
        long price = longOf(p, "price", 0);
        long id = user.get("id").getAsLong();
        long times = longOf(p, "exchangeTimes", -1);
        synchronized (user) {
            if (times >= 0 && exchangeCount(server, id, NewsServer.string(p, "id")) >= times) {
                return NewsServer.fail("已达到兑换次数上限");
            }
            if (longOf(user, "realScore", 0) < price) {
                return NewsServer.fail("积分不足");
            }
            user.addProperty("realScore", longOf(user, "realScore", 0) - price);
        }
        log(server, user, "-", price, "兑换" + NewsServer.string(p, "name"), 0);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(server.store().nextId()));
        order.addProperty("orderNo", "JJ" + System.currentTimeMillis());
        order.addProperty("userId", id);
        order.addProperty("productId", NewsServer.string(p, "id"));
        order.addProperty("name", NewsServer.string(p, "name"));
        order.addProperty("listImage", NewsServer.string(p, "listImage"));
        order.addProperty("detailUrl", NewsServer.string(p, "detailUrl"));
        order.addProperty("price", price);
        order.addProperty("type", longOf(p, "type", 0));
        order.addProperty("exchangeMode", longOf(p, "exchangeMode", 1));
        order.addProperty("createTime", now());
        if (longOf(p, "exchangeType", 0) == 1) {
            order.addProperty("account", "JJ" + ConfigEndpoints.newToken().substring(0, 10).toUpperCase(Locale.ROOT));
            order.addProperty("password", ConfigEndpoints.newToken().substring(0, 8));
        } else {
            JsonObject d = server.store().<Long, JsonObject>map(DELIVERY).get(id);
            if (d != null) {
                for (String f : new String[]{"username", "phone", "province", "city", "area", "zipCode"}) {
                    order.addProperty(f, NewsServer.string(d, f));
                }
                order.addProperty("addressDetail", NewsServer.string(d, "address"));
            }
        }
        server.store().<JsonObject>list(EXCHANGES).add(order);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "兑换成功", order);
    }

    static int exchangeCount(NewsServer server, long userId, String productId) {
        int n = 0;
        List<JsonObject> all = server.store().list(EXCHANGES);
        synchronized (all) {
            for (JsonObject o : all) {
                if (longOf(o, "userId", 0) == userId && productId.equals(NewsServer.string(o, "productId"))) {
                    n++;
                }
            }
        }
        return n;
    }

    static JsonObject checkPay(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonObject data = new JsonObject();
        data.addProperty("pay", false);
        data.addProperty("point", user == null ? 0 : longOf(user, "realScore", 0));
        return NewsServer.ok(data);
    }

    static JsonObject deliveryInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject d = server.store().<Long, JsonObject>map(DELIVERY).get(user.get("id").getAsLong());
        return NewsServer.ok(d == null ? new JsonObject() : d);
    }

    static JsonObject updateDeliveryInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject d = delivery(request.jsonObject());
        if (d == null) {
            return NewsServer.fail("请填写完整的收货信息");
        }
        server.store().<Long, JsonObject>map(DELIVERY).put(user.get("id").getAsLong(), d);
        return NewsServer.ok(true);
    }

    /** The delivery fields of a PutLotteryUserInfoParam; null when a required one is missing. */
    static JsonObject delivery(JsonObject param) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"username", "phone", "province", "city", "area", "address", "zipCode"}) {
            d.addProperty(f, orEmpty(NewsServer.string(param, f)));
        }
        for (String f : new String[]{"provinceId", "cityId", "areaId"}) {
            d.addProperty(f, longOf(param, f, 0));
        }
        for (String f : new String[]{"username", "phone", "province", "address"}) {
            if (empty(NewsServer.string(d, f))) {
                return null;
            }
        }
        return d;
    }

    static JsonObject exchanges(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonArray all = new JsonArray();
        if (user != null) {
            long id = user.get("id").getAsLong();
            List<JsonObject> list = server.store().list(EXCHANGES);
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (longOf(list.get(i), "userId", 0) == id) {
                        all.add(list.get(i));
                    }
                }
            }
        }
        return NewsServer.ok(page(all, (int) longOf(request.jsonObject(), "current", 1)));
    }

    static JsonObject exchangeDetail(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        String orderId = NewsServer.string(request.jsonObject(), "id");
        if (user != null) {
            List<JsonObject> list = server.store().list(EXCHANGES);
            synchronized (list) {
                for (JsonObject o : list) {
                    if (longOf(o, "userId", 0) == user.get("id").getAsLong()
                            && (String.valueOf(orderId).equals(NewsServer.string(o, "id"))
                            || String.valueOf(orderId).equals(NewsServer.string(o, "orderNo")))) {
                        return NewsServer.ok(o);
                    }
                }
            }
        }
        return NewsServer.fail("兑换记录不存在");
    }

    static JsonObject mallUrl(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        String redirect = NewsServer.string(request.jsonObject(), "redirect");
        JsonObject data = new JsonObject();
        data.addProperty("url", server.baseUrl() + "user/mall.html?uid=" + (user == null ? 0 : user.get("id").getAsLong())
                + (empty(redirect) ? "" : "&redirect=" + redirect));
        return NewsServer.ok(data);
    }

    // ------------------------------------------------------------------ lottery notifications

    static JsonObject notifications(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        long id = user == null ? 0 : user.get("id").getAsLong();
        JsonArray all = new JsonArray();
        for (JsonElement e : array(server, NOTIFICATIONS_FILE)) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String key = id + "|" + NewsServer.string(n, "id");
            if (server.store().<String>set(READ_NOTIFICATIONS).contains(key)) {
                n.addProperty("readState", 1);
            }
            JsonObject prize = server.store().<String, JsonObject>map(PRIZES).get(key);
            if (prize != null) {
                n.addProperty("status", longOf(prize, "status", 0));
            }
            all.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("records", page(all, (int) longOf(request.jsonObject(), "current", 1)));
        data.addProperty("total", all.size());
        return NewsServer.ok(data);
    }

    static JsonObject notification(NewsServer server, long id) {
        for (JsonElement e : array(server, NOTIFICATIONS_FILE)) {
            if (longOf(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject readNotification(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        long id = longOf(request.jsonObject(), "id", 0);
        if (user == null || notification(server, id) == null) {
            return NewsServer.fail("通知不存在");
        }
        server.store().<String>set(READ_NOTIFICATIONS).add(user.get("id").getAsLong() + "|" + id);
        return NewsServer.ok(true);
    }

    static JsonObject prizeInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        long id = longOf(request.jsonObject(), "id", 0);
        JsonObject n = notification(server, id);
        if (user == null || n == null) {
            return NewsServer.fail("中奖记录不存在");
        }
        JsonObject prize = server.store().<String, JsonObject>map(PRIZES).get(user.get("id").getAsLong() + "|" + id);
        JsonObject data = prize == null ? new JsonObject() : prize.deepCopy();
        data.addProperty("id", id);
        data.addProperty("lotteryId", longOf(n, "lotteryId", 0));
        data.addProperty("prizeId", longOf(n, "prizeId", 0));
        data.addProperty("name", NewsServer.string(n, "prizeName"));
        data.addProperty("image", NewsServer.string(n, "image"));
        if (!data.has("status")) {
            data.addProperty("status", longOf(n, "status", 1));
        }
        return NewsServer.ok(data);
    }

    static JsonObject updatePrizeInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonObject param = request.jsonObject();
        long id = longOf(param, "id", 0);
        JsonObject n = notification(server, id);
        if (user == null || n == null) {
            return NewsServer.fail("中奖记录不存在");
        }
        JsonObject d = delivery(param);
        if (d == null) {
            return NewsServer.fail("请填写完整的收货信息");
        }
        String key = user.get("id").getAsLong() + "|" + id;
        JsonObject old = server.store().<String, JsonObject>map(PRIZES).get(key);
        if (old != null && longOf(old, "status", 0) == 2) {
            return NewsServer.fail("奖品已领取");
        }
        d.addProperty("status", longOf(param, "status", 0) == 2 ? 2 : 1);
        server.store().<String, JsonObject>map(PRIZES).put(key, d);
        return NewsServer.ok(true);
    }

    // ------------------------------------------------------------------ reporters

    static JsonObject systemNotices(NewsServer server, NewsServer.Request request) {
        JsonArray all = array(server, SYSTEM_NOTICES_FILE);
        String start = NewsServer.string(request.jsonObject(), "nextStartId");
        int from = 0;
        if (!empty(start)) {
            for (int i = 0; i < all.size(); i++) {
                if (start.equals(NewsServer.string(all.get(i).getAsJsonObject(), "id"))) {
                    from = i;
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("voList", list);
        data.addProperty("nextStartId", from + PAGE_SIZE < all.size()
                ? NewsServer.string(all.get(from + PAGE_SIZE).getAsJsonObject(), "id") : "");
        return NewsServer.ok(data);
    }

    static JsonObject reporterAccount(NewsServer server, String account) {
        for (JsonElement e : array(server, REPORTERS_FILE)) {
            if (account != null && account.equals(NewsServer.string(e.getAsJsonObject(), "account"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject bindCode(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10_000));
        String userId = String.valueOf(user.get("id").getAsLong());
        server.store().<String, String>map(BIND_CODES).put(userId, code);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "验证码已发送",
                server.baseUrl() + "user/binding/codeImage/" + userId + "/" + System.nanoTime() + ".png");
    }

    /** The picture code's digits, each on a grid of 3 columns and 5 rows, row by row ('1' inked). */
    public static final String[] DIGIT_GLYPHS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    /** GET user/binding/codeImage/{userId}/{n}.png: the account's stored picture code, dark digits on white. */
    static Object codeImage(NewsServer server, NewsServer.Request request) throws java.io.IOException {
        String[] parts = request.matchedPath().split("/");
        String code = server.store().<String, String>map(BIND_CODES).get(parts[parts.length - 2]);
        if (code == null) {
            return NewsServer.Reply.json(404, NewsServer.fail(404, "no picture code"));
        }
        int cell = 6;
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage((code.length() * 4 + 1) * cell,
                7 * cell, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int column = x / cell - 1;
                int row = y / cell - 1;
                boolean ink = column >= 0 && column % 4 < 3 && column / 4 < code.length() && row >= 0 && row < 5
                        && DIGIT_GLYPHS[code.charAt(column / 4) - '0'].charAt(row * 3 + column % 4) == '1';
                picture.setRGB(x, y, ink ? 0x222222 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return NewsServer.Reply.bytes(200, "image/png", out.toByteArray());
    }

    static JsonObject bindReporter(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null) {
            return NewsServer.fail("请先登录");
        }
        JsonObject param = request.jsonObject();
        String code = server.store().<String, String>map(BIND_CODES).get(String.valueOf(user.get("id").getAsLong()));
        if (code == null || !code.equals(NewsServer.string(param, "verifyCode"))) {
            return NewsServer.fail("验证码错误");
        }
        JsonObject reporter = reporterAccount(server, NewsServer.string(param, "account"));
        if (reporter == null || !String.valueOf(NewsServer.string(reporter, "password")).equals(NewsServer.string(param, "password"))) {
            return NewsServer.fail("记者账号或密码错误");
        }
        server.store().map(BIND_CODES).remove(String.valueOf(user.get("id").getAsLong()));
        user.addProperty("isReporter", true);
        user.addProperty("reporterAccount", NewsServer.string(reporter, "account"));
        return NewsServer.result(NewsServer.CODE_SUCCESS, "绑定成功", true);
    }

    static JsonObject reporterInfo(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        JsonObject reporter = user == null ? null : reporterAccount(server, NewsServer.string(user, "reporterAccount"));
        if (reporter == null) {
            return NewsServer.fail("未绑定记者账号");
        }
        JsonObject data = new JsonObject();
        for (String f : new String[]{"id", "realName", "nickName", "portrait", "deptName", "liveReporterId"}) {
            if (reporter.has(f)) {
                data.add(f, reporter.get(f));
            }
        }
        return NewsServer.ok(data);
    }

    static JsonObject unbindReporter(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null || !user.has("reporterAccount")) {
            return NewsServer.fail("未绑定记者账号");
        }
        user.remove("reporterAccount");
        user.addProperty("isReporter", false);
        return NewsServer.result(NewsServer.CODE_SUCCESS, "解绑成功", true);
    }

    static JsonObject reporterToken(NewsServer server, NewsServer.Request request) {
        JsonObject user = currentUser(server, request);
        if (user == null || !user.has("reporterAccount")) {
            return NewsServer.fail("未绑定记者账号");
        }
        // The token is a random value that is neither stored nor tied to the reporter, so nothing
        // in this server can recognise it later. A real single-sign-on token can be verified by
        // the service that issued it.
        return NewsServer.ok(ConfigEndpoints.newToken());
    }

    /** The files of a multipart/form-data body: file name -> bytes, in order. */
    static Map<String, byte[]> multipartFiles(NewsServer.Request request) {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        String ct = request.header("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            return files;
        }
        String boundary = "--" + ct.substring(b + "boundary=".length()).replace("\"", "").trim();
        String body = new String(request.body(), java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (!m.find()) {
                continue;
            }
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            files.put(m.group(1), data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    static JsonObject reportUpload(NewsServer server, NewsServer.Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, byte[]> f : multipartFiles(request).entrySet()) {
            String key = "report/" + UUID.randomUUID().toString().replace("-", "") + "-" + f.getKey();
            server.store().<String, byte[]>map(UPLOADS).put(key, f.getValue());
            JsonObject item = new JsonObject();
            item.addProperty("path", server.baseUrl() + "user/file/" + key);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("msg", list.size() == 0 ? "没有文件" : "success");
        if (list.size() == 0) {
            o.addProperty("status", "500");
        }
        o.add("list", list);
        o.addProperty("pages", 1);
        return o;
    }

    static JsonObject addReport(NewsServer server, NewsServer.Request request) {
        JsonObject o = new JsonObject();
        String liveId = request.param("liveId");
        String content = request.param("content");
        if (empty(liveId) || empty(content) && empty(request.param("reportImg1")) && empty(request.param("videoPath"))) {
            o.addProperty("status", "500");
            o.addProperty("msg", "请填写报道内容");
            return o;
        }
        JsonObject report = new JsonObject();
        for (Map.Entry<String, String> f : (request.isForm() ? request.form() : new java.util.HashMap<String, String>()).entrySet()) {
            report.addProperty(f.getKey(), f.getValue());
        }
        if (!request.isForm()) {
            for (Map.Entry<String, JsonElement> f : request.jsonObject().entrySet()) {
                report.add(f.getKey(), f.getValue());
            }
        }
        report.addProperty("id", String.valueOf(server.store().nextId()));
        report.addProperty("liveId", liveId);
        report.addProperty("createtime", now());
        // the live's reports name their reporter (reporterId, reporterName) and show the small copies (*_s): here the
        // files themselves
        String reporterId = request.param("liveReporterId");
        if (!empty(reporterId)) {
            report.addProperty("reporterId", reporterId);
            for (JsonElement e : array(server, REPORTERS_FILE)) {
                if (reporterId.equals(NewsServer.string(e.getAsJsonObject(), "liveReporterId"))) {
                    report.addProperty("reporterName", NewsServer.string(e.getAsJsonObject(), "realName"));
                }
            }
        }
        for (String f : new String[]{"reportImg1", "reportImg2", "reportImg3", "reportImg4", "videoCover"}) {
            if (!empty(NewsServer.string(report, f)) && !report.has(f + "_s")) {
                report.addProperty(f + "_s", NewsServer.string(report, f));
            }
        }
        server.store().<JsonObject>list(LiveEndpoints.REPORTS).add(report);
        o.addProperty("status", "200");
        o.addProperty("msg", "发布成功");
        return o;
    }

    // ------------------------------------------------------------------ helpers

    static JsonArray array(NewsServer server, String file) {
        JsonElement e = server.dataJson(file);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Page current (from 1) of PAGE_SIZE items. */
    static JsonArray page(JsonArray all, int current) {
        int from = (Math.max(1, current) - 1) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static long longOf(JsonObject o, String name, long fallback) {
        String v = NewsServer.string(o, name);
        if (v == null) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Long parseLong(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1[0-9]{10}");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
