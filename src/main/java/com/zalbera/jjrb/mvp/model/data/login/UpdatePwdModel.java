/*
 * Builds the network requests for resetting a password and for sending a verification code. Each
 * method fills a param object from its arguments and passes it to the NewsService obtained from
 * the inherited repositoryManager. The Observable from that service is returned unchanged, with no
 * mapping or threading, so the caller decides when and where it runs. The injected Application
 * only feeds the UpdatePasswordParam constructor.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.UpdatePwdContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.UpdatePasswordParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VerificationCodeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import user.mvp.UpdatePasswordContract;

import javax.inject.Inject;

@ActivityScope
public class UpdatePwdModel extends BaseModel implements UpdatePwdContract.Model, UpdatePasswordContract.UpdatePwdModel {
    private Gson       mGson;
    private Application mApplication;

    @Inject
    public UpdatePwdModel(AppConfig repositoryManager, Gson gson,
                           Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references lets them be released along with the model; an updatePwd call
        // made after this would pass null to the UpdatePasswordParam constructor.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult> updatePwd(String phone, String verificationCode,String pwd) {
        UpdatePasswordParam param = new UpdatePasswordParam(mApplication);
        param.setMobile(phone);
        param.setVerifyCode(verificationCode);
        // The password is run through MD5.md5 before it is set, so the param holds the digest
        // rather than the text the caller passed in.
        param.setPassword(MD5.md5(pwd));
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .updatePwd(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> getVerifyCode(String registerPhone) {
        // Unlike UpdatePasswordParam, this param is built without the Application.
        VerificationCodeParam param = new VerificationCodeParam();
        param.setMobile(registerPhone);
        // The verify type is fixed at 2 for every request from this model; only the mobile number
        // changes between calls.
        param.setVerifyType(2);
        return repositoryManager.obtainRetrofitService(NewsService.class).getVerifyCode(param);
    }
}
