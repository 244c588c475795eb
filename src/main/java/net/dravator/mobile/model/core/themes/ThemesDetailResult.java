/*
 * Wraps a ThemesDetailData together with the BaseResult fields for Parcel transport. The
 * superclass part is written and read first, then data, so the constructor and writeToParcel must
 * both call super before touching data.
 */
package net.dravator.mobile.model.core.themes;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class ThemesDetailResult extends BaseResult implements Parcelable {
	public ThemesDetailData data;

	public ThemesDetailResult() {
		super();
	}

	public ThemesDetailResult(Parcel in) {
		super(in);
		// The ThemesDetailData class loader lets the Parcel locate that class's CREATOR; a null
		// data written by writeParcelable is read back as null.
		data = in.readParcelable(ThemesDetailData.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<ThemesDetailResult> CREATOR = new Creator<ThemesDetailResult>() {

		@Override
		public ThemesDetailResult[] newArray(int size) {
			return new ThemesDetailResult[size];
		}

		@Override
		public ThemesDetailResult createFromParcel(Parcel source) {
			return new ThemesDetailResult(source);
		}
	};

}
