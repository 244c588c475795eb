/*
 * Declares the app's server endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each call returns an RxJava Observable that performs the HTTP request when
 * subscribed and emits the body decoded by the configured converter. Annotation paths are
 * relative, so they resolve against the Retrofit base URL, while getById and getLiveCommentList
 * take their full address from a @Url argument. Most methods wrap their payload in JBaseResult,
 * but mediaContentSearch, getById and getLiveCommentList use their own response types. The
 * interface keeps no state, and the only call order it notes is getNewsContent being used together
 * with getNewsDetail.
 */
package com.zalbera.jjrb.mvp.model.jApi;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.AtlasEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IndexListParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialColumnParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialDetailParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.VoiceNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddCommentParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.CommentListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.MyCommentParam;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.StartADParam;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsContentParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.OrderColumnsParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.QuickFlashMessageParam;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.model.entity.live.param.CountVideoPvParam;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.param.GetReadDateListParam;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.zalbera.jjrb.mvp.model.entity.search.MediaContentSearchParam;
import com.zalbera.jjrb.mvp.model.entity.search.NewSearchListParam;
import com.zalbera.jjrb.mvp.model.entity.search.SearchListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.MySubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SuggestSubscribeListParam;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.entity.topic.TopicListParam;
import com.zalbera.jjrb.mvp.model.entity.topic.TopicNewsParam;
import com.zalbera.jjrb.mvp.model.entity.user.CheckPayEntity;
import com.zalbera.jjrb.mvp.model.entity.user.DuibaEntity;
import com.zalbera.jjrb.mvp.model.entity.user.NotificationData;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.model.entity.user.ProductListEntity;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeResponse;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CheckPayParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.DuibaParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.ExternalLinkParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.FeedbackParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.GetLotteryUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.IsReadStateNotificationParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.MailDetailParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.NotificationListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginWithPasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PlaceOrderParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PointOperateHistoryParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PushListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PutLotteryUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.ReceivePrizeRecordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.RegThirdParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.SystemNoticeListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateMobileParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdatePasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserInfoParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UserCollectionListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VideoPayParam;
import com.zalbera.jjrb.mvp.model.entity.voice.VoiceItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.live.entity.param.NoahLiveReportListParam;

/**
 * 新闻模块API service
 */
public interface NewsService {

    /**
     * 获得新闻列表
     *
     * @param param
     * @return
     */
    @POST("news/list")
    Observable<JBaseResult<IndexListResult>> getNewsList(@Body IndexListParam param);

    /**
     * Posts to the same news/list path as getNewsList and decodes into the same
     * JBaseResult<IndexListResult>, differing only in sending a VoiceNewsListParam body. As far as
     * this interface defines them, the two requests therefore differ only in that body's fields.
     * Retrofit allows two methods with one path because it parses each method on its own, so
     * changing the path or parameter of either leaves the other untouched. Code that already
     * handles getNewsList results can consume this reply unchanged, since the payload type is
     * identical; changing either return type would break that sharing.
     */
    @POST("news/list")
    Observable<JBaseResult<IndexListResult>> getVoiceNewsList(@Body VoiceNewsListParam param);

    /**
     * 获取频道列表(栏目导航)
     *
     * @return
     */
    @POST("channel/list")
    Observable<JBaseResult<ChanelItemData>> getChanelItem();

    /**
     * 获得新闻详情
     *
     * @param param
     * @return
     */
    @POST("news/detail")
    Observable<JBaseResult<NewsDetailEntity>> getNewsDetail(@Body IdParam param);

    /**
     * 获得新闻内容,(和上面的连起来用)
     *
     * @param param
     * @return
     */
    @POST("news/getNewsContent")
    Observable<JBaseResult<String>> getNewsContent(@Body NewsContentParam param);

