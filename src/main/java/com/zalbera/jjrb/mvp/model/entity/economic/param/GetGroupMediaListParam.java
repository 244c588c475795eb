package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

/**
 * One page of the media accounts of a group (getGroupMediaList).
 */
public class GetGroupMediaListParam extends BaseListParam {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
