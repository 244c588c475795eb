/*
 * A picture article record with scalar fields followed by an array of picture items, serialized to
 * a Parcel. The constructor reads the 13 scalars and then the item array in exactly the order
 * writeToParcel writes them, so the two methods must change together. The nested items are rebuilt
 * through PictureDetailItem's own CREATOR.
 */
package net.dravator.mobile.model.core.picdetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PictureDetailData implements Parcelable {
	public int id;
	public String topic;
	public int newstype;
	public int showtype;
	public int opentype;
	public int allowask;
	public int commentStatus;
	public String docSource;
	public int comment;
	public int clicks;
	public String summary;
	public String shareurl;
	public int iscollect;

	/**
	 * This stays null when the parcel held a null array or when the object was built with the
	 * no-arg constructor.
	 */
	public PictureDetailItem[] photolist;

	public PictureDetailData() {
	}

	public PictureDetailData(Parcel in) {
		id = in.readInt();
		topic = in.readString();
		newstype = in.readInt();
		showtype = in.readInt();
		opentype = in.readInt();
		allowask = in.readInt();
		commentStatus = in.readInt();
		docSource = in.readString();
		comment = in.readInt();
		clicks = in.readInt();
		summary = in.readString();
		shareurl = in.readString();
		iscollect = in.readInt();
		// readParcelableArray returns a Parcelable[]. Copying it into a PictureDetailItem[]
		// produces a typed array, where a direct cast would throw ClassCastException. If the array
		// was written as null, photolist is left null.
		Parcelable[] dataParcel = in.readParcelableArray(PictureDetailItem.class
				.getClassLoader());
		if (dataParcel != null) {
			photolist = Arrays.copyOf(dataParcel, dataParcel.length,
					PictureDetailItem[].class);
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(topic);
		dest.writeInt(newstype);
		dest.writeInt(showtype);
		dest.writeInt(opentype);
		dest.writeInt(allowask);
		dest.writeInt(commentStatus);
		dest.writeString(docSource);
		dest.writeInt(comment);
		dest.writeInt(clicks);
		dest.writeString(summary);
		dest.writeString(shareurl);
		dest.writeInt(iscollect);
		// The array is written last, so the constructor must read it only after iscollect.
		dest.writeParcelableArray(photolist, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PictureDetailData> CREATOR = new Creator<PictureDetailData>() {

		@Override
		public PictureDetailData[] newArray(int size) {
			return new PictureDetailData[size];
		}

		@Override
		public PictureDetailData createFromParcel(Parcel source) {
			return new PictureDetailData(source);
		}
	};
}
