/*
 * Holds one themed collection, with its cover image, description, ids, sort value, publish time,
 * title and list of news entities, and carries it across Android Parcels. writeToParcel sets the
 * field order, and both the Parcel constructor and readFromParcel read the same order. A field
 * that is added or moved must change in all three places at the same position, or reads pick up
 * the wrong values.
 */
package com.ixbero.noah.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoahThemeCollectionEntity implements Parcelable {

    private String coverImage;
    private String description;
    private long id;
    private List<NoahNewsEntity> newsList;
    private String publishTime;
    /**
     * Sort is only stored; no ordering is applied here.
     */
    private int sort;
    private long themeId;
    private String title;

    public NoahThemeCollectionEntity() {

    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public List<NoahNewsEntity> getNewsList() {
        return newsList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getSort() {
        return sort;
    }

    public long getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Refills an existing instance in place from a Parcel, overwriting all eight fields in
     * writeToParcel's order, as the Parcel constructor does for a new one.
     */
    public void readFromParcel(Parcel in) {
        coverImage = in.readString();
        description = in.readString();
        id = in.readLong();
        // News entities are rebuilt through NoahNewsEntity.CREATOR into a new list; a null list
        // written by writeTypedList comes back as null.
        newsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        publishTime = in.readString();
        sort = in.readInt();
        themeId = in.readLong();
        title = in.readString();
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNewsList(List<NoahNewsEntity> newsList) {
        this.newsList = newsList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverImage);
        dest.writeString(this.description);
        dest.writeLong(this.id);
        // The list is written as a count followed by each element, which createTypedArrayList
        // reads back when restoring.
        dest.writeTypedList(this.newsList);
        dest.writeString(this.publishTime);
        dest.writeInt(this.sort);
        dest.writeLong(this.themeId);
        dest.writeString(this.title);
    }

    protected NoahThemeCollectionEntity(Parcel in) {
        this.coverImage = in.readString();
        this.description = in.readString();
        this.id = in.readLong();
        this.newsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.publishTime = in.readString();
        this.sort = in.readInt();
        this.themeId = in.readLong();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<NoahThemeCollectionEntity> CREATOR = new Parcelable.Creator<NoahThemeCollectionEntity>() {
        @Override
        public NoahThemeCollectionEntity createFromParcel(Parcel source) {
            return new NoahThemeCollectionEntity(source);
        }

        @Override
        public NoahThemeCollectionEntity[] newArray(int size) {
            return new NoahThemeCollectionEntity[size];
        }
    };
}
