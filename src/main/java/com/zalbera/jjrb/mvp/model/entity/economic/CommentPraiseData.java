package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

/**
 * Reply to a like on a comment (content/addCommentPraise): the comment's like count afterwards.
 */
public class CommentPraiseData extends BaseResult3 {
    private int praiseCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
