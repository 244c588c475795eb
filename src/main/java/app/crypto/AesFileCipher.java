/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding, using a key derived
 * from a string by PBKDF2 with HMAC-SHA256. Each encryption draws a fresh random salt and IV,
 * writes them as a 32-byte header, then streams the ciphertext. Decryption reads that header back
 * to rebuild the same key and IV. Both directions reset the shared cipher fields through
 * initCipher and then move the bytes with copyStream, so concurrent calls on one instance would
 * share those fields.
 */
package app.crypto;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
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
    /**
     * The chunk size for each read in copyStream. It changes only speed, not the file format.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * 密文文件头：派生秘钥用的盐和 CBC 的初始向量，各 16 字节，写在密文之前
     */
    private static final int SALT_SIZE = 16;
    /**
     * 16 bytes is the AES block size, which is the IV length CBC requires.
     */
    private static final int IV_SIZE = 16;
    /**
     * The iteration count, salt size and key size are not stored in the header, so changing any of
     * them makes files written earlier unreadable.
     */
    private static final int KEY_ITERATIONS = 10000;
    /**
     * 加密的Cipher
     */
    private Cipher encryptCipher;
    /**
     * 解密的Cipher
     */
    private Cipher decryptCipher;

    /**
     * 初始化密钥：由 key 和盐经 PBKDF2 派生
     */
    private SecretKeySpec initKey(String key, byte[] salt) throws Exception  {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // PBEKeySpec takes the key length in bits, so 128 yields a 16-byte AES-128 key.
        byte[] encKeyData = factory.generateSecret(new PBEKeySpec(key.toCharArray(), salt, KEY_ITERATIONS, KEY_SIZE_BITS)).getEncoded();
        return new SecretKeySpec(encKeyData, "AES");
    }

    /**
     * 初始化加密和解密的cipher
     *
     */
    private void initCipher(String key, byte[] salt, byte[] iv) {
        // Any failure is printed and swallowed. The cipher fields then keep their earlier values,
        // which are null before the first success.
        try {
            SecretKeySpec skey = initKey(key, salt);
            // 加密的cipher
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));

            // 解密的cipher
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(iv));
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
     * @return 全部写完并关闭成功返回 true
     */
    private boolean copyStream(InputStream in, OutputStream out){
        // Stays false unless every chunk is written and all the closes succeed.
        boolean copied = false;
        try {
            byte[] bys = new byte[BUFFER_SIZE];
            int len = 0;
            while ((len = in.read(bys)) != -1) {
                out.write(bys, 0, len);
            }
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                in.close();
                out.flush();
                // Closing a CipherOutputStream runs the cipher's final step, so during decryption
                // the last block is written only here.
                out.close();
            } catch (IOException e) {
                // 输出异常信息
                e.printStackTrace();
                copied = false;
            }
        }
        return copied;
    }

    @Override
    public boolean encryptFile(String key, File fromFile, File toFile) {
        byte[] salt = new byte[SALT_SIZE];
        byte[] iv = new byte[IV_SIZE];
        // A fresh salt and IV for each file make two encryptions of the same file with the same
        // key come out different.
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(salt);
        secureRandom.nextBytes(iv);
        initCipher(key, salt, iv);
        try {
            // Encryption happens on the reading side: the bytes come out of this stream already
            // encrypted and padded.
            CipherInputStream in1 = new CipherInputStream(new FileInputStream(fromFile), encryptCipher);
            FileOutputStream out1 = new FileOutputStream(toFile);
            // The header is the salt, then the IV, 32 bytes in all. A 100-byte file pads to 112
            // bytes of ciphertext, so the output is 144 bytes.
            out1.write(salt);
            out1.write(iv);
            return copyStream(in1, out1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean decryptFile(String key, File fromFile, File toFile) {
        try {
            FileInputStream in2 = new FileInputStream(fromFile);
            // 先读回文件头的盐和初始向量
            byte[] salt = new byte[SALT_SIZE];
            byte[] iv = new byte[IV_SIZE];
            // readFully throws EOFException if the file holds fewer than 32 bytes; that lands in
            // the catch, which returns false.
            DataInputStream header = new DataInputStream(in2);
            header.readFully(salt);
            header.readFully(iv);
            initCipher(key, salt, iv);
            // Decryption happens on the writing side, as the ciphertext is written into this
            // stream.
            CipherOutputStream out2 = new CipherOutputStream(new FileOutputStream(toFile), decryptCipher);
            // in2 is passed rather than header: DataInputStream adds no buffering, so in2 sits
            // just past the 32 header bytes.
            return copyStream(in2, out2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
