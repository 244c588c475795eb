/*
 * Holds one comment, along with the commented document's details, the commenter, the text, images
 * and a nested array of further comments in the same type. It can travel through an Android
 * Parcel, which stores values without names. For that reason writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, and CREATOR links the two. CREATOR
 * is also reused to rebuild the nested array.
 */
package net.dravator.mobile.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentData implements Parcelable {

    public int id;

    public int docid;
    public String doctopic;
    public String docimg;
    public int docnewstype;
    public String docshareurl;

    public int pcomid;
    public int good;
    public int userid;
    public String nickname;     //用户昵称
    public String photourl;     //用户头像
    public String commentdate;

    public int level;
    public String comment;

    //子评论
    public CommentData[] floor;
    public String mobileversion;

    public String docdetailurl;     //新闻链接
    public String linkurl;      //评论用户里面的链接

    //含有图片
    public int showtype;    //是否含有图片和视频，0不含有，1含有
    public boolean isShowFloor;
    public String detailImg;
    public String[] imglist;

    public int reportId;
    public int commentStatus; // 0表示评论关闭

    public int newschannel;
    public int allowAsk;
    public int newstype;
    public int doctype;
    public int opentype;
    public boolean isLove;

    public CommentData() {
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format; the constructor below reads the same sequence, so a new field
     * must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.docid);
        dest.writeString(this.doctopic);
        dest.writeString(this.docimg);
        dest.writeInt(this.docnewstype);
        dest.writeString(this.docshareurl);
        dest.writeInt(this.pcomid);
        dest.writeInt(this.good);
        dest.writeInt(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.photourl);
        dest.writeString(this.commentdate);
        dest.writeInt(this.level);
        dest.writeString(this.comment);
        // Each nested comment goes through its own writeToParcel, so floors may hold comments that
        // have floors of their own; a null array is recorded as null.
        dest.writeTypedArray(this.floor, flags);
        dest.writeString(this.mobileversion);
        dest.writeString(this.docdetailurl);
        dest.writeString(this.linkurl);
        dest.writeInt(this.showtype);
        dest.writeString(this.detailImg);
        dest.writeStringArray(this.imglist);
        dest.writeInt(this.reportId);
        dest.writeInt(this.commentStatus);
        dest.writeInt(this.newschannel);
        // newstype comes before allowAsk here, unlike the field declarations, and the reader
        // follows this order.
        dest.writeInt(this.newstype);
        dest.writeInt(this.allowAsk);
        dest.writeInt(this.doctype);
        dest.writeInt(this.opentype);
        // Booleans go out as one byte each, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isShowFloor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLove ? (byte) 1 : (byte) 0);
    }

    /**
     * Expects the parcel to sit at the start of a writeToParcel record; reading in any other order
     * would shift every later value into the wrong field.
     */
    protected CommentData(Parcel in) {
        this.id = in.readInt();
        this.docid = in.readInt();
        this.doctopic = in.readString();
        this.docimg = in.readString();
        this.docnewstype = in.readInt();
        this.docshareurl = in.readString();
        this.pcomid = in.readInt();
        this.good = in.readInt();
        this.userid = in.readInt();
        this.nickname = in.readString();
        this.photourl = in.readString();
        this.commentdate = in.readString();
        this.level = in.readInt();
        this.comment = in.readString();
        // Rebuilds each nested comment through CREATOR, mirroring writeTypedArray above.
        this.floor = in.createTypedArray(CommentData.CREATOR);
        this.mobileversion = in.readString();
        this.docdetailurl = in.readString();
        this.linkurl = in.readString();
        this.showtype = in.readInt();
        this.detailImg = in.readString();
        this.imglist = in.createStringArray();
        this.reportId = in.readInt();
        this.commentStatus = in.readInt();
        this.newschannel = in.readInt();
        this.newstype = in.readInt();
        this.allowAsk = in.readInt();
        this.doctype = in.readInt();
        this.opentype = in.readInt();
        this.isShowFloor = in.readByte() != 0;
        this.isLove = in.readByte() != 0;
    }

    /**
     * Android finds this through the public static final field named CREATOR to rebuild single
     * instances and arrays.
     */
    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
