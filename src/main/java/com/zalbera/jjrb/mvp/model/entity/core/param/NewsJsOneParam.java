/*
 * Request parameters for a news detail JS data call, adding one document id to the base
 * parameters.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;

/**
 * @describe：新闻详情JS请求数据参数
 */

public class NewsJsOneParam extends BaseParam {

    private long docid;

    public long getDocid() {
        return docid;
    }

    public void setDocid(long docid) {
        this.docid = docid;
    }

}
