/*
 * Parcelable holder of one news item's id, title and content as public fields. The parcel holds
 * the id as a long, then the title, then the content.
 */
package net.dravator.mobile.model.core.newscontent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text of one news item, for reading it aloud: its id, title and plain content.
 */
public class NewsContentData implements Parcelable {
	/**
	 * A primitive, so it is 0 until set and can never be null.
	 */
	public long id;
	public String title;
	public String content;

	public NewsContentData() {
	}

	protected NewsContentData(Parcel in) {
		// Reads in exactly the order writeToParcel writes; changing one without the other would
		// shift every later field.
		id = in.readLong();
		title = in.readString();
		content = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(content);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NewsContentData> CREATOR = new Creator<NewsContentData>() {
		@Override
		public NewsContentData createFromParcel(Parcel in) {
			return new NewsContentData(in);
		}

		@Override
		public NewsContentData[] newArray(int size) {
			return new NewsContentData[size];
		}
	};
}
