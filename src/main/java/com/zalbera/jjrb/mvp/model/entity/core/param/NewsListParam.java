/*
 * Request parameters for a news list: column id and type, page number, user id, and a client
 * version that is captured once when the object is built.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * @describe：新闻列表请求参数
 */

public class NewsListParam extends BaseParam {

    private String clientVer;

    /**
     * Reads the app version name through DensityUtils when the object is built; nothing refreshes
     * it afterwards, so only setClientVer can change it.
     */
    public NewsListParam(Context context) {
        this.clientVer = DensityUtils.getVersionName(context);
    }

    private int columnid;
    private int columntype;
    /**
     * Page number, which is 0 until setPn is called.
     */
    private int pn;
    private String userID;

    public String getClientVer() {
        return clientVer;
    }

    public int getColumnid() {
        return columnid;
    }

    public int getColumntype() {
        return columntype;
    }

    public int getPn() {
        return pn;
    }

    public String getUserID() {
        return userID;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public void setColumntype(int columntype) {
        this.columntype = columntype;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
