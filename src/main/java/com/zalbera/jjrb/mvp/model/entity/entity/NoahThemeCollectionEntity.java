/*
 * Carries a themed collection of news items (cover, description, ids, publish time, sort key,
 * title and a list of NoahNewsEntity) and passes it between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, and readFromParcel both read them back in that same order, so all three
 * must change together. Apart from parceling, the class is a plain mutable bean with no
 * validation.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoahThemeCollectionEntity implements Parcelable{
    private String coverImage;
    private String description;
    private long id;
    private List<NoahNewsEntity> newsList;
    private String publishTime;
    private int sort;
    private long themeId;
    private String title;

    public NoahThemeCollectionEntity(){
    }

    public String getCoverImage(){
        return this.coverImage;
    }

    public String getDescription(){
        return this.description;
    }

    public long getId(){
        return this.id;
    }

    public List<NoahNewsEntity> getNewsList(){
        return this.newsList;
    }

    public String getPublishTime(){
        return this.publishTime;
    }

    public int getSort(){
        return this.sort;
    }

    public long getThemeId(){
        return this.themeId;
    }

    public String getTitle(){
        return this.title;
    }

    /**
     * Refills an existing instance in place, overwriting every field. It mirrors the protected
     * constructor and expects the parcel to be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel parcel){
        this.coverImage = parcel.readString();
        this.description = parcel.readString();
        this.id = parcel.readLong();
        // Each element is rebuilt with NoahNewsEntity.CREATOR, so the list must have been written
        // with writeTypedList. A list written as null comes back as null.
        this.newsList = parcel.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.publishTime = parcel.readString();
        this.sort = parcel.readInt();
        this.themeId = parcel.readLong();
        this.title = parcel.readString();
    }

    public void setCoverImage(String coverImage){
        this.coverImage = coverImage;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setNewsList(List<NoahNewsEntity> newsList){
        this.newsList = newsList;
    }

    public void setPublishTime(String publishTime){
        this.publishTime = publishTime;
    }

    public void setSort(int sort){
        this.sort = sort;
    }

    public void setThemeId(long themeId){
        this.themeId = themeId;
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<NoahThemeCollectionEntity> CREATOR = new Creator<NoahThemeCollectionEntity>(){
        @Override
        public NoahThemeCollectionEntity createFromParcel(Parcel in){
            return new NoahThemeCollectionEntity(in);
        }

        @Override
        public NoahThemeCollectionEntity[] newArray(int size){
            return new NoahThemeCollectionEntity[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        parcel.writeString(this.coverImage);
        parcel.writeString(this.description);
        parcel.writeLong(this.id);
        // Writes a length and then each element's own writeToParcel output, which is what
        // createTypedArrayList expects on the read side.
        parcel.writeTypedList(this.newsList);
        parcel.writeString(this.publishTime);
        parcel.writeInt(this.sort);
        parcel.writeLong(this.themeId);
        parcel.writeString(this.title);
    }

    protected NoahThemeCollectionEntity(Parcel in){
        this.coverImage = in.readString();
        this.description = in.readString();
        this.id = in.readLong();
        this.newsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.publishTime = in.readString();
        this.sort = in.readInt();
        this.themeId = in.readLong();
        this.title = in.readString();
    }
}
