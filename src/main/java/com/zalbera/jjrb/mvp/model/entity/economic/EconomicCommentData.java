package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;

/**
 * First-level comments of an article of a media account (content/getFirstCommentList), each with
 * its replies.
 */
public class EconomicCommentData extends BaseListResult<EconomicCommentBean> {
}
