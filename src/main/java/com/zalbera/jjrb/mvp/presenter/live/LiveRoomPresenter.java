/*
 * Drives a live-room screen: each public method starts one model request on the io scheduler,
 * delivers the result on the main thread and turns it into view calls, mostly gated on the
 * response's isSuccess(). The one-shot requests are bound to the view lifecycle through RxUtils or
 * RxUtils2, and several hide the loading indicator in doFinally. The comment and reward-record
 * feeds can instead poll on a fixed interval, reading their paging cursor from the view on every
 * tick. All chains share the model, the view and the injected RxErrorHandler, and onDestroy clears
 * the injected fields after the base class tears down.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardConfigData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import io.reactivex.functions.Function;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import live.mvp.LiveRoomContract;

/**
 * Every public method returns nothing and reports only through view callbacks, so callers learn of
 * success or failure only through the view.
 */
@ActivityScope
public class LiveRoomPresenter extends BasePresenter<LiveRoomContract.LiveRoomModel, LiveRoomContract.LiveRoomView> {

    /**
     * Passed to each ErrorHandleSubscriber when it is constructed, so clearing this field in
     * onDestroy does not reach subscribers that were already created, such as a running poll.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used by loadUserInfo to save the session and to read the login error text through
     * AppPreferences.
     */
    private Application application;
    private AppManager appManager;

