/*
 * Wraps a list of T with a status code and a message. isSuccess is true only when status equals
 * 200, and getList returns null until setList is called.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class LiveBaseListResponse<T> {

    private static final int SUCCESS = 200;

    /**
     * status and msg are public and also have accessors, so they can be set either way.
     */
    public int status;
    public String msg;
    private List<T> list;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
