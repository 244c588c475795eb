/*
 * Presenter that loads the list of subscription categories and passes it to the view when the
 * server reports success. Its single request runs the model call on an io thread, retries
 * failures, and delivers results on the main thread through an ErrorHandleSubscriber. onDestroy
 * drops the injected references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.SubscribeTypeContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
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
 * <pre>
 *     desc   : 订阅分类
 * </pre>
 */
@FragmentScope
public class SubscribeTypePresenter extends BasePresenter<SubscribeTypeContract.SubscribeTypeModel, SubscribeTypeContract.SubscribeTypeView> {

    /**
     * Handed to the ErrorHandleSubscriber in loadSubscribeTypes and nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public SubscribeTypePresenter(SubscribeTypeContract.SubscribeTypeModel model, SubscribeTypeContract.SubscribeTypeView rootView, RxErrorHandler handler,
                           Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * The model call runs on io because that subscribeOn is nearest the source, and doOnSubscribe
     * runs on the main thread because of the later subscribeOn. RetryWithDelay(2, 1) retries up to
     * twice, one second apart. The doFinally step is onFinally, which has an empty body, so the
     * view is not asked to hide any loading indicator.
     */
    public void loadSubscribeTypes() {
        model.loadSubscribeTypes()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(SubscribeTypePresenter::onSubscribeStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SubscribeTypePresenter::onFinally)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeTypeEntity>>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<List<SubscribeTypeEntity>> jBaseResult) {

                        // Only a successful result reaches the view; a failed result produces no
                        // call to the view at all.
                        if (jBaseResult.isSuccess()) {
                            view.getSubscribeTypeListSuccess(jBaseResult.getData());
                        }

                    }

                    // The empty override skips super, so neither the RxErrorHandler nor the view
                    // is told about the error.
                    @Override
                    public void onError(Throwable t) {

                    }

                });

    }

    private static void onSubscribeStart(Disposable d) throws Exception {

    }


    private static void onFinally() throws Exception {

    }

    /**
     * The base teardown runs first, and then the three injected fields are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
