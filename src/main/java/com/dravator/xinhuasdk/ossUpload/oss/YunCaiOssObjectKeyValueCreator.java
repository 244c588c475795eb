/*
 * Builds OSS object keys from a file's MD5 hash, so files with the same content and extension map
 * to the same key under the same root. valueCreate fills the project and app ids into the root
 * pattern and checks that the file exists and has an extension. getYCObjectKey then hashes the
 * file with FileUtil and lays out the key: root, two five-character hash slices as folders, the
 * full hash, then the extension.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class YunCaiOssObjectKeyValueCreator implements KeyConfigValueCreator {

    private String UploadRoot;
    private int appId;
    private int projectId;


    /**
     * uploadRoot is a format pattern that valueCreate fills with projectId first and appId second.
     */
    public YunCaiOssObjectKeyValueCreator(String uploadRoot, int projectId, int appId) {
        UploadRoot = uploadRoot;
        this.projectId = projectId;
        this.appId = appId;
    }

    private String getFileMD5(final File inputFile) {
        return FileUtil.getFileMD5(inputFile);
    }

    /**
     * The root is joined with no separator, so it must end with one. For example, root "up/" and
     * hash "0123456789abcdef…" give "up/01234/56789/0123456789abcdef…".
     */
    private String getYCObjectKey(final String filePath) {
        File file = new File(filePath);
        String fileMD5 = getFileMD5(file);
        String relativePath = UploadRoot;
        // A leading slash is removed, so keys never start with "/".
        if (!TextUtils.isEmpty(relativePath) && relativePath.startsWith("/")) {
            relativePath = relativePath.substring(1);
        }
        return relativePath + fileMD5.substring(0, 5) + File.separator + fileMD5.substring(5, 10) + File.separator + fileMD5;
    }


    @Override
    public String valueCreate(String localFilePath) {
        // For example, "/res/%d/%d/" with project 3 and app 7 becomes "/res/3/7/". The result
        // replaces UploadRoot itself.
        UploadRoot = String.format(UploadRoot, projectId, appId);
        if (!TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            if (file != null && file.exists()) {
                String fileName = file.getName();
                int index = fileName.lastIndexOf('.');
                // A file needs a dot that is not its last character: "a.jpg" yields ".jpg", while
                // "a." or "a" yields null.
                if (index > -1 && index < fileName.length() - 1) {
                    String extensionName = fileName.substring(index);
                    return getYCObjectKey(localFilePath) + extensionName;
                }
            }
        }
        return null;
    }

    public static class FileUtil {//使用到

        /**
         * Each byte is masked to 0–255 and padded to two lowercase hex digits, so 0x0A becomes
         * "0a". A null or empty array returns null.
         */
        public static String bytesToHexString(byte[] bs) {
            StringBuilder builder = new StringBuilder("");
            if (bs == null || bs.length <= 0) {
                return null;
            }
            for (int i = 0; i < bs.length; i++) {
                String str = Integer.toHexString(bs[i] & 0xFF);
                if (str.length() < 2) {
                    builder.append(0);
                }
                builder.append(str);
            }
            return builder.toString();
        }

        /**
         * Reads the file in 1024-byte chunks. It returns null for anything that is not a regular
         * file, and also when any exception occurs while opening, reading or hashing.
         */
        public static String getFileMD5(final File inputFile) {
            if (!inputFile.isFile()) {
                return null;
            }
            byte[] buffer = new byte[1024];
            int len;
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                FileInputStream inputStream = new FileInputStream(inputFile);
                while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                    digester.update(buffer, 0, len);
                }
                inputStream.close();
                byte[] bytes = digester.digest();
                return bytesToHexString(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                return null;

            }
        }
    }
}
