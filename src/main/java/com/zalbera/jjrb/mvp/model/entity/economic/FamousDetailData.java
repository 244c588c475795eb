/*
 * Detail response for one author: the author fields inherited from FamousListData plus channels, a
 * message, a status and a visit URL.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamousDetailData extends FamousListData {

    /**
     * Gson reads this list from the JSON key "channelLsit", spelled exactly as written, not from
     * "channelList".
     */
    @SerializedName("channelLsit")
    private List<FamousChannelData> channelList;
    private String msg;
    private String status;
    private String visitUrl;

    public List<FamousChannelData> getChannelList() {
        return channelList;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    /**
     * Compares the status text with "200" through TextUtils.equals, so a null status or "0200"
     * gives false.
     */
    public boolean isSuccess(){
        return TextUtils.equals("200",status);
    }

    public void setChannelList(List<FamousChannelData> channelList) {
        this.channelList = channelList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }
}
