/*
 * Retrofit endpoints for account and profile work: verification-code and third-party login,
 * profile, avatar, phone and password updates, verification codes, push and collection lists,
 * feedback, account cancellation, and reporter-card binding. Each method returns an RxJava
 * Observable, and the request is sent only once it is subscribed. Most calls post a parameter
 * object that the configured Retrofit converter turns into the body. Most replies come wrapped in
 * BaseResult. The track call instead posts to an absolute tracking URL, which bypasses the base
 * URL, and it emits a bare Object.
 */
package com.zalbera.jjrb.mvp.model.api;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.NewsData;
import com.zalbera.jjrb.mvp.model.entity.core.param.TrackParam;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.zalbera.jjrb.mvp.model.entity.user.RegThirdData;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.UserHeadData;
import com.zalbera.jjrb.mvp.model.entity.user.param.BindReporterParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CompleteUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.DeleteCollectionParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.FeedbackParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PushListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.RegThirdParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateMobileParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdatePasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserHeadParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UserCollectionListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The reporter-card calls getReporterInfo, unbindReporter and getBindVerifyCode all post the same
 * JBaseCommParam type, while bindReporter takes its own BindReporterParam. getVerifyCode and
 * getBindVerifyCode share a description but differ: the first posts VerificationCodeParam and
 * returns a raw BaseResult, the second returns the code result as BaseResult<String>.
 */
public interface UserService {

    /**
     * 注销账号
     */
    @POST("login/accountLogout")
    Observable<BaseResult<Object>> cancelAccount();

    /**
     * Uses the raw BaseResult type, so subscribers get the status wrapper with an untyped payload.
     * deleteColletion, updateUserInfo, updateMobile, getVerifyCode and updatePassword do the same.
     * cancelAccount is the only method that sends no body, and its BaseResult<Object> reply names
     * no specific data type either.
     */
    @POST("user/feedback")
    Observable<BaseResult> feedback(@Body FeedbackParam feedbackParam);

    /**
     * 完善用户信息
     */
    @POST("user/updateInfo")
    Observable<BaseResult<String>> completeUserInfo(@Body CompleteUserInfoParam completeUserInfoParam);

    /**
     * 验证码登录注册
     */
    @POST("user/loginreg")
    Observable<BaseResult<PhoneLoginData>> phoneLoginRegister(@Body PhoneLoginParam phoneLoginParam);

    /**
     * 第三方登陆获取用户数据
     */
    @POST("user/regThird")
    Observable<BaseResult<RegThirdData>> regThird(@Body RegThirdParam regThirdParam);

    /**
     * 用户数据上报
     */
    @POST("https://trace.media.example/tracking#url_ignore")
    Observable<Object> track(@Body TrackParam trackParam);

    /**
     * 消息推送列表
     */
    @POST("push/pushList")
    Observable<BaseResult<ArrayList<PushListItemData>>> getPushList(@Body PushListParam pushListParam);

    /**
     * 获取收藏列表
     */
    @POST("user/userCollection")
    Observable<BaseResult<List<NewsData>>> getCollectionList(@Body UserCollectionListParam userCollectionListParam);

    /**
     * 删除收藏
     */
    @POST("user/upUserCollection")
    Observable<BaseResult> deleteColletion(@Body DeleteCollectionParam deleteCollectionParam);

    /**
     * 更新用户头像
     */
    @POST("user/upHead")
    Observable<BaseResult<UserHeadData>> updateUserHead(@Body UpdateUserHeadParam updateUserHeadParam);

    /**
     * 编辑用户信息
     */
    @POST("user/upData")
    Observable<BaseResult> updateUserInfo(@Body UpdateUserInfoParam updateUserInfoParam);

    /**
     * 修改手机号
     */
    @POST("user/updateMobile")
    Observable<BaseResult> updateMobile(@Body UpdateMobileParam updateMobileParam);

    /**
     * 发送验证码
     */
    @POST("user/getCode")
    Observable<BaseResult> getVerifyCode(@Body VerificationCodeParam verificationCodeParam);

    /**
     * 修改密码
     */
    @POST("user/upPwdByCode")
    Observable<BaseResult> updatePassword(@Body UpdatePasswordParam updatePasswordParam);

    /**
     * 获取记者详情
     */
    @POST("user/binding/reporter/info")
    Observable<BaseResult<Reporter>> getReporterInfo(@Body JBaseCommParam getReporterInfoParam);

    /**
     * 证明记者的身份
     */
    @POST("user/binding/reporter")
    Observable<BaseResult<Boolean>> bindReporter(@Body BindReporterParam bindReporterParam);

    /**
     * 删除记者名片
     */
    @POST("user/unbinding")
    Observable<BaseResult<Boolean>> unbindReporter(@Body JBaseCommParam unbindReporterParam);

    /**
     * 发送验证码
     */
    @POST("user/binding/verifyCode")
    Observable<BaseResult<String>> getBindVerifyCode(@Body JBaseCommParam bindVerifyParam);


}
