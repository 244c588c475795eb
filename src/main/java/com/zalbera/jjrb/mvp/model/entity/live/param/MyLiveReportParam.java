/*
 * Adds liveId and reporterId to the list parameters inherited from BaseListParam; both fields stay
 * null until set.
 */
package com.zalbera.jjrb.mvp.model.entity.live.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

public class MyLiveReportParam extends BaseListParam {

    public String getLiveId() {
        return liveId;
    }

    public String getReporterId(){
    	return reporterId;
    }
    
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    
    public void setReporterId(String reporterId) {
    	this.reporterId = reporterId;	
    }

    /**
     * The fields are declared after the accessors; their position has no effect on behaviour.
     */
    private String liveId;
    private String reporterId;
}
