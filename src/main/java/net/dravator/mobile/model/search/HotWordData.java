/*
 * Wraps a single hot-word string with a getter, a setter and parcel support; the parcel form is
 * just that one string.
 */
package net.dravator.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class HotWordData implements Parcelable {

	public HotWordData() {
	}

	private String hotWord;

	/**
	 * Public so both CREATOR and callers can rebuild an instance; it reads the one string written
	 * by writeToParcel.
	 */
	public HotWordData(Parcel in) {
		hotWord = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hotWord);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<HotWordData> CREATOR = new Parcelable.Creator<HotWordData>() {
		@Override
		public HotWordData createFromParcel(Parcel in) {
			return new HotWordData(in);
		}

		@Override
		public HotWordData[] newArray(int size) {
			return new HotWordData[size];
		}
	};

	public String getHotWord() {
		return hotWord;
	}

	public void setHotWord(String hotWord) {
		this.hotWord = hotWord;
	}
}
