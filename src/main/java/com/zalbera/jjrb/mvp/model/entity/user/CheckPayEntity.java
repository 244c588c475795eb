/*
 * A pay flag and a point count that can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order, the boolean as one byte and
 * then the int; changing one without the other misreads the data.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckPayEntity implements Parcelable {
    private boolean pay;

    private int point;

    public CheckPayEntity() {
    }

    public int getPoint() {
        return point;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    protected CheckPayEntity(Parcel in) {
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        pay = in.readByte() != 0;
        point = in.readInt();
    }

    public static final Creator<CheckPayEntity> CREATOR = new Creator<CheckPayEntity>() {
        @Override
        public CheckPayEntity createFromParcel(Parcel in) {
            return new CheckPayEntity(in);
        }

        @Override
        public CheckPayEntity[] newArray(int size) {
            return new CheckPayEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (pay ? 1 : 0));
        dest.writeInt(point);
    }
}
