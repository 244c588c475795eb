/*
 * Submits the profile setup for a user in a single NewsService request: the nickname, an
 * MD5-hashed password and the avatar. The result is typed as PhoneLoginData. The class serves both
 * the screen's SetUserInfoContract and the user module's UserInfoContract.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateUserInfoParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import user.mvp.UserInfoContract;

import javax.inject.Inject;

/**
 * @Function: 设置用户信息，包括修改密码
 */
@ActivityScope
public class SetUserInfoModel extends BaseModel implements SetUserInfoContract.Model, UserInfoContract.UserInfoModel {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public SetUserInfoModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> completeUserInfo(String username, String pwd, String avatar) {
        UpdateUserInfoParam param = new UpdateUserInfoParam();
        param.setNick(username);
        // The password is hashed with MD5 the same way as in the login models, so the digest
        // stored matches what password login later sends.
        param.setPassword(MD5.getMD5(pwd));
        param.setPortrait(avatar);
        // The isNewsUser flag is always set to 1, whatever the arguments are.
        param.setIsNewsUser(1);
        return repositoryManager.obtainRetrofitService(NewsService.class).updateUserInfo(param);
    }
}
