/*
 * Response holding the user's collected news items as an array, parceled after the BaseResult
 * fields. writeToParcel writes a count first and writes the array only when the count is non-zero.
 * The constructor reads the count and reads the array only when it is positive. An empty array
 * therefore round-trips as null.
 */
package net.dravator.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class UserCollectionListResult extends BaseResult implements Parcelable {
    public NewsData[] data;

    public UserCollectionListResult() {

    }

    public UserCollectionListResult(Parcel in) {
        super(in);
        // For example, with 3 items the parcel holds 3 followed by the array. With 0 nothing else
        // is read, and data stays null.
        int length = in.readInt();
        if (length > 0) {
            data = new NewsData[length];
            Parcelable[] listParcel = in.readParcelableArray(NewsData.class.getClassLoader());
            if (listParcel != null) {
                // readParcelableArray returns Parcelable[], which cannot simply be cast.
                // Arrays.copyOf with NewsData[].class builds a properly typed array.
                data = Arrays.copyOf(listParcel, listParcel.length, NewsData[].class);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array and an empty array are both written as the count 0 only, which keeps the
        // reader's count check in step.
        if (data == null || data.length == 0) {
            dest.writeInt(0);
        } else {

            dest.writeInt(data.length);
            dest.writeParcelableArray(data, flags);
        }
    }

    public static final Parcelable.Creator<UserCollectionListResult> CREATOR = new Parcelable.Creator<UserCollectionListResult>() {

        @Override
        public UserCollectionListResult[] newArray(int size) {
            return new UserCollectionListResult[size];
        }

        @Override
        public UserCollectionListResult createFromParcel(Parcel source) {
            UserCollectionListResult ret = new UserCollectionListResult(source);
            return ret;
        }
    };
}
