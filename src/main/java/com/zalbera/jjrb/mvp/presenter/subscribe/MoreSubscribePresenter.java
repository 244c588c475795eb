/*
 * Loads the list of subscription types for a fragment-scoped screen. The model's request runs on
 * an IO thread with retries, and a successful result goes to the view on the main thread. Failures
 * and unsuccessful responses leave the view untouched, because onError is empty and onNext acts
 * only on success. The error handler set at construction is cleared in onDestroy along with the
 * other held references.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class MoreSubscribePresenter extends BasePresenter<MoreSubscribeContract.Model, MoreSubscribeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MoreSubscribePresenter(MoreSubscribeContract.Model model, MoreSubscribeContract.View rootView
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

    public void getSubscribeTypeList() {
        model
                .getSubscribeTypeList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeTypeEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(JBaseResult<List<SubscribeTypeEntity>> response) {
                        // A response whose isSuccess() is false is ignored, so the view keeps
                        // whatever it showed before.
                        if (response.isSuccess()) {
                            view.getSubscribeTypeListSuccess(response.getData());
                        }
                    }
                });
    }

}
