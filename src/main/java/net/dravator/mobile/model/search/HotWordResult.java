/*
 * Result wrapper holding HotWordData entries. Its parcel constructor calls the BaseResult one
 * first and then reads the array, matching writeToParcel, which writes the base fields before
 * appending the array.
 */
package net.dravator.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;

public class HotWordResult extends BaseResult implements Parcelable {

    /**
    * 名称: data
    * 类型: HotWordData
    * 说明: 热词
    */ 
    public HotWordData[] data;

    public HotWordResult() {
    }

    public HotWordResult(Parcel in) {
        super(in);
        // readParcelableArray returns Parcelable[], which cannot be cast to HotWordData[].
        // Arrays.copyOf with the target array class builds a correctly typed copy, and a null
        // array in the parcel leaves data null.
        Parcelable[] parcelables = in.readParcelableArray(HotWordData.class.getClassLoader());
        if (parcelables != null) {
            data = Arrays.copyOf(parcelables, parcelables.length, HotWordData[].class);
        }
    }

    public static final Parcelable.Creator<HotWordResult> CREATOR = new Parcelable.Creator<HotWordResult>() {
        @Override
        public HotWordResult[] newArray(int size) {
            return new HotWordResult[size];
        }

        @Override
        public HotWordResult createFromParcel(Parcel source) {
            return new HotWordResult(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelableArray stores each element's class name, which is why the reader passes
        // HotWordData's class loader.
        dest.writeParcelableArray(data, flags);
    }
}
