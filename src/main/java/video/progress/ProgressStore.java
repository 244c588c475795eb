/*
 * Contract for saving, reading, removing and clearing playback positions keyed by video URL.
 */
package video.progress;

/**
 * 介绍：存储/保存播放进度
 */

public interface ProgressStore {


    void saveProgress(String videoUrl, long progress);

    long getProgress(String videoUrl);

    void clear();

    //删除指定Url record
    void removeProgress(String url);
}
