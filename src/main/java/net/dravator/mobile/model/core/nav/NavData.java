/*
 * Holds three arrays of navigation items and carries them across an Android Parcel. The Parcel
 * constructor reads the arrays in the same order that writeToParcel writes them: data, then
 * order_data, then data_province. The two methods must change together, or each array lands in the
 * wrong field.
 */
package net.dravator.mobile.model.core.nav;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 
 * 首页数据类
 */
public class NavData implements Parcelable{
	
	/**
	 * 所有nav数据
	 */
	public NavItem[] data;
	
	/**
	 * 排序非用导航数据
	 */
	public NavItem[] order_data;
	
	/**
	 * 当前城市的导航栏数据(省级)
	 */
	public NavItem[] data_province;
	
	public NavData(){};
	
	public NavData(Parcel in){
		// readParcelableArray returns a Parcelable[], so Arrays.copyOf with NavItem[].class is
		// needed to get a typed array, because a direct cast would throw ClassCastException. An
		// array written as null reads back as null, and the check then leaves the field null.
		Parcelable[] dataParcel = in.readParcelableArray(NavItem.class.getClassLoader());
		if(dataParcel != null){
			data = Arrays.copyOf(dataParcel, dataParcel.length, NavItem[].class);
		}
		Parcelable[] dataParcel1 = in.readParcelableArray(NavItem.class.getClassLoader());
		if(dataParcel1 != null){
			order_data = Arrays.copyOf(dataParcel1, dataParcel1.length, NavItem[].class);
		}
		Parcelable[] dataParcel2 = in.readParcelableArray(NavItem.class.getClassLoader());
		if(dataParcel2 != null){
			data_province = Arrays.copyOf(dataParcel2, dataParcel2.length, NavItem[].class);
		}
		
	}
	
	public static final Creator<NavData> CREATOR = new Creator<NavData>() {
		
		@Override
		public NavData[] newArray(int size) {
			
			return new NavData[size];
		}
		
		@Override
		public NavData createFromParcel(Parcel source) {
			
			return new NavData(source);
		}
	};

	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 始终写入三个数组(null也写入),与读取顺序保持一致
		dest.writeParcelableArray(data, flags);
		dest.writeParcelableArray(order_data, flags);
		dest.writeParcelableArray(data_province, flags);
		
	}
	
	
	
}
