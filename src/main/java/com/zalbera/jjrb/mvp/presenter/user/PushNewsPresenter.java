/*
 * Drives a push-news screen. loadPushNewsDetail fetches one news item by id and type and hands its
 * data to the view. initApp and initConfigAndLoadNews request the app's init configuration, using
 * an InitParam built from the Application. initConfigAndLoadNews chains the two steps: it loads
 * the news only after the config is fetched and InitConfigParser accepts it. Every request runs on
 * Schedulers.io, with hooks and callbacks on the main thread, and every show and hide hook here is
 * empty.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.PushNewsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PushNewsPresenter extends BasePresenter<PushNewsContract.PushNewsModel, PushNewsContract.PushNewsView> {

    /**
     * Given to each ErrorHandleSubscriber when a request starts. It is null after onDestroy, so a
     * request started later gets a null handler.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used to build each InitParam. initApp and initConfigAndLoadNews depend on it, so they must
     * run before onDestroy clears it.
     */
    private Application application;

    public PushNewsPresenter(PushNewsContract.PushNewsModel model,
                             PushNewsContract.PushNewsView view,
                             RxErrorHandler errorHandler,
                             Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
    }

    private static void showPushLoading(Disposable subscription) throws Exception {
    }

    private static void hidePushLoading() throws Exception {
    }

    private static void showInitLoading(Disposable subscription) throws Exception {
    }

    private static void hideInitLoading() throws Exception {
    }

    private static void showConfigLoading(Disposable subscription) throws Exception {
    }

    private static void hideConfigLoading() throws Exception {
    }

    /**
     * 描述: 加载推送消息详情
     */
    public void loadPushNewsDetail(String newsId, int type) {
        // Returns without any request when model is null. Otherwise the fetch is retried up to 2
        // times, 1 second apart.
        if (model != null)
            model.fetchPushNews(newsId, type)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> showPushLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> hidePushLoading())
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(errorHandler) {
                        @Override
                        public void onNext(JBaseResult<NoahNewsEntity> value) {
                            // Data is delivered without an isSuccess check, so a failed result
                            // still reaches getPushNewsDetailSuccess with whatever getData
                            // returns.
                            if (view != null)
                                view.getPushNewsDetailSuccess(value.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the network-error toast in place of the RxErrorHandler,
                            // because super.onError is not called.
                            HToast.show(R.string.net_error);
                        }
                    });
    }

    /**
     * 描述: 请求初始化配置
     */
    public void initApp() {
        InitParam initParam = new InitParam(application);
        // RetryWithDelay(3, 1) allows up to four attempts, one second apart, before onError.
        model.fetchInitConfig(initParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> showInitLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideInitLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    // This override only calls super, so failures reach the RxErrorHandler. onNext
                    // ignores the reply, so nothing is parsed or applied here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JBaseResult<String> value) {
                    }
                });
    }

    /**
     * 描述: 加载初始化配置，成功后再加载推送消息详情
     */
    public void initConfigAndLoadNews(String newsId, int type) {
        // The same InitParam builds the request and later supplies the sign that is passed to
        // InitConfigParser with the reply.
        InitParam initParam = new InitParam(application);
        model.fetchInitConfig(initParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> showConfigLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideConfigLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    // This is empty, so a config failure after all retries is dropped silently and
                    // the news is never loaded.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JBaseResult<String> value) {
                        // The && short-circuits, so the parser runs only for a successful result.
                        // The news loads only when parseAndApply returns non-null. For example, if
                        // isSuccess is true but the parser returns null, the view gets nothing.
                        if (value.isSuccess()
                                && InitConfigParser.parseAndApply(value.getData(), initParam.getSign()) != null) {
                            // This runs on the main thread, and loadPushNewsDetail's own chain
                            // moves the news request back onto Schedulers.io.
                            loadPushNewsDetail(newsId, type);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }
}
