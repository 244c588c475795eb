/*
 * Adapts a news entity into an item for a multi-type list adapter: getItemType picks the layout a
 * row uses, and the other getters read straight through to the wrapped entity's W-suffixed
 * methods. Besides the entity, a node carries its own position, channel id and channel name, and
 * all four take part in equality and hashing. The entity must be supplied through the constructor
 * or setNoahNewEntity before any delegating getter runs, or those getters throw a
 * NullPointerException. Only the entity is written to a Parcel.
 */
package com.ixbero.noah.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;

import java.util.List;
import java.util.Objects;

public class NoahNewsNode implements MultiItemEntity, Parcelable {
    /**
     * This is the single source for every delegating getter; the no-argument constructor leaves it
     * null.
     */
    private INoahNewsEntity data;

    /**
     * Position and the channel fields are not parceled, so a node rebuilt from a Parcel reads 0, 0
     * and null for them.
     */
    private int position;
    private long chanelId;
    private String chanelName;

    public NoahNewsNode(INoahNewsEntity data) {
        this.data = data;
    }

    public NoahNewsNode() {

    }

    public long getChanelId() {
        return chanelId;
    }

    public String getChanelName() {
        return chanelName;
    }

    public INoahNewsEntity getData() {
        return data;
    }

    public int getDocType() {
        return data.getDocTypeW();
    }

    /**
     * An empty list is reported as null, so callers need only a null check; getSubscribeList and
     * getSummaryList do the same, while getImageList and getSpecialNewsList pass their lists
     * through whether empty or not.
     */
    public List<NoahNewsEntity> getFlashNewsList() {
        if (null != data.getFlashNewsListW() && data.getFlashNewsListW().size() != 0) {
            return data.getFlashNewsListW();
        }
        return null;
    }

    public String getId() {
        return data.getIdW();
    }

    public List<String> getImageList() {
        return data.getListImgsW();
    }

    public double getImgRatio() {
        return data.getImgRatioW();
    }

    /**
     * True only for the value 1; a 0, a 2 or any other number reads as false.
     */
    public boolean getIsLike() {
        return data.isLikeW() == 1;
    }

    // Unknown show types fall back to 101
    @Override
    public int getItemType() {
        // Constants from two separate sets share this switch, so every case value must be distinct
        // or the class will not compile. getShowType still returns the raw value, so for a show
        // type outside the list the two getters disagree.
        int itemType = data.getShowTypeW();
        switch (itemType) {
            case NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT:
            case NoahLayoutShowType.NOAH_102_LEFT_TEXT_RIGHT_IMAGE:
            case NoahLayoutShowType.NOAH_103_TOP_BOTTOM_TEXT_MIDDLE_IMAGE:
            case NoahLayoutShowType.NOAH_104_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_106_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_107_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_108_TOP_TEXT_LEFT_RIGHT_IMAGES:
            case NoahLayoutShowType.NOAH_109_TOP_TEXT_LEFT_RIGHT_IMAGES:
            case NoahLayoutShowType.NOAH_110_TOP_LEFT_RIGHT_IMAGES_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES:
            case NoahLayoutShowType.NOAH_112_ALL_TEXT:
            case NoahLayoutShowType.NOAH_113_ADVERTISEMENT:
            case NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE:
            case NoahLayoutShowType.NOAH_115_HORIZATIONAL_NEWS:
            case NoahLayoutShowType.NOAH_116_HORIZATIONAL_NEWS:
            case NoahLayoutShowType.NOAH_119_TOP_VIDEO_MIDDLE_TITLE:
            case NoahLayoutShowType.NOAH_129_QUICK_NEWS:
            case AppFunctionItemType.LISTITEM_SUBSCRIBE:
            case NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE:
            case NoahLayoutShowType.NOAH_159_LEFT_VIDEO_RIGHT_TEXT:
            case NoahLayoutShowType.NOAH_160_LEFT_TEXT_RIGHT_VIDEO:
            case NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO:
            case NoahLayoutShowType.NOAH_300_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_301_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_302_TOP_BOTTOM_TEXT_MIDDLE_IMAGE:
            case NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_304_BACKGROUND_IMAGE_TOP_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_305_TOP_IMAGE_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_306_TOP_VIDEO_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_307_TOP_TEXT_BOTTOM_VIDEO:
            case NoahLayoutShowType.NOAH_308_TOP_BOTTTOM_TEXT_MIDDLE_VIDEO:
            case NoahLayoutShowType.NOAH_309_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_310_BACKGROUND_VIDEO_TOP_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_311_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_901_ECONOMIC_DATA:
            case NoahLayoutShowType.NOAH_902_DIGITAL_NEWS:
            case NoahLayoutShowType.NOAH_1000_TOP_COLLECTION:
            case AppFunctionItemType.LISTITEM_THEME_SECTION:
            case AppFunctionItemType.LISTITEM_PAPER_SECTION:
            case AppFunctionItemType.LISTITEM_THEME_MORE:
            case AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH:
                return itemType;
            default:
                return NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT;
        }
    }

