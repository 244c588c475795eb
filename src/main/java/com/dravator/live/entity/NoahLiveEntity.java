package com.dravator.live.entity;

/**
 * 现场 (一场直播) 的详情, 字段名与现场服务 h5/live/getInfo.json 的应答一致.
 * state: 1 审核中, 4 未通过, 8 预告, 32 已结束, 64 已删除, 其余直播中; type "4" 为视频直播,
 * showPlayView 为其播放器状态 (32/64 播放, 1/2 不变, 其余停播并显示 showState).
 */
public class NoahLiveEntity {
    public long id;
    // 现场标题
    public String topic;
    // 现场简介
    public String remark;
    // 封面
    public String cover;
    // 分享地址
    public String appShortUrl;
    public String type;
    public int state;
    public String showState;
    public int showPlayView;
    // 播放地址
    public String playStreamUrl;
    // 参与人数文字
    public String numOfPartakeString;
    // 评论审核方式: 2 为无需审核
    public int commentApproveType;
    // 发布时间文字
    public String jjrbGmtGreate;
}
