package com.zalbera.jjrb.mvp.model.entity.entity.base;

/**
 * Reply wrapper of the economic (media account) endpoints: {"status":"200","msg":"..."}. Status
 * "200" is success; msg describes the result either way. Data replies extend it with their own
 * fields.
 */
public class BaseResult3 {
    public static final String SUCCESS_STATUS = "200";

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True only for the status string "200"; a null status is a failure.
     */
    public boolean isSuccess() {
        return SUCCESS_STATUS.equals(status);
    }
}
