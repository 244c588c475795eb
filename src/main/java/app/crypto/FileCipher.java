package app.crypto;

import java.io.File;

public interface FileCipher {
    /**
     * 加密文件
     */
    void encryptFile(String key, File fromFile, File toFile);

    /**
     * 解密文件
     */
    void decryptFile(String key, File fromFile, File toFile);
}
