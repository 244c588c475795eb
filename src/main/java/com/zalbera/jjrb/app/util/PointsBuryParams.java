/*
 * Request body for the points call. The shown code only sets these fields: type always, objId and
 * supportType only in the matching getPointsMessage overloads.
 */
package com.zalbera.jjrb.app.util;

public class PointsBuryParams {
    /**
     * type : 积分类型
     * objId : 对象ID（新闻/评论/广告/活动）
     * supportType : 1 新闻评论 2 新闻
     */

    private int type;
    private String objId;
    private int supportType;

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public void setType(int type) {
        this.type = type;
    }

}
