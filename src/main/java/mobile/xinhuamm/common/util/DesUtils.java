package mobile.xinhuamm.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES for the data the server sends encrypted: Base64 text of DES/CBC/PKCS5Padding ciphertext,
 * keyed by the first 8 bytes (UTF-8) of the key text, which are also the IV.
 */
public final class DesUtils {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private DesUtils() {
    }

    /**
     * The plain text (UTF-8) of the Base64 data; null when data or key is missing, the key is
     * shorter than 8 bytes, or the data does not decrypt.
     */
    public static String decrypt(String data, String key) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Base64 ciphertext of the text; null when text or key is missing or the key is shorter
     * than 8 bytes.
     */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] secret = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(secret, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }
}
