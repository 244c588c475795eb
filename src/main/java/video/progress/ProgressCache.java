/*
 * Keeps playback positions in memory per video URL, in one process-wide instance wrapping an LRU
 * cache of 200 entries. Each URL becomes a key through the MD5 file-name generator, and a URL with
 * no entry reads as position 0.
 */
package video.progress;

import android.text.TextUtils;
import android.util.LruCache;

import com.danikula.videocache.file.Md5FileNameGenerator;

import playback.PlaybackProgress;

/**
 * LruCache implement ProgressStore
 */

public class ProgressCache implements ProgressStore {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile ProgressCache instance;

    private int capacity = 200;

    //缓存大小的系数
    private float ratio = 0.9f;

    private LruCache<String, PlaybackProgress> cache;

    private Md5FileNameGenerator fileNameGenerator;

    private ProgressCache() {
        cache = new LruCache<>(capacity);
        fileNameGenerator = new Md5FileNameGenerator();

    }

    public static ProgressCache getInstance() {
        if (instance == null) {
            synchronized (ProgressCache.class) {
                if (instance == null) {
                    instance = new ProgressCache();

                }
            }
        }

        return instance;
    }

    /**
     * A null or empty URL is rejected here, so getProgress and removeProgress also throw
     * IllegalArgumentException for it.
     */
    private String toCacheKey(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            throw new IllegalArgumentException("videoUrl mast not be null");
        }
        return fileNameGenerator.generate(videoUrl);
    }

    @Override
    public void saveProgress(String videoUrl, long progress) {
        // Negative positions are refused, while zero is stored as a real entry.
        if (TextUtils.isEmpty(videoUrl) || progress < 0) {
            throw new IllegalArgumentException("videoUrl maybe null or progress < 0");
        }
        PlaybackProgress record = new PlaybackProgress();
        record.setProgress(progress);
        // Putting under an existing key replaces the old record and counts as a recent use.
        cache.put(toCacheKey(videoUrl), record);
    }

    @Override
    public long getProgress(String videoUrl) {
        PlaybackProgress progress = cache.get(toCacheKey(videoUrl));
        if (progress == null) {
            return 0;
        }
        return progress.getProgress();
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public void clear() {
        cache.evictAll();
    }

    public float getRatio() {
        return ratio;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void removeProgress(String url) {
        cache.remove(toCacheKey(url));
    }
}
