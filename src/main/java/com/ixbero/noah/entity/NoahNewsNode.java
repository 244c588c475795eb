package com.ixbero.noah.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import java.util.List;
import java.util.Objects;

/**
 * List node that wraps one INoahNewsEntity. Almost every getter reads through data without a null
 * check, so a node made with the no-arg constructor throws NullPointerException until
 * setNoahNewEntity is called.
 */
public class NoahNewsNode implements MultiItemEntity, Parcelable {
    private INoahNewsEntity data;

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
     * Returns null for both a missing list and an empty one, so callers only need a null check.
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
     * Only a value of exactly 1 counts as liked; 0, 2 or negative values all read as false.
     */
    public boolean getIsLike() {
        return data.isLikeW() == 1;
    }

    // Unknown show types fall back to 101
    @Override
    public int getItemType() {
        // A new show type must be added to this list, or its cells are laid out as 101.
        // getShowType still returns the raw value, for example 117 here gives 101 while
        // getShowType gives 117.
        int itemType = data.getShowTypeW();
        switch (itemType) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 119:
            case 129:
            case 131:
            case 158:
            case 159:
            case 160:
            case 164:
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 901:
            case 902:
            case 1000:
            case 3101:
            case 3102:
            case 3103:
            case 4001:
                return itemType;
            default:
                return 101;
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
     * Returns an empty string when there are no images. getPic2 and getPic3 return null when the
     * list is too short.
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
     * Returns the same value as getPublishTime.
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
     * Always true whatever the wrapped entity holds.
     */
    public boolean isTitleHtml() {
        return true;
    }

    public int showLabel() {
        return data.showLabelW();
    }

    /**
     * Position and channel take part in equality, so the same entity at two positions gives two
     * unequal nodes. hashCode must use the same four fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoahNewsNode)) {
            return false;
        }

        NoahNewsNode entity = (NoahNewsNode) obj;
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

    /**
     * Only the wrapped entity is written. Position, chanelId and chanelName come back as 0, 0 and
     * null, so a restored node is unequal to its source whenever those were set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    protected NoahNewsNode(Parcel in) {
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
