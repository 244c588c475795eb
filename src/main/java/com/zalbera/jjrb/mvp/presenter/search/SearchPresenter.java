/*
 * Loads four separate pieces of data for a search screen: an advertisement chosen by codes, hot
 * topics, hot words and a search advertisement. Each successful result goes to its own view
 * method. All four loaders share one chain shape: the model call on an io thread, up to two
 * retries one second apart, delivery on the main thread, and lifecycle binding through RxUtils
 * with the view. Each onError override is empty, so a failed load reaches neither the view nor
 * errorHandler. onDestroy clears the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import app.scope.ActivityScope;
import app.search.contract.SearchContract;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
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

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;


    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Cleared after the base clean-up; every loader passes errorHandler to its subscriber, so
        // loaders should not run after this.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


    /**
     * The codes string goes to the model unchanged. retryWhen sits above doOnSubscribe, so a retry
     * resubscribes only the io part, and the subscribe hook runs once per call rather than once
     * per attempt. For example, three failures in a row give three model subscriptions with two
     * one-second waits between them, then onError.
     */
    public void loadAdvertisement(String codes) {
        model.getAdvertisement(codes)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showAdvertisementLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideAdvertisementLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<AdvertisementEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<AdvertisementEntity> jbs) {
                        // An unsuccessful result is dropped without any view call; only the data
                        // of a successful result is passed to advertisementDetail.
                        if (jbs.isSuccess()) {
                            view.advertisementDetail(jbs.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Same chain as loadAdvertisement but without parameters; a successful list goes to
     * showHotTopic as the model returned it.
     */
    public void loadHotTopic() {
        model.getHotTopic()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showHotTopicLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideHotTopicLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<HotTopicData>>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<List<HotTopicData>> jbs) {
                        if (jbs.isSuccess()) {
                            view.showHotTopic(jbs.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Same chain again; a successful list of HotWordData goes to showHotWordList, and a failure
     * ends silently in the empty onError.
     */
    public void loadHotWords() {
        model.getHotwords()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showHotWordsLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideHotWordsLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<HotWordData>>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<List<HotWordData>> jbs) {
                        if (jbs.isSuccess()) {
                            view.showHotWordList(jbs.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * These static hooks are the doOnSubscribe and doFinally callbacks of the four loaders. With
     * empty bodies, no loader here changes the view's loading state.
     */
    private static void hideHotTopicLoading() throws Exception {
    }

    private static void showHotWordsLoading(Disposable it) throws Exception {

    }

    private static void hideHotWordsLoading() throws Exception {

    }

    private static void showHotTopicLoading(Disposable it) throws Exception {

    }

    private static void hideAdvertisementLoading() throws Exception {

    }

    private static void showAdvertisementLoading(Disposable it) throws Exception {

    }

    private static void showSearchAdvertLoading(Disposable disposable) throws Exception {

    }

    private static void hideSearchAdvertLoading() throws Exception {

    }

    /**
     * Differs from loadAdvertisement only in taking no codes and sending a successful result to
     * showAdvertisement instead of advertisementDetail.
     */
    public void loadSearchAdvertisement() {
        model.getSearchAdvertisement()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showSearchAdvertLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSearchAdvertLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<AdvertisementEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<AdvertisementEntity> jbs) {
                        if (jbs.isSuccess()) {
                            view.showAdvertisement(jbs.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }
}
