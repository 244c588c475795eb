package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * product/list: the products of one kind of the points mall.
 */
public class MailDetailParam extends JBaseParam {

    private int type;

    public MailDetailParam(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
