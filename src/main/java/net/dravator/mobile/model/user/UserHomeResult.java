/*
 * Carries a user's home-page profile and counters, and moves it between Android components as a
 * Parcelable. writeToParcel writes the base-class part first and then each field in a fixed order.
 * The Parcel constructor reads them back in that same order, so the two must be changed together.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class UserHomeResult extends BaseResult implements Parcelable {
    public int userId;//用户id
    public String uiName;//用户名称
    public String uiSignature;//个性签名
    public String uiHeadImage;//头像
    public int uiUserStatus;//用户状态
    public int states;//用户类型
    public int docNum;//发布文章数
    public int attentionNum;//关注数
    public int followerNum;//粉丝数
    public String shareurl;//分享地址
    public int uiFree;//是否免广告

    /**
     * Empty constructor for building the object directly; the fields keep Java defaults of 0 and
     * null.
     */
    public UserHomeResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    public UserHomeResult(Parcel in) {
        super(in);
        userId = in.readInt();
        uiName = in.readString();
        uiSignature = in.readString();
        uiHeadImage = in.readString();
        uiUserStatus = in.readInt();
        states = in.readInt();
        docNum = in.readInt();
        attentionNum = in.readInt();
        followerNum = in.readInt();
        shareurl = in.readString();
        uiFree = in.readInt();
    }

    public static final Creator<UserHomeResult> CREATOR = new Creator<UserHomeResult>() {
        @Override
        public UserHomeResult createFromParcel(Parcel in) {
            return new UserHomeResult(in);
        }

        @Override
        public UserHomeResult[] newArray(int size) {
            return new UserHomeResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(userId);
        // Null strings are written as empty strings, so after a round trip uiName, uiSignature,
        // uiHeadImage and shareurl are never null.
        dest.writeString(uiName == null ? "" : uiName);
        dest.writeString(uiSignature == null ? "" : uiSignature);
        dest.writeString(uiHeadImage == null ? "" : uiHeadImage);
        dest.writeInt(uiUserStatus);
        dest.writeInt(states);
        dest.writeInt(docNum);
        dest.writeInt(attentionNum);
        dest.writeInt(followerNum);
        dest.writeString(shareurl == null ? "" : shareurl);
        dest.writeInt(uiFree);
    }
}
