/*
 * Wraps a list of Live entries and a review flag in a BaseResponse header, parcelling the header,
 * then the list, then the flag. hasReview reads the flag.
 */
package net.dravator.mobile.model.sense.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.dravator.mobile.model.sense.BaseResponse;

public class LiveListResult extends BaseResponse {

	public List<Live> data;
	// review  0 直播列表 ，1 列表中有请求过审核
	public int review;

	public LiveListResult() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeTypedList writes a count and the elements without class names, so the reader must
		// use Live.CREATOR; a null list comes back as null.
		dest.writeTypedList(this.data);
		dest.writeInt(this.review);
	}

	protected LiveListResult(Parcel in) {
		super(in);
		this.data = in.createTypedArrayList(Live.CREATOR);
		this.review = in.readInt();
	}

	public static final Parcelable.Creator<LiveListResult> CREATOR = new Parcelable.Creator<LiveListResult>() {
		@Override
		public LiveListResult createFromParcel(Parcel source) {
			return new LiveListResult(source);
		}

		@Override
		public LiveListResult[] newArray(int size) {
			return new LiveListResult[size];
		}
	};

	/**
	 * True only when review is exactly 1; 0 or any other value gives false.
	 */
	public boolean hasReview(){
		return review == 1;
	}
}
