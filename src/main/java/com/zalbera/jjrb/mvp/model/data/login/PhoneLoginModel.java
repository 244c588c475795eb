/*
 * Backs the phone login screen and the shared LoginContract with four NewsService requests:
 * password login, code-based login-or-register, third-party login-or-register, and requesting a
 * login verification code. Each method fills only the fields shown on a new parameter object and
 * returns the Retrofit Observable unsubscribed. None of them reads state left by another method.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.PhoneLoginWithPasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.RegThirdParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import user.mvp.LoginContract;

import javax.inject.Inject;

/**
 * @Function: 手机号登录
 */
@ActivityScope
public class PhoneLoginModel extends BaseModel implements PhoneLoginContract.Model, LoginContract.LoginModel {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public PhoneLoginModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The third-party call builds its parameter from mApplication, so it must not run once this
     * has cleared that field.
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
        // As in AccountLoginModel, only the MD5 digest of the password is sent, and the phone is
        // used as the account name.
        param.setPassword(MD5.getMD5(pwd));
        return repositoryManager.obtainRetrofitService(NewsService.class).loginUsePassword(param);
    }
    //手机号登陆或注册
    @Override
    public Observable<JBaseResult<PhoneLoginData>> loginOrRegister(String phone, String verificationCode) {
        PhoneLoginParam param = new PhoneLoginParam();
        param.setMobile(phone);
        // The phone and code are sent as given, with no hashing, unlike the password in
        // loginWithAccount.
        param.setVerifyCode(verificationCode);
        return repositoryManager.obtainRetrofitService(NewsService.class).loginOrRegister(param);
    }
    //第三方登录
    @Override
    public Observable<JBaseResult<PhoneLoginData>> loginOrRegisterForThird(String publickey, String nickname, String headimage, int userstatus) {
        // RegThirdParam is built from the Application. The int userstatus goes out as the source
        // field.
        RegThirdParam param=new RegThirdParam(mApplication);
        param.setPublicKey(publickey);
        param.setNickName(nickname);
        param.setPortrait(headimage);
        param.setSource(userstatus);
        return repositoryManager.obtainRetrofitService(NewsService.class).loginOrRegisterForThird(param);
    }
    //获取验证码
    @Override
    public Observable<JBaseResult<Boolean>> getVerifyCode(String phone){
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(phone);
        // Verify type 1 is what sets this code request apart from those in FindPwdModel (2) and
        // UpdatePhoneModel (3).
        param.setVerifyType(1);
        return repositoryManager.obtainRetrofitService(NewsService.class).getVerifyCode(param);
    }
}
