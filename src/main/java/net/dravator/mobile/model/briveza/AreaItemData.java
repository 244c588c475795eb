/*
 * Holds one area entry (news id, thumbnail, title, type, comment figures, share URL and a raw
 * point string) and carries it between Android components through a Parcel. writeToParcel and the
 * Parcel constructor handle the same twelve fields in the same order, and CREATOR hands that
 * constructor to the framework. getPoints separately turns a point string into numeric pairs,
 * working only on its argument rather than on the stored points field.
 */
package net.dravator.mobile.model.briveza;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AreaItemData implements Parcelable {

    public String newsid;
    public String points;
    public String thumb;
    public String title;
    public String type;
    public String topid;
    public int doctype;
    public String detialurl;
    public String datadate;

    public int commentStatus;
    public int commentCount;
    public String shareurl;
    
    /**
     * Parses "x,y;x,y;.." into points; each coordinate is parsed as a percent value.
     */
    public List<float[]> getPoints(String pointStr){
        // Each call builds a new list, and a null or empty string gives an empty one. A segment
        // that does not split into exactly two parts, or whose parts fail to parse, is skipped, so
        // the list can be shorter than the number of segments.
        List<float[]> pointsList = new ArrayList<float[]>();
        if (!TextUtils.isEmpty(pointStr)) {
            String[] splits = pointStr.split(";");
            for (String item : splits) {
                String[] split2 = item.split(",");
                // A new array for each segment keeps list entries independent; the array is added
                // only after both values have parsed.
                float[] fs = new float[2];
                if (split2.length == 2) {
                    try {
                        // The percent format uses the default locale and divides by 100, so under
                        // a locale with a trailing percent sign "25%,40%" yields {0.25, 0.40}.
                        fs[0] = NumberFormat.getPercentInstance().parse(split2[0]).floatValue();
                        fs[1] = NumberFormat.getPercentInstance().parse(split2[1]).floatValue();
                        pointsList.add(fs);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pointsList;
    }

    public AreaItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsid);
        dest.writeString(this.points);
        dest.writeString(this.thumb);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.topid);
        dest.writeInt(this.doctype);
        dest.writeString(this.detialurl);
        dest.writeString(this.datadate);
        dest.writeInt(this.commentStatus);
        dest.writeInt(this.commentCount);
        dest.writeString(this.shareurl);
    }

    protected AreaItemData(Parcel in) {
        this.newsid = in.readString();
        this.points = in.readString();
        this.thumb = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.topid = in.readString();
        this.doctype = in.readInt();
        this.detialurl = in.readString();
        this.datadate = in.readString();
        this.commentStatus = in.readInt();
        this.commentCount = in.readInt();
        this.shareurl = in.readString();
    }

    /**
     * ReadDataListItemData uses this creator to rebuild its areas array.
     */
    public static final Creator<AreaItemData> CREATOR = new Creator<AreaItemData>() {
        @Override
        public AreaItemData createFromParcel(Parcel source) {
            return new AreaItemData(source);
        }

        @Override
        public AreaItemData[] newArray(int size) {
            return new AreaItemData[size];
        }
    };
}
