/*
 * Loads a page of PushListItemData for a list view, either directly through loadPushList or
 * through initConfigThenLoad, which first fetches and applies an initial configuration and only
 * then loads the page. Both requests run on io with retries and deliver on the main thread; list
 * results reach the view as showPushList or showMessage. onDestroy clears the handler, application
 * and app manager, and initConfigThenLoad needs the application, so both entry points must be
 * called before it.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.PushListContract;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class PushListPresenter extends BasePresenter<PushListContract.PushListModel, PushListContract.PushListView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public PushListPresenter(PushListContract.PushListModel model, PushListContract.PushListView rootView, RxErrorHandler handler, Application application,
                             AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onSubscribeStart(Disposable disposable) throws Exception {

    }

    /**
     * Hides the loading state however the list request ends, including disposal.
     */
    private void onRequestFinally() throws Exception {
        view.hideLoading();
    }

    public void loadPushList(int page) {
        // Without a model no request is made and the view is not told.
        if (model != null) {
            model.fetchPushList(page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(PushListPresenter::onSubscribeStart)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::onRequestFinally)
        .compose(RxUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<ArrayList<PushListItemData>>>(errorHandler) {
                        @Override
                        public void onNext(JBaseResult<ArrayList<PushListItemData>> result) {
                            if (result.isSuccess()) {
                                // A successful result with no data still hands the view a list, an
                                // empty one, so showPushList never receives null from this method.
                                if(result.getData() == null){
                                    view.showPushList(new ArrayList<PushListItemData>());
                                }else {
                                    view.showPushList(result.getData());
                                }
                            } else {
                                view.showMessage(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.showMessage(null);
                        }
                    });
        }
    }

    private static void onPushStart(Disposable disposable) throws Exception {

    }

    private static void onPushFinally() throws Exception {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;

    }

    public void initConfigThenLoad(final int page) {
        // Built from the application and kept final so the parser below receives the sign of the
        // very request that was sent.
        final InitParam initParam = new InitParam(application);
        // RetryWithDelay(3, 1) allows up to three more attempts, one second apart, so the config
        // call runs at most four times.
        model.fetchInitConfig(initParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))//重试次数
                .doOnSubscribe(PushListPresenter::onPushStart)
                .subscribeOn(AndroidSchedulers.mainThread())//回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(PushListPresenter::onPushFinally)
        .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<String> baseResult) {
                        if (baseResult.isSuccess()) {
                            // The parser's result serves only as a success signal: non-null leads
                            // to loadPushList with the same page, null shows the net_error string.
                            Object initConfig = InitConfigParser.parseAndApply(baseResult.getData(), initParam.getSign());
                            if (initConfig != null) {
                                loadPushList(page);
                            } else {
                                if (view != null) {
                                    view.showMessage(application.getString(R.string.net_error));
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showMessage(baseResult.getMessage());
                            }
                        }
                    }

                    // Errors that outlast the retries end here with no message and no list load.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }
}
