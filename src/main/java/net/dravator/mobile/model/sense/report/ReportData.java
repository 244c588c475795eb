/*
 * Carries one report, made of text, media URLs, comments and metadata, and lets Android pass it
 * between components through a Parcel. A Parcel stores only a sequence of values with no names.
 * writeToParcel and the Parcel constructor must therefore handle the fields in exactly the same
 * order. CREATOR is how Android rebuilds instances, and ReportListResult relies on it to read
 * whole lists of reports.
 */
package net.dravator.mobile.model.sense.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportData implements Parcelable {

    public long reportId; // id
    public long id; // 类型=基层报料时是群英荟的id
    public int type; // 0文字1图像2语音4视频5文件
    public String head; // 主题
    public String content; // 内容
    public String reporter; // 报料人
    public String gmtcreate; // 报料时间  新华那边
    public String jjrbGmtGreate; // 报料时间 街道那边
    public String pictures; // 图片url用逗号分割
    public String video; // 视频url
    public String audio; // 语音url
    public String liker; // 点赞的人
    public List<Comment> comments; // 评论内容
    public long duration; // 语音视频时长，单位（s）
    public String thumbnail; // 视频缩略图url
    public String picturesThumb; // 图片缩略图url
    public String topic; // 话题
    public String cover; // 上传源头
    public int state; // 上传源头 0H5、1ANDROID、2IOS、3PC、4网媒、5街道
    public long liveId; // 稿件id
    public String artworkMaster; //发布人访问路径

    /**
     * These codes are compared against type and match the values listed on that field; codes 0 and
     * 5 have no constant here.
     */
    public static final int TYPE_PICTURE = 1; // 图片
    public static final int TYPE_AUDIO = 2; // 语音
    public static final int TYPE_VEDIO = 4;   // 视频

    public ReportData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, and the Parcel constructor reads in exactly this
        // sequence. Adding or moving a field means changing both places together, or every later
        // value lands in the wrong field.
        dest.writeLong(this.reportId);
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.head);
        dest.writeString(this.content);
        dest.writeString(this.reporter);
        dest.writeString(this.gmtcreate);
        dest.writeString(this.pictures);
        dest.writeString(this.video);
        dest.writeString(this.audio);
        dest.writeString(this.liker);
        // A null comment list is written as a marker, so createTypedArrayList returns null for it
        // and readers must still null-check comments.
        dest.writeTypedList(this.comments);
        dest.writeLong(this.duration);
        dest.writeString(this.thumbnail);
        dest.writeString(this.picturesThumb);
        dest.writeString(this.topic);
        dest.writeString(this.cover);
        dest.writeInt(this.state);
        dest.writeLong(this.liveId);
        dest.writeString(this.artworkMaster);
        // jjrbGmtGreate is written last rather than beside gmtcreate, and the read side mirrors
        // that position, so keep the two sides paired when editing.
        dest.writeString(this.jjrbGmtGreate);
    }

    /**
     * CREATOR calls this to rebuild a report, reading values back in the order writeToParcel wrote
     * them.
     */
    protected ReportData(Parcel in) {
        this.reportId = in.readLong();
        this.id = in.readLong();
        this.type = in.readInt();
        this.head = in.readString();
        this.content = in.readString();
        this.reporter = in.readString();
        this.gmtcreate = in.readString();
        this.pictures = in.readString();
        this.video = in.readString();
        this.audio = in.readString();
        this.liker = in.readString();
        // Each element is rebuilt through Comment.CREATOR.
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.duration = in.readLong();
        this.thumbnail = in.readString();
        this.picturesThumb = in.readString();
        this.topic = in.readString();
        this.cover = in.readString();
        this.state = in.readInt();
        this.liveId = in.readLong();
        this.artworkMaster = in.readString();
        this.jjrbGmtGreate = in.readString();
    }

    public static final Parcelable.Creator<ReportData> CREATOR = new Parcelable.Creator<ReportData>() {
        @Override
        public ReportData createFromParcel(Parcel source) {
            return new ReportData(source);
        }

        @Override
        public ReportData[] newArray(int size) {
            return new ReportData[size];
        }
    };
}
