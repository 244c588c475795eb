package com.dravator.live.entity;

/**
 * 现场报道下的一条评论
 */
public class NoahLiveCommentEntity {
    // 评论人昵称
    public String reviewer;
    // 评论内容
    public String ccontent;
}
