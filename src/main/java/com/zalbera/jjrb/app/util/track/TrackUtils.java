package com.zalbera.jjrb.app.util.track;

import com.dravator.statistics.StatisticsManager;

/**
 * Listening time of the read-aloud player. init() (from MainActivity's SDK set-up) opens the first
 * span; each trackMusicPlayTime(end) closes the span at end, reports its length in seconds as the
 * statistics event {@value #EVENT_MUSIC_PLAY_TIME} and opens the next one.
 */
public final class TrackUtils {
    public static final TrackUtils INSTANCE = new TrackUtils();

    static final String EVENT_MUSIC_PLAY_TIME = "music_play_time";

    private boolean initialized;
    private long spanStart;
    private long totalPlayTime;

    private TrackUtils() {
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        spanStart = System.currentTimeMillis();
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Closes the listening span at endTime (milliseconds). Before init(), or for an end before the
     * span's start, nothing is reported.
     */
    public synchronized void trackMusicPlayTime(long endTime) {
        if (!initialized || endTime < spanStart) {
            return;
        }
        long span = endTime - spanStart;
        spanStart = endTime;
        totalPlayTime += span;
        StatisticsManager.getInstance().recordEventWithValue(EVENT_MUSIC_PLAY_TIME, String.valueOf(span / 1000));
    }

    /**
     * All listening time reported since init(), in milliseconds.
     */
    public synchronized long getTotalPlayTime() {
        return totalPlayTime;
    }
}