    public INoahNewsEntity getNoahNewEntity() {
        return data;
    }

    public String getNumberArea() {
        return data.getNumberAreaW();
    }

    public String getNumberExplain() {
        return data.getNumberExplainW();
    }

    /**
     * Returns an empty string when there are no images, while getPic2 and getPic3 return null when
     * their image is missing. With two images, getPic1 and getPic2 give the first and second, and
     * getPic3 gives null.
     */
    public String getPic1() {
        if (null == data.getListImgsW() || data.getListImgsW().isEmpty()) {
            return "";
        }
        return data.getListImgsW().get(0);
    }

    public String getPic2() {
        if (null != data.getListImgsW() && data.getListImgsW().size() > 1) {
            return data.getListImgsW().get(1);
        }
        return null;
    }

    public String getPic3() {
        if (null != data.getListImgsW() && data.getListImgsW().size() > 2) {
            return data.getListImgsW().get(2);
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

    public String getPublishTime() {
        return data.getPublishTimeW();
    }

    public String getQuickTitle() {
        return data.getFlashTitleW();
    }

    public int getShowType() {
        return data.getShowTypeW();
    }

    public List<NoahNewsEntity> getSpecialNewsList() {
        return data.getSpecialNewsListW();
    }

    public String getSubscribeId() {
        return data.getSubscribeIdW();
    }

    public List<SubscribeEntity> getSubscribeList() {
        if (null != data.getSubscribeListVoListW() && data.getSubscribeListVoListW().size() != 0) {
            return data.getSubscribeListVoListW();
        }
        return null;
    }

    public SubscribeDetailEntity getSubscribeVo() {
        return data.getSubscribeVoW();
    }

    public String getSummary() {
        return data.getSummaryW();
    }

    public List<String> getSummaryList() {
        if (null != data.getSummaryListW() && data.getSummaryListW().size() != 0) {
            return data.getSummaryListW();
        }
        return null;
    }

    public int getSupportType() {
        return data.getSupportTypeW();
    }

    public String getSymbol() {
        return data.getSymbolW();
    }

    public String getTag() {
        return data.getTagW();
    }

    /**
     * Gives the same value as getPublishTime; both read the entity's publish time.
     */
    public String getTimeString() {
        return data.getPublishTimeW();
    }

    public String getTitle() {
        return data.getTitleW();
    }

    public String getVideoLength() {
        return data.getVideoLengthW();
    }

    public int getVoiceBroadcast() {
        return data.getVoiceBroadcastW();
    }

    /**
     * Reports every title as HTML, whatever the wrapped entity holds.
     */
    public boolean isTitleHtml() {
        return true;
    }

    public int showLabel() {
        return data.showLabelW();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoahNewsNode)) {
            return false;
        }

        NoahNewsNode entity = (NoahNewsNode) obj;
        // Compares all four fields, the entity by its own equals; hashCode below uses the same
        // four so the two stay consistent. All four are mutable, so changing one while the node
        // sits in a hashed collection leaves it unfindable there.
        return position == entity.position
                && chanelId == entity.chanelId
                && Objects.equals(data, entity.data)
                && Objects.equals(chanelName, entity.chanelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, position, chanelId, chanelName);
    }

    public void setChanelId(long chanelId) {
        this.chanelId = chanelId;
    }

    public void setChanelName(String chanelName) {
        this.chanelName = chanelName;
    }

    public void setNoahNewEntity(INoahNewsEntity data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the entity through writeParcelable, which records its class so the
        // constructor below can rebuild it.
        dest.writeParcelable(this.data, flags);
    }

    protected NoahNewsNode(Parcel in) {
        // Reads the entity back with the interface's class loader and leaves the other three
        // fields at their defaults, so a restored node equals its source only if those were
        // defaults too.
        this.data = in.readParcelable(INoahNewsEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoahNewsNode> CREATOR = new Parcelable.Creator<NoahNewsNode>() {
        @Override
        public NoahNewsNode createFromParcel(Parcel source) {
            return new NoahNewsNode(source);
        }

        @Override
        public NoahNewsNode[] newArray(int size) {
            return new NoahNewsNode[size];
        }
    };
}
