/*
 * Fetches economic news content for an activity-scoped view and pushes either the results or an
 * error message back to it. Each load method takes an Observable from the model, runs the request
 * on the io scheduler, delivers it on the main thread and hands the outcome to an
 * ErrorHandleSubscriber whose callbacks call the view. Most loads retry a failed request up to
 * twice, one second apart. The presenter keeps no results of its own. The injected collaborators
 * stay in fields until onDestroy clears them, so the load methods belong between construction and
 * onDestroy.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import app.scope.ActivityScope;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import app.contract2.EconomicNewsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class EconomicNewsPresenter extends BasePresenter<EconomicNewsContract.EconomicNewsModel, EconomicNewsContract.EconomicNewsView> {
    /**
     * Passed to each ErrorHandleSubscriber when a request is subscribed, and the subscriber keeps
     * its own reference. Nulling this field in onDestroy therefore does not affect requests
     * already running, but any load started afterwards would receive null.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private Gson gson;

    @Inject
    public EconomicNewsPresenter(EconomicNewsContract.EconomicNewsModel model, Gson gson,EconomicNewsContract.EconomicNewsView rootView, RxErrorHandler errorHandler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
        this.gson=gson;
    }

    /**
     * Runs the base teardown first and then drops the references this class added. The gson field
     * is left set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 获取新闻详情
     *
     * @param uuid 新闻UUID
     */
    public void loadNewsDetail(String uuid) {
        // Loads one article by UUID. RetryWithDelay(2, 1) resubscribes up to twice, one second
        // apart, so the request can be sent three times before onError fires. The second
        // subscribeOn(mainThread) only moves the doOnSubscribe step above it, and the model call
        // still runs on io because the first subscribeOn is the one nearest the source.
        model.getNewsDetail(uuid)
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
                        // When the server flag fails, showMessage(null) is called with no server
                        // text, so the view shows the same result as for a network error.
                        if (result.isSuccess()) {
                            view.showNewsDetail(result.getData());
                        } else {
                            view.showMessage(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                });
    }
    /**
     * 获取新闻详情通过url
     *
     * @param linkUrl 新闻链接
     */
    public void loadNewsDetailByUrl(String linkUrl) {
        // The request flow matches loadNewsDetail, but the model resolves the article from its
        // link URL instead of a UUID. Success and failure are handled the same way.
        model.getNewsDetailByUrl(linkUrl)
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
                            view.showNewsDetail(result.getData());
                        } else {
                            view.showMessage(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                });
    }

    /**
     * Both callbacks are empty, so the view learns nothing from this request whether it succeeds
     * or fails. Unlike the other loads, it has no retry step and uses RxUtils2 for lifecycle
     * composition.
     */
    public void loadBasicData(String itemId,int type) {
        model.getBasicData(itemId,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                  })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BasicResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BasicResponse result) {
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                    }
                });
    }
    /**
     * doAfterTerminate calls hideLoading after onNext or onError, so loading ends on success and
     * on failure alike. It does not run if the stream is disposed before it terminates.
     */
    public void loadEconomicNews(String string) {
        model.getEconomicNews(string)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<EconomicNewsItemData>(errorHandler) {
                    @Override
                    public void onNext(@Nullable EconomicNewsItemData data) {
                        // Unlike the detail loads, a failure here passes the response's own
                        // getMsg() text to the view. The onError path below still passes null.
                        if (data.isSuccess()) {
                            view.handleContentDetail(data);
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
}
