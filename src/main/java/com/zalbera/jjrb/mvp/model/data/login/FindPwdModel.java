/*
 * Requests the verification code for the password-recovery flow. One method serves both the
 * screen's FindPwdContract and the user module's PasswordContract.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import user.mvp.PasswordContract;

import javax.inject.Inject;

@ActivityScope
public class FindPwdModel extends BaseModel implements FindPwdContract.Model, PasswordContract.PasswordModel {

    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger builds this through FindPwdModel_Factory. The Gson and Application are only stored
     * here and are released in onDestroy.
     */
    @Inject
    public FindPwdModel(AppConfig repositoryManager, Gson gson, Application application) {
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
    public Observable<JBaseResult<Boolean>> getVerifyCode(String phone) {
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(phone);
        // Verify type 2 is the only field that sets this request apart. PhoneLoginModel sends 1
        // and UpdatePhoneModel sends 3 to the same NewsService endpoint.
        param.setVerifyType(2);
        return repositoryManager.obtainRetrofitService(NewsService.class).getVerifyCode(param);
    }
}
