/*
 * Wraps a NewsData record with list-display state: a display type, a template, a read flag, a
 * group name and a theme id. The content getters read straight through to the wrapped data, so
 * data must be set before any of them is called. Parcelable support writes and reads these fields
 * in one fixed order, so a node can be passed inside a Bundle or an Intent.
 */
package com.dravator.edpaper.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class BaseNewsNode implements Parcelable
{
    /**
     * Row-type codes; the values are not contiguous (0 to 7, then 15, 24 to 29, and 99).
     */
    public static final int LISTITEM_SINGLE_TEXT = 0;
    public static final int LISTITEM_IMAGE_TEXT = 1;
    public static final int LISTITEM_BIG_IMAGE = 2;
    public static final int LISTITEM_THREE_IMAGE = 3;
    public static final int LISTITEM_AD_BANNER = 4;
    /**
     * 场景
     */
    public static final int LISTITEM_SCENE = 5;

    public static final int LISTITEM_SMALL_VIDEO = 6;

    public static final int LISTITEM_BIG_VIDEO = 7;
    /**
     * AR视频
     */
    public static final int LISTITEM_AR_VIDEO = 15;

    /**
     * 专题
     */
    public static final int LISTITEM_TOPIC = 24;

    /**
     * 其他专题
     */
    public static final int LISTITEM_OTHER_TOPIC = 25;
    /**
     * 三个和一个图混排
     */
    public static final int LISTITEM_THREE_ONE_PICTURE = 26;
    /**
     * 报纸
     */
    public static final int LISTITEM_NEWS_PAPER = 27;

    /**
     * 滚动专题
     */
    public static final int LISTITEM_SCROLL_THEME = 28;

    /**
     * 视频聚焦
     */
    public static final int LISTITEM_VISUAL_SENSE_VIDEO = 29;
    /**
     * 其他
     */
    public static final int LISTITEM_OTHER = 99;

    private static final int ENUM_BASE = 0;
    /**
     * The wrapped record; every content getter dereferences it without a null check.
     */
    public NewsData data;
    public int displayType;
    public boolean haveRead;

    public int template;

    /**
     * 当前导航栏项目名字
     */
    public String groupName;

    public long themeID;

    public BaseNewsNode()
    {

    }

    public long getId()
    {
        return data.id;
    }

    public String getVideoUrl()
    {
        return data.videourl;
    }

    public String getImageUrl()
    {
        // Returns the first image URL, or null when the list is null or empty; for example
        // ["a","b"] gives "a".
        return data.imglist != null && data.imglist.length != 0 ? data.imglist[0] : null;
    }

    public String[] getImageUrlList()
    {
        return data.imglist;
    }

    public String getTitle()
    {
        return data.topic;
    }

    public String getDate()
    {
        return data.releasedate;
    }

    public String getNewsTagName()
    {
        return data.newstagName;
    }

    public boolean isHaveRead()
    {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead)
    {
        this.haveRead = haveRead;
    }

    public int getTemplate()
    {
        return template;
    }

    public void setTemplate(int template)
    {
        this.template = template;
    }

    public int getCommentCount()
    {
        return data.commentCount;
    }

    public boolean isListenNews()
    {
        // Only the stored value 1 counts as true; 0, 2 or any other value gives false.
        return data.isListenNews == 1;
    }

    public int getDocType()
    {
        return data.doctype;
    }

    protected BaseNewsNode(Parcel in)
    {
        // Fields must be read in exactly the order writeToParcel writes them: data, displayType,
        // template, haveRead, groupName, themeID.
        data = in.readParcelable(NewsData.class.getClassLoader());
        displayType = in.readInt();
        template = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        haveRead = in.readByte() != 0;
        groupName = in.readString();
        themeID = in.readLong();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the node carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(data, flags);
        dest.writeInt(displayType);
        dest.writeInt(template);
        dest.writeByte((byte) (haveRead ? 1 : 0));
        dest.writeString(groupName);
        dest.writeLong(themeID);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<BaseNewsNode> CREATOR = new Creator<BaseNewsNode>()
    {
        @Override
        public BaseNewsNode createFromParcel(Parcel in)
        {
            return new BaseNewsNode(in);
        }

        @Override
        public BaseNewsNode[] newArray(int size)
        {
            return new BaseNewsNode[size];
        }
    };
}
