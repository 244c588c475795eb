/*
 * Parcelable record of a lottery: an introduction, a long id, a title, a way to take part and a
 * status string. writeToParcel, the protected Parcel constructor used by CREATOR, and
 * readFromParcel all handle the five fields in one order: introduce, lotteryId, lotteryTitle,
 * participateWay, status. A change to that order or to a field's type must be made in all three
 * places. The public no-arg constructor leaves the strings null and lotteryId 0, to be filled by
 * setters or readFromParcel.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryInfoEntity implements Parcelable {
    private String introduce;
    private long lotteryId;
    private String lotteryTitle;
    private String participateWay;
    private String status;

    public static final Creator<LotteryInfoEntity> CREATOR = new Creator<LotteryInfoEntity>() {
        @Override
        public LotteryInfoEntity createFromParcel(Parcel parcel) {
            return new LotteryInfoEntity(parcel);
        }

        @Override
        public LotteryInfoEntity[] newArray(int size) {
            return new LotteryInfoEntity[size];
        }
    };

    public LotteryInfoEntity() {

    }

    public String getIntroduce() {
        return introduce;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public String getLotteryTitle() {
        return lotteryTitle;
    }

    public String getParticipateWay() {
        return participateWay;
    }

    public String getStatus() {
        return status;
    }



    /**
     * Refills an existing instance with the same reads as the Parcel constructor, overwriting
     * every field; the Parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        introduce = in.readString();
        lotteryId = in.readLong();
        lotteryTitle = in.readString();
        participateWay = in.readString();
        status = in.readString();
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryTitle(String lotteryTitle) {
        this.lotteryTitle = lotteryTitle;
    }

    public void setParticipateWay(String participateWay) {
        this.participateWay = participateWay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * lotteryId goes through writeLong to match readLong on the read side; writing it with a
     * different width would shift every later string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(introduce);
        dest.writeLong(lotteryId);
        dest.writeString(lotteryTitle);
        dest.writeString(participateWay);
        dest.writeString(status);
    }

    protected LotteryInfoEntity(Parcel in) {
        introduce = in.readString();
        lotteryId = in.readLong();
        lotteryTitle = in.readString();
        participateWay = in.readString();
        status = in.readString();
    }
}
