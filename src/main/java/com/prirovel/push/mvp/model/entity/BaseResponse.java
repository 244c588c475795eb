package com.prirovel.push.mvp.model.entity;

/**
 * A scene-server reply without data: its status (200 is success) and message.
 */
public class BaseResponse {
    private static final int SUCCESS = 200;
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    /** The server's message (the same text as getMsg). */
    public String getMessage() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
