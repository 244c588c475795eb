/*
 * Request parameters for the paged list under one topic node: the node id cid and the page number
 * pn, both 0 until set.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;

/**
 * @describe：专题下对应子节点列表参数
 */

public class ThemesSonDetailParam extends BaseParam {

    private long cid;
    private int pn;

    public long getCid() {
        return cid;
    }

    public int getPn() {
        return pn;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
}
