/*
 * A contract for turning one file into an encrypted or decrypted copy under a string key.
 */
package app.crypto;

import java.io.File;

public interface FileCipher {
    /**
     * 加密文件，成功返回 true
     */
    boolean encryptFile(String key, File fromFile, File toFile);

    /**
     * 解密文件，成功返回 true
     */
    boolean decryptFile(String key, File fromFile, File toFile);
}
