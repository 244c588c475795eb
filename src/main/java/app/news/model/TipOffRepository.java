/*
 * Sends a tip-off for a fragment-scoped screen: addTip passes the caller's AddTipParams unchanged
 * to NewsService, obtained through the repository manager inherited from BaseModel. It returns the
 * raw JBaseResult Observable, so the subscriber checks the outcome.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.TipOffContract;
import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 爆料：tip/addTip。
 */
@FragmentScope
public class TipOffRepository extends BaseModel implements TipOffContract.Model {
    private Gson gson;
    private Application application;

    @Inject
    public TipOffRepository(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult> addTip(AddTipParams params) {
        return repositoryManager.obtainRetrofitService(NewsService.class).addTip(params);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown before dropping the Gson and Application references set in the
        // constructor.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
