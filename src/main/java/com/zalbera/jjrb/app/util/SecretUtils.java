/*
 * Encrypts and decrypts strings with Triple DES in ECB mode with PKCS7 padding, carrying the
 * ciphertext as text through the package's Base64 helper. The one-argument methods use
 * KEY_3DES_KEY, and any failure is rethrown as IllegalStateException.
 */
package com.zalbera.jjrb.app.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtils {
    public static final String KEY_3DES_KEY = "YOUR_3DES_KEY";
    public static final String KEY_3DES_TRANS = "DESede/ECB/PKCS7Padding";
    private static final String KEY_ALGORITHM_3DES = "DESede";

    public static String decrypt3DES(String cipherText) {
        return decrypt3DES(getKeyByte(KEY_3DES_KEY), cipherText);
    }

    public static String encrypt3DES(String plainText) {
        // Uses the platform default charset, which decryption also uses when it builds the result
        // string.
        return encrypt3DES(getKeyByte(KEY_3DES_KEY), plainText.getBytes());
    }

    /**
     * Fits the key's default-charset bytes into the 24 bytes DESede takes: longer keys are cut at
     * 24 and shorter ones are zero-padded, e.g. a 10-byte key leaves 14 zero bytes.
     */
    private static byte[] getKeyByte(String key) {
        byte[] bytes = key.getBytes();
        byte[] keyBytes = new byte[24];
        System.arraycopy(bytes, 0, keyBytes, 0, bytes.length > 24 ? 24 : bytes.length);
        return keyBytes;
    }

    public static String decrypt3DES(byte[] key, String cipherText) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, KEY_ALGORITHM_3DES);
            Cipher instance = Cipher.getInstance(KEY_3DES_TRANS);
            instance.init(Cipher.DECRYPT_MODE, spec);
            return new String(instance.doFinal(Base64.decode(cipherText)));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static String encrypt3DES(byte[] key, byte[] data) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, KEY_ALGORITHM_3DES);
            Cipher instance = Cipher.getInstance(KEY_3DES_TRANS);
            instance.init(Cipher.ENCRYPT_MODE, spec);
            return Base64.encode(instance.doFinal(data));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
