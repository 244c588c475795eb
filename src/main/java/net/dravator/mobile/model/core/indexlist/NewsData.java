/*
 * Builds a parcelable news list item from one of three other models (a comment, a push list entry
 * or an area item), each copying only the fields it has and leaving the rest at Java defaults. The
 * Parcel constructor and writeToParcel encode the full field set in one fixed order, so a new
 * field has to be added to both at the same position. Nested theme items are parcelled with this
 * class's own CREATOR.
 */
package net.dravator.mobile.model.core.indexlist;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import net.dravator.mobile.model.comment.CommentData;
import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.push.PushListItemData;
import net.dravator.mobile.model.briveza.AreaItemData;

public class NewsData extends NewsItem implements Parcelable {

    public NewsData() {

    }

    /**
     * Both linkurl and detailurl take docdetailurl, so they hold the same address for items built
     * from a comment.
     */
    public NewsData(CommentData data) {
        this.id = data.docid;
        this.topic = data.doctopic;
        this.linkurl = data.docdetailurl;
        this.newstype = data.newstype;
        this.showtype = data.showtype;
        this.opentype = data.opentype;
        this.allowask = data.allowAsk;
        this.newschannel = data.newschannel;
        this.detailurl = data.docdetailurl;
        this.detailImg = data.docimg;
        this.imglist = data.imglist;
        this.shareurl = data.docshareurl;
        this.reportId = data.reportId;
        this.commentStatus = data.commentStatus;
        this.doctype = data.doctype;
    }

