/*
 * Carries the BaseResult fields plus a NewsData array through Parcels. writeToParcel writes the
 * superclass part first and the array after it, and the Parcel constructor reads them back in that
 * same order.
 */
package net.dravator.mobile.model.core.themes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class ThemesSonDetailResult extends BaseResult implements Parcelable {
	public NewsData[] data;

	public ThemesSonDetailResult() {
		super();
	}

	public ThemesSonDetailResult(Parcel in) {
		super(in);
		// The array comes back as Parcelable[], and copyOf turns it into a NewsData[] of the same
		// length. A null array that was written yields a null data, while an empty one yields a
		// length-0 array.
		Parcelable[] dataParcel = in.readParcelableArray(NewsData.class
				.getClassLoader());
		if (dataParcel != null) {
			data = Arrays.copyOf(dataParcel, dataParcel.length, NewsData[].class);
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

	public static final Parcelable.Creator<ThemesSonDetailResult> CREATOR = new Creator<ThemesSonDetailResult>() {

		@Override
		public ThemesSonDetailResult[] newArray(int size) {
			return new ThemesSonDetailResult[size];
		}

		@Override
		public ThemesSonDetailResult createFromParcel(Parcel source) {
			return new ThemesSonDetailResult(source);
		}
	};

}
