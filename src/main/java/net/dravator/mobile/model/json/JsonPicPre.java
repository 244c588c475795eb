/*
 * Parcelable pairing a list of JsonPicInfo with an int index. writeTypedList and
 * createTypedArrayList(JsonPicInfo.CREATOR) mirror each other, and the list always comes before
 * the index.
 */
package net.dravator.mobile.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 图集预览对象
 */
public class JsonPicPre implements Parcelable {
	public ArrayList<JsonPicInfo> imgList;
	public int index;

	public JsonPicPre() {

	}

	protected JsonPicPre(Parcel in) {
		// A null imgList that was written with writeTypedList is read back as null, not as an
		// empty list.
		imgList = in.createTypedArrayList(JsonPicInfo.CREATOR);
		index = in.readInt();
	}

	public static final Creator<JsonPicPre> CREATOR = new Creator<JsonPicPre>() {
		@Override
		public JsonPicPre createFromParcel(Parcel in) {
			return new JsonPicPre(in);
		}

		@Override
		public JsonPicPre[] newArray(int size) {
			return new JsonPicPre[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(imgList);
		dest.writeInt(index);
	}
}