    /**
     * Takes the same IdParam and returns the same JBaseResult<NewsDetailEntity> as getNewsDetail,
     * but posts to newspaper/detail instead of news/detail. A caller chooses one path or the
     * other, and everything after the response can treat both results alike. Keeping both methods
     * on one payload type is what makes that downstream handling shareable; giving one of them a
     * different entity type would force callers to split their handling.
     */
    @POST("newspaper/detail")
    Observable<JBaseResult<NewsDetailEntity>> getNewsPaperDetail(@Body IdParam param);

    /**
     * 初始化配置
     *
     * @param param
     * @return
     */
    @POST("config/init")
    Observable<JBaseResult<String>> init(@Body InitParam param);

    /**
     * 获得启动页广告
     *
     * @return
     */
    @POST("config/adver")
    Observable<JBaseResult<ArrayList<StartADData>>> getStartAdv(@Body StartADParam param);

    /**
     * 获得阅读列表中得日期
     *
     * @param param
     * @return
     */
    @POST("newspaper/getEdition")
    Observable<JBaseResult<ArrayList<ReadDataListItemData>>> getReadList(@Body GetReadDateListParam param);

    /**
     * 频道排序
     *
     * @param param
     */
    @POST("channel/save")
    Observable<JBaseResult> orderColumns(@Body OrderColumnsParam param);

    /**
     * 获取外链频道
     *
     * @param param
     * @return
     */
    @POST("channel/externallink")
    Observable<JBaseResult<ChanelItem>> getExternalLink(@Body ExternalLinkParam param);

    /**
     * 发现页
     *
     * @return
     */
    @POST("discovery/load")
    Observable<JBaseResult<ArrayList<DiscoveryData>>> getDiscovery();

    /**
     * 意见反馈
     *
     * @param param
     * @return
     */
    @POST("user/feedback/add")
    Observable<JBaseResult> feedback(@Body FeedbackParam param);

    /**
     * 登陆/注册
     *
     * @return
     */
    @POST("login/register")
    Observable<JBaseResult<PhoneLoginData>> loginOrRegister(@Body PhoneLoginParam param);

    /**第三方登陆/注册
     * @param param
     * @return
     */
    @POST("login/thirdparty/login")
    Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(@Body RegThirdParam param);
    /**
     * 获取验证码
     *
     * @param param
     * @return
     */
    @POST("login/verifycode")
    Observable<JBaseResult<Boolean>> getVerifyCode(@Body VerificationCodeParam param);

    /**
     * 获取用户信息
     *
     * @return */
    @POST("user/info")
    Observable<JBaseResult<PhoneLoginData>> getUserInfo();

    /**
     * 推送列表
     *
     * @param param
     * @return
     */
    @POST("user/message/list")
    Observable<JBaseResult<ArrayList<PushListItemData>>> getPushList(@Body PushListParam param);

    /**
     * 获得OSS Token
     *
     * @param body
     * @return
     */
    @POST("upload/sts/authorize")
    Observable<JBaseResult<List<JJRBOssSTSAuthData>>> getStsAuthData(@Header("token") String token, @Body Map<String, String> body);

    /**
     * 爆料
     *
     * @param param
     * @return
     */
    @POST("tip/addTip")
    Observable<JBaseResult> addTip(@Body AddTipParams param);

    /**
     * 弹窗广告点击
     *
     * @param param
     * @return
     */
    @POST("news/click")
    Observable<JBaseResult<Boolean>> clickPopWindowAdv(@Body IdParam param);

    /**
     * 获得已订阅频道的新闻列表
     *
     * @return
     */
    @POST("subscribe/mySubscribeNewsList")
    Observable<JBaseResult<List<NoahNewsEntity>>> getChannelMySubscribeChannelList(@Body MySubscribeParam param);


    /**
     * 评论
     *
     * @param param
     * @return
     */
    @POST("comment/comment")
    Observable<JBaseResult<Integer>> addComment(@Body AddCommentParam param);

    /**
     * 获得新闻评论列表
     *
     * @param param
     * @return
     */
    @POST("comment/commentlist")
    Observable<JBaseResult<List<CommentData>>> getNewsCommentList(@Body CommentListParam param);

