/*
 * Value object for one channel of a subscription that can travel between Android components as a
 * Parcel and be compared by value. writeToParcel and the Parcel constructor handle the four fields
 * in one fixed order: int id, String name, long subscribeId, int type. CREATOR rebuilds each
 * instance through that constructor. equals and hashCode both use all four fields, so channels can
 * be looked up in lists or used as set and map keys.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One channel (tab) of a subscription: its id, its name, the subscription it belongs to and its
 * type (2 is a live channel, anything else a news channel).
 */
public class SubscribeChannelEntity implements Parcelable {
    private int id;
    private String name;
    private long subscribeId;
    private int type;

    public SubscribeChannelEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one method without
     * the other shifts every later field.
     */
    protected SubscribeChannelEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.subscribeId = in.readLong();
        this.type = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribeChannelEntity)) {
            return false;
        }
        SubscribeChannelEntity that = (SubscribeChannelEntity) obj;
        // name is compared with Objects.equals, so two channels with null names still match. All
        // four fields must be equal.
        return id == that.id && subscribeId == that.subscribeId && type == that.type && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal channels always give equal
        // hashes.
        return Objects.hash(id, name, subscribeId, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.subscribeId);
        dest.writeInt(this.type);
    }

    public static final Creator<SubscribeChannelEntity> CREATOR = new Creator<SubscribeChannelEntity>() {
        @Override
        public SubscribeChannelEntity createFromParcel(Parcel source) {
            return new SubscribeChannelEntity(source);
        }

        @Override
        public SubscribeChannelEntity[] newArray(int size) {
            return new SubscribeChannelEntity[size];
        }
    };
}
