/*
 * Loads the picture data for a news id and hands it to the photo browser view. The flow matches
 * the news detail presenter: an IO-thread request with retries, then main-thread delivery bound to
 * the view. It differs in its failure handling. An unsuccessful response shows the server's
 * message, and stream errors are left to the error handler.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.news.PhotoBrowContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Scoped to the activity, one presenter per activity component.
 */
@ActivityScope
public class PhotoBrowPresenter extends BasePresenter<PhotoBrowContract.Model, PhotoBrowContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public PhotoBrowPresenter(PhotoBrowContract.Model model, PhotoBrowContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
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

    public void getPictureDetail(long id) {
        // Returns the same NewsDetailEntity type as the detail screen; only the model method
        // differs.
        model.getPictureDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<NewsDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<NewsDetailEntity> response) {
                        if (response.isSuccess()) {
                            view.showPictureDetail(response.getData());
                        } else {
                            // Passes the response's own message, where the detail presenter passes
                            // null.
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

}
