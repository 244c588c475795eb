package com.dravator.xinhuasdk.utils;

/**
 * 摘要工具：文件名、任务 id、签名与口令都用 MD5（32 位小写十六进制，同 {@link MD5}）。
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * MD5 of the text as 32 lower-case hex digits, e.g. for cache file names and request
     * signatures.
     */
    public static String hash(String text) {
        return MD5.getMD5(text);
    }

    /**
     * The password as it is sent to the server: its MD5, as the login models send it.
     */
    public static String encode(String password) {
        return MD5.getMD5(password);
    }

    /**
     * A stable id for an upload task, derived from the file path: the same path always gives the
     * same id.
     */
    public static String generateId(String path) {
        return MD5.getMD5(path);
    }
}
