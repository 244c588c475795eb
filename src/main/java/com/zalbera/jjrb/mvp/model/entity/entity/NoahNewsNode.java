/*
 * Wraps a single INoahNewsEntity so that a multi-type list adapter can show it, forwarding nearly
 * every getter to the wrapped entity and adding list position and channel id and name on top. Some
 * list getters turn an empty list into null, and the image getters pick entries by index with
 * bounds checks. Parcelling writes and reads only the wrapped entity, so position and the channel
 * fields do not survive a round trip, and a restored node may then compare unequal to the one it
 * came from.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;

import java.util.List;
import java.util.Objects;

/**
 * Every delegating getter dereferences data, so a node made with the no-argument constructor
 * throws NullPointerException from them until setNoahNewEntity is called.
 */
public class NoahNewsNode implements MultiItemEntity, Parcelable {

    public static final Creator<NoahNewsNode> CREATOR = new Creator<NoahNewsNode>() {
        @Override
        public NoahNewsNode createFromParcel(Parcel in) {
            return new NoahNewsNode(in);
        }

        @Override
        public NoahNewsNode[] newArray(int size) {
            return new NoahNewsNode[size];
        }
    };

    private INoahNewsEntity data;
    private int position;
    private long chanelId;
    private String chanelName;

    /**
     * Reads back only what writeToParcel wrote, so position and chanelId come back as 0 and
     * chanelName as null.
     */
    protected NoahNewsNode(Parcel in) {
        this.data = in.readParcelable(INoahNewsEntity.class.getClassLoader());
    }

    public NoahNewsNode(INoahNewsEntity data) {
        this.data = data;
    }

    public NoahNewsNode() {

    }

    /**
     * With tuofan true and a non-empty highlighted title, that title is returned; when the
     * highlight is null or empty, or tuofan is false, the plain title is returned.
     */
    public String getListTitle(boolean tuofan) {
        if (tuofan && !TextUtils.isEmpty(data.getHighLightTitleW())) {
            return data.getHighLightTitleW();
        } else {
            return data.getTitleW();
        }
    }

    public String getTitle() {
        return data.getTitleW();
    }

    public String getSummary() {
        return data.getSummaryW();
    }

    /**
     * Returns null for an empty list as well as a missing one, so callers need only a null check.
     */
    public List<NoahNewsEntity> getFlashNewsList() {
        if (data.getFlashNewsListW() != null && !data.getFlashNewsListW().isEmpty()) {
            return data.getFlashNewsListW();
        }
        return null;
    }

    public List<String> getImageList() {
        return data.getListImgsW();
    }

    /**
     * When there are no images this returns an empty string, while getPic2 and getPic3 return
     * null; with two images it gives the first here, the second from getPic2, and null from
     * getPic3.
     */
    public String getPic1() {
        if (data.getListImgsW() != null && !data.getListImgsW().isEmpty()) {
            return data.getListImgsW().get(0);
        }
        return "";
    }

    public String getPic2() {
        if (data.getListImgsW() != null && data.getListImgsW().size() > 1) {
            return data.getListImgsW().get(1);
        }
        return null;
    }

    public String getPic3() {
        if (data.getListImgsW() != null && data.getListImgsW().size() > 2) {
            return data.getListImgsW().get(2);
        }
        return null;
    }

    public int getDocType() {
        return data.getDocTypeW();
    }

    public String getPublishTime() {
        return data.getPublishTimeW();
    }

    public String getTimeString() {
        return data.getPublishTimeW();
    }

    public List<SubscribeEntity> getSubscribeList() {
        if (data.getSubscribeListVoListW() != null && !data.getSubscribeListVoListW().isEmpty()) {
            return data.getSubscribeListVoListW();
        }
        return null;
    }

    public SubscribeDetailEntity getSubscribeVo() {
        return data.getSubscribeVoW();
    }

    public double getImgRatio() {
        return data.getImgRatioW();
    }


    public String getTag() {
        return data.getTagW();
    }

    public int getShowType() {
        return data.getShowTypeW();
    }

    public int getSupportType() {
        return data.getSupportTypeW();
    }

    public int getVoiceBroadcast() {
        return data.getVoiceBroadcastW();
    }

    public String getNumberExplain() {
        return data.getNumberExplainW();
    }

    public String getNumberArea() {
        return data.getNumberAreaW();
    }

    /**
     * Only the value 1 counts as liked; 0, 2 or any other value gives false.
     */
    public boolean getIsLike() {
        return data.isLikeW() == 1;
    }

    public int getPosition() {
        return position;
    }

    public INoahNewsEntity getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSubscribeId() {
        return data.getSubscribeIdW();
    }

    public boolean isCardType() {
        return data.isCardType();
    }

    public List<String> getSummaryList() {
        if (data.getSummaryListW() != null && !data.getSummaryListW().isEmpty()) {
            return data.getSummaryListW();
        }
        return null;
    }

    public String getId() {
        return data.getIdW();
    }

    public String getEntryId() {
        return data.getEntryIdW();
    }

    public int showLabel() {
        return data.showLabelW();
    }

    public String getSpecialTitle() {
        return data.getSpecialTitle();
    }

    public List<NoahNewsEntity> getSpecialNewsList() {
        return data.getSpecialNewsListW();
    }

    public String getVideoLength() {
        return data.getVideoLengthW();
    }

    public String getQuickTitle() {
        return data.getFlashTitleW();
    }

    public String getSymbol() {
        return data.getSymbolW();
    }

    /**
     * Always true, whatever the wrapped entity holds.
     */
    public boolean isTitleHtml() {
        return true;
    }

    /**
     * The adapter library calls this to choose a layout per row, so the entity's item type decides
     * how the node is drawn.
     */
    @Override
    public int getItemType() {
        return data.getItemTypeW();
    }

    public void setNoahNewEntity(INoahNewsEntity entity) {
        this.data = entity;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (this == o) {
            isEqual = true;
        } else if (o instanceof NoahNewsNode) {
            NoahNewsNode that = (NoahNewsNode) o;
            // Position and channel take part in equality, so the same entity shown at two
            // positions yields two unequal nodes; hashCode hashes the same four fields, keeping
            // the two methods consistent.
            isEqual = this.position == that.position &&
                    this.chanelId == that.chanelId &&
                    Objects.equals(data, that.data) &&
                    Objects.equals(chanelName, that.chanelName);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, position, chanelId, chanelName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the entity is written; it must itself be Parcelable at runtime or writeParcelable
        // fails.
        dest.writeParcelable(data, flags);
    }

    public INoahNewsEntity getNoahNewEntity() {
        return data;
    }

    public long getChanelId() {
        return chanelId;
    }

    public void setChanelId(long chanelId) {
        this.chanelId = chanelId;
    }

    public String getChanelName() {
        return chanelName;
    }

    public void setChanelName(String chanelName) {
        this.chanelName = chanelName;
    }
}