    /**
     * Called by LiveRoomPresenter_Factory.get(); model and view go to the BasePresenter
     * constructor, and the model and view fields used below are inherited from it.
     */
    @Inject
    public LiveRoomPresenter(LiveRoomContract.LiveRoomModel model, LiveRoomContract.LiveRoomView rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * The base teardown runs first, then the presenter drops its hold on the error handler, the
     * Application and the AppManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Shows nothing when the session is saved; the view only hears about a failed status, a null
     * User or a save that returns false.
     */
    public void loadUserInfo() {
        // retryWhen sits above doOnSubscribe, so up to two retries one second apart resubscribe
        // only to the model request and the loading hook fires once. The later subscribeOn(main)
        // governs the subscription below it, which makes doOnSubscribe run on the main thread
        // while the request still subscribes on io.
        model.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .doOnSubscribe(disposable -> showLoadingForUserInfo(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> hideLoadingAfterUserInfo())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(errorHandler) {

                    // Overrides the default without calling super, so the RxErrorHandler never
                    // sees this failure and the view gets a null message instead; the other
                    // overriding onError methods here work the same way.
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> result) {
                        if (result.isSuccess()) {
                            User user = User.fromPhoneLoginData(result.getData());
                            // fromPhoneLoginData may return null; the || short-circuits, so
                            // saveUserSession runs only for a non-null user.
                            if (user == null
                                    || !AppPreferences.saveUserSession(application, user)) {
                                view.showMessage(AppPreferences.getLoginErrorMessage(application));
                            }
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The three arguments go to the model unchanged. Unlike loadUserInfo, a failed request is not
     * retried.
     */
    public void loadReports(String SpecialId, String catId, int postCount) {
        model.getReportList(SpecialId, catId, postCount)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .doOnSubscribe(disposable -> showLoadingForReport(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())//指定主线程
                .observeOn(AndroidSchedulers.mainThread())//最终在主线程中执行
                .doFinally(() -> hideLoadingAfterReport())//隐藏进度条
                .compose(RxUtils.bindToLifecycle(view))//使用RxLifecycle,使Disposable和Activity一同销毁
                .subscribe(new ErrorHandleSubscriber<LiveBaseListResponse<ReportListData>>(errorHandler) {
                    @Override
                    public void onNext(LiveBaseListResponse<ReportListData> result) {
                        // A failed status shows the response's getMsg() text rather than
                        // getMessage(), which the other result types use.
                        if (result.isSuccess()) {
                            view.showReportList(result.getList());
                        } else {
                            view.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * This hook runs on the main thread with an empty body, so no loader is started here, yet
     * hideLoadingAfterReport still calls hideLoading when the request ends.
     */
    private static void showLoadingForReport(Disposable disposable) throws Exception {
    }

    /**
     * Runs from doFinally, so the loader is hidden after success, after an error, and when the
     * lifecycle binding disposes the request.
     */
    private void hideLoadingAfterReport() throws Exception {
        view.hideLoading();
    }

    private static void showLoadingForUserInfo(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterUserInfo() throws Exception {
        view.hideLoading();
    }


    /**
     * No loading hooks are attached. A response that is not successful is dropped silently, and
     * only a successful one reaches showReward with canReward().
     */
    public void loadRewardConfig(String liveroomId) {
        model.getRewardConfig(liveroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<RewardConfigData>(errorHandler) {

                    @Override
                    public void onNext(@Nullable RewardConfigData result) {
                        if (result.isSuccess()) {
                            view.showReward(result.canReward());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * money, objName, objId and subscribeId go to the model unchanged. On success the Integer
     * payload is handed to rewardSuccess.
     */
    public void reward(int money, String objName, String objId, long subscribeId) {
        model.sendReward(money, objName, objId, subscribeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2<Integer>>(errorHandler) {

                    @Override
                    public void onNext(@Nullable BaseResult2<Integer> result) {
                        if (result.isSuccess()) {
                            view.rewardSuccess(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }


    /**
     * Sends commentId and the comment text through the model's likeComment call. Success calls
     * addCommentSuccess with no arguments, so nothing from the response body except its status and
     * message reaches the view.
     */
    public void addComment(String commentId, String comment) {
        model.likeComment(commentId, comment)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForComment(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> onAddCommentFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2>(errorHandler) {

                    @Override
                    public void onNext(BaseResult2 result) {
                        if (result.isSuccess()) {
                            view.addCommentSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Both addComment hooks are empty, so this request neither shows nor hides a loader.
     */
    private static void showLoadingForComment(Disposable disposable) throws Exception {
    }

    private static void onAddCommentFinally() throws Exception {
    }


    public void like(String commentId) {
        model.likeLive(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForLike(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> onLikeFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2>(errorHandler) {

                    @Override
                    public void onNext(BaseResult2 result) {
                        // Without braces only addLikeSuccess is conditional. The showMessage call
                        // below runs for both outcomes, so a successful like also shows the
                        // server's message.
                        if (result.isSuccess())
                            view.addLikeSuccess();
                        view.showMessage(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private static void onLikeFinally() throws Exception {
    }

    private static void showLoadingForLike(Disposable disposable) throws Exception {
    }

    /**
     * The outcome of getBasicInfo is ignored: onNext discards the response, and the empty onError
     * keeps failures away from both the RxErrorHandler and the view, so the call has no visible
     * effect in the app.
     */
    public void recordAction(String liveroomId) {
        model.getBasicInfo(liveroomId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForBasic(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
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

    private static void showLoadingForBasic(Disposable disposable) throws Exception {
    }

    /**
     * On success the isAdvance flag the caller passed is handed back to advanceOrCancel along with
     * the response, so the view knows which of the two actions was confirmed.
     */
    public void advance(String id, boolean isAdvance) {
        model.advanceLive(id, isAdvance)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForAdvance(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> hideLoadingAfterAdvance())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<AdvanceResponse>(errorHandler) {

                    @Override
                    public void onNext(@Nullable AdvanceResponse response) {
                        if (response.isSuccess()) {
                            view.advanceOrCancel(response, isAdvance);
                        } else {
                            view.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private static void showLoadingForAdvance(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterAdvance() throws Exception {
        view.hideLoading();
    }

    /**
     * Always starts the polling variant.
     */
    public void loadComments(String id) {
        loadCommentList(id, true);
    }

    /**
     * With polling, comments are fetched at once and then every 10 seconds for as long as the
     * subscription lives. Without it, a single lifecycle-bound fetch is made.
     */
    public void loadCommentList(String id, boolean polling) {
        if (polling) { // 轮询 每10s
            // interval ticks on RxJava's computation scheduler, and subscribeOn(io) does not move
            // timer ticks, so apply below, including the view call, runs on a computation thread.
            // flatMap does not wait for the previous request, so a response slower than 10 seconds
            // overlaps the next tick, and responses can arrive out of order.
            Observable.interval(0, 10, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<BaseListResult<LiveCommentItemData>>>() {
                        @Override
                        public ObservableSource<BaseListResult<LiveCommentItemData>> apply(@Nullable Long aLong) throws Exception {
                            // Read on every tick rather than once, so each poll asks for comments
                            // after whatever the view holds at that moment.
                            String lastId = view.getLastCommentTime();
                            return model.getLiveComments(id, lastId);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                    .subscribe(new ErrorHandleSubscriber<BaseListResult<LiveCommentItemData>>(errorHandler) {

                        @Override
                        public void onNext(@Nullable BaseListResult<LiveCommentItemData> response) {
                            // A failed status is skipped silently and the next tick tries again.
                            // This chain is not composed with a lifecycle binding, so onNext
                            // checks that view is not null before using it.
                            if (response.isSuccess()) {
                                if (null != view) {
                                    view.showCommentList(response.getList());
                                }
                            }
                        }

                        // Under the Rx contract, an error from any single request ends the whole
                        // interval stream. This handler is empty, so polling stops without any
                        // message.
                        @Override
                        public void onError(@Nullable Throwable t) {
                        }
                    });
        } else {
            // The cursor is read once, on the calling thread, before the request is built.
            model.getLiveComments(id, view.getLastCommentTime())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                    .compose(RxUtils2.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<BaseListResult<LiveCommentItemData>>(errorHandler) {

                        @Override
                        public void onNext(@Nullable BaseListResult<LiveCommentItemData> response) {
                            if (response.isSuccess()) {
                                view.showCommentList(response.getList());
                            }
                        }

                        @Override
                        public void onError(@Nullable Throwable t) {
                            view.showMessage(null);
                        }
                    });
        }
    }

    /**
     * A failed status and a request error both end in showEmpty, so the view falls back to its
     * empty state either way; only the error also shows a null message first.
     */
    public void loadLiveDetail(String specialId, String liveId) {
        model.getLiveDetail(specialId, liveId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForLiveDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> hideLoadingAfterLiveDetail())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveNewDetailResponse>(errorHandler) {

                    @Override
                    public void onNext(@Nullable LiveNewDetailResponse response) {
                        if (response.isSuccess()) {
                            view.showLiveDetail(response);
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                        view.showEmpty();
                    }
                });
    }

    private static void showLoadingForLiveDetail(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterLiveDetail() throws Exception {
        view.hideLoading();
    }

    /**
     * getData() is passed to showMultiScene without checking isSuccess, and an error calls
     * showMultiScene(null), so the view gets null on failure and whenever getData() returns null.
     */
    public void loadMultiScene(String id) {
        model.getMultiSceneList(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingForMultiScene(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> hideLoadingAfterMultiScene())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseJsonPageResult<LiveMultiSceneDetailData>>(errorHandler) {

                    @Override
                    public void onNext(@Nullable JBaseJsonPageResult<LiveMultiSceneDetailData> response) {
                        view.showMultiScene(response.getData());
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                        view.showMultiScene(null);
                    }
                });
    }

    private static void showLoadingForMultiScene(Disposable disposable) throws Exception {

    }

    private void hideLoadingAfterMultiScene() throws Exception {
        view.hideLoading();
    }

    /**
     * Always starts the polling variant.
     */
    public void loadRewardRecords(String liveId) {
        loadRewardRecordList(liveId, true);
    }

    /**
     * Works like loadCommentList but ticks every 6 seconds and pages by the view's
     * getNextStartId(). The model takes the start id before liveId, the reverse of this method's
     * own order.
     */
    public void loadRewardRecordList(String liveId, boolean polling) {
        if (polling) { //轮询 6秒
            Observable.interval(0, 6, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<BaseResult2<RewardRecordResponse>>>() {
                        @Override
                        public ObservableSource<BaseResult2<RewardRecordResponse>> apply(@Nullable Long aLong) throws Exception {
                            // Re-read on each tick, so any change the view makes to its next start
                            // id is used by the following poll.
                            String startId = view.getNextStartId();
                            return model.getRewardRecords(startId, liveId);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                    .subscribe(new ErrorHandleSubscriber<BaseResult2<RewardRecordResponse>>(errorHandler) {
                        @Override
                        public void onNext(@Nullable BaseResult2<RewardRecordResponse> response) {
                            if (response.isSuccess()) {
                                if (null != view) {
                                    view.handleRewardList(response.getData());
                                }
                            }
                        }

                        // One failed request ends the interval stream silently, as in the comment
                        // poll.
                        @Override
                        public void onError(@Nullable Throwable t) {
                        }
                    });
        } else {
            // The one-shot variant is lifecycle-bound and, unlike the poll, shows a null message
            // on error.
            model.getRewardRecords(view.getNextStartId(), liveId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                    .compose(RxUtils2.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<BaseResult2<RewardRecordResponse>>(errorHandler) {

                        @Override
                        public void onNext(@Nullable BaseResult2<RewardRecordResponse> response) {
                            if (response.isSuccess()) {
                                view.handleRewardList(response.getData());
                            }
                        }

                        @Override
                        public void onError(@Nullable Throwable t) {
                            view.showMessage(null);
                        }
                    });
        }
    }
}
