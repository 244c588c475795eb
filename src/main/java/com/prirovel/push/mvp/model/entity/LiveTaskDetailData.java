/*
 * Parcelable description of a live task: its recorded materials, stream name, title, push URL,
 * last push time and a stream type code. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, which is the list first, then four strings, then the int.
 * Reordering or adding a field on only one side misreads every field after it. CREATOR rebuilds
 * instances through the protected constructor.
 */
package com.prirovel.push.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveTaskDetailData implements Parcelable {

    private List<LiveRecordListData> materialSimpleList; // 素材集合
    private String streamName;                           // 流对象名称
    private String title;                                // 标题
    private String pushStreamUrl;                        // 推流地址
    private String latestPushStreamTime;                 // 最近推流时间
    private int streamType;                              // 是否允许多机推流（2允许）

    public List<LiveRecordListData> getMaterialSimpleList() {
        return materialSimpleList;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTitle() {
        return title;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getLatestPushStreamTime() {
        return latestPushStreamTime;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * Only 2 yields true; for example, 2 gives true, while 1 or 0 gives false.
     */
    public boolean isMultiStream(){
        return streamType==2;
    }

    public void setMaterialSimpleList(List<LiveRecordListData> materialSimpleList) {
        this.materialSimpleList = materialSimpleList;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public void setLatestPushStreamTime(String latestPushStreamTime) {
        this.latestPushStreamTime = latestPushStreamTime;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public int describeContents() {
        // 0 means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each LiveRecordListData element is Serializable, so writeList stores it through Java
        // serialization.
        dest.writeList(this.materialSimpleList);
        dest.writeString(this.streamName);
        dest.writeString(this.title);
        dest.writeString(this.pushStreamUrl);
        dest.writeString(this.latestPushStreamTime);
        dest.writeInt(this.streamType);
    }

    public LiveTaskDetailData() {
    }

    protected LiveTaskDetailData(Parcel in) {
        // The list is created before readList because readList appends into an existing List
        // rather than allocating one.
        this.materialSimpleList = new ArrayList<>();
        // Passing the class loader of LiveRecordListData lets deserialization find that class.
        in.readList(this.materialSimpleList, LiveRecordListData.class.getClassLoader());
        this.streamName = in.readString();
        this.title = in.readString();
        this.pushStreamUrl = in.readString();
        this.latestPushStreamTime = in.readString();
        // Read last, matching streamType being written last.
        this.streamType = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<LiveTaskDetailData> CREATOR = new Parcelable.Creator<LiveTaskDetailData>() {
        @Override
        public LiveTaskDetailData createFromParcel(Parcel source) {
            return new LiveTaskDetailData(source);
        }

        @Override
        public LiveTaskDetailData[] newArray(int size) {
            return new LiveTaskDetailData[size];
        }
    };
}
