/*
 * Presenter for the screen where a new account fills in its nickname, password and avatar.
 * ossUploadAvatar sends a local picture to object storage and hands the remote path back to the
 * view. completeUserInfo sends the profile to the server; on success it updates the stored User,
 * tells the view, broadcasts a LoginEvent over EventBus and records a registration statistic.
 * Server requests follow the same Rx chain as the login presenters: io thread, two retries a
 * second apart, main-thread delivery, lifecycle binding, and errors routed to RxErrorHandler.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.OssFileUpload;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.json.JsonLoginUserParams;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class SetUserInfoPresenter extends BasePresenter<SetUserInfoContract.Model, SetUserInfoContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SetUserInfoPresenter(SetUserInfoContract.Model model, SetUserInfoContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The avatar argument is what the server receives; the stored head image is later taken from
     * the server's returned portrait, not from this argument.
     */
    public void completeUserInfo(String username, String pwd, String avatar) {
        model.completeUserInfo(username, pwd, avatar)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            // Changes the user already held by JJUtils in place without a null
                            // check, so a user must have been stored earlier, as the login
                            // presenters do on success.
                            User user = JJUtils.getUser(mApplication);
                            user.setHeadimage(jBaseResult.getData().getPortrait());
                            user.setUsernick(username);
                            user.setPwd(pwd);
                            JJUtils.setUser(mApplication, user);
                            view.showUserInfoSuccess();
                            // After the stored user and the view are updated, other EventBus
                            // subscribers receive the id, nickname and portrait from the server
                            // response, so they learn of the completed profile even outside this
                            // screen.
                            LoginEvent loginEvent = new LoginEvent();
                            JsonLoginUserParams params = new JsonLoginUserParams(jBaseResult.getData().getId(),
                                    jBaseResult.getData().getNickName(), jBaseResult.getData().getPortrait());
                            loginEvent.setUserParams(params);
                            EventBus.getDefault().post(loginEvent);
                            StatisticsHelper.jjrbUserRegister(mApplication,user);
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    public void ossUploadAvatar(String avatarFilePath) {
        // Uploads under the "avatar/" prefix; only the remote path from onSuccess reaches the
        // view. On failure the err text is ignored in favour of a fixed string resource, and onPre
        // and onProgress do nothing.
        OssFileUpload.getInstance(mApplication).sendPictureFile(new OssFileUpload.SendCallback() {
            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(String result, String ossFilePath) {
                view.showUploadHeadSuccess(ossFilePath);
            }

            @Override
            public void onFailure(String err) {
                view.showMessage(mApplication.getString(R.string.upload_head_failure));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        }, "avatar/", avatarFilePath);
    }


}
