/*
 * Paging request parameters for the voice news list: IndexListParam plus a voicebroadcast flag,
 * where 1 marks voice news.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core.param;

import android.content.Context;

/**
 * @packageName com.zalbera.jjrb.mvp.model.JEntity.core.param
 * @des 音频新闻列表分页请求参数
 */
public class VoiceNewsListParam extends IndexListParam {
    /**
     * Stays 0 until set.
     */
    private int voicebroadcast; //是否音频新闻 1是音频新闻
    public VoiceNewsListParam(Context context) {
        super(context);
    }

    public int getVoicebroadcast() {
        return voicebroadcast;
    }

    public void setVoicebroadcast(int type) {
        this.voicebroadcast = type;
    }
}
