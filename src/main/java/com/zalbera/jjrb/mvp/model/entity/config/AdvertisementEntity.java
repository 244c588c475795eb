/*
 * An advertisement or hot-word entry that can be sent between Android components as a Parcelable.
 * Android calls writeToParcel to flatten an instance and CREATOR to rebuild it. CREATOR goes
 * through the protected Parcel constructor, which reads the values back. The two methods must list
 * the same fields of the same types in the same order. The order they share is not the order the
 * fields are declared in.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertisementEntity implements Parcelable {
    /**
     * Android looks up this static field by name when it unparcels the type, so its name and its
     * public static final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AdvertisementEntity> CREATOR = new EntityCreator();
    private int dumpType;
    private String describe;
    private String endTime; //结束时间
    private String hotWord;
    private int hotwordId;
    private String hrefUrl;
    private String id;
    private String imgUrl;
    private int isAdv;
    private int isFullScreen;
    private int isLink;
    private String newsId;
    private int openType; // 打开类型
    private int showType;
    private int staySecond; //停留秒数
    private String title;

    /**
     * Rebuilds single entities through the Parcel constructor and creates the typed arrays Android
     * needs for lists of entities.
     */
    static class EntityCreator implements Parcelable.Creator<AdvertisementEntity> {
        EntityCreator() {
        }

        @Override
        public AdvertisementEntity createFromParcel(Parcel parcel) {
            return new AdvertisementEntity(parcel);
        }

        @Override
        public AdvertisementEntity[] newArray(int size) {
            return new AdvertisementEntity[size];
        }
    }

    /**
     * Kept for building instances directly, for example when JSON is mapped onto the setters or
     * fields.
     */
    public AdvertisementEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getDumpType() {
        return this.dumpType;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getHotWord() {
        return this.hotWord;
    }

    public int getHotwordId() {
        return this.hotwordId;
    }

    public String getHrefUrl() {
        return this.hrefUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getIsAdv() {
        return this.isAdv;
    }

    public int getIsFullScreen() {
        return this.isFullScreen;
    }

    public int getIsLink() {
        return this.isLink;
    }

    public String getNewsId() {
        return this.newsId;
    }

    public int getOpenType() {
        return this.openType;
    }

    public int getShowType() {
        return this.showType;
    }

    public int getStaySecond() {
        return this.staySecond;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * True only when showType is 2; any other value, including the default 0, gives false.
     */
    public boolean is3Ratio1() {
        return this.showType == 2;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDumpType(int dumpType) {
        this.dumpType = dumpType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setHotwordId(int hotwordId) {
        this.hotwordId = hotwordId;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsAdv(int isAdv) {
        this.isAdv = isAdv;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStaySecond(int staySecond) {
        this.staySecond = staySecond;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes openType before isLink, against their declared order. The Parcel constructor reads
     * them in this same order, so a new field has to be added at the same position in both
     * methods, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.describe);
        parcel.writeString(this.endTime);
        parcel.writeString(this.hotWord);
        parcel.writeInt(this.hotwordId);
        parcel.writeString(this.hrefUrl);
        parcel.writeString(this.id);
        parcel.writeString(this.imgUrl);
        parcel.writeInt(this.isAdv);
        parcel.writeInt(this.isFullScreen);
        parcel.writeInt(this.openType);
        parcel.writeInt(this.isLink);
        parcel.writeString(this.newsId);
        parcel.writeInt(this.showType);
        parcel.writeInt(this.staySecond);
        parcel.writeString(this.title);
        // dumpType is written last, so the constructor must read it last.
        parcel.writeInt(this.dumpType);
    }

    /**
     * Reads strings and ints strictly in the order writeToParcel wrote them. A Parcel carries no
     * field names, so a mismatch shifts the values without any error.
     */
    protected AdvertisementEntity(Parcel parcel) {
        this.describe = parcel.readString();
        this.endTime = parcel.readString();
        this.hotWord = parcel.readString();
        this.hotwordId = parcel.readInt();
        this.hrefUrl = parcel.readString();
        this.id = parcel.readString();
        this.imgUrl = parcel.readString();
        this.isAdv = parcel.readInt();
        this.isFullScreen = parcel.readInt();
        this.openType = parcel.readInt();
        this.isLink = parcel.readInt();
        this.newsId = parcel.readString();
        this.showType = parcel.readInt();
        this.staySecond = parcel.readInt();
        this.title = parcel.readString();
        this.dumpType = parcel.readInt();
    }
}
