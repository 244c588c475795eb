/*
 * Lets a picture entry travel inside a Parcel: writeToParcel writes url then title, and CREATOR
 * rebuilds the entry through the Parcel constructor.
 */
package net.dravator.mobile.model.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图集中的一张图：地址和标题
 */
public class JsonPicInfo implements Parcelable {
	public String url;
	public String title;

	public JsonPicInfo() {

	}

	/**
	 * Reads in the order writeToParcel writes; swapping the two lines would put each title into
	 * url.
	 */
	protected JsonPicInfo(Parcel in) {
		url = in.readString();
		title = in.readString();
	}

	public static final Creator<JsonPicInfo> CREATOR = new Creator<JsonPicInfo>() {
		@Override
		public JsonPicInfo createFromParcel(Parcel in) {
			return new JsonPicInfo(in);
		}

		@Override
		public JsonPicInfo[] newArray(int size) {
			return new JsonPicInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(title);
	}
}