    public NewsData(PushListItemData data) {
        this.topic = data.abs;
        this.linkurl = data.detailurl;
        // Each parse can throw on a null or non-numeric string, and the first failure skips every
        // parse after it. For example, a bad showtype leaves newstype set but showtype, opentype,
        // allowask, newschannel, reportId, id and relid at 0. The exception is printed and the
        // constructor carries on.
        try {
            this.newstype = Integer.parseInt(data.newstype);
            this.showtype = Integer.parseInt(data.showtype);
            this.opentype = Integer.parseInt(data.opentype);
            this.allowask = Integer.parseInt(data.allowask);
            this.newschannel = Integer.parseInt(data.newschannel);
            this.reportId = Integer.parseInt(data.reportid);

            // docId is parsed as an int and then widened to the long id, so a value beyond int
            // range fails here.
            this.id = Integer.parseInt(data.docId);
            this.relid = Long.parseLong(data.relid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // These assignments sit outside the try, so they run even when a parse failed.
        this.commentStatus = data.commentStatus;


        this.detailurl = data.detailurl;
        this.detailImg = data.detailImg;
        this.imglist = data.imglist;
        this.shareurl = data.shareurl;
    }

    public NewsData(AreaItemData data) {
        // Not guarded: a null or non-numeric newsid throws NumberFormatException out of this
        // constructor.
        this.id = Long.parseLong(data.newsid);
        this.topic = data.title;
        this.doctype = data.doctype;
        this.releasedate = data.datadate;
        this.newstype = 1001;

        this.detailurl = data.detialurl;
        this.shareurl = data.shareurl;

        this.commentStatus = data.commentStatus;
        this.commentCount = data.commentCount;
        // The thumbnail becomes a one-element imglist; when it is null or empty, imglist keeps its
        // existing value.
        if (!TextUtils.isEmpty(data.thumb)) {
            imglist = new String[1];
            imglist[0] = data.thumb;
        }
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel; strings and string arrays
     * may be null.
     */
    protected NewsData(Parcel in) {
        super();
        this.id = in.readLong();
        this.topic = in.readString();
        this.newsmark = in.readString();
        this.linkurl = in.readString();
        this.newstype = in.readInt();
        this.showtype = in.readInt();
        this.opentype = in.readInt();
        this.newstag = in.readString();
        this.allowask = in.readInt();
        this.imgtxt = in.readString();
        this.relid = in.readLong();
        this.newschannel = in.readInt();
        this.newschannelname = in.readString();
        this.sceneEmotion = in.readInt();
        this.releasedate = in.readString();
        this.scenestate = in.readInt();
        this.videourl = in.readString();
        this.summary = in.readString();
        this.groupedcategoryid = in.readInt();
        this.recommend = in.readInt();
        this.detailurl = in.readString();
        this.detailImg = in.readString();
        this.imglist = in.createStringArray();
        this.comment = in.readString();
        this.medialength = in.readInt();
        this.columnid = in.readInt();
        this.columnname = in.readString();
        this.columntype = in.readInt();
        this.isTop = in.readInt();
        this.shareurl = in.readString();
        this.reportId = in.readInt();
        this.uiName = in.readString();
        this.uiHeadImage = in.readString();

        this.reportLiveType = in.readInt();
        this.reportContent = in.readString();
        this.reportReleasedate = in.readString();
        this.reportImglist = in.createStringArray();
        this.reportMediaurl = in.readString();
        this.reportMedialength = in.readInt();
        this.reportLivestream = in.readString();
        this.reportLivestate = in.readString();
        this.reportLivestateColor = in.readString();

        this.speechAuthor = in.readString();
        this.docSource = in.readString();
        this.commentCount = in.readInt();
        this.isListenNews = in.readInt();

        this.commentStatus = in.readInt();
        this.doctype = in.readInt();
        // Reads the nested list recursively through this class's CREATOR; writeTypedList on the
        // other side keeps a null list as null.
        this.themeNewsList = in.createTypedArrayList(NewsData.CREATOR);

        this.newstagName = in.readString();

        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        this.isFav = in.readByte() != 0;
        this.content = in.readString();
        this.supportNum = in.readInt();
        this.isSupport = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written must be id as a long, because that is the first value the Parcel
        // constructor reads.
        dest.writeLong(this.id);
        dest.writeString(this.topic);
        dest.writeString(this.newsmark);
        dest.writeString(this.linkurl);
        dest.writeInt(this.newstype);
        dest.writeInt(this.showtype);
        dest.writeInt(this.opentype);
        dest.writeString(this.newstag);
        dest.writeInt(this.allowask);
        dest.writeString(this.imgtxt);
        dest.writeLong(this.relid);
        dest.writeInt(this.newschannel);
        dest.writeString(this.newschannelname);
        dest.writeInt(this.sceneEmotion);
        dest.writeString(this.releasedate);
        dest.writeInt(this.scenestate);
        dest.writeString(this.videourl);
        dest.writeString(this.summary);
        dest.writeInt(this.groupedcategoryid);
        dest.writeInt(this.recommend);
        dest.writeString(this.detailurl);

        dest.writeString(this.detailImg);
        // writeStringArray records the length first, so createStringArray can rebuild either the
        // array or null.
        dest.writeStringArray(this.imglist);

        dest.writeString(this.comment);
        dest.writeInt(this.medialength);
        dest.writeInt(this.columnid);
        dest.writeString(this.columnname);
        dest.writeInt(this.columntype);
        dest.writeInt(this.isTop);
        dest.writeString(this.shareurl);
        dest.writeInt(this.reportId);
        dest.writeString(this.uiName);
        dest.writeString(this.uiHeadImage);
        dest.writeInt(this.reportLiveType);
        dest.writeString(this.reportContent);
        dest.writeString(this.reportReleasedate);
        dest.writeStringArray(this.reportImglist);
        dest.writeString(this.reportMediaurl);
        dest.writeInt(this.reportMedialength);
        dest.writeString(this.reportLivestream);
        dest.writeString(this.reportLivestate);
        dest.writeString(this.reportLivestateColor);
        dest.writeString(this.speechAuthor);
        dest.writeString(this.docSource);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.isListenNews);
        dest.writeInt(this.commentStatus);
        dest.writeInt(this.doctype);
        dest.writeTypedList(this.themeNewsList);

        dest.writeString(this.newstagName);

        // Matches the readByte decoding in the Parcel constructor.
        dest.writeByte((byte) (this.isFav ? 1 : 0));
        dest.writeString(this.content);
        dest.writeInt(this.supportNum);
        dest.writeByte((byte) (this.isSupport ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Used both by callers that unparcel a NewsData and by the themeNewsList read in the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel in) {
            return new NewsData(in);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };
}
