package net.dravator.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The common part of every server reply: state (0 = success, anything else a failure) and the
 * server's message. Subclasses add their data after these fields when parceled.
 */
public class BaseResult implements Parcelable {

    /** The state of a successful reply. */
    public static final int STATE_SUCCESS = 0;

    private int state = -1;
    private String message;

    public BaseResult() {
    }

    public BaseResult(Parcel in) {
        state = in.readInt();
        message = in.readString();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccState() {
        return state == STATE_SUCCESS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseResult> CREATOR = new Creator<BaseResult>() {
        @Override
        public BaseResult createFromParcel(Parcel source) {
            return new BaseResult(source);
        }

        @Override
        public BaseResult[] newArray(int size) {
            return new BaseResult[size];
        }
    };
}
