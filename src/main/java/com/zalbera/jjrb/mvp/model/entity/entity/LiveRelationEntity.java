/*
 * Parcelable pair of a string id and an int liveStyle. writeToParcel writes the string and then
 * the int, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRelationEntity implements Parcelable {
    private String id;
    private int liveStyle;

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
     * arrays of a given size.
     */
    public static final Creator<LiveRelationEntity> CREATOR = new Creator<LiveRelationEntity>() {
        @Override
        public LiveRelationEntity createFromParcel(Parcel parcel) {
            return new LiveRelationEntity(parcel);
        }

        @Override
        public LiveRelationEntity[] newArray(int size) {
            return new LiveRelationEntity[size];
        }
    };

    /**
     * The only constructor; its reads must mirror writeToParcel's order exactly, or the two fields
     * would pick up each other's data.
     */
    protected LiveRelationEntity(Parcel in) {
        id = in.readString();
        liveStyle = in.readInt();
    }

    public String getId() {
        return id;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(liveStyle);
    }
}
