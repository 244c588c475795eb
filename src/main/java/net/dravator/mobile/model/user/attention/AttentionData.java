/*
 * Describes one followed user together with the follow state, and passes it between components as
 * a Parcelable. The Parcel constructor and writeToParcel use the same field order, starting with
 * attentiontype.
 */
package net.dravator.mobile.model.user.attention;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关注粉丝列表相关接口
 */
public class AttentionData implements Parcelable {

    public static final int TYPE_ATTENTION_NO = 0;
    public static final int TYPE_ATTENTION_YES = 1;


    public int id;// 用户Id
    public int attentionuserid;// 关注用户id
    /**
     * Defaults to followed, so an object built with the no-argument constructor counts as
     * followed; the Parcel constructor overwrites this with the stored value.
     */
    public int attentiontype = TYPE_ATTENTION_YES;//关注状态
    public String attentionusername;// 关注用户昵称
    public int attentionusertype;// 关注用户类型
    public String attentionuserheader;// 头像地址
    public String datastatus;//	数据状态

    public AttentionData() {
    }

    protected AttentionData(Parcel in) {
        attentiontype = in.readInt();
        id = in.readInt();
        attentionuserid = in.readInt();
        attentionusername = in.readString();
        attentionusertype = in.readInt();
        attentionuserheader = in.readString();
        datastatus = in.readString();
    }

    public static final Creator<AttentionData> CREATOR = new Creator<AttentionData>() {
        @Override
        public AttentionData createFromParcel(Parcel in) {
            return new AttentionData(in);
        }

        @Override
        public AttentionData[] newArray(int size) {
            return new AttentionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings here are written as they are, so a null name, header or status stays null after
        // unparcelling.
        dest.writeInt(attentiontype);
        dest.writeInt(id);
        dest.writeInt(attentionuserid);
        dest.writeString(attentionusername);
        dest.writeInt(attentionusertype);
        dest.writeString(attentionuserheader);
        dest.writeString(datastatus);
    }
}
