/*
 * Response to adding a comment: the base result fields plus one comment object of type
 * EconomicCommentBean.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

/**
 * 添加评论
 */
public class AddCommentData extends BaseResult3 {

    private EconomicCommentBean comment;

    public EconomicCommentBean getComment() {
        return comment;
    }

    public void setComment(EconomicCommentBean comment) {
        this.comment = comment;
    }
}
