/*
 * Performs the write actions of a news detail screen: collecting news, posting comments, toggling
 * collection of economic news and liking a news item. Ordinary requests go to NewsService as param
 * objects built with the application. EconomicService receives a CollectNewsParam flattened into a
 * map by ClassToMap.objectToMap. For the economic-news doc type, addComment and addSupport move
 * the id into the mpId field and send "0" in the regular id field. addSupport is the only method
 * that adds a side effect to the returned Observable; the others return the service call
 * unchanged.
 */
package app.presenter2;

import android.app.Application;

import app.contract.NewsDetailContract;

import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddCommentParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.CollectNewsParam;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class NewsActionPresenter extends BaseModel implements NewsDetailContract.NewsDetailModel {

    private Application application;

    /**
     * Takes no Gson, unlike the other models in this package; the Application is kept for param
     * constructors until onDestroy nulls it.
     */
    public NewsActionPresenter(AppConfig manager,
            Application application) {
        super(manager);
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application = null;
    }

    /**
     * 收藏新闻
     *
     * @param newsId      新闻ID
     * @param operateType 操作类型
     * @param docType     新闻类型
     */
    @Override
    public Observable<JBaseResult> collectNews(String newsId, int operateType, int docType) {
        CollectionNewsParam collectionNewsParam = new CollectionNewsParam(application);
        // newsId, operateType and docType are passed through as given; this method does not
        // interpret operateType.
        collectionNewsParam.setId(newsId);
        collectionNewsParam.setOperateType(operateType);
        collectionNewsParam.setDocType(docType);
        return getJNewsService(collectionNewsParam);
    }

    /**
     * Only collectNews calls this.
     */
    private Observable<JBaseResult> getJNewsService(CollectionNewsParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class).collectionNews(param);
    }

    /**
     * 发表评论
     *
     * @param id         新闻ID，docType 为 7 时作为 mpId
     * @param docType    新闻类型
     * @param maxPage    父评论ID
     * @param contentStr 评论内容
     * @param title      docType 为 7 时的标题
     */
    @Override
    public Observable<JBaseResult<Integer>> addComment(String id, int docType, long maxPage, String contentStr, String title) {
        AddCommentParam addNewsCommentParam = new AddCommentParam(application);
        addNewsCommentParam.setDocType(docType);
        addNewsCommentParam.setParentId(maxPage);
        addNewsCommentParam.setContent(contentStr);
        // For economic news the title is also sent as mpTitle; for any other docType the title
        // argument is not used.
        if (docType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            addNewsCommentParam.setMpId(id);
            addNewsCommentParam.setRelatedId("0");
            addNewsCommentParam.setMpTitle(title);
        } else {
            addNewsCommentParam.setRelatedId(id);
        }
        return repositoryManager.obtainRetrofitService(NewsService.class).addComment(addNewsCommentParam);
    }

    @Override
    public Observable<BaseResult3> toggleEconomicNewsCollect(String newsId, String accountId, boolean collect) {
        // Built with no application argument; the chosen helper flattens it into a map before the
        // EconomicService call.
        CollectNewsParam paramNews = new CollectNewsParam();
        paramNews.setMediaId(accountId);
        paramNews.setContentId(newsId);
        // 已收藏时取消收藏，否则收藏
        if (collect) {
            return cancelEconomicNewsCollect(paramNews);
        } else {
            return addEconomicNewsCollect(paramNews);
        }
    }

    // 取消收藏
    private Observable<BaseResult3> cancelEconomicNewsCollect(CollectNewsParam param) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).delCollectNews(ClassToMap.objectToMap(param));
    }

    private Observable<BaseResult3> addEconomicNewsCollect(CollectNewsParam param) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).collectNews(ClassToMap.objectToMap(param));
    }

    /**
     * 新闻点赞，成功后记录已点赞状态
     *
     * @param newsId      新闻ID
     * @param docType     新闻类型
     * @param commentType 点赞类型
     */
    @Override
    public Observable<JBaseResult> addSupport(String newsId, int docType, int commentType) {
        AddSupportParam addSupportParam = new AddSupportParam(application);
        if (docType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            addSupportParam.setNewsId("0");
            addSupportParam.setMpId(newsId);
        } else {
            addSupportParam.setNewsId(newsId);
        }
        addSupportParam.setCommentId(0);
        addSupportParam.setDocType(docType);
        addSupportParam.setSupportType(commentType);

        // doOnNext runs only when the Observable is subscribed and emits; an error, a null result
        // or a result whose isSuccess() is false leaves the recorded state unchanged.
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(addSupportParam).doOnNext(new Consumer<JBaseResult>() {
            @Override
            public void accept(@NonNull JBaseResult baseResult) throws Exception {
                if (baseResult != null && baseResult.isSuccess()) {
                    // Records newsId as given, so for economic news the recorded value is the one
                    // sent as mpId; the anonymous class captures newsId, which therefore has to
                    // stay effectively final.
                    NewsSupportStateManager.markSupported(newsId);
                }
            }
        });
    }

}
