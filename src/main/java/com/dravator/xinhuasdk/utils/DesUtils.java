package com.dravator.xinhuasdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 解密服务端下发的加密数据。
 * <p>
 * The data is Base64 text of DES/CBC/PKCS5Padding ciphertext. The key is the first 8 characters
 * of the key text (UTF-8), and the same 8 bytes are the IV. The plain text is UTF-8.
 */
public final class DesUtils {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private DesUtils() {
    }

    /**
     * Decrypts the Base64 data with the 8-character key. Returns null when the data or key is
     * missing, the key is shorter than 8 bytes, or the data does not decrypt.
     */
    public static String decrypt(String data, String key) {
        if (data == null || data.isEmpty() || key == null) {
            return null;
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length < 8) {
            return null;
        }
        try {
            byte[] cipherBytes = Base64.decode(data, Base64.DEFAULT);
            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                    new IvParameterSpec(keyBytes, 0, 8));
            return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
