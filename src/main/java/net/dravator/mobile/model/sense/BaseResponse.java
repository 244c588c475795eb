/*
 * Common response header holding a status, an error code and message, and paging counters. isSucc
 * tests the status. The Parcel constructor and writeToParcel handle these seven fields in order,
 * and subclasses append their own data after calling super.
 */
package net.dravator.mobile.model.sense;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponse implements Parcelable {

	/**
	 * 操作结果，0-成功，1-失败
	 */
	public String status;

	/**
	 * 错误信息
	 * 接口错误信息，如status为1时，返回此错误码和信息
	 */
	public String errCode;

	/**
	 * 接口错误信息，如status为1时，返回此错误码和信息
	 */
	public String errMsg;

	/**
	 * 总记录数
	 */
	public int totalcount;

	/**
	 * 总页数
	 */
	public int totalpage;

	/**
	 * 当前页
	 */
	public int currentpage;

	/**
	 * 每页行数
	 */
	public int pagecount;

	/**
	 * Compares with the string "0", so a null status, "1" or any other value counts as failure.
	 */
	public boolean isSucc() {
		return this.status != null && this.status.equals("0");
	}

	public BaseResponse() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings are written as empty strings, so after a round trip a null status, errCode
		// or errMsg comes back as "" rather than null; isSucc still reports failure for it.
		dest.writeString(status == null ? "" : status);
		dest.writeString(errCode == null ? "" : errCode);
		dest.writeString(errMsg == null ? "" : errMsg);
		dest.writeInt(totalcount);
		dest.writeInt(totalpage);
		dest.writeInt(currentpage);
		dest.writeInt(pagecount);
	}

	/**
	 * Reads in write order; subclasses such as LiveDetailResult and LiveListResult call this first
	 * and then read their own fields.
	 */
	public BaseResponse(Parcel in) {
		this.status = in.readString();
		this.errCode = in.readString();
		this.errMsg = in.readString();
		this.totalcount = in.readInt();
		this.totalpage = in.readInt();
		this.currentpage = in.readInt();
		this.pagecount = in.readInt();
	}

	public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
		@Override
		public BaseResponse createFromParcel(Parcel source) {
			return new BaseResponse(source);
		}

		@Override
		public BaseResponse[] newArray(int size) {
			return new BaseResponse[size];
		}
	};
}
