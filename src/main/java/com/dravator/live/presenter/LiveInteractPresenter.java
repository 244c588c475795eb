/*
 * Drives the live detail screen: posting comments and likes, loading the live's detail, and
 * loading its report list. Each public method builds the same Rx chain. The model's request runs
 * on the IO scheduler and is retried up to two times, one second apart. The result is then
 * delivered on the main thread, bound to the view's lifecycle, and followed by a doFinally hook. A
 * successful response passes its data to the view, while a failed one passes the server's error
 * message.
 */
package com.dravator.live.presenter;

import android.app.Application;

import com.dravator.live.R;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import app.scope.ActivityScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;


@ActivityScope
public class LiveInteractPresenter extends BasePresenter<LiveDetailContract.Model, LiveDetailContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appConfig;

    @Inject
    public LiveInteractPresenter(LiveDetailContract.Model model, LiveDetailContract.View rootView,
                                 RxErrorHandler handler, Application application, AppManager appConfig) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appConfig = appConfig;
    }

    /**
     * Used as the doOnSubscribe hook for addComment. It does nothing with the disposable.
     */
    private static void showCommentLoading(Disposable disposable) throws Exception {

    }

    /**
     * Runs from doFinally, so the send button is enabled again whether the comment succeeds, fails
     * or is disposed.
     */
    private void enableSendButton() throws Exception {
        view.setEnableSendButton();
    }

    private static void showLikeLoading(Disposable disposable) throws Exception {

    }

    private static void onLikeFinally() throws Exception {

    }

    private static void showDetailLoading(Disposable disposable) throws Exception {

    }

    private static void onReportFinally() throws Exception {

    }

    private static void showReportLoading(Disposable disposable) throws Exception {

    }

    /**
     * Only the report list chain uses this finally hook to hide the view's loading state.
     */
    private void hideLoadingOnFinish() throws Exception {
        view.hideLoading();
    }

    /**
     * Drops the injected references on destroy, so the presenter keeps none of them once the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appConfig = null;
        this.application = null;
    }

    public void addComment(long id, long pid, String txt, String title, String link) {
        // The first subscribeOn puts the request on IO. The later subscribeOn(mainThread) only
        // affects doOnSubscribe, so that hook runs on the main thread. RetryWithDelay(2, 1)
        // resubscribes at most twice, waiting one second each time, before the error reaches the
        // subscriber.
        model.addComment(id, pid, txt, title, link)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> showCommentLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> enableSendButton())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse response) {
                        // On success the view gets an empty string. Otherwise the server's error
                        // message is shown.
                        if (response.isSucc()) {
                            view.operateAddCommentSuccess("");
                        } else {
                            view.showMessage(response.getErrMsg());
                        }
                    }
                });

    }

    public void addLike(long id, String type, String target) {
        model.addLike(id, type, target)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> showLikeLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLikeFinally())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse response) {
                        // Same split as addComment: success notifies the view, and failure shows
                        // the server message.
                        if (response.isSucc()) {
                            view.operateAddLikeSuccess("");
                        } else {
                            view.showMessage(response.getErrMsg());
                        }
                    }
                });

    }

    public void loadLiveDetail(long relationId, int liveBroadcastType) {
        model.getLiveDetail(relationId, liveBroadcastType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> showDetailLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onReportFinally())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse<NoahLiveEntity>>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse<NoahLiveEntity> response) {
                        if (response.isSucc()) {
                            view.showLiveDetailInfo(response.getData());
                        } else {
                            // A response that fails its success check is shown through showNetErr,
                            // not showMessage.
                            view.showNetErr(response.getErrMsg());
                        }
                    }

                    // Overriding onError means RxErrorHandler's default handling does not run. The
                    // view gets the generic network error string from resources instead.
                    @Override
                    public void onError(Throwable t) {
                        view.showNetErr(application.getString(R.string.noah_live_net_error));
                    }
                });
    }


    public void loadReportList(long id, int type) {
        model.getReportList(id, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> showReportLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingOnFinish())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse<ArrayList<LiveReportEntity>>>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse<ArrayList<LiveReportEntity>> response) {
                        // A response that fails its success check is ignored, so the current list
                        // is left unchanged.
                        if (response.isSucc()) {
                            view.showReportList(response.getData());
                        }
                    }

                    // Errors are swallowed here after the retries. doFinally still hides the
                    // loading state.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }
}
