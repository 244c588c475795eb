/*
 * Result wrapper holding search results as NewsData entries. BaseResult's fields are parceled
 * first and the array after them, so the Parcel constructor calls super(in) before reading.
 */
package net.dravator.mobile.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class SearchListResult extends BaseResult implements Parcelable {

    /**
    * 名称: data
    * 类型: NewsData
    * 说明: 通过搜索关键词查询mediaadmin搜索内容，返回
    */ 
    public NewsData[] data;

    public SearchListResult() {
    }

    public SearchListResult(Parcel in) {
        super(in);
        // The class loader lets the parcel resolve the NewsData class name stored with each
        // element; the result arrives as a plain Parcelable[].
        Parcelable[] parcelables = in.readParcelableArray(NewsData.class.getClassLoader());
        if (parcelables != null) {
            // Copying into NewsData[].class gives a typed array; a cast would fail at runtime. If
            // nothing was written, data stays null.
            data = Arrays.copyOf(parcelables, parcelables.length, NewsData[].class);
        }
    }

    public static final Parcelable.Creator<SearchListResult> CREATOR = new Parcelable.Creator<SearchListResult>() {
        @Override
        public SearchListResult[] newArray(int size) {
            return new SearchListResult[size];
        }

        @Override
        public SearchListResult createFromParcel(Parcel source) {
            return new SearchListResult(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay base fields and then the array, mirroring the constructor; swapping
        // them misreads both.
        super.writeToParcel(dest, flags);
        dest.writeParcelableArray(data, flags);
    }
}
