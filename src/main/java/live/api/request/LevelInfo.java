/*
 * Mutable holder for one level entry: an int level, a long duration and an int mode, read and set
 * through plain accessors.
 */
package live.api.request;

public class LevelInfo {
    // 等级编码
    private int level;
    // 该等级占用时长
    private long duration;
    // 采集模式，默认2
    private int mode = 2;

    public long getDuration() {
        return duration;
    }

    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Replaces the preset mode with any int, with no range check.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
