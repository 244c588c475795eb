/*
 * Loads a page of point history and refreshes the stored user profile, reporting both to
 * MyLevelContract.View. Each request runs on the io scheduler with up to two retries, delivers on
 * the main thread, hides loading in doFinally however it ends, and is composed with
 * RxUtils.bindToLifecycle(view). getUserInfo also saves the fetched user through JJUtils.setUser
 * with the held Application before telling the view, so mApplication has to still be set when that
 * response arrives. Transport errors reach the view as showMessage with null.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class MyLevelPresenter extends BasePresenter<MyLevelContract.Model, MyLevelContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MyLevelPresenter(MyLevelContract.Model model, MyLevelContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the three references held here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * page is passed to the model unchanged.
     */
    public void getPointOperateList(int page) {
        model.getPointOperateHistoryList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointHistoryItem>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // A null message stands for a failure with no server text.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointHistoryItem>> jBaseResults) {
                        // Success here means code 0 and non-null data rather than isSuccess();
                        // code 0 with an empty list still calls getPointOperateList with that
                        // empty list, while code 0 with null data shows the message instead.
                        if (jBaseResults.getCode() == 0 && jBaseResults.getData() != null) {
                            view.getPointOperateList(jBaseResults.getData());
                        } else {
                            view.showMessage(jBaseResults.getMessage());
                        }
                    }
                });
    }

    public void getUserInfo() {
        model.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> result) {
                        if (result.isSuccess()) {
                            // The user is built from the PhoneLoginData and saved before the view
                            // is notified, so the stored user and the one shown are the same
                            // object.
                            User user = new User(result.getData());
                            JJUtils.setUser(mApplication, user);
                            view.getUserInfo(user);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }
}
