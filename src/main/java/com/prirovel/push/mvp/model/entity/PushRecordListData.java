/*
 * Plain bean for one entry of the push record list: who started a push, when, to which URL, for
 * which material, and under which program category and status codes. It has no Parcelable or
 * Serializable support. Fields are only stored and returned; createtime stays as text, and this
 * class attaches no meaning to the int codes.
 */
package com.prirovel.push.mvp.model.entity;

public class PushRecordListData {
    private String createtime;          // 创建时间
    /**
     * flowState, liveStyle and liveType default to 0 when unset, and this class defines no
     * constants for their values.
     */
    private int flowState;              // 推流状态
    private String id;                  // 直播编号
    private int liveStyle;              //直播视频的类型
    private int liveType;               // 直播类型
    private String objId;               // 素材编号
    private String pushUrl;             // 推流地址
    private String showType;            // 节目分类
    private String userId;              //新媒体用户ID
    private String userName;            // 发起推流用户

    /**
     * Accessor names follow the field spelling, so getCreatetime matches createtime rather than a
     * camel-cased createTime.
     */
    public String getCreatetime() {
        return createtime;
    }

    public int getFlowState() {
        return flowState;
    }

    public String getId() {
        return id;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getObjId() {
        return objId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getShowType() {
        return showType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFlowState(int flowState) {
        this.flowState = flowState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
