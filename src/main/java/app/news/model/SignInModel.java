/*
 * Fragment-scoped data source for signing in, the sign-in detail, a Duiba url, an external channel
 * link and a video-pay check. The two sign-in calls go to SignInService with no arguments, while
 * the other three go to NewsService with params built here. Every method returns the Retrofit
 * Observable untouched, so subscribing, threading and errors belong to the caller.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.SignInService;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.user.DuibaEntity;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.param.DuibaParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.ExternalLinkParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VideoPayParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.SignInContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class SignInModel extends BaseModel implements SignInContract.SignInModel {
    private Gson gson;
    private Application application;

    @Inject
    public SignInModel(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<JBaseResult<SignInData>> signIn() {
        // signIn and getSignInDetail send no argument from this class; they differ only in the
        // SignInService endpoint and the reply type.
        return repositoryManager.
                obtainRetrofitService(SignInService.class).signIn();
    }

    @Override
    public Observable<JBaseResult<SignInDetailData>> getSignInDetail() {
        return repositoryManager.
                obtainRetrofitService(SignInService.class).getSignInDetail();
    }

    @Override
    public Observable<JBaseResult<DuibaEntity>> getDuibaUrl(String url) {
        // The caller's url is handed to the DuibaParam constructor unchanged.
        DuibaParam param = new DuibaParam(url);
        return repositoryManager.obtainRetrofitService(NewsService.class).getDuibaUrl(param);
    }

    @Override
    public Observable<JBaseResult<ChanelItem>> getChannelItem(long id) {
        // The channel id goes through ExternalLinkParam's constructor to the external-link
        // endpoint, which answers with a ChanelItem.
        ExternalLinkParam param = new ExternalLinkParam(id);
        return repositoryManager.obtainRetrofitService(NewsService.class).getExternalLink(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> checkChannelSubscribed(long id, long credits) {
        // Same request as NewsModel.isCollected: a VideoPayParam with id as videoId plus the
        // credits, sent to videoPay, with its Boolean reply returned as is.
        VideoPayParam param = new VideoPayParam(application);
        param.setVideoId(id);
        param.setCredits(credits);
        return repositoryManager.obtainRetrofitService(NewsService.class).videoPay(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With application cleared, a later checkChannelSubscribed would build its VideoPayParam
        // from null, so calls belong before onDestroy.
        this.gson = null;
        this.application = null;
    }
}
