/*
 * Wraps a PictureDetailData in a result that can cross a Parcel. Superclass state is written first
 * and the data second, and both are read back in that same order.
 */
package net.dravator.mobile.model.core.picdetail;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class PictureDetailResult extends BaseResult implements Parcelable {

	public PictureDetailData data;

	public PictureDetailResult() {
	}

	public PictureDetailResult(Parcel in) {
		super(in);
		// This read must come after super(in) because writeToParcel writes superclass fields
		// before data. A data value written as null reads back as null.
		data = in.readParcelable(PictureDetailData.class.getClassLoader());
	}

	public static final Creator<PictureDetailResult> CREATOR = new Creator<PictureDetailResult>() {

		@Override
		public PictureDetailResult[] newArray(int size) {
			return new PictureDetailResult[size];
		}

		@Override
		public PictureDetailResult createFromParcel(Parcel source) {
			return new PictureDetailResult(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}
}
