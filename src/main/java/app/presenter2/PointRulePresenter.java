/*
 * Fetches the two lists behind the point rules: the level list and the task list. Each comes from
 * NewsService, and neither call sends a request parameter. The two methods share no state, so they
 * can be subscribed in any order or at the same time, and each returns the service Observable
 * untouched. onDestroy runs the base cleanup first and then clears the Gson and Application
 * references held since construction.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.PointsTaskContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PointRulePresenter extends BaseModel implements PointsTaskContract.PointsTaskModel {

    private Gson gson;
    private Application application;

    @Inject
    public PointRulePresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<List<PointLevelItem>>> getPointLevelList() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getPointLevelList();
    }

    @Override
    public Observable<JBaseResult<List<PointTaskItem>>> getPointTaskList() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getPointTaskList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
