// Stand-in for the app's news server: the start's endpoints (NewsService "config/*"), by the app's own
// protocol.
//   config/init          InitParam in, JBaseResult<String> out: the InitData JSON (data file init.json, with a
//                        fresh token) DES-encrypted as InitConfigParser and DesUtils decrypt it. The sign is
//                        checked against the app secret of server.json; a bad sign gets a failed JBaseResult.
//   config/adver         StartADParam in, JBaseResult<List<StartADData>> out (data file start_ads.json).
//   config/checkversion  CheckUpdateParam in, JBaseResult<CheckUpdateData> out (data file update.json).
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class ConfigEndpoints {

    static final String SERVER_FILE = "server.json";
    static final String INIT_FILE = "init.json";
    static final String START_ADS_FILE = "start_ads.json";
    static final String UPDATE_FILE = "update.json";

    /** sign = MD5 hex (32 lower-case digits) + the timestamp's decimal digits (InitParam.siganature). */
    private static final Pattern SIGN = Pattern.compile("([0-9a-f]{32})([0-9]{1,19})");

    /** CheckUpdateData.isNoUpdate(): updateType -1. */
    static final int UPDATE_TYPE_NONE = -1;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ConfigEndpoints() {
    }

    public static void register(NewsServer server) {
        server.post("config/init", request -> init(server, request));
        server.post("config/adver", request -> startAds(server));
        server.post("config/checkversion", request -> checkVersion(server, request));
    }

    // ------------------------------------------------------------------ config/init

    static JsonObject init(NewsServer server, NewsServer.Request request) throws Exception {
        JsonObject param = request.jsonObject();
        String sign = NewsServer.string(param, "sign");
        String secret = appSecretKey(server);
        if (secret == null) {
            return NewsServer.fail("服务端未配置 appSecretKey（" + SERVER_FILE + "）");
        }
        String problem = checkSign(sign, secret, System.currentTimeMillis(), signWindowMillis());
        if (problem != null) {
            return NewsServer.fail(problem);
        }

        JsonElement file = server.dataJson(INIT_FILE);
        JsonObject initData = file != null && file.isJsonObject() ? file.getAsJsonObject().deepCopy() : new JsonObject();
        String token = newToken();
        initData.addProperty("token", token);
        if (!initData.has("appDomain")) {
            initData.addProperty("appDomain", "");
        }

        server.store().set(NewsServer.Store.TOKENS).add(token);
        JsonObject session = param.deepCopy();
        session.remove("sign");
        session.addProperty("token", token);
        session.addProperty("issuedAt", System.currentTimeMillis());
        server.store().map(NewsServer.Store.SESSIONS).put(token, session);

        return NewsServer.ok(encrypt(NewsServer.GSON.toJson(initData), keyFor(sign)));
    }

    /**
     * Null when the sign is good; otherwise the reason. Good means: 32 hex digits then a decimal
     * timestamp, the hex equal to hash(hash(secret) + timestamp) with hash = MD5 lower-case hex,
     * and the timestamp within windowMillis of now.
     */
    static String checkSign(String sign, String secret, long now, long windowMillis) {
        if (sign == null || sign.isEmpty()) {
            return "缺少签名";
        }
        Matcher m = SIGN.matcher(sign);
        if (!m.matches()) {
            return "签名格式错误";
        }
        String digits = m.group(2);
        long timestamp;
        try {
            timestamp = Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return "签名格式错误";
        }
        if (Math.abs(now - timestamp) > windowMillis) {
            return "签名已过期，请校准手机时间";
        }
        String expected = NewsServer.md5(NewsServer.md5(secret) + digits);
        if (!expected.equals(m.group(1))) {
            return "签名校验失败";
        }
        return null;
    }

    static String appSecretKey(NewsServer server) {
        JsonElement e = server.dataJson(SERVER_FILE);
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        String key = NewsServer.string(e.getAsJsonObject(), "appSecretKey");
        return key == null || key.isEmpty() ? null : key;
    }

    static long signWindowMillis() {
        return Long.getLong("newsserver.signWindowSeconds", 600L) * 1000L;
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder(32);
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** The DES key text for a request's sign: the first 8 characters of MD5-hex(sign) (InitConfigParser.deriveKey). */
    static String keyFor(String sign) {
        return NewsServer.md5(sign).substring(0, 8);
    }

    /** DES/CBC/PKCS5Padding, key and IV = the first 8 UTF-8 bytes of key, Base64 standard (DesUtils). */
    static String encrypt(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String data, String key) throws Exception {
        return new String(des(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static byte[] des(int mode, String key, byte[] input) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        return cipher.doFinal(input);
    }

    // ------------------------------------------------------------------ config/adver

    /** The start ads of the data file that have not ended ("endTime" yyyy-MM-dd HH:mm; empty = no end). */
    static JsonObject startAds(NewsServer server) {
        JsonElement file = server.dataJson(START_ADS_FILE);
        JsonArray ads = new JsonArray();
        if (file != null && file.isJsonArray()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date now = new Date();
            for (JsonElement ad : file.getAsJsonArray()) {
                String end = ad.isJsonObject() ? NewsServer.string(ad.getAsJsonObject(), "endTime") : null;
                if (end != null && !end.isEmpty()) {
                    try {
                        if (!now.before(format.parse(end))) {
                            continue;
                        }
                    } catch (ParseException e) {
                        continue;
                    }
                }
                ads.add(ad);
            }
        }
        return NewsServer.ok(ads);
    }

    // ------------------------------------------------------------------ config/checkversion

    /**
     * The latest version of the data file when it is newer than the app's currentVersion;
     * otherwise "no update" (updateType -1) with the app's own version.
     */
    static JsonObject checkVersion(NewsServer server, NewsServer.Request request) {
        String current = request.param("currentVersion");
        JsonElement file = server.dataJson(UPDATE_FILE);
        JsonObject latest = file != null && file.isJsonObject() ? file.getAsJsonObject() : null;
        String latestVersion = latest == null ? null : NewsServer.string(latest, "versionCode");
        if (latestVersion != null && compareVersions(latestVersion, current) > 0) {
            return NewsServer.ok(latest);
        }
        JsonObject none = new JsonObject();
        none.addProperty("updateType", UPDATE_TYPE_NONE);
        none.addProperty("versionCode", current == null ? "" : current);
        none.addProperty("title", "");
        none.addProperty("content", "");
        none.addProperty("downloadUrl", "");
        none.addProperty("pagckageSize", "");
        return NewsServer.ok(none);
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); a missing or non-number part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0;
            long q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long number(String s) {
        String digits = s.replaceAll("[^0-9].*$", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
