/*
 * Request body naming one prize record. id and status both default to 0 until they are set, and
 * the Context is only passed to JBaseCommParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * lottery/getUserInfo: the prize record (id) whose delivery details are wanted.
 */
public class GetLotteryUserInfoParam extends JBaseCommParam {

    private long id;
    /**
     * Sent along with id. It has no constants here, so the caller supplies the value.
     */
    private int status;

    public GetLotteryUserInfoParam(Context context) {
        super(context);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
