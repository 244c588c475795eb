/*
 * Wraps a list of reports as a response that can travel in a Parcel. BaseResponse writes and reads
 * its own fields first, and the report list follows them.
 */
package net.dravator.mobile.model.sense.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.dravator.mobile.model.sense.BaseResponse;

public class ReportListResult extends BaseResponse {
    public List<ReportData> data;

    public ReportListResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super runs first on both sides so that the base fields come before the list; changing
        // the order on one side only would misread everything after it.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected ReportListResult(Parcel in) {
        super(in);
        // Each element is rebuilt through ReportData.CREATOR, and a list written as null comes
        // back null.
        this.data = in.createTypedArrayList(ReportData.CREATOR);
    }

    public static final Parcelable.Creator<ReportListResult> CREATOR = new Parcelable.Creator<ReportListResult>() {
        @Override
        public ReportListResult createFromParcel(Parcel source) {
            return new ReportListResult(source);
        }

        @Override
        public ReportListResult[] newArray(int size) {
            return new ReportListResult[size];
        }
    };
}
