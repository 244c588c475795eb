/*
 * Carries the BaseResult fields plus an array of PushListItemData through Parcels. The superclass
 * part is written first and the array after it, and the Parcel constructor reads them back in that
 * order, so the two sides must stay in step.
 */
package net.dravator.mobile.model.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;

public class PushListResult extends BaseResult implements Parcelable {
	public PushListItemData[] data;

	public PushListResult() {
		super();
	}

	public PushListResult(Parcel in) {
		super(in);
		// The PushListItemData class loader lets the Parcel find that class's CREATOR. The
		// returned Parcelable[] is copied into a typed PushListItemData[], and a null array that
		// was written leaves data null.
		Parcelable[] dataParcel = in.readParcelableArray(PushListItemData.class
				.getClassLoader());
		if (dataParcel != null) {
			data = Arrays.copyOf(dataParcel, dataParcel.length, PushListItemData[].class);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelableArray(data, flags);
	}

	public static final Parcelable.Creator<PushListResult> CREATOR = new Creator<PushListResult>() {

		@Override
		public PushListResult[] newArray(int size) {
			return new PushListResult[size];
		}

		@Override
		public PushListResult createFromParcel(Parcel source) {
			return new PushListResult(source);
		}
	};

}
