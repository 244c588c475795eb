/*
 * Submits nickname, password and email through the model and, on a successful reply, merges the
 * reply into the stored session user, saves it, tells the view, posts a LoginEvent on the default
 * EventBus and records a statistics event. The request runs on the io scheduler, is retried,
 * reports on the main thread and is bound to the view's lifecycle, while stream errors go to the
 * injected RxErrorHandler. Each rejection path logs a warning and shows the shared login error
 * text without saving anything.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;
import android.text.TextUtils;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.json.JsonLoginUserParams;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import app.scope.ActivityScope;
import timber.log.Timber;
import user.mvp.UserInfoContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class LoginPresenter2 extends BasePresenter<UserInfoContract.UserInfoModel, UserInfoContract.UserInfoView> {

    private RxErrorHandler errorHandler = null;

    private AppManager appManager = null;

    /**
     * Context used to read and save the session user through AppPreferences and for
     * StatisticsHelper; cleared in onDestroy.
     */
    private Application application = null;

    /**
     * The model and view are handed to BasePresenter, whose model and view fields the request
     * method uses.
     */
    @Inject
    public LoginPresenter2(UserInfoContract.UserInfoModel model, UserInfoContract.UserInfoView rootView, RxErrorHandler errorHandler,
                           Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    public void completeUserInfo(String nickname, String password, String email) {

        // The first subscribeOn places the network call on the io scheduler, and the later
        // subscribeOn(mainThread) moves only the doOnSubscribe step. RetryWithDelay(2, 1)
        // resubscribes up to two more times, one second apart, before the error reaches the
        // handler.
        model.completeUserInfo(nickname, password, email).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> baseJson) {
                        // A null or unsuccessful reply skips the save path and falls to the else
                        // branch.
                        if (baseJson != null && baseJson.isSuccess()) {
                            final User user = com.zalbera.jjrb.app.AppPreferences.getCurrentUser(application);
                            if (user == null) {
                                Timber.w("No valid login session in completeUserInfo");
                                view.showMessage(com.zalbera.jjrb.app.AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            // The session must yield a parsed id, because it is compared with the
                            // reply and sent in the login event.
                            final Long sessionUserId = com.zalbera.jjrb.app.AppPreferences.parseUserId(user);
                            if (sessionUserId == null) {
                                Timber.w("No valid user id in completeUserInfo session");
                                view.showMessage(com.zalbera.jjrb.app.AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            final PhoneLoginData data = baseJson.getData();
                            // A reply id that differs from the session id is dropped, so one
                            // account's data is not written into another's session. A missing data
                            // object or id passes: session 42 with reply id 43 is rejected, while
                            // reply id null is accepted.
                            if (data != null && data.getId() != null && !sessionUserId.equals(data.getId())) {
                                Timber.w("Ignored completeUserInfo response belonging to another user");
                                view.showMessage(com.zalbera.jjrb.app.AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            // The reply's portrait wins unless it is null or empty; otherwise the
                            // stored head image is kept. The reply's nickname likewise beats the
                            // submitted one, but only for the event, since the stored nick comes
                            // from the argument.
                            final String headimage = data != null && !TextUtils.isEmpty(data.getPortrait()) ? data.getPortrait() : user.getHeadimage();
                            final String username = data != null && !TextUtils.isEmpty(data.getNickName()) ? data.getNickName() : nickname;
                            user.setHeadimage(headimage);
                            user.setUsernick(nickname);
                            user.setPwd(password);
                            // Success is not reported until the session is saved, so a failed save
                            // stops before the view, the event or the statistics are touched.
                            if (!com.zalbera.jjrb.app.AppPreferences.saveUserSession(application, user)) {
                                Timber.w("Failed to persist user in completeUserInfo");
                                view.showMessage(com.zalbera.jjrb.app.AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            view.showUserInfoSuccess();
                            LoginEvent loginEvent = new LoginEvent();
                            JsonLoginUserParams params = new JsonLoginUserParams(sessionUserId, username, headimage);
                            loginEvent.setUserParams(params);
                            EventBus.getDefault().post(loginEvent);
                            StatisticsHelper.jjrbUserRegister(application, user);

                        } else {
                            // Shows the server's message, or the shared login error text when the
                            // reply or its message is null.
                            if (baseJson != null && baseJson.getMessage() != null)
                                view.showMessage(baseJson.getMessage());
                            else
                                view.showMessage(com.zalbera.jjrb.app.AppPreferences.getLoginErrorMessage(application));
                        }
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
