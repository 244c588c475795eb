/*
 * Fetches an area list from the model and hands it to the fragment's view. The presenter gets its
 * model, view, error handler, application and AppManager by injection. loadAreaList runs one
 * request on an I/O thread and delivers its outcome on the main thread, where a list, a server
 * message or an error message reaches the view. onDestroy lets the base class tear down first,
 * then drops the references this presenter holds.
 */
package com.zalbera.jjrb.mvp.presenter.local;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.contract2.LocationContract;

@FragmentScope
public class LocationPresenter extends BasePresenter<LocationContract.Model, LocationContract.View2> {

    private RxErrorHandler rxErrorHandler;
    private Application application;
    private AppManager integrationConfig;

    @Inject
    public LocationPresenter(LocationContract.Model model, LocationContract.View2 rootView,
                             RxErrorHandler handler, Application application, AppManager integrationConfig) {
        super(model, rootView);
        this.rxErrorHandler = handler;
        this.application = application;
        this.integrationConfig = integrationConfig;
    }

    private static void startLoading(io.reactivex.disposables.Disposable subscription) throws Exception {
    }

    /**
     * Runs from doFinally, so the view's loading state is hidden once the stream completes, fails
     * after its retries or is disposed.
     */
    private void finishLoading() throws Exception {
        view.hideLoading();
    }

    public void loadAreaList() {
        // RetryWithDelay(2, 1) resubscribes to the model after a failure, up to two more times
        // with a one-second pause. observeOn moves onNext and onError to the main thread so they
        // can touch the view. bindToLifecycle ties the subscription to the view's lifecycle.
        model.getAreaList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> startLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> finishLoading()).compose(RxUtils2.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<LocationEntity>>(rxErrorHandler) {
            @Override
            public void onError(Throwable t) {
                // Overriding onError replaces the handler's default reporting for this request;
                // the view is asked to show a message with null text.
                view.showMessage(null);
            }

            @Override
            public void onNext(JBaseResult<LocationEntity> homeDataResult) {
                // A null result is dropped without feedback. A success with non-null data passes
                // its list to the view. Any other result, such as success without data or a
                // failure, shows the server's message.
                if(homeDataResult != null) {
                    if (homeDataResult.isSuccess() && homeDataResult.getData() != null) {
                        view.showAreaList(homeDataResult.getData().getList());
                    } else {
                        view.showMessage(homeDataResult.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationConfig = null;
        this.application = null;
    }


}
