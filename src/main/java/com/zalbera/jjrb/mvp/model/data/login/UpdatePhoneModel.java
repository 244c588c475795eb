/*
 * Changes the phone number bound to the account in two requests through NewsService. The first
 * asks for a verification code for the new number, and the second submits that number together
 * with the code. The class serves both UpdatePhoneContract and the user module's MobileContract.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdateMobileParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import user.mvp.MobileContract;

import javax.inject.Inject;

@ActivityScope
public class UpdatePhoneModel extends BaseModel implements UpdatePhoneContract.Model, MobileContract.MobileModel {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public UpdatePhoneModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * updateMobile builds its parameter from mApplication, so it must be called before this
     * teardown clears that field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult> updateMobile(String phone, String verificationCode) {
        // UpdateMobileParam takes the Application. The reply is a raw JBaseResult with no typed
        // payload, so callers can only check its status.
        UpdateMobileParam param = new UpdateMobileParam(mApplication);
        param.setMobile(phone);
        param.setVerifyCode(verificationCode);
        return repositoryManager.obtainRetrofitService(NewsService.class).updatePhone(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> getVerifyCode(String phone) {
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(phone);
        // Verify type 3 is what sets this code request apart from the login (1) and
        // password-recovery (2) requests to the same endpoint.
        param.setVerifyType(3);
        return repositoryManager.obtainRetrofitService(NewsService.class).getVerifyCode(param);
    }
}
