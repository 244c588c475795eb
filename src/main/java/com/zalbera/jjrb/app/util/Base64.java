package com.zalbera.jjrb.app.util;

/**
 * Standard Base64 (RFC 4648 alphabet with padding, no line breaks) between bytes and text.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Line breaks and other whitespace in the text are ignored; text that is not Base64 throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
