/*
 * Loads a product's detail and the current user's info through the injected model. For the user
 * info it also stores a session through AppPreferences before passing the User to the view. Both
 * requests run the model call on io, retry with RetryWithDelay(2, 1), deliver on the main thread
 * and call hideLoading from doFinally. loadUserInfo passes the stored Application to
 * AppPreferences, and onDestroy sets that reference to null.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UserInfoContract;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.ProductListEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 用户信息
 */
@FragmentScope
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoModel, UserInfoContract.UserInfoView> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UserInfoPresenter(UserInfoContract.UserInfoModel model, UserInfoContract.UserInfoView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 获取商品详情
     */
    public void getProductList(int id) {

        // Because of the retry, a call that keeps failing is attempted three times, one second
        // apart, before onError shows a null message.
        model.fetchProductDetail(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mapViewShowLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mapViewHideLoading()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ProductListEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<ProductListEntity> res) {
                        // Success here is tested by code 0, not by isSuccess(). Code 0 with data
                        // calls getMailDetailSuccess; code 0 without data, or any other code,
                        // shows getMessage().
                        if (res.getCode() == 0) {
                            if (res.getData() != null) {
                                view.getMailDetailSuccess(res.getData());
                            } else {
                                view.showMessage(res.getMessage());
                            }
                        } else {
                            view.showMessage(res.getMessage());
                        }
                    }
                });
    }

    private void mapViewShowLoading() {

    }

    private void mapViewHideLoading() {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    /**
     * Fetches the logged-in user's data, turns it into a User and saves it as the session before
     * showing it.
     */
    public void loadUserInfo() {
        model.getUserInfo().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> aMapViewShowLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> aMapViewHideLoading()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> res) {
                        // A reply that is not a success makes no view call; only doFinally hides
                        // the loader.
                        if (res.isSuccess()) {
                            User user = User.fromPhoneLoginData(res.getData());
                            // Because && short-circuits, saveUserSession runs only when
                            // fromPhoneLoginData returned a user. The view receives the user only
                            // if saving returned true; otherwise the message comes from
                            // AppPreferences.getLoginErrorMessage, not from the server reply.
                            if (user != null && AppPreferences.saveUserSession(mApplication, user)) {
                                view.getUserInfo(user);
                            } else {
                                view.showMessage(AppPreferences.getLoginErrorMessage(mApplication));
                            }
                        }
                    }
                });
    }

    private void aMapViewShowLoading() {

    }

    /**
     * Called from doFinally, so it runs after success, error or disposal.
     */
    private void aMapViewHideLoading() {
        view.hideLoading();
    }

}
