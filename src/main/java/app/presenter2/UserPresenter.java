/*
 * Wraps account requests on NewsService: updating the profile, logging out, reading the user info
 * and fetching the init config. login sends no credentials; it copies the seven profile values
 * into an UpdateUserInfoParam and calls updateUserInfo, which returns a PhoneLoginData result.
 * logout and getUserInfo send no parameters, and fetchInitConfig forwards the caller's InitParam
 * unchanged.
 */
package app.presenter2;

import android.app.Application;

import app.contract.LoginContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserInfoParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class UserPresenter extends BaseModel implements LoginContract.LoginModel {

    private Gson gson;
    private Application application;

    @Inject
    public UserPresenter(AppConfig manager,
                         Gson gson,
                         Application application) {
        super(manager);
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
    public Observable<JBaseResult<PhoneLoginData>> login(String nickName, String email,
                                                   int sex, String signature, String birthday, String address, String iconUrl) {
        // Built with no application argument, unlike most params in the other models here.
        UpdateUserInfoParam updateUserInfoParam = new UpdateUserInfoParam();
        updateUserInfoParam.setAddress(address);
        updateUserInfoParam.setNick(nickName);
        updateUserInfoParam.setEmail(email);
        // A sex of 0 is replaced by 1 before sending, e.g. 0 becomes 1 while 2 stays 2; negative
        // values pass through unchanged.
        updateUserInfoParam.setSex(sex == 0 ? 1 : sex);
        updateUserInfoParam.setSignature(signature);
        updateUserInfoParam.setBirthday(birthday);
        updateUserInfoParam.setPortrait(iconUrl);

        // The address, email and other strings are sent as given, nulls included; no field is
        // validated here.
        return repositoryManager.obtainRetrofitService(NewsService.class).updateUserInfo(updateUserInfoParam);
    }

    /**
     * 退出
     */
    @Override
    public Observable<JBaseResult> logout() {
        return repositoryManager.obtainRetrofitService(NewsService.class).logout();
    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<JBaseResult<PhoneLoginData>> getUserInfo() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserInfo();
    }

    @Override
    public Observable<JBaseResult<String>> fetchInitConfig(InitParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }
}
