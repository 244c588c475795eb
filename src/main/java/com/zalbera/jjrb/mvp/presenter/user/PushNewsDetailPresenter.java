/*
 * Presenter that shows one pushed news item, either directly or after an app init step.
 * getPUshNewsDetail asks the model for the item by nid and doctype and passes the returned data to
 * the view. inits first sends an init request built from the Application and decrypts the reply
 * with a key taken from that request's sign. It then stores the token and init data, optionally
 * switches the global Retrofit domain, and only then fetches the detail. Neither request is bound
 * to the view lifecycle, so callbacks check or rely on the view still being set.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.mvp.contract.user.PushNewsDetailContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DesUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.MD5;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PushNewsDetailPresenter extends BasePresenter<PushNewsDetailContract.Model, PushNewsDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;

    public PushNewsDetailPresenter(PushNewsDetailContract.Model model, PushNewsDetailContract.View rootView, RxErrorHandler handler,
                                   Application application) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mApplication = null;
    }

    /**
     * Does nothing when model is null; the io, retry and main-thread steps match the other
     * presenters.
     */
    public void getPUshNewsDetail(long nid, int doctype) {
        if (model != null) {
            model.getPushNewsDetail(nid, doctype).subscribeOn(Schedulers.io()).retryWhen(
                    new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                    .doFinally(() -> {

                    }).subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            // Reports failures with a toast from the string resource rather than
                            // through the view, so it works even when the view has gone.
                            HToast.showShort(R.string.net_error);
                        }

                        @Override
                        public void onNext(JBaseResult<NoahNewsEntity> result) {
                            // The result's status is not checked here; the view receives getData()
                            // as it is, which may be null.
                            if (view != null) {
                                view.getPushNewsDetailSuccess(result.getData());
                            }
                        }
                    });
        }
    }

    /**
     * nid and doctype are not used by the init request; they are only carried through to
     * getPUshNewsDetail once init succeeds.
     */
    public void inits(long nid, int doctype) {
        // The same param object must serve both the request and the decryption, because the key is
        // derived from its sign.
        InitParam param = new InitParam(mApplication);
        model.inits(param).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(3, 1)).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(mErrorHandler) {
                    // An init failure is swallowed, so no detail request follows and the user sees
                    // nothing.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JBaseResult<String> result) {
                        if (result.isSuccess()) {
                            // DES takes an 8-byte key, so only the first 8 characters of the MD5
                            // string of the sign are used.
                            String key = MD5.getMD5(param.getSign()).substring(0, 8);
                            String decodeResult = DesUtils.decrypt(result.getData(), key);
                            // When decryption yields null, the chain stops here without a message
                            // or a detail request.
                            if (decodeResult != null) {
                                InitData data = new Gson().fromJson(decodeResult, InitData.class);
                                // The token and init data are stored before the detail request
                                // below, so that request runs after they are set.
                                JJUtils.setToken(data.getToken());
                                JJUtils.setInitData(EDApp.getInstance(), data);
                                // A null or empty appDomain leaves the current base URL unchanged.
                                if (!TextUtils.isEmpty(data.getAppDomain())) {
                                    RetrofitUrlManager.getInstance().setGlobalDomain(data.getAppDomain());
                                }
                                // Reached only after a successful, decryptable init reply.
                                getPUshNewsDetail(nid, doctype);
                            }
                        }
                    }
                });
    }
}
