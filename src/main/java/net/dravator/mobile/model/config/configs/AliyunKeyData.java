/*
 * Parcelable holder for five strings: an id, a key and secret pair, and a second key and secret
 * pair prefixed oss. writeToParcel and the Parcel constructor must list the fields in the same
 * order, and Android rebuilds the object through CREATOR.
 */
package net.dravator.mobile.model.config.configs;

import android.os.Parcel;
import android.os.Parcelable;

public class AliyunKeyData implements Parcelable {

    public String id;
    public String key;
    public String secret;
    public String ossKey;
    public String ossSecret;

    public AliyunKeyData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.secret);
        dest.writeString(this.ossKey);
        dest.writeString(this.ossSecret);
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them, so reordering one
     * side shifts every later field. A string written as null is read back as null.
     */
    protected AliyunKeyData(Parcel in) {
        this.id = in.readString();
        this.key = in.readString();
        this.secret = in.readString();
        this.ossKey = in.readString();
        this.ossSecret = in.readString();
    }

    public static final Parcelable.Creator<AliyunKeyData> CREATOR = new Parcelable.Creator<AliyunKeyData>() {
        @Override
        public AliyunKeyData createFromParcel(Parcel source) {
            return new AliyunKeyData(source);
        }

        @Override
        public AliyunKeyData[] newArray(int size) {
            return new AliyunKeyData[size];
        }
    };
}
