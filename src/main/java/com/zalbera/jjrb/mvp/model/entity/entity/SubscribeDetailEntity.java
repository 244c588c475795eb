/*
 * Describes one subscribable source: text fields, flags stored as ints, a share link, a personal
 * signature and a list of SubscribeChannelEntity channels. It is a mutable bean that also
 * implements value equality over all twelve fields and Parcelable. writeToParcel fixes the field
 * order, and both the protected constructor (used by CREATOR) and readFromParcel read back in that
 * same order, so all three must change together. The is* helpers turn the int flags into booleans.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubscribeDetailEntity implements Parcelable {
    private String describe;
    private int enable;
    private String icon;
    private String id;
    private String name;
    private int number;
    private List<SubscribeChannelEntity> channels;
    private int type;
    private String subscribeShareUrl;
    private int vip;
    private int original;
    private String personnalSign;

    public SubscribeDetailEntity() {
    }

    /**
     * Value equality over every field. Null or any object that is not a SubscribeDetailEntity
     * gives false, and channels are compared as lists, element by element, using
     * SubscribeChannelEntity's own equals. Any field added here must also be added to hashCode so
     * that equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribeDetailEntity)) {
            return false;
        }
        SubscribeDetailEntity that = (SubscribeDetailEntity) obj;
        return that.enable == this.enable &&
                that.number == this.number &&
                that.type == this.type &&
                that.vip == this.vip &&
                that.original == this.original &&
                Objects.equals(that.describe, this.describe) &&
                Objects.equals(that.icon, this.icon) &&
                Objects.equals(that.id, this.id) &&
                Objects.equals(that.name, this.name) &&
                Objects.equals(that.channels, this.channels) &&
                Objects.equals(that.subscribeShareUrl, this.subscribeShareUrl) &&
                Objects.equals(that.personnalSign, this.personnalSign);
    }

    public List<SubscribeChannelEntity> getChannels() {
        return channels;
    }

    public String getDescribe() {
        return describe;
    }

    public int getEnable() {
        return enable;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getOriginal() {
        return original;
    }

    public String getPersonnalSign() {
        return personnalSign;
    }

    public String getSubscribeShareUrl() {
        return subscribeShareUrl;
    }

    public int getType() {
        return type;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Hashes the same twelve fields that equals compares, which keeps the equals/hashCode
     * contract. Because the object is mutable, changing a field after it is stored in a HashSet or
     * used as a HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(describe,
                enable,
                icon,
                id,
                name,
                number,
                channels,
                type,
                subscribeShareUrl,
                vip,
                original,
                personnalSign);
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or -1 all give false.
     */
    public boolean isOriginal() {
        return original == 1;
    }

    /**
     * Reports the enable flag as the subscription state: true only when enable is 1.
     */
    public boolean isSubscribe() {
        return enable == 1;
    }

    public boolean isVip() {
        return vip == 1;
    }

    /**
     * Overwrites this instance's fields in place, in the same order as the protected constructor.
     * channels is replaced by a new list rather than refilled.
     */
    public void readFromParcel(Parcel parcel) {
        this.describe = parcel.readString();
        this.enable = parcel.readInt();
        this.icon = parcel.readString();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.number = parcel.readInt();
        // readList appends into the list it is given, so a fresh ArrayList is needed. A channels
        // list written as null is read back as this empty list, not as null.
        this.channels = new ArrayList<SubscribeChannelEntity>();
        parcel.readList(this.channels, SubscribeChannelEntity.class.getClassLoader());
        this.type = parcel.readInt();
        this.subscribeShareUrl = parcel.readString();
        this.vip = parcel.readInt();
        this.original = parcel.readInt();
        this.personnalSign = parcel.readString();
    }

    public void setChannels(List<SubscribeChannelEntity> channels) {
        this.channels = channels;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPersonnalSign(String personnalSign) {
        this.personnalSign = personnalSign;
    }

    public void setSubscribeShareUrl(String subscribeShareUrl) {
        this.subscribeShareUrl = subscribeShareUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an all-null array of the requested size.
     */
    public static final Creator<SubscribeDetailEntity> CREATOR = new Creator<SubscribeDetailEntity>() {
        @Override
        public SubscribeDetailEntity createFromParcel(Parcel in) {
            return new SubscribeDetailEntity(in);
        }

        @Override
        public SubscribeDetailEntity[] newArray(int size) {
            return new SubscribeDetailEntity[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.describe);
        parcel.writeInt(this.enable);
        parcel.writeString(this.icon);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.number);
        // writeList stores a count and then each element through writeValue, so every channel must
        // be a type Parcel can write. The list is read back with SubscribeChannelEntity's class
        // loader.
        parcel.writeList(this.channels);
        parcel.writeInt(this.type);
        parcel.writeString(this.subscribeShareUrl);
        parcel.writeInt(this.vip);
        parcel.writeInt(this.original);
        parcel.writeString(this.personnalSign);
    }

    protected SubscribeDetailEntity(Parcel in) {
        this.describe = in.readString();
        this.enable = in.readInt();
        this.icon = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.number = in.readInt();
        this.channels = new ArrayList<SubscribeChannelEntity>();
        in.readList(this.channels, SubscribeChannelEntity.class.getClassLoader());
        this.type = in.readInt();
        this.subscribeShareUrl = in.readString();
        this.vip = in.readInt();
        this.original = in.readInt();
        this.personnalSign = in.readString();
    }
}
