/*
 * Applies a FileCipher through a sibling file whose path is the original path plus "-tmp"; for
 * "/data/a.db" the sibling is "/data/a.db-tmp". One method decrypts an existing file into that
 * sibling and leaves the original alone. The other moves the plain file aside, encrypts it back to
 * the original path, then deletes the sibling or, on failure, renames it back.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import javax.inject.Inject;

public final class TempFileCipher {
    private static final String TEMP_SUFFIX = "-tmp";
    private final FileCipher cipher;

    @Inject
    public TempFileCipher(FileCipher cipher) {
        this.cipher = cipher;
    }

    /**
     * 将文件解密到同路径加后缀的临时文件
     */
    public File encryptToTemp(String key, File encFile) {
        // A missing file is returned as is, and no temp file is made.
        if (!encFile.exists()) {
            return encFile;
        }
        String fullPath = encFile.getAbsolutePath();
        File tmpFile = new File(fullPath + TEMP_SUFFIX);
        cipher.decryptFile(key, encFile, tmpFile);
        return tmpFile;
    }

    /**
     * 先移到临时文件，再加密写回原路径
     */
    public File decryptInPlace(String key, File decFile) {
        if (!decFile.exists()) {
            return decFile;
        }

        String fullPath = decFile.getAbsolutePath();
        // copyFile deletes the source after copying, so the original path stays empty until
        // encryption writes it again. A null result means the copy failed and the source is still
        // in place.
        File tmpFile = copyFile(decFile, new File(fullPath + TEMP_SUFFIX));
        if (tmpFile == null) {
            return decFile;
        }
        File outFile = new File(fullPath);
        // 加密失败时把临时文件移回原路径，原文件不丢
        if (cipher.encryptFile(key, tmpFile, outFile)) {
            tmpFile.delete();
        } else {
            // Renaming the plain copy back puts the file at its original path again.
            tmpFile.renameTo(outFile);
        }
        return outFile;
    }

    /**
     * 复制文件并删除源文件；复制失败时源文件保留，返回 null
     */
    private File copyFile(File inFile, File outFile) {
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(inFile).getChannel();
            out = new FileOutputStream(outFile).getChannel();
            in.transferTo(0, in.size(), out);
            inFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outFile;

    }

}
