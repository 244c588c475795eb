/*
 * Loads notification pages and marks single notifications read, both through NewsService with
 * param objects built from the application. Each method fills one field and returns the service
 * Observable as is. onDestroy nulls the injected references after the base cleanup, so no request
 * should start after it.
 */
package app.presenter2;

import android.app.Application;

import app.contract.NotificationContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.NotificationData;
import com.zalbera.jjrb.mvp.model.entity.user.param.IsReadStateNotificationParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.NotificationListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NotificationPresenter extends BaseModel implements NotificationContract.NotificationModel {

    private Gson gson;
    private Application application;

    @Inject
    public NotificationPresenter(AppConfig aupConfig,
                                   Gson gson,
                                   Application application) {
        super(aupConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<JBaseResult<NotificationData>> fetchNotifications(int current) {
        NotificationListParam param = new NotificationListParam(application);
        // The current value is passed through without range checks.
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNotificationList(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> markNotificationRead(long id) {
        IsReadStateNotificationParam param = new IsReadStateNotificationParam(application);
        // The id selects the notification to mark; the Boolean payload of the response reaches the
        // caller untouched.
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class).isReadNotification(param);
    }
}
