/*
 * Carries a NewsContentData across a Parcel. writeToParcel writes only the data field, and the
 * Parcel constructor reads it back from that same position.
 */
package net.dravator.mobile.model.core.newscontent;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class NewsContentResult extends BaseResult implements Parcelable {
	public NewsContentData data;

	public NewsContentResult() {
		super();
	}

	protected NewsContentResult(Parcel in) {
		// A data value written as null comes back null from readParcelable, so callers must handle
		// a null data field.
		data = in.readParcelable(NewsContentData.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(data, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NewsContentResult> CREATOR = new Creator<NewsContentResult>() {
		@Override
		public NewsContentResult createFromParcel(Parcel in) {
			return new NewsContentResult(in);
		}

		@Override
		public NewsContentResult[] newArray(int size) {
			return new NewsContentResult[size];
		}
	};
}
