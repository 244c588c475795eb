/*
 * Sends the two login requests for the account login screen: account with password, and
 * third-party login-or-register. Both fill a parameter object, submit it through NewsService from
 * the repository manager, and return the Observable for the caller to subscribe to.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginWithPasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.RegThirdParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Function: 用户名密码登录
 */
@ActivityScope
public class AccountLoginModel extends BaseModel implements AccountLoginContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public AccountLoginModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * loginOrRegisterForThird reads mApplication. If it is called after this teardown,
     * RegThirdParam would receive null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> loginWithAccount(String phone, String pwd) {
        PhoneLoginWithPasswordParam param = new PhoneLoginWithPasswordParam();
        param.setAccount(phone);
        // The phone argument is sent as the account name. The password is sent only as its MD5
        // digest from MD5.getMD5, not as plain text.
        param.setPassword(MD5.getMD5(pwd));
        return repositoryManager.obtainRetrofitService(NewsService.class).loginUsePassword(param);
    }
    //第三方登录
    @Override
    public Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(String publickey, String nickname, String headimage, int userstatus) {
        // RegThirdParam is built from the Application. The int userstatus is sent as the source
        // field, and the avatar URL or name is sent as the portrait.
        RegThirdParam param=new RegThirdParam(mApplication);
        param.setPublicKey(publickey);
        param.setNickName(nickname);
        param.setPortrait(headimage);
        param.setSource(userstatus);
        return repositoryManager.obtainRetrofitService(NewsService.class).loginOrRegisterForThird(param);
    }
}