    /**
     * 获得用户评论列表
     *
     * @param param
     * @return
     */
    @POST("user/comment/list")
    Observable<JBaseResult<List<CommentData>>> getUserComment(@Body MyCommentParam param);

    /**
     * 点赞接口
     *
     * @param param
     * @return
     */
    @POST("news/support")
    Observable<JBaseResult> addSupport(@Body AddSupportParam param);

    /**
     * 获得图集
     *
     * @param param
     * @return
     */
    @POST("news/atlas")
    Observable<JBaseResult<List<AtlasEntity>>> getAtlas(@Body IdParam param);

    /**
     * 快速消息
     *
     * @param param
     * @return
     */
    @POST("news/flashList")
    Observable<JBaseResult<List<NoahNewsEntity>>> getQuickFlashMessageList(@Body QuickFlashMessageParam param);

    /**
     * 记录转发接口--
     *
     * @param param
     * @return
     */
    @POST("news/forward")
    Observable<JBaseResult<Object>> shareNewsForward(@Body NewsContentParam param);

    /**
     * 搜索列表
     *
     * @return
     */
    @POST("search/list")
    Observable<JBaseResult<List<NoahNewsEntity>>> getSearchList(@Body SearchListParam param);

    /**
     * 搜索订阅列表
     *
     * @return
     */
    @POST("subscribe/searchSubscribe")
    Observable<JBaseResult<List<SubscribeEntity>>> getSearchSubscribeList(@Body SearchListParam param);

    /**
     * 热词
     *
     * @return
     */
    @POST("search/hotword")
    Observable<JBaseResult<List<HotWordData>>> getHotwords();

    /**
     * 搜索页面广告
     *
     * @return
     */
    @POST("search/advList")
    Observable<JBaseResult<AdvertisementEntity>> getSearchAdvertisement();

    /**
     * 获得广告详情
     *
     * @param param
     * @return
     */
    @POST("search/advDetail")
    Observable<JBaseResult<AdvertisementEntity>> getAdvertisementDetail(@Body IdParam param);

    /**
     * 获得弹窗广告列表
     *
     * @return
     */
    @POST("news/popUpWindowList")
    Observable<JBaseResult<List<NoahNewsEntity>>> getAdvPopWindowInfo();

    /**
     * 获得热门话题
     *
     * @return
     */
    @POST("topic/popular")
    Observable<JBaseResult<List<HotTopicData>>> getHotTopic();

    /**
     * 获得话题列表
     *
     * @return
     */
    @POST("topic/list")
    Observable<JBaseResult<List<HotTopicData>>> getTopicList(@Body TopicListParam param);

    /**
     * 获得话题下的新闻列表
     *
     * @param param
     * @return
     */
    @POST("topic/news/list")
    Observable<JBaseResult<List<NoahNewsEntity>>> getTopicNews(@Body TopicNewsParam param);

    //获得已经订阅的频道
    @POST("subscribe/mySubscribeList")
    Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList(@Body MySubscribeParam param);

    //获得订阅频道的新闻列表
    @POST("subscribe/subscribeNewsList")
    Observable<JBaseResult<List<NoahNewsEntity>>> getSubscribeChannelList(@Body SubscribeNewsListParam param);

    //获得所有订阅
    @POST("subscribe/subscribeList")
    Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(@Body SubscribeListParam param);

    //获得推荐订阅
    @POST("subscribe/suggestSubscribeList")
    Observable<JBaseResult<List<SubscribeEntity>>> getSuggestSubscribeList(@Body SuggestSubscribeListParam param);

    //获得订阅分类
    @POST("subscribe/typeList")
    Observable<JBaseResult<List<SubscribeTypeEntity>>> getSubscribeTypeList(@Body SubscribeTypeParam param);

    //获得订阅详情
    @POST("subscribe/detail")
    Observable<JBaseResult<SubscribeDetailEntity>> getSubscribeDetail(@Body SubscribeParam param);

    //订阅或者取消订阅
    @POST("subscribe/follow")
    Observable<JBaseResult<Boolean>> subscribe(@Body SubscribeParam param);

