/*
 * Holds one subscription entry (ids, name, icon, counts, summary, time text and int flags) and
 * passes it between Android components as a Parcelable. writeToParcel defines a ten-field order
 * that the protected constructor, reached through CREATOR, reads back unchanged, so both must
 * change together. The is* helpers turn the int flags into booleans, with only the value 1
 * counting as true.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeEntity implements Parcelable{
    private String id;
    private String name;
    private int enable;
    private int number;
    private String summary;
    private String icon;
    /**
     * Has no getter or setter, so in the shown code it is set only from a parcel. It must still
     * stay in writeToParcel and the constructor to keep the field order aligned.
     */
    private int sort;
    private String subscribeTime;
    private int vip;
    private int original;

    public int getEnable(){
        return this.enable;
    }

    public String getIcon(){
        return this.icon;
    }

    public String getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }

    public int getNumber(){
        return this.number;
    }

    public int getOriginal(){
        return this.original;
    }

    public String getSubscribeTime(){
        return this.subscribeTime;
    }

    public String getSummary(){
        return this.summary;
    }

    public int getVip(){
        return this.vip;
    }

    /**
     * Only original == 1 yields true; every other value, including 2 or -1, yields false.
     * isSubscribe and isVip apply the same rule to enable and vip.
     */
    public boolean isOriginal(){
        boolean isOriginal = false;
        if (original == 1){
            isOriginal = true;
        }
        return isOriginal;
    }

    public boolean isSubscribe(){
        boolean isSubscribe = false;
        if (enable == 1){
            isSubscribe = true;
        }
        return isSubscribe;
    }

    public boolean isVip(){
        boolean isVip = false;
        if (vip == 1){
            isVip = true;
        }
        return isVip;
    }


    public void setEnable(int enable){
        this.enable = enable;
    }

    public void setIcon(String icon){
        this.icon = icon;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setNumber(int number){
        this.number = number;
    }

    public void setOriginal(int original){
        this.original = original;
    }

    public void setSubscribeTime(String subscribeTime){
        this.subscribeTime = subscribeTime;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }

    public void setVip(int vip){
        this.vip = vip;
    }

    /**
     * Required by Parcelable. createFromParcel builds an instance from the parcel, and newArray
     * returns an all-null array of the given size.
     */
    public static final Creator<SubscribeEntity> CREATOR = new Creator<SubscribeEntity>(){
        @Override
        public SubscribeEntity createFromParcel(Parcel in){
            return new SubscribeEntity(in);
        }

        @Override
        public SubscribeEntity[] newArray(int size){
            return new SubscribeEntity[size];
        }
    };

    /**
     * 0 means no file descriptors are carried.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.enable);
        parcel.writeInt(this.number);
        parcel.writeString(this.summary);
        parcel.writeString(this.icon);
        parcel.writeInt(this.sort);
        parcel.writeString(this.subscribeTime);
        parcel.writeInt(this.vip);
        parcel.writeInt(this.original);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A change of order or type on
     * either side would shift every later value.
     */
    protected SubscribeEntity(Parcel in){
        this.id = in.readString();
        this.name = in.readString();
        this.enable = in.readInt();
        this.number = in.readInt();
        this.summary = in.readString();
        this.icon = in.readString();
        this.sort = in.readInt();
        this.subscribeTime = in.readString();
        this.vip = in.readInt();
        this.original = in.readInt();
    }

}
