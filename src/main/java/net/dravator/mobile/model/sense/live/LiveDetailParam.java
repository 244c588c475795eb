package net.dravator.mobile.model.sense.live;

/**
 * 直播详情参数: the live's id, whether to count a view (upNum) and the viewer's identity type.
 */
public class LiveDetailParam {

    private long id;
    private int upNum;
    private String identityType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
