/*
 * Holds the version-check fields, all as strings, and answers whether an update is absent or
 * forced by comparing viUpdateState with literal codes. It travels through a Parcel in one fixed
 * field order, shared by writeToParcel and the Parcel constructor. That order differs from the
 * order of the declarations.
 */
package net.dravator.mobile.model.config.checkversion;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUpdateData implements Parcelable {

    public static final int UPDATE_TYPE_NOUPDATE = 0;

    //0 未发现新版本无需更新 1 可选择更新 2 强制更新
    public String viUpdateState;

    public String viTitle;

    // 更新描述，分行\n
    public String viContent;

    // 服务器 下载地址
    public String viAppUrl;

    // 服务器版本号
    public String viVerCode;
    // 版本名称
    public String viUpdateCode;
    public String viMarket;

    public CheckUpdateData() {
    }

    /**
     * Reads in the order writeToParcel writes: title, content, URL, state, update code, version
     * code, market.
     */
    public CheckUpdateData(Parcel in) {
        viTitle = in.readString();
        viContent = in.readString();
        viAppUrl = in.readString();
        viUpdateState = in.readString();
        viUpdateCode = in.readString();
        viVerCode = in.readString();
        viMarket = in.readString();
    }

    public static final Parcelable.Creator<CheckUpdateData> CREATOR = new Parcelable.Creator<CheckUpdateData>() {

        public CheckUpdateData[] newArray(int size) {
            return new CheckUpdateData[size];
        }

        @Override
        public CheckUpdateData createFromParcel(Parcel source) {

            return new CheckUpdateData(source);
        }
    };

    /**
     * A null or any other state makes both this and isForceUpdate false; calling equals on the
     * literal avoids a NullPointerException when the state is null.
     */
    public boolean isNoUpdate() {
        return "0".equals(viUpdateState);
    }

    public boolean isForceUpdate() {
        return "2".equals(viUpdateState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viTitle);
        dest.writeString(viContent);
        dest.writeString(viAppUrl);
        dest.writeString(viUpdateState);
        dest.writeString(viUpdateCode);
        dest.writeString(viVerCode);
        dest.writeString(viMarket);
    }
}
