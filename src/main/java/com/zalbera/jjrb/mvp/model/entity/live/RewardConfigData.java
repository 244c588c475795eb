/*
 * Holds two config strings, extends BaseResult3, and reports through canReward whether both
 * settings allow rewarding.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import android.text.TextUtils;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

public class RewardConfigData extends BaseResult3 {
    private String globalConf;

    /**
     * True only when globalConf and liveConf both equal exactly "1"; a null, "0" or " 1" in either
     * one gives false.
     */
    public boolean canReward() {
        return TextUtils.equals(globalConf,"1") && TextUtils.equals(liveConf,"1");
    }

    public String getGlobalConf() {
        return globalConf;
    }

    public String getLiveConf() {
        return liveConf;
    }

    public void setGlobalConf(String globalConf) {
        this.globalConf = globalConf;
    }

    public void setLiveConf(String liveConf) {
        this.liveConf = liveConf;
    }

    private String liveConf;
}
