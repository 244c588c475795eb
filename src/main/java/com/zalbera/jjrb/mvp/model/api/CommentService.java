package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddCommentParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.CommentListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.MyCommentParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @packageName com.zalbera.jjrb.mvp.model.api
 */
public interface CommentService {

    /**
     * 获取评论列表
     * @param param
     * @return
     */
    @POST("live/comment")
    Observable<BaseResult<ArrayList<CommentData>>> getNewsCommentList(@Body CommentListParam param);

    /**
     * 添加评论
     * @param param
     * @return
     */
    @POST("comment/addComment")
    Observable<BaseResult<Integer>> addComment(@Body AddCommentParam param);

    /**
     * 评论点赞
     * @param param
     * @return
     */
    @POST("comment/addSupport")
    Observable<BaseResult> addSupport(@Body AddSupportParam param);


    /**
     * 获取用户评论
     * @param param
     * @return
     */
    @POST("user/usercomment")
    Observable<BaseResult<ArrayList<CommentData>>> getUserComment(@Body MyCommentParam param);


    /**
     * 收藏新闻
     * @param param
     * @return
     */
    @POST("user/collectionnews")
    Observable<BaseResult> collectionNews(@Body CollectionNewsParam param);
}
