/*
 * Parcelable holder for startup settings grouped by prefix. The vi group holds update information:
 * code, title, content, state, length, API URL and version code. The app group holds the version
 * type, host, file paths, login type, quiet window, and about and download URLs. After these come
 * a live company id and API URL, then OSS key, secret, endpoint and buckets, then App_ElableRobot,
 * which defaults to 1. The constructor and writeToParcel walk these groups in the same order, and
 * that shared order is the whole Parcel format.
 */
package net.dravator.mobile.model.config.init;

import android.os.Parcel;
import android.os.Parcelable;

public class InitData implements Parcelable {

    public String viUpdateCode;
    public String viTitle;
    public String viContent;
    public int viUpdateState;
    public int viLength;
    public String viApiUrl;
    public String viVerCode;
    /**
     * Starts as "" rather than null. A fresh instance, such as the fallback InitDataHelper
     * creates, therefore holds empty strings in the app, live and OSS fields until they are
     * assigned.
     */
    public String app_VersionType = "";
    public String app_HostUrl = "";
    public String app_HttpVodFilePath = "";
    public String app_HttpPicFilePath = "";
    public int app_LoginType;
    public int app_QuietStartTime;
    public int app_QuietEndTime;
    public String app_AboutUrl = "";
    public String app_DownloadUrl = "";
    public long live_CompanyId;
    public String live_Api_Url = "";
    public String oSS_AccessKeyID = "";
    public String oSS_AccessKeySecret = "";
    public String oSS_EndPoint = "";
    public String oSS_ImageBucket = "";
    public String oSS_VideoBucket = "";
    public int App_ElableRobot = 1;

    public InitData() {
    }

    /**
     * Reads in writeToParcel's sequence: seven vi values, nine app values, the company id as a
     * long, the live URL, five OSS strings, then the App_ElableRobot int.
     */
    public InitData(Parcel in) {
        this.viUpdateCode = in.readString();
        this.viTitle = in.readString();
        this.viContent = in.readString();
        this.viUpdateState = in.readInt();
        this.viLength = in.readInt();
        this.viApiUrl = in.readString();
        this.viVerCode = in.readString();

        this.app_VersionType = in.readString();
        this.app_HostUrl = in.readString();
        this.app_HttpVodFilePath = in.readString();
        this.app_HttpPicFilePath = in.readString();
        this.app_LoginType = in.readInt();
        this.app_QuietStartTime = in.readInt();
        this.app_QuietEndTime = in.readInt();
        this.app_AboutUrl = in.readString();
        this.app_DownloadUrl = in.readString();

        // live_CompanyId is a long on both sides. Reading it with readInt would leave four bytes
        // unread and desynchronise every field after it.
        this.live_CompanyId = in.readLong();
        this.live_Api_Url = in.readString();

        this.oSS_AccessKeyID = in.readString();
        this.oSS_AccessKeySecret = in.readString();
        this.oSS_EndPoint = in.readString();
        this.oSS_ImageBucket = in.readString();
        this.oSS_VideoBucket = in.readString();
        this.App_ElableRobot = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the vi strings get a null guard, so a copy shows "" wherever the original vi field
        // was null.
        dest.writeString(viUpdateCode == null ? "" : viUpdateCode);
        dest.writeString(viTitle == null ? "" : viTitle);
        dest.writeString(viContent == null ? "" : viContent);
        dest.writeInt(viUpdateState);
        dest.writeInt(viLength);
        dest.writeString(viApiUrl == null ? "" : viApiUrl);
        dest.writeString(viVerCode == null ? "" : viVerCode);

        // The app, live and OSS strings are written unguarded, so a null assigned to one of them
        // comes back as null rather than as "".
        dest.writeString(app_VersionType);
        dest.writeString(app_HostUrl);
        dest.writeString(app_HttpVodFilePath);
        dest.writeString(app_HttpPicFilePath);
        dest.writeInt(app_LoginType);
        // The quiet window is written start then end here, the reverse of ConfigsData's order.
        // Keep this when copying values between the two classes.
        dest.writeInt(app_QuietStartTime);
        dest.writeInt(app_QuietEndTime);
        dest.writeString(app_AboutUrl);
        dest.writeString(app_DownloadUrl);

        dest.writeLong(live_CompanyId);
        dest.writeString(live_Api_Url);

        dest.writeString(oSS_AccessKeyID);
        dest.writeString(oSS_AccessKeySecret);
        dest.writeString(oSS_EndPoint);
        dest.writeString(oSS_ImageBucket);
        dest.writeString(oSS_VideoBucket);
        dest.writeInt(App_ElableRobot);

    }

    public static final Creator<InitData> CREATOR = new Creator<InitData>() {
        @Override
        public InitData[] newArray(int size) {
            return new InitData[size];
        }

        @Override
        public InitData createFromParcel(Parcel source) {
            return new InitData(source);
        }
    };
}
