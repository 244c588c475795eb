/*
 * Presenter for a paged push-message list, with an optional init step before the first load.
 * getPushList asks the model for page pn and always hands the view a non-null list on success, or
 * the server message otherwise. inits sends an init request and decrypts the reply with a key
 * taken from the request's sign. It then stores the token and init data, may switch the global
 * Retrofit domain, and then calls getPushList with the same pn. Both pipelines run the source on
 * io, observe on the main thread and are bound to the view lifecycle.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.user.PushContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DesUtils;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class PushPresenter extends BasePresenter<PushContract.Model, PushContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber; it is nulled in onDestroy, after which neither request
     * method should run.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Built by PushPresenter_Factory, which supplies the arguments in this order.
     */
    @Inject
    public PushPresenter(PushContract.Model model, PushContract.View rootView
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
     * pn is passed straight to the model; nothing happens when model is null.
     */
    public void getPushList(int pn) {
        if (model != null) {
            model.getPushList(pn).subscribeOn(Schedulers.io()).retryWhen(
                    new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                    .doFinally(() -> view.hideLoading()).compose(RxUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<ArrayList<PushListItemData>>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            // Failures left after two retries reach the view as a null message,
                            // not through the injected handler.
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<ArrayList<PushListItemData>> result) {
                            if (result.isSuccess()) {
                                // Null data on a successful reply becomes an empty ArrayList, so
                                // showPushList never receives null.
                                if (result.getData() == null) {
                                    view.showPushList(new ArrayList<>());
                                } else {
                                    view.showPushList(result.getData());
                                }
                            } else {
                                // An unsuccessful reply shows its message, and the list is left as
                                // it was.
                                view.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * pn is unused by init itself; it is only kept for the getPushList call at the end.
     */
    public void inits(int pn) {
        InitParam param = new InitParam(mApplication);
        // Init gets up to three retries with a one-second pause and, unlike the news-detail
        // variant, is bound to the view lifecycle.
        model.inits(param).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(3, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(mErrorHandler) {
                    // Transport errors are swallowed here, so a failed init shows nothing and
                    // loads no list.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JBaseResult<String> result) {
                        if (result.isSuccess()) {
                            // First 8 characters of the MD5 string of the sign, matching the
                            // 8-byte DES key size; it must be the same param that was sent.
                            String key = MD5.getMD5(param.getSign()).substring(0, 8);
                            String decodeResult = DesUtils.decrypt(result.getData(), key);
                            // A null decryption ends the chain silently, without a message or a
                            // list request.
                            if (decodeResult != null) {
                                InitData data = new Gson().fromJson(decodeResult, InitData.class);
                                JJUtils.setToken(data.getToken());
                                JJUtils.setInitData(EDApp.getInstance(), data);
                                // A null or empty appDomain keeps the current base URL.
                                if (!TextUtils.isEmpty(data.getAppDomain())) {
                                    RetrofitUrlManager.getInstance().setGlobalDomain(data.getAppDomain());
                                }
                                // Runs after the token, init data and domain are set, so the list
                                // request follows them.
                                getPushList(pn);
                            }
                        } else {
                            // Unlike the decryption path, a failed init reply reaches the user,
                            // but only when the view is still present.
                            if (view != null) {
                                view.showMessage(result.getMessage());
                            }
                        }
                    }
                });
    }
}
