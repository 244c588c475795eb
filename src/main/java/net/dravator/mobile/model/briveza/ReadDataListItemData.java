/*
 * Describes one entry with an id, an image, a page name and number, and a width and height, all
 * held as strings, plus the AreaItemData areas that belong to it. It parcels its strings in
 * declaration order and nests the areas as a typed array through AreaItemData.CREATOR.
 */
package net.dravator.mobile.model.briveza;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadDataListItemData implements Parcelable {

    public String id;
    public String height;
    public String img;
    public String pagename;
    public String pagenum;
    public String width;
    public AreaItemData[] areas;

    public ReadDataListItemData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.height);
        dest.writeString(this.img);
        dest.writeString(this.pagename);
        dest.writeString(this.pagenum);
        dest.writeString(this.width);
        // Areas go last. Each element is written with AreaItemData.writeToParcel, without its
        // class name, which is why the reader must name AreaItemData.CREATOR.
        dest.writeTypedArray(this.areas, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ReadDataListItemData(Parcel in) {
        this.id = in.readString();
        this.height = in.readString();
        this.img = in.readString();
        this.pagename = in.readString();
        this.pagenum = in.readString();
        this.width = in.readString();
        // A null areas array round-trips as null, so callers must check before iterating.
        this.areas = in.createTypedArray(AreaItemData.CREATOR);
    }

    public static final Parcelable.Creator<ReadDataListItemData> CREATOR = new Parcelable.Creator<ReadDataListItemData>() {
        @Override
        public ReadDataListItemData createFromParcel(Parcel source) {
            return new ReadDataListItemData(source);
        }

        @Override
        public ReadDataListItemData[] newArray(int size) {
            return new ReadDataListItemData[size];
        }
    };
}
