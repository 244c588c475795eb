/*
 * Provides the user-info area's requests. The product list is selected by an int type wrapped in
 * MailDetailParam, and the user's own info is fetched with no parameters; both go through
 * NewsService. Each call looks up the service at call time and hands back its Observable, leaving
 * subscription to the presenter side. The held Gson and Application references are cleared in
 * onDestroy after the base class has cleaned up.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.ProductListEntity;
import com.zalbera.jjrb.mvp.model.entity.user.param.MailDetailParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.UserInfoContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class UserProductPresenter extends BaseModel implements UserInfoContract.UserInfoModel {

    private Gson gson;
    private Application application;


    @Inject
    public UserProductPresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<ProductListEntity>> fetchProductDetail(int type) {
        // The type goes through the parameter's constructor, not a setter. This class passes it on
        // without validation.
        MailDetailParam param = new MailDetailParam(type);
        return repositoryManager.obtainRetrofitService(NewsService.class).getProductList(param);
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> getUserInfo() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserInfo();
    }

    @Override
    public void onDestroy() {
        // The parent cleanup runs first. Neither request method here reads the cleared fields.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
