/*
 * Carries one theme's detail (text fields, an int nlevel, two NewsData arrays and two comment
 * counters) through Android Parcels. The Parcel constructor rebuilds the object by reading values
 * in exactly the order writeToParcel writes them: the long id, six strings, nlevel,
 * backgroundImage, commentCount, commentStatus, then the two arrays. CREATOR routes every incoming
 * Parcel to that constructor.
 */
package net.dravator.mobile.model.core.themes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class ThemesDetailData implements Parcelable {

	public long id;
	public String name;
	public String memo;
	public String unselectThumb;
	public String addtime;
	public String shareurl;

	public String subcolumn_shareurl;	
	public int nlevel;
	public String backgroundImage;
	public NewsData[] data_news;
	public NewsData[] data_scroll;
	public int commentCount;
	public int commentStatus;

	public ThemesDetailData() {

	}

	public ThemesDetailData(Parcel in) {
		id = in.readLong();
		name = in.readString();
		memo = in.readString();
		unselectThumb = in.readString();
		addtime = in.readString();
		shareurl = in.readString();
		subcolumn_shareurl = in.readString();
		nlevel = in.readInt();
		backgroundImage = in.readString();
		commentCount = in.readInt();
		commentStatus = in.readInt();
		// readParcelableArray returns a Parcelable[]; Arrays.copyOf with NewsData[].class builds a
		// properly typed array, where a plain cast would throw ClassCastException. A null array
		// written on the other side leaves data_news null.
		Parcelable[] data_newsParcel = in
				.readParcelableArray(NewsData.class.getClassLoader());
		if (data_newsParcel != null) {
			data_news = Arrays.copyOf(data_newsParcel, data_newsParcel.length,
					NewsData[].class);
		}
		Parcelable[] data_scrollParcel = in
				.readParcelableArray(NewsData.class.getClassLoader());
		if (data_scrollParcel != null) {
			data_scroll = Arrays.copyOf(data_scrollParcel,
					data_scrollParcel.length, NewsData[].class);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		// Null strings are written as empty strings, so after a round trip a field that was null
		// comes back non-null; code that tests for null will behave differently on the receiving
		// side.
		dest.writeString(name == null ? "" : name);
		dest.writeString(memo == null ? "" : memo);
		dest.writeString(unselectThumb == null ? "" : unselectThumb);
		dest.writeString(addtime == null ? "" : addtime);
		dest.writeString(shareurl == null ? "" : shareurl);
		dest.writeString(subcolumn_shareurl == null ? "" : subcolumn_shareurl);		
		dest.writeInt(nlevel);
		dest.writeString(backgroundImage == null ? "" : backgroundImage);
		// commentCount is written before commentStatus and the constructor reads them in that
		// order; swapping either side swaps the two values without any error.
		dest.writeInt(commentCount);
		dest.writeInt(commentStatus);
		// Always written (null included) so the reader stays aligned
		dest.writeParcelableArray(data_news, flags);
		dest.writeParcelableArray(data_scroll, flags);
	}

	public static final Parcelable.Creator<ThemesDetailData> CREATOR = new Creator<ThemesDetailData>() {

		@Override
		public ThemesDetailData[] newArray(int size) {
			return new ThemesDetailData[size];
		}

		@Override
		public ThemesDetailData createFromParcel(Parcel source) {
			return new ThemesDetailData(source);
		}
	};

}
