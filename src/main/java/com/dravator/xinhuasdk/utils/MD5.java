package com.dravator.xinhuasdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 * <p>
 * The text is digested as UTF-8 and the result is 32 lower-case hex digits. A null text is
 * digested as the empty string.
 */
public final class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    /**
     * MD5 of the text, as 32 lower-case hex digits. For example "abc" gives
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String getMD5(String text) {
        return toHex(digest(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Same as {@link #getMD5(String)}.
     */
    public static String md5(String text) {
        return getMD5(text);
    }

    static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