    //获得推送或跳转的新闻详情
    @POST("news/newsInfo")
    Observable<JBaseResult<NoahNewsEntity>> getPushOrJumpNewsDetail(@Body IdParam param);

    //获得专栏文章列表
    @POST("special/columnNewsList")
    Observable<JBaseResult<List<NoahNewsEntity>>> getSpecialColumnNewsList(@Body SpecialColumnParam param);

    //获得专栏文章
    @POST("special/detail")
    Observable<JBaseResult<SpecialDetailEntity>> getSpecialDetail(@Body SpecialDetailParam param);

    //获得视频列表
    @POST("news/JJHVideoList")
    Observable<JBaseResult<VideoEntity>> getJJHVideoList(@Body IndexListParam param);

    //系统通知列表
    @POST("message/system/list")
    Observable<JBaseResult<SystemNoticeResponse>> getSystemNoticeList(@Body SystemNoticeListParam param);


    //获得兑吧链接
    @POST("duiba/genurl")
    Observable<JBaseResult<DuibaEntity>> getDuibaUrl(@Body DuibaParam param);

    //获得抽奖用户信息
    @POST("lottery/getUserInfo")
    Observable<JBaseResult<UserReceivePrizeData>> getUserLotteryInfo(@Body GetLotteryUserInfoParam param);

    //提交抽奖用户信息
    @POST("lottery/updateUserInfo")
    Observable<JBaseResult<Boolean>> setUserLotteryInfo(@Body PutLotteryUserInfoParam param);

    //兑换记录详情
    @POST("product/userExchangeDetail")
    Observable<JBaseResult<RecordDetailEntity>> getRecordDetail(@Body IdParam param);

    //获得收件人的信息
    @POST("product/getUserInfo")
    Observable<JBaseResult<UserReceivePrizeData>> getUserInfo(@Body JBaseCommParam param);

    //更改收件人信息
    @POST("product/updateUserInfo")
    Observable<JBaseResult<Boolean>> setUserConvertInfo(@Body PutLotteryUserInfoParam param);

    //获得商品列表
    @POST("product/list")
    Observable<JBaseResult<ProductListEntity>> getProductList(@Body MailDetailParam param);

    //商品详情
    @POST("product/detail")
    Observable<JBaseResult<ProductEntity>> productDetail(@Body IdParam param);

    //领取奖品/兑换
    @POST("product/placeOrder")
    Observable<JBaseResult<RecordDetailEntity>> placeOrder(@Body PlaceOrderParam param);

    //退出登录
    @POST("login/logout")
    Observable<JBaseResult> logout();

    //密码登录
    @POST("login")
    Observable<JBaseResult<PhoneLoginData>> loginUsePassword(@Body PhoneLoginWithPasswordParam login);

    //修改密码
    @POST("login/modify/password")
    Observable<JBaseResult> updatePwd(@Body UpdatePasswordParam param);


    //更改手机号接口
    @POST("user/modify/mobile")
    Observable<JBaseResult> updatePhone(@Body UpdateMobileParam param);


    //获取语音列表
    @GET("v2/contentapi/common/voice-dict")
    Observable<JBaseResult<List<VoiceItem>>> getVoiceList();


    //兑换记录
    @POST("product/userExchangeList")
    Observable<JBaseResult<List<ReceivePrizeoRecordEntity>>> getReceivePrizeRecordList(@Body ReceivePrizeRecordParam param);


    //获得收藏列表
    @POST("user/collect/list")
    Observable<JBaseResult<List<NoahNewsEntity>>> getCollectionList(@Body UserCollectionListParam param);

    //删除收藏
    @POST("user/collect/delete")
    Observable<JBaseResult> deleteColletion(@Body List<BulkDeleteCollectParam> param);

    //收藏
    @POST("news/collect")
    Observable<JBaseResult> collectionNews(@Body CollectionNewsParam param);


