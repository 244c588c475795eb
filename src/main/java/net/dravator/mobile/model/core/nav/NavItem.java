/*
 * A flat navigation entry that is serialized to a Parcel field by field. The Parcel constructor
 * reads the 17 values in exactly the sequence writeToParcel writes them. Adding, removing or
 * reordering a field on one side only shifts every later value into the wrong field. The two
 * booleans travel as ints, and isFixed derives its answer from homeShow.
 */
package net.dravator.mobile.model.core.nav;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 导航栏item
 */
public class NavItem implements Parcelable{
	
	/**
	 * Fields are package-private, so other classes in this package can read and set them directly,
	 * without the accessors.
	 */
	int id; 
	String name;
	int columntype;
	String url;
	int parentid;
	int hasorder;		//1为可排序的栏目 
	int sortid; 
	int examine; 
	int level; 
	boolean inCurrentArea;	//当前不能删除
	int areaDegree;			//区域级别
	int isRecommand;		//是否推荐频道
	int themeType;			//专题类型
	boolean needToChannel;	//是否需要显示在选择为频道那份数据中
	/**
	 * homeShow has no getter or setter. Apart from parceling, only isFixed reads it.
	 */
	int homeShow;			//频道是否固定
	int refreshtype;
	int sortFlag;			//排序的类型
	
	/**
	 * The no-arg constructor leaves every int at 0, both strings null and both booleans false
	 * until the setters or field writes fill them.
	 */
	public NavItem(){}
	
	public NavItem(Parcel in){
		id = in.readInt();
		// name and url may be null, because Parcel's writeString and readString carry null through
		// unchanged.
		name = in.readString();
		columntype = in.readInt();
		url = in.readString();
		parentid = in.readInt();
		hasorder = in.readInt();
		sortid = in.readInt();
		examine = in.readInt();
		level = in.readInt();
		// Any positive int reads as true, so the 1 written by writeToParcel comes back as true,
		// and 0 or a negative value comes back as false.
		inCurrentArea = in.readInt()> 0;
		areaDegree = in.readInt();
		isRecommand = in.readInt();
		themeType = in.readInt();
		// Decoded the same way as inCurrentArea, and it must stay at this position because it sits
		// between themeType and homeShow in writeToParcel.
		needToChannel = in.readInt()>0;
		homeShow = in.readInt();
		refreshtype = in.readInt();
		sortFlag = in.readInt();
	}
	

	public static final Creator<NavItem> CREATOR = new Creator<NavItem>() {
		
		@Override
		public NavItem[] newArray(int size) {
			
			return new NavItem[size];
		}
		
		@Override
		public NavItem createFromParcel(Parcel source) {
			
			return new NavItem(source);
		}
	};

	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(columntype);
		dest.writeString(url);
		dest.writeInt(parentid);
		dest.writeInt(hasorder);
		dest.writeInt(sortid);
		dest.writeInt(examine);
		dest.writeInt(level);
		// Booleans are encoded as 1 or 0 because the constructor reads them with readInt and
		// compares the result against zero.
		dest.writeInt(inCurrentArea ? 1 : 0);
		dest.writeInt(areaDegree);
		dest.writeInt(isRecommand);
		dest.writeInt(themeType);
		// Encoded like inCurrentArea, and its position must match the read in the constructor.
		dest.writeInt(needToChannel ? 1 : 0);
		dest.writeInt(homeShow);
		dest.writeInt(refreshtype);
		dest.writeInt(sortFlag);
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public int getColumntype() {
		return columntype;
	}


	public void setColumntype(int columntype) {
		this.columntype = columntype;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public int getParentid() {
		return parentid;
	}


	public void setParentid(int parentid) {
		this.parentid = parentid;
	}


	public int getHasorder() {
		return hasorder;
	}


	public void setHasorder(int hasorder) {
		this.hasorder = hasorder;
	}


	public int getSortid() {
		return sortid;
	}


	public void setSortid(int sortid) {
		this.sortid = sortid;
	}


	public int getExamine() {
		return examine;
	}


	public void setExamine(int examine) {
		this.examine = examine;
	}


	public int getLevel() {
		return level;
	}


	public void setLevel(int level) {
		this.level = level;
	}


	public boolean isInCurrentArea() {
		return inCurrentArea;
	}


	public void setInCurrentArea(boolean inCurrentArea) {
		this.inCurrentArea = inCurrentArea;
	}


	public int getAreaDegree() {
		return areaDegree;
	}


	public void setAreaDegree(int areaDegree) {
		this.areaDegree = areaDegree;
	}


	public int getIsRecommand() {
		return isRecommand;
	}


	public void setIsRecommand(int isRecommand) {
		this.isRecommand = isRecommand;
	}


	public int getThemeType() {
		return themeType;
	}


	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}


	public boolean isNeedToChannel() {
		return needToChannel;
	}


	public void setNeedToChannel(boolean needToChannel) {
		this.needToChannel = needToChannel;
	}

	/**
	 * 判断频道是否固定
	 */
	public boolean isFixed(){
		// Any positive homeShow counts as fixed. For example, homeShow 1 or 2 gives true, while 0,
		// including the default from the no-arg constructor, gives false.
		return homeShow > 0 ? true : false;
	}


	public int getRefreshtype() {
		return refreshtype;
	}


	public void setRefreshtype(int refreshtype) {
		this.refreshtype = refreshtype;
	}


	public int getSortFlag() {
		return sortFlag;
	}


	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}
	
	
	
}
