/*
 * One push list entry carried through Parcels: an int id, a run of strings, an int commentStatus
 * and a string array imglist. The Parcel constructor reads fields in the same order writeToParcel
 * writes them, so any new field must go into both at the same position. Strings are written as
 * they are, so a null string stays null after a round trip.
 */
package net.dravator.mobile.model.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushListItemData implements Parcelable {

	public int id;
	public String abs;				// 摘要
	public String sendTime;			// 更新时间
	public String docId;
	public String code;
	public String newstype;
	public String subcode;
	public String opentype;			// 打开方式
	public String linkurl;			// 详情链接
	public int commentStatus;		// 是否可以评论,分享
	public String allowask;			// 是否可以提问
	public String detailurl;		// 正文链接
	public String shareurl;
	public String releasedate;
	public String imglist[];
	public String reportid;
	public String newschannel;
	public String detailImg;
	public String showtype;
	public String relid;

	public PushListItemData() {

	}

	public PushListItemData(Parcel in) {
		id = in.readInt();
		abs = in.readString();
		sendTime = in.readString();
		docId = in.readString();
		code = in.readString();
		newstype = in.readString();
		subcode = in.readString();
		opentype = in.readString();// 打开方式
		linkurl = in.readString();
		commentStatus = in.readInt();// 是否可以评论,分享
		allowask = in.readString();// 是否可以提问
		detailurl = in.readString();
		shareurl = in.readString();
		releasedate = in.readString();
		
		// The custom count written before imglist decides whether an array follows. For example,
		// {"a","b"} is written as 2 and then the array, so the reader allocates String[2] and
		// fills it. readStringArray fills an array that must have exactly the written length.
		int listCount = in.readInt();
		if (listCount > 0) {
			imglist = new String[listCount];
			in.readStringArray(imglist);
		}
		reportid = in.readString();
		newschannel = in.readString();
		detailImg = in.readString();
		showtype = in.readString();
		relid = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(abs);
		dest.writeString(sendTime);
		dest.writeString(docId);
		dest.writeString(code);
		dest.writeString(newstype);
		dest.writeString(subcode);
		dest.writeString(opentype);
		dest.writeString(linkurl);
		// commentStatus sits between the linkurl and allowask strings. Moving it on only one side
		// shifts every later field.
		dest.writeInt(commentStatus);
		dest.writeString(allowask);
		dest.writeString(detailurl);
		dest.writeString(shareurl);
		dest.writeString(releasedate);
		// Null and empty arrays both write just a 0 with no array after it, so both come back as
		// null. The reader must skip readStringArray when the count is 0, and it does.
		if (imglist == null || imglist.length == 0) {
			dest.writeInt(0);
		} else {
			dest.writeInt(imglist.length);
			dest.writeStringArray(imglist);
		}
		dest.writeString(reportid);
		dest.writeString(newschannel);
		dest.writeString(detailImg);
		dest.writeString(showtype);
		dest.writeString(relid);
	}

	public static final Parcelable.Creator<PushListItemData> CREATOR = new Creator<PushListItemData>() {

		@Override
		public PushListItemData[] newArray(int size) {
			return new PushListItemData[size];
		}

		@Override
		public PushListItemData createFromParcel(Parcel source) {
			return new PushListItemData(source);
		}
	};

}
