package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于AES的文件的加密和解密
 *
 */
public final class AesFileCipher implements FileCipher {
    /**
     * 生成的秘钥大小
     */
    private static final int KEY_SIZE_BITS = 128;
    private static final int BUFFER_SIZE = 1024;
    /**
     * 加密的Cipher
     */
    private Cipher encryptCipher;
    /**
     * 解密的Cipher
     */
    private Cipher decryptCipher;

    /**
     * 初始化密钥
     */
    private SecretKeySpec initKey(String key) throws Exception  {
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(key.getBytes("utf-8"));
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(KEY_SIZE_BITS, secureRandom);
        Key key1 = kgen.generateKey();
        byte[] encKeyData = key1.getEncoded();
        return new SecretKeySpec(encKeyData, "AES");
    }

    /**
     * 初始化加密和解密的cipher
     *
     */
    private void initCipher(String key) {
        try {
            SecretKeySpec skey = initKey(key);
            // 加密的cipher
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, skey);

            // 解密的cipher
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, skey);
        } catch (Exception e) {
            // 输出异常信息
            e.printStackTrace();
        }
    }

    /**
     * 通用的输入流到输出流的拷贝 如果输入流是加密流则进行加密 如果输出流是加密流则进行解密。
     *
     * @param in  数据源
     * @param out 输出源
     */
    private void copyStream(InputStream in, OutputStream out){
        try {
            byte[] bys = new byte[BUFFER_SIZE];
            int len = 0;
            while ((len = in.read(bys)) != -1) {
                out.write(bys, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                // 输出异常信息
                e.printStackTrace();

            }
        }

    }

    @Override
    public void encryptFile(String key, File fromFile, File toFile) {
        initCipher(key);
        try {
            CipherInputStream in1 = new CipherInputStream(new FileInputStream(fromFile), encryptCipher);
            FileOutputStream out1 = new FileOutputStream(toFile);
            copyStream(in1, out1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decryptFile(String key, File fromFile, File toFile) {
        initCipher(key);
        try {
            CipherOutputStream out2 = new CipherOutputStream(new FileOutputStream(toFile), decryptCipher);
            FileInputStream in2 = new FileInputStream(fromFile);
            copyStream(in2, out2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
