/*
 * Backs the article screens by building a small parameter object per call and handing it to a
 * Retrofit service from the inherited repositoryManager. NewsService serves the article by id or
 * by address, LiveService the read count and EconomicService a media content item. The last two
 * send their params as a map made by ClassToMap, while the first two send the object itself. The
 * Gson and Application it holds are released in onDestroy.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.param.EconomicNewsDetailParam;
import com.zalbera.jjrb.mvp.model.entity.live.AddVisitParam;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.EconomicNewsContract;
import app.scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The article screens' data: news/detail, newspaper/detail, the media content detail and the read
 * count.
 */
@ActivityScope
public class EconomicNewsRepository extends BaseModel implements EconomicNewsContract.EconomicNewsModel {
    private Gson gson;
    private Application application;

    @Inject
    public EconomicNewsRepository(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<NewsDetailEntity>> getNewsDetail(String id) {
        // The id goes in an IdParam body, and a null id is passed on unchecked.
        IdParam param = new IdParam();
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsDetail(param);
    }

    /**
     * An e-paper article, named by its address.
     */
    @Override
    public Observable<JBaseResult<NewsDetailEntity>> getNewsDetailByUrl(String url) {
        // The address reuses IdParam's id field, so the same body shape serves both article
        // requests.
        IdParam param = new IdParam();
        param.setId(url);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsPaperDetail(param);
    }

    /**
     * Counts a read of the item; the type travels as decimal text.
     */
    @Override
    public Observable<BasicResponse> getBasicData(String itemId, int type) {
        AddVisitParam param = new AddVisitParam();
        param.setId(itemId);
        param.setType(String.valueOf(type));
        // LiveService takes the fields as a map, so ClassToMap flattens the param before the call.
        // For type 3 the param holds the text "3".
        return repositoryManager.obtainRetrofitService(LiveService.class).addVisitCount(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<EconomicNewsItemData> getEconomicNews(String contentId) {
        EconomicNewsDetailParam param = new EconomicNewsDetailParam();
        param.setId(contentId);
        // The content detail also goes as a map. Unlike the article calls, its result isn't
        // wrapped in JBaseResult.
        return repositoryManager.obtainRetrofitService(EconomicService.class).getContentDetail(ClassToMap.objectToMap(param));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references after BaseModel's own cleanup, so the destroyed model holds no Gson
        // or Application.
        this.gson = null;
        this.application = null;
    }
}
