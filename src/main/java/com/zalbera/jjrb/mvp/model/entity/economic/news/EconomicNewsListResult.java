/*
 * Wraps a news list response whose items may arrive either in the base class list or in a separate
 * data field. getList prefers a non-empty base list, setList fills both fields, and isSuccess also
 * accepts a code of 0.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.news;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

import java.util.List;

public class EconomicNewsListResult extends BaseListResult<EconomicNewsItemData> {

    private Integer code;
    private List<EconomicNewsItemData> data;
    private List<NoahNewsNode> newsNodeList;

    public Integer getCode() {
        return code;
    }

    @Override
    public List<EconomicNewsItemData> getList() {
        List<EconomicNewsItemData> list = super.getList();
        // An empty base list falls through to data, which may itself be null.
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return data;
    }

    public List<NoahNewsNode> getNewsNodeList() {
        return newsNodeList;
    }

    @Override
    public boolean isSuccess() {
        // A null code is not treated as 0 and does not count as success.
        return super.isSuccess() || (null != code && code == 0);
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public void setList(List<EconomicNewsItemData> list) {
        super.setList(list);
        this.data = list;
    }

    public void setNewsNodeList(List<NoahNewsNode> newsNodeList) {
        this.newsNodeList = newsNodeList;
    }
}
