/*
 * Handles sign-in and sign-out for an activity-scoped login screen. phoneLogin sends the
 * credentials and passes valid login data to the view. fetchUserInfo turns the returned data into
 * a User, saves it as the session and then shows it. logout asks the server to end the session
 * and, on success, calls clearUserSession. clearUserSession refetches and applies the init config,
 * clears WebView cookies, the saved session and point-bury data, posts a LogOutEvent and finishes
 * the activity.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.event.LogOutEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class UserLoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {

    /**
     * Passed into each ErrorHandleSubscriber when a request starts, and set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * phoneLogin, fetchUserInfo and clearUserSession read this for preferences and InitParam, so
     * they must run before onDestroy nulls it.
     */
    private Application application;
    private AppManager dataManager;

    @Inject
    public UserLoginPresenter(LoginContract.LoginModel model,
                              LoginContract.LoginView view,
                              RxErrorHandler errorHandler,
                              Application application,
                              AppManager dataManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.dataManager = dataManager;
    }

    private static void showInitConfigLoading(Disposable subscription) throws Exception {
    }

    private static void hideInitConfigLoading() throws Exception {
    }

    private static void showLogoutLoading(Disposable subscription) throws Exception {
    }

    private static void hideLogoutLoading() throws Exception {
    }

    private static void showPhoneLoginLoading(Disposable subscription) throws Exception {
    }

    private static void hidePhoneLoginLoading() throws Exception {
    }

    private static void showFetchUserLoading(Disposable subscription) throws Exception {
    }

    /**
     * This is the only hook here that reaches the view. It runs after fetchUserInfo completes or
     * fails.
     */
    private void hideFetchUserLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * 描述: 退出登录
     */
    public void logout() {
        // There is no onError override, so a failed logout goes to the RxErrorHandler and the
        // local session is left as it is.
        model.logout()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLogoutLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLogoutLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        // Local cleanup starts only after the server reports success. A failed
                        // result just shows its message.
                        if (jBaseResult.isSuccess()) clearUserSession();
                        else view.showMessage(jBaseResult.getMessage());
                    }
                });
    }

    /**
     * 描述: 手机快速登录
     */
    public void phoneLogin(String phone, String pwd, int loginWay, String loginIp, String random, String sign, String ydtoken) {
        // All seven arguments go to the model unchanged. With RetryWithDelay(2, 1), a login that
        // keeps failing is sent up to three times.
        model.login(phone, pwd, loginWay, loginIp, random, sign, ydtoken)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showPhoneLoginLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hidePhoneLoginLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            PhoneLoginData data = jBaseResult.getData();
                            // A successful result can still carry unusable data, which
                            // User.isValidLoginData screens out. In that case the text from
                            // AppPreferences.getLoginErrorMessage replaces the server message.
                            if (!User.isValidLoginData(data)) {
                                view.showMessage(AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            // Nothing is saved here; the data and the server message go straight
                            // to the view.
                            view.operateUserInfoSuccess(data, jBaseResult.getMessage());
                        } else
                            view.showMessage(jBaseResult.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }

    /**
     * 描述: 获取用户的详情信息
     */
    public void fetchUserInfo() {
        model.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showFetchUserLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideFetchUserLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            User user = User.fromPhoneLoginData(jBaseResult.getData());
                            // The && short-circuits, so saveUserSession runs only for a non-null
                            // user. view.getUserInfo is reached only when the save returns true.
                            // For example, if fromPhoneLoginData returns null, the login error
                            // text is shown and nothing is saved.
                            if (!(user != null && AppPreferences.saveUserSession(application, user))) {
                                view.showMessage(AppPreferences.getLoginErrorMessage(application));
                                return;
                            }
                            view.getUserInfo(user);
                        } else view.showMessage(jBaseResult.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Bypasses the RxErrorHandler. hideFetchUserLoading still runs afterwards
                        // through doAfterTerminate.
                        view.showMessage(null);
                    }
                });
    }

    /**
     * 描述: 清除用户的数据
     */
    public void clearUserSession() {
        // The same InitParam supplies the sign passed to InitConfigParser with the reply, so both
        // uses must share this one instance.
        InitParam initParam = new InitParam(application);
        model.fetchInitConfig(initParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> showInitConfigLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideInitConfigLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Sign-out depends on this config fetch. If it still fails after four
                        // attempts, only the stack trace is printed and none of the cleanup in
                        // onNext runs.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JBaseResult<String> value) {
                        // view must be a JBaseActivity, because this branch ends by casting it to
                        // finish the activity. Any other LoginView would throw ClassCastException
                        // there.
                        if (value.isSuccess()) {
                            // The parser's return value is ignored, so cleanup goes on even when
                            // it yields null. initConfigAndLoadNews in PushNewsPresenter behaves
                            // differently.
                            InitConfigParser.parseAndApply(value.getData(), initParam.getSign());
                            // 清理WebView相关的Cookie记录
                            CookieSyncManager.createInstance(application);
                            CookieManager.getInstance().removeAllCookie();

                            // The saved session is cleared with null before LogOutEvent is posted.
                            AppPreferences.saveUserSession(application, null);
                            EventBus.getDefault().post(new LogOutEvent());

                            // 删除埋点数据
                            PointBuryUtils.clearAllPointsBuryDate();

                            ((JBaseActivity) view).scrollToFinishActivity();
                        } else view.showMessage(value.getMessage());
                    }
                });
    }
}
