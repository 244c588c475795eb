/*
 * Declares the beauty operations a pusher wrapper offers: per-effect setters taking float levels,
 * on/off switches, a type-keyed generic setter, bulk apply, reset and release.
 */
package com.prirovel.push.beauty;

/**
 * @类名 BeautyControl
 * @包名 com.prirovel.push.beauty
 * @说明 美颜接口
 */
public interface BeautyControl {

    void setBuffing(float value);
    void setRuddy(float value);
    void setShortenFace(float value);
    void setWhite(float value);
    void setSlimFace(float value);

    void setBigEye(float value);

    void enableBeauty(boolean enable);

    void enableSkinDetection(boolean enable);

    void setBeautyValue(int type, float value);
    /**
     * 应用美颜参数
     */
    void applyBeauty();

    void reset();

    void release();

    void applyBeautyItems();
}
