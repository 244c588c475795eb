/*
 * Parcelable description of one push room, holding its stream target, title, URLs, room identity
 * and state flags. Implementers must provide Parcelable's writeToParcel and describeContents and a
 * CREATOR so that room data can be written into a Parcel.
 */
package com.prirovel.push.mvp.model.api;

import android.content.Context;
import android.os.Parcelable;

public interface IPushRoomData extends Parcelable {
    /**
     * @return 节目分类
     */
    String getShowType();

    /**
     * @return 推流对象id
     */
    String getObjId();

    /**
     * @return 推流title
     */
    String getTitle();

    /**
     * @return 直播类型
     */
    int getLiveType();

    /**
     * @return 推流地址
     */
    String getPushUrl();

    boolean isMuted();

    String getRoomId();

    String getRoomName();

    boolean isFollowed();

    /**
     * This is the only mutator in the interface; every other member is a read.
     */
    void setFlashOn(boolean flashOn);

    /**
     * @return 封面
     */
    String getCoverUrl();

    boolean isSelected();

    boolean isLandscape();

    boolean isPaused();

    String getCreateTime();

    boolean isAudioOnly();

    String getDuration();
    /**
     * 获取用户名称
     */
    String getUserName();

    /**
     * 获取设备网络是否可用
     */
    boolean isNetworkAvailable(Context context);
}
