/*
 * Parcelable holder for client configuration: a live code rate and delay, a login type, a quiet
 * window as two ints, an Aliyun key id and secret name, picture and video HTTP paths, and image
 * and video bucket names. The constructor and writeToParcel do not follow the order the fields are
 * declared in. Both list them alphabetically by name, from alikeyId to videoBucket, and the two
 * lists must stay identical.
 */
package net.dravator.mobile.model.config.configs;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigsData implements Parcelable {

    public int liveCodeRate;
    public int liveDelaySecond;
    public int loginType;
    public int quietEndTime;
    public int quietStartTime;
    public String alikeyId;
    public String alisecretName;
    public String httpPicFilePath;
    public String httpVodFilePath;
    public String imageBucket;
    public String videoBucket;

    public ConfigsData() {
    }

    /**
     * Mirrors writeToParcel step for step. A new field has to be added at the same position on
     * both sides, or every value after it lands in the wrong field.
     */
    public ConfigsData(Parcel in) {
        this.alikeyId = in.readString();
        this.alisecretName = in.readString();
        this.httpPicFilePath = in.readString();
        this.httpVodFilePath = in.readString();
        this.imageBucket = in.readString();
        this.liveCodeRate = in.readInt();
        this.liveDelaySecond = in.readInt();
        this.loginType = in.readInt();
        this.quietEndTime = in.readInt();
        this.quietStartTime = in.readInt();
        this.videoBucket = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as "", so after a round trip a missing value comes back as an
        // empty string and can no longer be told apart from a real empty one.
        dest.writeString(this.alikeyId == null ? "" : this.alikeyId);
        dest.writeString(this.alisecretName == null ? "" : this.alisecretName);
        dest.writeString(this.httpPicFilePath == null ? "" : this.httpPicFilePath);
        dest.writeString(this.httpVodFilePath == null ? "" : this.httpVodFilePath);
        dest.writeString(this.imageBucket == null ? "" : this.imageBucket);
        dest.writeInt(this.liveCodeRate);
        dest.writeInt(this.liveDelaySecond);
        dest.writeInt(this.loginType);
        // quietEndTime precedes quietStartTime here and in the constructor. Swapping only one side
        // would silently exchange the two values.
        dest.writeInt(this.quietEndTime);
        dest.writeInt(this.quietStartTime);
        dest.writeString(this.videoBucket == null ? "" : this.videoBucket);
    }

    public static final Creator<ConfigsData> CREATOR = new Creator<ConfigsData>() {
        @Override
        public ConfigsData[] newArray(int size) {
            return new ConfigsData[size];
        }

        @Override
        public ConfigsData createFromParcel(Parcel source) {
            return new ConfigsData(source);
        }
    };
}
