/*
 * Turns the encrypted init-config payload into an InitData. deriveKey shortens the key through
 * HashUtils.hash, DesUtils.decrypt yields JSON text, and parseDecrypted reads it with Gson and
 * requires a non-blank token. parse has no side effects. parseAndApply stores the token and
 * InitData and switches the Retrofit global domain only after parse succeeds, so a failed config
 * never overwrites existing state.
 */
package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HashUtils;
import com.dravator.xinhuasdk.utils.DesUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import timber.log.Timber;

/**
 * 初始化配置响应的纯逻辑解析器。
 *
 * 密文负载统一通过解密与 {@link InitData} 反序列化；任意一层失败统一返回 {@code null}，
 * 由调用方决定是否保留原配置。
 */
public final class InitConfigParser {

    /**
     * One shared instance; Gson is thread-safe, so concurrent parses can share it.
     */
    private static final Gson GSON = new Gson();

    private InitConfigParser() {
    }

    /**
     * 解析初始化密文并解密反序列化，仅做解析、不写入本地存储。
     *
     * @param encryptedPayload 初始化配置密文
     * @param key              用于派生解密密钥的原始串
     * @return 解密成功且含 token 返回 {@link InitData}；任一步骤失败返回 {@code null}
     */
    @Nullable
    public static InitData parse(@Nullable String encryptedPayload, @Nullable String key) {
        // Whitespace-only payloads are rejected before any decryption work.
        if (encryptedPayload == null || encryptedPayload.trim().isEmpty()) {
            return null;
        }
        String aesKey = deriveKey(key);
        if (aesKey == null) {
            return null;
        }
        // A null or unreadable decryption result is absorbed by parseDecrypted, which returns null
        // for it.
        return parseDecrypted(DesUtils.decrypt(encryptedPayload, aesKey));
    }

    /**
     * 解析初始化密文配置，成功后保存 token 与 {@link InitData}、按需更新接口域名并返回；
     * 任意一环失败返回 {@code null}，调用方据此保留既有配置。
     *
     * @param encryptedPayload 初始化配置密文
     * @param key              用于派生解密密钥的原始串
     * @return 成功返回 {@link InitData}；任一环失败返回 {@code null}
     */
    @Nullable
    public static InitData parseAndApply(@Nullable String encryptedPayload, @Nullable String key) {
        InitData initData = parse(encryptedPayload, key);
        if (initData == null) {
            Timber.w("初始化配置解析失败，保留原有 token 与接口域名");
            return null;
        }
        // The token is saved first, then InitData, then the domain; none of the three runs unless
        // the result has a token.
        AppPreferences.setCachedLabel(initData.getToken());
        AppPreferences.saveInitData(HBaseApplication.getInstance(), initData);
        // An empty appDomain leaves the current global domain unchanged instead of clearing it.
        if (!TextUtils.isEmpty(initData.getAppDomain())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(initData.getAppDomain());
        }
        return initData;
    }

    /**
     * 由入参派生实际用于解密的 8 位密钥：取其摘要串的前 8 位；入参为空或摘要不足 8 位时返回 {@code null}。
     */
    @VisibleForTesting
    @Nullable
    static String deriveKey(@Nullable String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        String hex = HashUtils.hash(key);
        if (hex == null || hex.length() < 8) {
            return null;
        }
        // Returns the first eight characters of the hash string, e.g. characters 0 to 7 of a
        // 64-character result. A shorter result returns null above rather than letting substring
        // throw.
        return hex.substring(0, 8);
    }

    /**
     * 解析已完成解密的 JSON 明文；仅当其可反序列化为含 token 的 {@link InitData} 时返回，否则返回 {@code null}。
     */
    @VisibleForTesting
    @Nullable
    static InitData parseDecrypted(@Nullable String decrypted) {
        if (decrypted == null || decrypted.trim().isEmpty()) {
            return null;
        }
        InitData initData;
        try {
            // Gson throws a RuntimeException subclass for malformed text. The JSON text "null"
            // returns null without throwing, which the check below also catches.
            initData = GSON.fromJson(decrypted, InitData.class);
        } catch (RuntimeException ignored) {
            // 密钥与密文不匹配等导致的解密结果不可解析，不视为可用配置
            return null;
        }
        // A whitespace-only token counts as missing.
        if (initData != null && initData.getToken() != null && !initData.getToken().trim().isEmpty()) {
            return initData;
        }
        return null;
    }
}
