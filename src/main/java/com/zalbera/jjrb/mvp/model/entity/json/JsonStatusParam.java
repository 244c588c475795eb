package com.zalbera.jjrb.mvp.model.entity.json;

/**
 * {"status": ...} sent to the H5 page (read-aloud state "playing"/"paused"/"stop", confirm text).
 */
public class JsonStatusParam {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
