/*
 * Runs the home screen's network work. Each public method asks the model for a stream, runs it on
 * the IO scheduler with delayed retries, comes back on the Android main thread and reports to the
 * view. inits is the start-up path: it sends an InitParam, decrypts the reply with a key taken
 * from that request's sign, stores the token and init data, may switch the global request domain,
 * then notifies the view and can chain into getJumpNewsDetail for a deep-linked item. onDestroy
 * nulls the injected helpers, so a method called after it hands a null error handler to its
 * subscriber.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.main.HomeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DesUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.MD5;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    /**
     * Given to every ErrorHandleSubscriber created below, and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Read only by inits, which needs it to build the InitParam.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {

        // Model and view go to BasePresenter. The request methods reach them afterwards through
        // its model and view fields.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and only after it are this class's references dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void checkversion() {

        // The later subscribeOn(mainThread) only moves the empty doOnSubscribe above it onto the
        // main thread. The request itself still subscribes on io, because the upstream subscribeOn
        // takes effect first. This is the only request here bound to the view lifecycle through
        // RxUtils.
        model.checkversion()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<CheckUpdateData>>(mErrorHandler) {
                    // Overriding onError without delegating means the injected handler never sees
                    // update-check failures, and the view gets no callback.
                    @Override
                    public void onError(Throwable e) {

                        e.getCause();
                    }

                    @Override
                    public void onNext(JBaseResult<CheckUpdateData> result) {

                        // Only a successful result reaches the view. Any other result is dropped
                        // without notice.
                        if (result.isSuccess())
                            view.showUpdateData(result.getData());


                    }
                });

    }

    /**
     * This stream has no lifecycle binding. A reply can arrive after the screen is gone, which is
     * why the view check is in onNext below.
     */
    public void getJumpNewsDetail(long newsId, int kindid) {
        if (model != null) {
            model.getJumpNewsDetail(newsId, kindid)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            // Reached only after both retries have failed. The user then sees the
                            // net_error string as a short toast.
                            HToast.showShort(R.string.net_error);
                        }

                        @Override
                        public void onNext(JBaseResult<NoahNewsEntity> newsentity) {
                            // Skips delivery when the view is null at the moment the result
                            // arrives.
                            if (view != null) {
                                view.getJumpNewsDetailSuccess(newsentity.getData());

                            }
                        }
                    });
        }
    }

    public void inits(Long newsId, int kindId) {
        // The key that decrypts the reply comes from this exact instance's sign. The onNext
        // closure captures it, so it must not be rebuilt between sending the request and reading
        // the reply.
        InitParam param = new InitParam(mApplication);
        model.inits(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(mErrorHandler) {
                    // Init failures are swallowed here. No token is stored and getTokenSuccess is
                    // never called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JBaseResult<String> resultData) {

                        if (resultData.isSuccess()) {
                            //用sign的MD5前8位作为DES密钥解密返回数据
                            String md5 = MD5.getMD5(param.getSign()).substring(0, 8);
                            String result = DesUtils.decrypt(resultData.getData(), md5);
                            // If decrypt returns null, nothing is stored and the view gets no
                            // callback.
                            if (result != null) {
                                InitData data = new Gson().fromJson(result, InitData.class);
                                // Token and init data are saved before the domain switch and the
                                // view callback. Any request the view starts from getTokenSuccess
                                // can therefore already read them.
                                JJUtils.setToken(data.getToken());
                                JJUtils.setInitData(EDApp.getInstance(), data);
                                // An empty or null domain keeps the current base URL. Otherwise
                                // RetrofitUrlManager points requests at the new domain globally.
                                if (!TextUtils.isEmpty(data.getAppDomain()))
                                    RetrofitUrlManager.getInstance().setGlobalDomain(data.getAppDomain());


                                if (view != null) {
                                    view.getTokenSuccess();
                                    // The detail request is chained when either id is non-zero.
                                    // For example, newsId 0 with kindId 3 still requests a detail,
                                    // passing newsId 0.
                                    if (newsId != 0 || kindId != 0) {

                                        getJumpNewsDetail(newsId, kindId);
                                    }

                                }


                            }
                        }
                    }
                });
    }

    /**
     * Ids of zero or below send nothing. A positive id gets one retry, and the server's answer is
     * not used.
     */
    public void clickPopWindowAdv(long id) {
        if (id > 0) {
            model.clickPopWindowAdv(id)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                        // Failures of this click report are ignored.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JBaseResult<Boolean> result) {

                            if (result.isSuccess()) {

                            }
                        }
                    });

        }
    }
}
