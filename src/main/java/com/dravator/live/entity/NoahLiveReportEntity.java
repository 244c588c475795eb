package com.dravator.live.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 现场的一条报道. 列表按内容分类型: 有视频为 4, 三张图为 2, 两张或四张图为 3, 其余 (一张图或纯文字) 为 1;
 * 图片地址以 "|" 分隔.
 */
public class NoahLiveReportEntity implements MultiItemEntity {
    public long reportId;
    // 报道人头像
    public String head;
    // 报道人
    public String reporter;
    public String content;
    // 图片
    public String pictures;
    // 图片缩略图
    public String picturesThumb;
    // 视频
    public String video;
    // 视频缩略图
    public String thumbnail;
    // 点赞的人, 以 "，" 分隔
    public String liker;
    public List<NoahLiveCommentEntity> comments;
    // 报道时间 (毫秒)
    public long gmtCreate;

    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(video)) {
            return 4;
        }
        int count = TextUtils.isEmpty(picturesThumb) ? 0 : picturesThumb.split("\\|").length;
        if (count == 3) {
            return 2;
        }
        if (count == 2 || count == 4) {
            return 3;
        }
        return 1;
    }
}
