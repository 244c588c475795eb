/*
 * Wraps a single Live in a BaseResponse header. The header is parceled first and the Live after
 * it, and the Parcel constructor reads them back in that order.
 */
package net.dravator.mobile.model.sense.live;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.sense.BaseResponse;

public class LiveDetailResult extends BaseResponse {

	public Live data;

	public LiveDetailResult() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable records the class name with the object, so readParcelable needs Live's
		// class loader to rebuild it; a null data is written as null and read back as null.
		dest.writeParcelable(this.data, flags);
	}

	protected LiveDetailResult(Parcel in) {
		super(in);
		this.data = in.readParcelable(Live.class.getClassLoader());
	}

	public static final Parcelable.Creator<LiveDetailResult> CREATOR = new Parcelable.Creator<LiveDetailResult>() {
		@Override
		public LiveDetailResult createFromParcel(Parcel source) {
			return new LiveDetailResult(source);
		}

		@Override
		public LiveDetailResult[] newArray(int size) {
			return new LiveDetailResult[size];
		}
	};
}
