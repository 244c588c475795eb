/*
 * Fetches three kinds of banner-screen data from the injected Model and hands each result to the
 * View2: news banners, famous-person banners, and a paged list of economic famous people that can
 * be filtered by a keyword. Every load method builds the same RxJava chain. The model call runs on
 * the io scheduler, the loading hook fires on the main thread when the chain is subscribed,
 * results and errors arrive on the main thread, and doFinally hides the loading indicator on every
 * outcome. The two list loads retry a failed request and check the response's success flag; the
 * two banner loads do neither.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import economic.contract.BannerContract;

/**
 * @描述 ${财经名人列表顶部banner/精选名人presenter}
 */
@FragmentScope
public class BannerPresenter extends BasePresenter<BannerContract.Model, BannerContract.View2> {
    /**
     * Passed to each ErrorHandleSubscriber created by the load methods, and set to null in
     * onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Dagger injects this constructor within FragmentScope; the model and view fields that every
     * load method reads are stored by BasePresenter through super.
     */
    @Inject
    public BannerPresenter(BannerContract.Model model, BannerContract.View2 rootView,
                           RxErrorHandler handler, Application application,
                           AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * 获取新闻banner
     **/
    public void loadNewsBanners(String type, final int page) {
        // page is never sent to the model; it is only carried back to handleBannerNews with the
        // result. The first subscribeOn(io) is nearest the source, so the request runs on io, and
        // the later subscribeOn(mainThread) decides where doOnSubscribe runs. There is no
        // retryWhen here, so one failed request ends the load.
        model.getBannerNews(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForNewsBanner(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForNewsBanner)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BannerNewsJsonData>(errorHandler) {
                    @Override
                    public void onNext(BannerNewsJsonData data) {
                        view.handleBannerNews(data, page);
                    }

                    // This replaces ErrorHandleSubscriber's onError without calling super, so a
                    // failure reaches no view method here. doFinally still hides loading.
                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * 获取名人banner
     **/
    public void loadFamousBanners(String type) {
        // Same chain as loadNewsBanners, but with no page value: the result goes straight to
        // handleFamousBanner without a success check.
        model.getFamousBanner(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForFamousBanner(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForFamousBanner)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<FamousBannerJsonData>(errorHandler) {
                    @Override
                    public void onNext(FamousBannerJsonData data) {
                        view.handleFamousBanner(data);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * 加载更多名人列表 精选财经名人
     **/
    public void loadEconomicFamous(int page) {
        // Same request as loadEconomicFamousByKeyword, with an empty keyword. retryWhen sits above
        // doOnSubscribe, so a retry resubscribes only the model call and the loading hook fires
        // once. With RetryWithDelay(2, 1), a request that fails three times in a row, waiting one
        // second before each of the two retries, passes its error on to onError.
        model.getEconomicFamous(page, "")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForEconomicFamous(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForEconomicFamous)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<EconomicFamousData>(errorHandler) {
                    // A response that arrives but reports failure shows its msg, and the list is
                    // not updated.
                    @Override
                    public void onNext(@Nullable EconomicFamousData data) {
                        if (data.isSuccess()) {
                            view.handleEconomicFamous(data);
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    // Reached only after the retries are used up; showMessage gets null rather
                    // than any text taken from t.
                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * 加载更多名人列表 关键字搜索
     **/
    public void loadEconomicFamousByKeyword(int page, String keyword) {
        // Differs from loadEconomicFamous only in passing the caller's keyword and in using its
        // own pair of loading hooks.
        model.getEconomicFamous(page, keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForEconomicFamousByKeyword(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForEconomicFamousByKeyword)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<EconomicFamousData>(errorHandler) {
                    @Override
                    public void onNext(@Nullable EconomicFamousData data) {
                        if (data.isSuccess()) {
                            view.handleEconomicFamous(data);
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }


    /**
     * Runs on the main thread when the chain is subscribed. It receives the subscription's
     * Disposable.
     */
    private void showLoadingForEconomicFamous(Disposable disposable) throws Exception {

    }

    /**
     * Invoked by doFinally on the main thread after success, error or disposal, so hideLoading
     * runs even for a failed request.
     */
    private void hideLoadingForEconomicFamous() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForEconomicFamousByKeyword(Disposable disposable) throws Exception {

    }

    private void hideLoadingForEconomicFamousByKeyword() throws Exception {
        view.hideLoading();
    }


    private void showLoadingForNewsBanner(Disposable disposable) throws Exception {

    }

    /**
     * Paired with loadFamousBanners' doFinally; like every hide hook here, it calls the same
     * view.hideLoading.
     */
    private void hideLoadingForFamousBanner() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForFamousBanner(Disposable disposable) throws Exception {

    }

    private void hideLoadingForNewsBanner() throws Exception {
        view.hideLoading();
    }

    /**
     * Base-class teardown runs first; the three injected references are cleared afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
