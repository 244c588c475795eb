package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;

import java.util.List;
import java.util.Objects;

/**
 * Wraps one INoahNewsEntity for the list adapter. Almost every accessor dereferences data. After
 * the no-arg constructor they throw NullPointerException until setNoahNewEntity supplies an
 * entity.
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
     * Reads only data, matching writeToParcel. Position, chanelId and chanelName come back as 0, 0
     * and null. A node with position 3 therefore no longer equals its own unparcelled copy.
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
     * Uses the highlighted title only when tuofan is true and that title is non-empty. Otherwise
     * it uses the plain title.
     */
    public String getListTitle(boolean tuofan) {
        INoahNewsEntity entity = data;
        if (tuofan && !TextUtils.isEmpty(entity.getHighLightTitleW())) {
            return entity.getHighLightTitleW();
        } else {
            return entity.getTitleW();
        }
    }

    public String getTitle() {
        INoahNewsEntity entity = data;
        return entity.getTitleW();
    }

    public String getSummary() {
        INoahNewsEntity entity = data;
        return entity.getSummaryW();
    }

    /**
     * Maps an empty list to null, so callers see null rather than an empty list. The subscribe and
     * summary lists follow the same rule.
     */
    public List<NoahNewsEntity> getFlashNewsList() {
        INoahNewsEntity entity = data;
        if (entity.getFlashNewsListW() != null && !entity.getFlashNewsListW().isEmpty()) {
            return entity.getFlashNewsListW();
        }
        return null;
    }

    public List<String> getImageList() {
        INoahNewsEntity entity = data;
        return entity.getListImgsW();
    }

    /**
     * Returns "" when there are no images, while getPic2 and getPic3 return null. Callers must
     * handle both.
     */
    public String getPic1() {
        INoahNewsEntity entity = data;
        if (entity.getListImgsW() != null && !entity.getListImgsW().isEmpty()) {
            return entity.getListImgsW().get(0);
        }
        return "";
    }

    public String getPic2() {
        INoahNewsEntity entity = data;
        // The size check guards index 1. With a single image, this returns null instead of
        // throwing.
        if (entity.getListImgsW() != null && entity.getListImgsW().size() > 1) {
            return entity.getListImgsW().get(1);
        }
        return null;
    }

    public String getPic3() {
        INoahNewsEntity entity = data;
        if (entity.getListImgsW() != null && entity.getListImgsW().size() > 2) {
            return entity.getListImgsW().get(2);
        }
        return null;
    }

    public int getDocType() {
        INoahNewsEntity entity = data;
        return entity.getDocTypeW();
    }

    public String getPublishTime() {
        INoahNewsEntity entity = data;
        return entity.getPublishTimeW();
    }

    public String getTimeString() {
        INoahNewsEntity entity = data;
        return entity.getPublishTimeW();
    }

    public List<SubscribeEntity> getSubscribeList() {
        INoahNewsEntity entity = data;
        if (entity.getSubscribeListVoListW() != null && !entity.getSubscribeListVoListW().isEmpty()) {
            return entity.getSubscribeListVoListW();
        }
        return null;
    }

    public SubscribeDetailEntity getSubscribeVo() {
        INoahNewsEntity entity = data;
        return entity.getSubscribeVoW();
    }

    public double getImgRatio() {
        INoahNewsEntity entity = data;
        return entity.getImgRatioW();
    }


    public String getTag() {
        INoahNewsEntity entity = data;
        return entity.getTagW();
    }

    public int getShowType() {
        INoahNewsEntity entity = data;
        return entity.getShowTypeW();
    }

    public int getSupportType() {
        INoahNewsEntity entity = data;
        return entity.getSupportTypeW();
    }

    public int getVoiceBroadcast() {
        INoahNewsEntity entity = data;
        return entity.getVoiceBroadcastW();
    }

    public String getNumberExplain() {
        INoahNewsEntity entity = data;
        return entity.getNumberExplainW();
    }

    public String getNumberArea() {
        INoahNewsEntity entity = data;
        return entity.getNumberAreaW();
    }

    /**
     * Only the value 1 counts as liked. A value of 0 or 2 gives false.
     */
    public boolean getIsLike() {
        INoahNewsEntity entity = data;
        return entity.isLikeW() == 1;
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
        INoahNewsEntity entity = data;
        return entity.getSubscribeIdW();
    }

    public boolean isCardType() {
        INoahNewsEntity entity = data;
        return entity.isCardType();
    }

    public List<String> getSummaryList() {
        INoahNewsEntity entity = data;
        if (entity.getSummaryListW() != null && !entity.getSummaryListW().isEmpty()) {
            return entity.getSummaryListW();
        }
        return null;
    }

    public String getId() {
        INoahNewsEntity entity = data;
        return entity.getIdW();
    }

    public String getEntryId() {
        INoahNewsEntity entity = data;
        return entity.getEntryIdW();
    }

    public int showLabel() {
        INoahNewsEntity entity = data;
        return entity.showLabelW();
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

    public boolean isTitleHtml() {
        return true;
    }

    /**
     * The adapter's view type comes straight from data, so data must be set before the node is
     * bound.
     */
    @Override
    public int getItemType() {
        return data.getItemTypeW();
    }

    public void setNoahNewEntity(INoahNewsEntity entity) {
        this.data = entity;
    }

    /**
     * Position is part of equality and can change through setPosition. hashCode uses the same four
     * fields, so changing position while the node sits in a hash set or map loses it there.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (this == o) {
            isEqual = true;
        } else if (o instanceof NoahNewsNode) {
            NoahNewsNode that = (NoahNewsNode) o;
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

    /**
     * Writes only data. Any field added here must also be read in the Parcel constructor, in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
