/*
 * Searches subscribable items by name and type, and subscribes to or unsubscribes from one item,
 * reporting each outcome to the view. Both requests use the same chain: the model call on io, up
 * to two retries one second apart, delivery on the main thread, and view.hideLoading through
 * doFinally, plus lifecycle binding through RxUtils. The onError overrides show a message on the
 * view instead of passing the failure to errorHandler. onDestroy clears the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import app.scope.FragmentScope;
import app.search.contract.SubscribeContract;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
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

@FragmentScope
public class SubscribePresenter extends BasePresenter<SubscribeContract.Model, SubscribeContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public SubscribePresenter(SubscribeContract.Model model, SubscribeContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Cleared after super.onDestroy; both requests hand errorHandler to their subscriber, so
        // they should not start after this.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * The model receives name first and then type, the reverse of this method's parameter order.
     */
    public void searchSubscribe(int type, String name) {
        model.getSubscribeList(name, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showSubscribeLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSubscribeLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeEntity>>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<List<SubscribeEntity>> jbs) {
                        // On success the list goes to showSearchSubscribeList. Otherwise the
                        // result's own message is shown instead.
                        if (jbs.isSuccess()) {
                            view.showSearchSubscribeList(jbs.getData());
                        }else{
                            view.showMessage(jbs.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is skipped, so errorHandler never sees this failure. Once
                        // the retries are used up, the view gets showMessage(null).
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Only code and isSubs reach the model. position is just handed back to
     * operateSubscribeSuccess. A request that keeps failing is sent up to three times because of
     * the retry.
     */
    public void operateSubscribe(String code, int position, boolean isSubs) {
        model.operateSubscribe(code, isSubs)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showOperateLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideOperateLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> jbs) {
                        // Success is decided here by the Boolean data, not by isSuccess. Example:
                        // data true calls operateSubscribeSuccess(position) and then shows the
                        // message; data false only shows the message.
                        if (jbs.getData()) {
                            view.operateSubscribeSuccess(position);
                        }
                        view.showMessage(jbs.getMessage());

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private static void showSubscribeLoading(Disposable it) throws Exception {

    }

    /**
     * Both hide hooks run from doFinally on the main thread after completion or error; the
     * matching show hooks are empty, so loading is only ever hidden here.
     */
    private void hideSubscribeLoading() throws Exception {
        view.hideLoading();
    }

    private static void showOperateLoading(Disposable it) throws Exception {

    }

    private void hideOperateLoading() throws Exception {
        view.hideLoading();
    }
}
