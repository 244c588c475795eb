package com.zalbera.jjrb.mvp.model.entity.live;

/**
 * Reply of booking a live or cancelling the booking: the scene server's status (200 is success)
 * and its message.
 */
public class AdvanceResponse {

    private static final int SUCCESS = 200;

    public int status;
    public String msg;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
