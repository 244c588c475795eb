package com.zalbera.jjrb.app.util;

import android.content.Context;

import com.dravator.xinhuasdk.utils.MD5;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的磁盘缓存：每个 key 一个文件，放在应用缓存目录的 "ACache" 下，可带有效期。
 * <p>
 * A file holds the expiry time (epoch milliseconds, 0 for none) on its first line and the value
 * after it. An expired entry is deleted when it is read and reads as missing. One instance is
 * kept per cache directory; reads and writes on it are serialized.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File directory;

    private ACache(File directory) {
        this.directory = directory;
    }

    /**
     * The cache in the app's cache directory.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileFor(String key) {
        return new File(directory, MD5.getMD5(key));
    }

    /**
     * Stores the text with no expiry. A null value removes the key.
     */
    public void put(String key, String value) {
        write(key, value, 0L);
    }

    /**
     * Stores the text for the given number of seconds.
     */
    public void put(String key, String value, int saveTimeSeconds) {
        write(key, value, System.currentTimeMillis() + saveTimeSeconds * 1000L);
    }

    /**
     * Stores the array as its JSON text, with no expiry. A null array removes the key.
     */
    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    /**
     * The stored text, or null when missing or expired.
     */
    public String getAsString(String key) {
        return read(key);
    }

    /**
     * The stored JSON array, or null when missing, expired or not an array.
     */
    public JSONArray getAsJSONArray(String key) {
        String text = read(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Removes the key; true when a stored entry was deleted.
     */
    public synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    private synchronized void write(String key, String value, long expiresAt) {
        File file = fileFor(key);
        if (value == null) {
            file.delete();
            return;
        }
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            writer.write(Long.toString(expiresAt));
            writer.write('\n');
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized String read(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String header = reader.readLine();
            long expiresAt = header == null ? -1L : Long.parseLong(header.trim());
            if (expiresAt != 0L && expiresAt < System.currentTimeMillis()) {
                reader.close();
                reader = null;
                file.delete();
                return null;
            }
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
            return builder.toString();
        } catch (IOException | NumberFormatException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
