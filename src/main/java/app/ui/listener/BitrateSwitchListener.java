package app.ui.listener;

/**
 * 切换码率
 */
public interface BitrateSwitchListener {
    /**
     * 切换码率
     *
     * @param bitrate 码率
     */
    void switchBitrate(int bitrate);

    /**
     * 切换清晰度
     *
     * @param resolution 清晰度
     */
    void switchResolution(String resolution);
}
