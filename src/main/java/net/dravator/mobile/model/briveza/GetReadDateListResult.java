/*
 * Result wrapper around an array of ReadDataListItemData entries that parcels only that array.
 */
package net.dravator.mobile.model.briveza;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class GetReadDateListResult extends BaseResult implements Parcelable {
	public ReadDataListItemData[] data;

	public GetReadDateListResult() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only data goes into the parcel; BaseResult fields are neither written here nor read back
		// by the Parcel constructor, so both sides stay in step.
		dest.writeTypedArray(data, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected GetReadDateListResult(Parcel in) {
		// A null array written by writeTypedArray comes back as null, not as an empty array.
		this.data = in.createTypedArray(ReadDataListItemData.CREATOR);
	}

	public static final Parcelable.Creator<GetReadDateListResult> CREATOR = new Parcelable.Creator<GetReadDateListResult>() {
		@Override
		public GetReadDateListResult createFromParcel(Parcel source) {
			return new GetReadDateListResult(source);
		}

		@Override
		public GetReadDateListResult[] newArray(int size) {
			return new GetReadDateListResult[size];
		}
	};
}
