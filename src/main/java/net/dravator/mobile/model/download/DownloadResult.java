/*
 * Parcelable with a single int, success, which is the only value written to and read from the
 * Parcel. CREATOR rebuilds the object through the Parcel constructor.
 */
package net.dravator.mobile.model.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadResult implements Parcelable {
	public int success;

	public DownloadResult() {
		super();
	}

	/**
	 * The no-argument constructor leaves success at 0.
	 */
	public DownloadResult(Parcel in) {
		success = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(success);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<DownloadResult> CREATOR = new Creator<DownloadResult>() {

		@Override
		public DownloadResult[] newArray(int size) {
			return new DownloadResult[size];
		}

		@Override
		public DownloadResult createFromParcel(Parcel source) {
			return new DownloadResult(source);
		}
	};

}
