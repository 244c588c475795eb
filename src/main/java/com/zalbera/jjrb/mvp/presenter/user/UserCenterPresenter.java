/*
 * Loads and updates user-center data for a view: the user profile and its saved session, the
 * sign-in, the points detail, and the points history for a version number. Every request runs on
 * the IO scheduler and retries up to 2 times with a 1-second delay. Results are delivered on the
 * main thread, and each subscription is bound to the view's lifecycle. phoneLogin is the only path
 * that writes state: it turns the server data into a User and stores it through AppPreferences
 * before the view sees it. The Application it needs is cleared with the other collaborators in
 * onDestroy.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.IntegralContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.IntegralDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 我的中心页面presenter
 */
@FragmentScope
public class UserCenterPresenter extends BasePresenter<IntegralContract.IntegralModel, IntegralContract.IntegralView> {

    private RxErrorHandler errorHandler;
    private Application application;

    private AppManager appManager;

    @Inject
    public UserCenterPresenter(IntegralContract.IntegralModel integralModel, IntegralContract.IntegralView integralView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(integralModel, integralView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        // phoneLogin reads application for saving and for the error message, so it must run before
        // this point.
        this.application = null;
    }

    public void phoneLogin() {
        // Fetches through the model's getUserInfo and reads the answer as PhoneLoginData.
        model.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onUserInfoSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onUserInfoFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Replaces the default error handling; the view gets only a null message.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> result) {
                        if (!result.isSuccess()) {
                            view.showMessage(result.getMessage());
                            return;
                        }
                        // A null user and a failed save both show the login error message from
                        // AppPreferences, and getUserInfo is called only once the session has been
                        // saved.
                        User user = User.fromPhoneLoginData(result.getData());
                        // The null check comes first, so saveUserSession is never called with a
                        // null user.
                        if (user == null || !AppPreferences.saveUserSession(application, user)) {
                            view.showMessage(AppPreferences.getLoginErrorMessage(application));
                            return;
                        }
                        view.getUserInfo(user);

                    }
                });
    }

    public void signIn() {
        // No onError override, so failures go to the RxErrorHandler and the view gets no message
        // from this presenter.
        model.signIn()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSignInSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSignInFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SignInData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<SignInData> result) {
                        if (!result.isSuccess()) {
                            view.showMessage(result.getMessage());
                            return;
                        }
                     // Data is handed on without a null check once isSuccess holds.
                     view.handleSignInSuccess(result.getData());
                    }
                });
    }

    /**
     * Empty; this request hides loading in its subscribe hook instead of at the end.
     */
    private static void onSignInFinally() throws Exception {
    }

    /**
     * Runs on the main thread, because of the second subscribeOn, as soon as the request is
     * subscribed, so loading is hidden before the answer arrives.
     */
    private void onSignInSubscribe(Disposable disposable) throws Exception {
        view.hideLoading();
    }

    private void onUserInfoFinally() throws Exception {
        view.hideLoading();
    }

    /**
     * Empty, so nothing is shown when the user-info request starts.
     */
    private static void onUserInfoSubscribe(Disposable disposable) throws Exception {
    }


    /**
     * 获取用户积分详情
     */
    public void loadIntegralDetail() {
        // Loading is hidden both when this request is subscribed and when it ends.
        model.getIntegralDetail()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onIntegralSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onIntegralFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<IntegralDetailData>>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // Replaces the default error handling; the view gets only a null message.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<IntegralDetailData> result) {
                        if (!result.isSuccess()) {
                            view.showMessage(result.getMessage());
                            return;
                        }
                        view.handleIntegralDetail(result.getData());
                    }

                });
    }


    /**
     * version is passed to fetchPointHistory unchanged.
     */
    public void loadPointHistory(int version) {
        model.fetchPointHistory(version)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onPointHistorySubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPointHistoryFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointHistoryItem>>>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // Errors and unsuccessful answers both reach the view as a null list with
                        // no message, so the view has to read null as failure.
                        view.getPointOperateList(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointHistoryItem>> result) {
                        // Success here means code 0 and non-null data rather than isSuccess. For
                        // example, code 0 with no data, or data with code 1, both give the view
                        // null.
                        if (0 == result.getCode() && null != result.getData()) {
                            view.getPointOperateList(result.getData());
                        } else {
                            view.getPointOperateList(null);
                        }

                    }

                });
    }

    /**
     * Empty, so nothing is shown when the history request starts.
     */
    private static void onPointHistorySubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Hides loading after the history request succeeds, fails or is disposed.
     */
    private void onPointHistoryFinally() throws Exception {
        view.hideLoading();
    }

    /**
     * Hides loading at subscription time, on the main thread.
     */
    private void onIntegralSubscribe(Disposable disposable) throws Exception {
        view.hideLoading();
    }

    /**
     * Hides loading again at the end, so it stays hidden whichever way the request finishes.
     */
    private void onIntegralFinally() throws Exception {
        view.hideLoading();
    }
}
