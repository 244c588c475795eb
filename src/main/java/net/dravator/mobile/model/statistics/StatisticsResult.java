/*
 * Makes the statistics reply parcelable while adding no data of its own: writeToParcel and the
 * Parcel constructor both defer to BaseResult, and CREATOR rebuilds instances through that
 * constructor.
 */
package net.dravator.mobile.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

/**
 * The reply to recording a usage event. The reply carries only the BaseResult fields.
 */
public class StatisticsResult extends BaseResult implements Parcelable {

    public StatisticsResult() {
    }

    public StatisticsResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to this class would be written after this call and read after super(in),
        // keeping both sides in the same order.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<StatisticsResult> CREATOR = new Parcelable.Creator<StatisticsResult>() {
        @Override
        public StatisticsResult createFromParcel(Parcel source) {
            return new StatisticsResult(source);
        }

        @Override
        public StatisticsResult[] newArray(int size) {
            return new StatisticsResult[size];
        }
    };
}
