/*
 * Builds the hot-topic list request. loadHotTopics fills a TopicListParam from the Application
 * with a page number and a tag, gets NewsService through the inherited repositoryManager, and
 * returns that service's Observable unchanged. onDestroy runs the base cleanup, then drops the
 * Gson and Application references.
 */
package app.topic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.entity.topic.TopicListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.TopicContracts;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

/**
 * 热门话题
 */
@FragmentScope
public class HotTopicPresenter extends BaseModel implements TopicContracts.TopicItem {

    private Gson gson;
    private Application application;

    @Inject
    public HotTopicPresenter(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application=application;
    }

    @Override
    public Observable<JBaseResult<List<HotTopicData>>> loadHotTopics(int pageNo, String pageTag) {
        // application is null after onDestroy, so loadHotTopics has to be called before it.
        TopicListParam  param=new TopicListParam(application);
        param.setCurrent(pageNo);
        param.setName(pageTag);
        return repositoryManager.obtainRetrofitService(NewsService.class).getTopicList(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application=null;
    }
}
