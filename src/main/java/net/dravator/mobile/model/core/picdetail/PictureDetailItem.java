/*
 * One picture with a link, a description and a pixel size, serialized to a Parcel as two strings
 * followed by two ints. getHeigt2Width computes the height-to-width ratio from wide and high on
 * each call.
 */
package net.dravator.mobile.model.core.picdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureDetailItem implements Parcelable {
	private String smallImageLink;
	private String descriptor;
	private int wide;
	private int high;
	private float heigt2Width;

	public PictureDetailItem() {
	}

	/**
	 * Reads the values in the order writeToParcel writes them: smallImageLink, descriptor, wide,
	 * high. heigt2Width is not part of the parcel.
	 */
	public PictureDetailItem(Parcel in) {
		smallImageLink = in.readString();
		descriptor = in.readString();
		wide = in.readInt();
		high = in.readInt();
	}

	public static final Creator<PictureDetailItem> CREATOR = new Creator<PictureDetailItem>() {

		@Override
		public PictureDetailItem[] newArray(int size) {
			return new PictureDetailItem[size];
		}

		@Override
		public PictureDetailItem createFromParcel(Parcel source) {
			return new PictureDetailItem(source);
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(smallImageLink);
		dest.writeString(descriptor);
		dest.writeInt(wide);
		dest.writeInt(high);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getSmallImageLink() {
		return smallImageLink;
	}

	public void setSmallImageLink(String smallImageLink) {
		this.smallImageLink = smallImageLink;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public int getWide() {
		return wide;
	}

	public void setWide(int wide) {
		this.wide = wide;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	// 返回图片比例
	public float getHeigt2Width() {
		// A zero in either dimension returns 1, so an unknown size gives a square ratio instead of
		// a division by zero. For example, wide 0 and high 300 returns 1.
		if (wide == 0 || high == 0) {
			return 1f;
		}

		// The float cast keeps the fraction: high 300 and wide 400 give 0.75, where integer
		// division would give 0.
		return (float) high / wide;
	}

	public void setHeigt2Width(float heigt2Width) {
		this.heigt2Width = heigt2Width;
	}
}
