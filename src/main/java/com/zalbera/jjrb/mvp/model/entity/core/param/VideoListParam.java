/*
 * Request parameters for a video list, adding only a page number to the base parameters.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;

/**
 * @describe：视频列表参数
 */

public class VideoListParam extends BaseParam {

    public VideoListParam(Context context) {

    }

    /**
     * Starts at 0 until setPn is called.
     */
    private int pn;

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

}
