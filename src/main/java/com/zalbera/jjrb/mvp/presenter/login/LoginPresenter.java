/*
 * Runs three login flows (password, SMS code and third-party account) and a verification-code
 * request. Each one is a single Rx request executed on an I/O thread and observed on the main
 * thread. Every login response goes through checkLoginResult, is mapped to a User and saved
 * through AppPreferences. The view hears of success only after all three steps pass, and any
 * failure along the way shows the stored login error text or the server's message instead. The
 * application field is used both for that fallback text and for saving the session. onDestroy
 * clears it together with the other injected references.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

import user.mvp.LoginContract;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {

    private RxErrorHandler rxErrorHandler;
    private Application application;
    private AppManager integrationConfig;

    @Inject
    public LoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView,
                          RxErrorHandler handler, Application application, AppManager integrationConfig) {
        super(model, rootView);
        this.rxErrorHandler = handler;
        this.application = application;
        this.integrationConfig = integrationConfig;
    }

    private static void finishSendCodeLoading() throws Exception {
    }

    private static void beginPasswordLogin(io.reactivex.disposables.Disposable disposable) throws Exception {
    }

    private static void endPasswordLogin() throws Exception {
    }

    private static void beginSmsLogin(io.reactivex.disposables.Disposable disposable) throws Exception {
    }

    private static void endSmsLogin() throws Exception {
    }

    private static void beginThirdLogin(io.reactivex.disposables.Disposable disposable) throws Exception {
    }

    private static void endThirdLogin() throws Exception {
    }

    /**
     * Shared gate for the three login callbacks. It returns false after showing a message when the
     * result is null or unsuccessful, using the server message if there is one and the stored
     * login error text if not. It also returns false when the data is missing or its id is null or
     * not positive. The action name only labels the log line. Example: a successful response with
     * id 0 is logged and rejected, while id 42 passes.
     */
    private boolean checkLoginResult(JBaseResult<PhoneLoginData> baseResult, String action) {
        if (baseResult == null || !baseResult.isSuccess()) {
            if (baseResult != null && baseResult.getMessage() != null) {
                view.showMessage(baseResult.getMessage());
            } else {
                view.showMessage(AppPreferences.getLoginErrorMessage(application));
            }
            return false;
        }
        PhoneLoginData data = baseResult.getData();
        // The null check on getId comes first so that the comparison with zero never unboxes a
        // null id.
        if (data == null || data.getId() == null || data.getId() <= 0) {
            Timber.w("Ignored login response with invalid data or id for %s", action);
            view.showMessage(AppPreferences.getLoginErrorMessage(application));
            return false;
        }
        return true;
    }

    // 发送验证码
    private static void startSendCodeLoading(io.reactivex.disposables.Disposable subscription) throws Exception {
    }

    public void passwordLogin(String phone, String password) {
        // Retries a failed request up to two more times, one second apart, and delivers results on
        // the main thread. onError is not overridden, so failures go to the injected
        // RxErrorHandler.
        model.loginWithAccount(phone, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> beginPasswordLogin(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> endPasswordLogin()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<PhoneLoginData> phoneLoginDtaJBaseResult) {
                if (!checkLoginResult(phoneLoginDtaJBaseResult, "passwordLogin")) {
                    return;
                }
                // checkLoginResult has already ensured that data is non-null and has a positive
                // id.
                PhoneLoginData data = phoneLoginDtaJBaseResult.getData();
                User user = User.fromPhoneLoginData(data);
                if (user == null) {
                    Timber.w("Failed to map user for passwordLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                // Success is reported only after the session is saved, so the view never sees a
                // successful login without a stored user.
                if (!AppPreferences.saveUserSession(application, user)) {
                    Timber.w("Failed to persist user for passwordLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                // Unlike the SMS and third-party flows, this one passes the raw response data and
                // id to the view, not the mapped user and a first-login flag.
                view.showLoginSuccess(data, data.getId());
            }
        });

    }

    public void smsLogin(String phone, String verifyCode) {
        // Same pipeline as passwordLogin, but it calls the model's loginOrRegister with the phone
        // number and verification code.
        model.loginOrRegister(phone, verifyCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> beginSmsLogin(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> endSmsLogin()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<PhoneLoginData> phoneLoginDtaJBaseResult) {
                if (!checkLoginResult(phoneLoginDtaJBaseResult, "smsLogin")) {
                    return;
                }
                PhoneLoginData data = phoneLoginDtaJBaseResult.getData();
                User user = User.fromPhoneLoginData(data);
                if (user == null) {
                    Timber.w("Failed to map user for smsLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                if (!AppPreferences.saveUserSession(application, user)) {
                    Timber.w("Failed to persist user for smsLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                // The first-login flag is true only when getFirstLogin returns exactly 1. For
                // example, 1 gives true, while 0 or 2 give false.
                view.showLoginSuccess(data.getFirstLogin() == 1, user, data.getId());
            }
        });
    }

    public void thirdLogin(String openId, String nickName, String logo, int type) {
        // Calls the model's loginOrRegisterForThird with openId, nickName, logo and type as given. The
        // type is not checked here.
        model.loginOrRegisterForThird(openId, nickName, logo, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> beginThirdLogin(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> endThirdLogin()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<PhoneLoginData> phoneLoginDtaJBaseResult) {
                if (!checkLoginResult(phoneLoginDtaJBaseResult, "thirdLogin")) {
                    return;
                }
                PhoneLoginData data = phoneLoginDtaJBaseResult.getData();
                User user = User.fromPhoneLoginData(data);
                if (user == null) {
                    Timber.w("Failed to map user for thirdLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                if (!AppPreferences.saveUserSession(application, user)) {
                    Timber.w("Failed to persist user for thirdLogin");
                    view.showMessage(AppPreferences.getLoginErrorMessage(application));
                    return;
                }
                // Reports success through showThirdLoginSuccess with the same first-login flag,
                // user and id as the SMS flow.
                view.showThirdLoginSuccess(data.getFirstLogin() == 1, user, data.getId());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references held here are released.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationConfig = null;
        this.application = null;
    }

    public void sendCode(String phone) {
        // The result's message is shown whether or not the code was sent. isSuccess and the data
        // flag only choose which branch makes that call.
        model.getVerifyCode(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> startSendCodeLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> finishSendCodeLoading()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<Boolean> listJBaseResult) {
                if (listJBaseResult.isSuccess() && listJBaseResult.getData()) {
                    view.showMessage(listJBaseResult.getMessage());
                } else {
                    view.showMessage(listJBaseResult.getMessage());
                }
            }
        });
    }
}
