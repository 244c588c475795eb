/*
 * Builds the network requests for an economic news detail screen: following or unfollowing a media
 * account, loading an item's detail, paging through its comments and recording a visit. Each
 * method fills a fresh parameter object and returns the Observable from a Retrofit service
 * obtained through the inherited repositoryManager. Most methods flatten their parameter with
 * ClassToMap; the comment request passes its parameter object whole. The injected Application is
 * read only by getCommentList, and onDestroy clears it.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.comment.param.CommentListParam;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.param.EconomicNewsDetailParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.live.AddVisitParam;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.NewsDetailContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class EconomicNewsPresenter extends BaseModel implements NewsDetailContract.Model {
    private   Gson gson;
    private   Application application;
    @Inject
    public EconomicNewsPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }


    /**
     * A type of 0 calls followFamous. Every other value, such as 1 or -1, calls cancelFollow. Both
     * send the same parameter with only mediaId set, so callers must pass exactly 0 to subscribe.
     */
    @Override
    public Observable<BaseResult3> follow(String id, int type) {
        FollowFamousParam param=new FollowFamousParam();
        param.setMediaId(id);
        if (type==0){
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .followFamous(ClassToMap.objectToMap(param));
        }else{
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .cancelFollow(ClassToMap.objectToMap(param));
        }
    }

    /**
     * Runs the base cleanup first and then nulls both injected references. After this,
     * getCommentList would hand a null Application to CommentListParam.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Only the id field is set, and the parameter is then flattened to a map for
     * EconomicService.getContentDetail.
     */
    @Override
    public Observable<EconomicNewsItemData> getContentDetail(String id) {
        EconomicNewsDetailParam param = new EconomicNewsDetailParam();
        param.setId(id);
        return repositoryManager.obtainRetrofitService(EconomicService.class).getContentDetail(ClassToMap.objectToMap(param));
    }

    /**
     * CommentListParam is built with the Application and is passed to NewsService as an object,
     * without going through ClassToMap.
     */
    @Override
    public Observable<JBaseResult<List<CommentData>>> getCommentList(String docUrl,
                                                                     int contentType,
                                                                     int type,
                                                                     long commentId) {
        CommentListParam param = new CommentListParam(application);

        // When contentType equals DOC_TYPE_ECONOMIC_NEWS, docUrl is sent as the media asset id and
        // newsId is fixed to "0". For any other type, docUrl becomes newsId and mpId is not set.
        // The same string therefore fills a different field depending on contentType.
        if (contentType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            param.setNewsId("0");
            param.setMpId(docUrl);//媒资 Id
        } else {
            param.setNewsId(docUrl);//新闻 Id
        }
        // These three values are copied as given, whichever branch ran above.
        param.setDocType(contentType);
        param.setLoadType(type);
        param.setCommentId(commentId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsCommentList(param);
    }

    /**
     * The int type is turned into its decimal string, so 2 becomes "2", because AddVisitParam
     * takes a String. This request goes to LiveService rather than EconomicService.
     */
    @Override
    public Observable<BasicResponse> addVisitCount(String id,int type) {
        AddVisitParam param=new AddVisitParam();
        param.setId(id);
        param.setType(String.valueOf(type));
       return repositoryManager.obtainRetrofitService(LiveService.class)
               .addVisitCount(ClassToMap.objectToMap(param));
    }
}
