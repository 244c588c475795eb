/*
 * Wraps a NavData in a result that can cross a Parcel. Superclass state goes first and the nested
 * data second, on both write and read.
 */
package net.dravator.mobile.model.core.nav;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class NavResult extends BaseResult implements Parcelable{
	
	public NavData data;
	
	public NavResult(){}
	
	public NavResult(Parcel in){
		super(in);
		// This read must follow super(in) because writeToParcel writes superclass state before
		// data. A data value written as null reads back as null.
		data = in.readParcelable(NavData.class.getClassLoader());
	}

	public static final Creator<NavResult> CREATOR = new Creator<NavResult>() {
		
		@Override
		public NavResult[] newArray(int size) {
			
			return new NavResult[size];
		}
		
		@Override
		public NavResult createFromParcel(Parcel source) {
			
			return new NavResult(source);
		}
	};

	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	
	
}
