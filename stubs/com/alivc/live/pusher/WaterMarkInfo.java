// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): a watermark's image
// and place (fractions of the picture).
package com.alivc.live.pusher;

public class WaterMarkInfo {
    public String mWaterMarkPath;
    public float mWaterMarkCoordX;
    public float mWaterMarkCoordY;
    public float mWaterMarkWidth = 0.1f;
}
