/*
 * Config response holding BaseResult fields, a parsed ConfigsData and a raw string data. All three
 * are flattened in that order.
 */
package net.dravator.mobile.model.config.configs;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.BaseResult;

public class ConfigsResult extends BaseResult implements Parcelable {

    public ConfigsData configsData;
    public String data;

    public ConfigsResult() {

    }

    /**
     * super(in) must consume the parent's portion first. ConfigsData's class loader lets
     * readParcelable locate its CREATOR, a null configsData returns as null, and data is read last
     * because it is written last.
     */
    public ConfigsResult(Parcel in) {
        super(in);

        configsData = in.readParcelable(ConfigsData.class.getClassLoader());
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(configsData, flags);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigsResult> CREATOR = new Creator<ConfigsResult>() {
        @Override
        public ConfigsResult[] newArray(int size) {
            return new ConfigsResult[size];
        }

        @Override
        public ConfigsResult createFromParcel(Parcel source) {
            return new ConfigsResult(source);
        }
    };
}
