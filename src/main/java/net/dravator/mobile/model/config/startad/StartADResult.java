/*
 * Wraps the base result together with an array of ad entries and makes both parcelable, with the
 * base fields first and the array after them.
 */
package net.dravator.mobile.model.config.startad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;

public class StartADResult extends BaseResult implements Parcelable {

    public StartADData[] data;

    public StartADResult() {
        super();
    }

    public StartADResult(Parcel in) {
        // Base fields are read first, matching writeToParcel, which calls super before it writes
        // the array.
        super(in);
        Parcelable[] dParcelableArray = in.readParcelableArray(StartADData.class.getClassLoader());
        // A null array written by writeToParcel comes back as null, so data stays null; copyOf
        // turns the Parcelable[] into a StartADData[] that a plain cast would reject.
        if (dParcelableArray != null) {
            this.data = Arrays.copyOf(dParcelableArray, dParcelableArray.length, StartADData[].class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelableArray(this.data, flags);
    }


    public static final Creator<StartADResult> CREATOR = new Creator<StartADResult>() {

        @Override
        public StartADResult[] newArray(int size) {
            return new StartADResult[size];
        }

        @Override
        public StartADResult createFromParcel(Parcel source) {
            return new StartADResult(source);
        }
    };
}
