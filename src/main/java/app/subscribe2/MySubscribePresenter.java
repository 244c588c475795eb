/*
 * Builds the network requests behind the user's own subscription list. Each method creates a
 * parameter object from the application, fills in its fields and returns the Observable from
 * Retrofit's NewsService, so nothing is sent until a caller subscribes. Dagger injects it through
 * the constructor, one per fragment scope, and onDestroy clears the held references after the base
 * cleanup.
 */
package app.subscribe2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.subscribe.MySubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;
import app.subscribe.MySubscribeContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MySubscribePresenter extends BaseModel implements MySubscribeContract.MySubscribeModel {

    private Gson gson;
    private Application application;

    @Inject
    public MySubscribePresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<Boolean>> operateSubscribe(String subscribeId, boolean isSubscribe) {
        SubscribeParam subscribeParam = new SubscribeParam(application);
        subscribeParam.setSubscribeId(subscribeId);
        // Maps the flag to the wire code: true sends 1 and false sends 2.
        subscribeParam.setType(isSubscribe?1:2);
        // The service comes from the inherited repositoryManager on each call.
        return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(subscribeParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the fields so the model no longer references the application or Gson once it is
        // destroyed.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> loadMySubscribeList(int current) {
        MySubscribeParam mySubscribeParam=new MySubscribeParam(application);
        mySubscribeParam.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getMySubscribeList(mySubscribeParam);
    }
}
