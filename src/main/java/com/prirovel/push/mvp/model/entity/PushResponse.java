/*
 * Reply to the start-push call, holding a message, an object id and a status code.
 */
package com.prirovel.push.mvp.model.entity;

public class PushResponse {

    private static final int SUCCESS = 200;
    private String msg;
    private String objid;
    private int status;

    public String getMsg() {
        return msg;
    }

    public String getObjid() {
        return objid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 200 counts as success; for example, 200 gives true, while 500 or an unset 0
     * gives false.
     */
    public boolean isSuccess() {
        return status==SUCCESS;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
