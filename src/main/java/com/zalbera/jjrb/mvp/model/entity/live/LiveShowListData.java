/*
 * Groups a list of LiveListData with two int fields, state and showType, both defaulting to 0;
 * liveList stays null until setLiveList is called, so callers must handle null.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class LiveShowListData {

    private int state;
    private int showType;
    private List<LiveListData> liveList;

    public List<LiveListData> getLiveList() {
        return liveList;
    }

    public int getShowType() {
        return showType;
    }

    public int getState() {
        return state;
    }

    public void setLiveList(List<LiveListData> liveList) {
        this.liveList = liveList;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setState(int state) {
        this.state = state;
    }
}
