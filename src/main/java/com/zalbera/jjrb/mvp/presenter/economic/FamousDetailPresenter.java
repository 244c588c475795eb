/*
 * Loads a member's detail and sends follow requests for the FamousDetailContract view. Both
 * requests share one RxJava chain. The model call runs on io and a failure gets up to two retries
 * one second apart. Results come back on the main thread, the chain is bound to the view's
 * lifecycle, and a doFinally hook hides the loading indicator. Each response's success flag
 * chooses between handing data to the view and showing the response's message. onDestroy drops the
 * injected collaborators, so requests belong before it.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import economic.contract.FamousDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

@FragmentScope
public class FamousDetailPresenter extends BasePresenter<FamousDetailContract.Model, FamousDetailContract.View2> {

    /**
     * Shared by the subscribers of both requests; set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Built by FamousDetailPresenterFactory, which passes its providers' values in this order.
     */
    @Inject
    public FamousDetailPresenter(FamousDetailContract.Model model, FamousDetailContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    /**
     * 关注
     */
    public void follow(String targetId, int type) {
        // The io subscribeOn nearest the source decides where the call runs; the main-thread one
        // only moves the empty doOnSubscribe. After three failed attempts (one plus two retries),
        // onError below runs.
        model.follow(targetId, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoadingAfterFollow())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 result) {
                        if (result.isSuccess()) {
                            // The caller's type argument is echoed to the view; the response
                            // contributes only its success flag.
                            view.handleFollow(type);
                        } else {
                            view.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        // Overridden without super, so the error ends at this message rather than
                        // reaching the injected handler.
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Invoked from doFinally, which also runs when the lifecycle binding disposes the request.
     */
    private void dismissLoadingAfterFollow() throws Exception {
        view.hideLoading();
    }

    /**
     * Uses the same chain as follow, with the member code passed straight to the model.
     */
    public void loadFamousInfo(String memberCode) {
        model.getFamousDetail(memberCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoadingAfterInfo())
                .compose(RxUtils2.bindToLifecycle(view)).
                subscribe(new ErrorHandleSubscriber<FamousDetailData>(errorHandler) {
                    @Override
                    public void onNext(@Nullable FamousDetailData famousDetailData) {
                        // A response the server marks as failed still arrives in onNext and leads
                        // only to a message.
                        if (famousDetailData.isSuccess()) {
                            view.handleFamousInfo(famousDetailData);
                        } else {
                            view.showMessage(famousDetailData.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * A separate hook with the same body as the follow hook; each request hides loading when it
     * finishes.
     */
    private void dismissLoadingAfterInfo() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base class has torn down; later requests would get a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