    /**
     * Posts the edited profile and decodes the reply as PhoneLoginData. That is the same payload
     * type returned by loginOrRegister, loginOrRegisterForThird, loginUsePassword and the
     * no-argument getUserInfo, so a caller can pass this result through the handling it already
     * uses for a logged-in user. getUserInfo is overloaded. The no-argument form posts user/info
     * and yields PhoneLoginData, while the form taking JBaseCommParam posts product/getUserInfo
     * and yields UserReceivePrizeData. The argument list alone therefore decides which endpoint
     * and payload a call gets.
     */
    @POST("user/modify/info")
    Observable<JBaseResult<PhoneLoginData>> updateUserInfo(@Body UpdateUserInfoParam params);

    /**
     * Sends a NewSearchListParam to a path under v2/contentapi, beside the unversioned search/list
     * used by getSearchList. Both yield a JBaseResult list of NoahNewsEntity, so result rendering
     * can be shared while the request bodies differ. The path has no leading slash, so Retrofit
     * appends it to the base URL's path, and Retrofit requires that base URL to end in a slash. A
     * leading slash would instead resolve from the host root and drop any path segments of the
     * base URL. getVoiceList uses the same v2/contentapi prefix with a GET.
     */
    @POST("v2/contentapi/content/search")
    Observable<JBaseResult<List<NoahNewsEntity>>> search(@Body NewSearchListParam param);

    /**
     * Unlike its neighbours, the return type is EconomicNewsListResult itself rather than
     * JBaseResult<...>. The converter therefore maps the whole response body onto that class, and
     * no code that checks or unwraps JBaseResult can be reused here. The caller reads whatever
     * status and list fields EconomicNewsListResult exposes. The path shares the v2/contentapi
     * prefix with search but adds an mp segment and takes a MediaContentSearchParam body, so the
     * two searches are separate requests with separate payload shapes.
     */
    @POST("v2/contentapi/content/mp/search")
    Observable<EconomicNewsListResult> mediaContentSearch(@Body MediaContentSearchParam mediaContentSearchParam);


    @POST
    Observable<NoahLiveBaseResponse<ArrayList<LiveReportEntity>>> getById(@Url String reportUrl, @Body NoahLiveReportListParam levelInfo);

    /**
     * 获取用户通知列表
     */
    @POST("lottery/notifyList")
    Observable<JBaseResult<NotificationData>> getNotificationList(@Body NotificationListParam param);

    /**
     * 阅读通知
     */
    @POST("lottery/editReadState")
    Observable<JBaseResult<Boolean>> isReadNotification(@Body IsReadStateNotificationParam param);

    /**
     * 视频支付
     *
     * @param param
     * @return
     */
    @POST("video/pay")
    Observable<JBaseResult<Boolean>> videoPay(@Body VideoPayParam param);

    /**
     * 获取视频重播页面评论相关文章
     *
     * @param url
     * @return
     */
    @GET
    Observable<JBaseJsonPageResult<LiveRelativeNewsEntity>> getLiveCommentList(@Url String url);

    /**
     * 上报视频pv
     *
     * @param param
     * @return
     */
    @POST("news/countVideoPv")
    Observable<JBaseResult> countVideoPv(@Body CountVideoPvParam param);

    /**
     * 获取等级列表
     */
    @POST("integral/integralRange")
    Observable<JBaseResult<List<PointLevelItem>>> getPointLevelList();

    /**
     * 获取积分操作历史
     */
    @POST("integral/operateIntegralLog")
    Observable<JBaseResult<List<PointHistoryItem>>> getPointOperateHistoryList(@Body PointOperateHistoryParam param);

    /**
     * 获取积分任务列表
     */
    @POST("integral/integralWork")
    Observable<JBaseResult<List<PointTaskItem>>> getPointTaskList();

    /**
     * 判断有无待领取和审核的奖品
     *
     * @param param
     * @return
     */
    @POST("product/checkPay")
    Observable<JBaseResult<CheckPayEntity>> checkPay(@Body CheckPayParam param) ;

    /**
     * 版本检测
     *
     * @param param
     * @return
     */
    @POST("config/checkversion")
    Observable<JBaseResult<CheckUpdateData>> checkversion(@Body CheckUpdateParam param);
}
