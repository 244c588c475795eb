/*
 * Loads one picture article by UUID for an activity-scoped view and shows either its content or
 * the server's message. The request runs on io with up to two retries one second apart, is
 * delivered on the main thread and is composed with RxUtils.bindToLifecycle(view). onDestroy
 * releases the injected references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import app.scope.ActivityScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.contract2.PictureDetailContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class PictureDetailPresenter extends BasePresenter<PictureDetailContract.PictureDetailModel, PictureDetailContract.PictureDetailView> {
    /**
     * The subscriber in loadPictureDetail receives this handler. onError is not overridden there,
     * so errors that remain after the retries go to the subscriber's default handling, which is
     * built from this handler.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public PictureDetailPresenter(PictureDetailContract.PictureDetailModel model, PictureDetailContract.PictureDetailView rootView, RxErrorHandler errorHandler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Unlike the news detail loads, a failure flag shows result.getMessage(), so the server's text
     * reaches the view.
     */
    public void loadPictureDetail(String uuid) {
        model.getPictureDetail(uuid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
        })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<NewsDetailEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<NewsDetailEntity> result) {
                        if (result.isSuccess()) {
                            view.showPictureDetail(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                });
    }
}
