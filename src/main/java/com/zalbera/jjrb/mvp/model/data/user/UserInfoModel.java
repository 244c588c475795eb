/*
 * Updates the user's profile and logs the user out, both through NewsService. updateUserInfo
 * copies its arguments into one UpdateUserInfoParam and changes only the sex value, and its result
 * carries PhoneLoginData. Both methods return the Retrofit Observable without subscribing. The
 * instance is activity-scoped.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.user.UserInfoContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserInfoParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class UserInfoModel extends BaseModel implements UserInfoContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserInfoModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> updateUserInfo(String uiName, String uiEmail, int uiSex, String uiSignature, String uiBirthday, String uiAddress, String path) {
        // Each argument maps to exactly one field, with path going to the portrait field; the
        // order of the setter calls does not matter.
        UpdateUserInfoParam param = new UpdateUserInfoParam();
        param.setAddress(uiAddress);
        param.setNick(uiName);
        param.setEmail(uiEmail);
        // A sex of 0 is sent as 1; any other value, such as 2 or -1, is sent unchanged.
        param.setSex(uiSex == 0 ? 1 : uiSex);
        param.setSignature(uiSignature);
        param.setBirthday(uiBirthday);
        param.setPortrait(path);
        return repositoryManager.obtainRetrofitService(NewsService.class).updateUserInfo(param);
    }

    @Override
    public Observable<JBaseResult> logout() {
        // Takes no parameters and builds no param object, so mApplication is not used.
        return repositoryManager.obtainRetrofitService(NewsService.class).logout();
    }
}
