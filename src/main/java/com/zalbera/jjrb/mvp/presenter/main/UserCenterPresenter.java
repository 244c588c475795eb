/*
 * Presenter for the user center: it fetches a points-mall URL, an external channel link and
 * sign-in details, performs a sign-in, and checks a video payment. Every request runs on io with
 * up to two retries one second apart, is bound to the view through RxUtils.bindToLifecycle, and
 * handles its result on the main thread. Most subscribers call the view only when isSuccess is
 * true and the payload is present. Failures are handled in different ways: a toast, nothing, a
 * null payload to the view, or the default errorHandler. payForVideo also writes to AppPreferences
 * through the injected Application, so it depends on onDestroy not having run yet.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.DuibaEntity;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.contract2.SignInContract;
import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;


@FragmentScope
public class UserCenterPresenter extends BasePresenter<SignInContract.SignInModel, SignInContract.SignInView> {

    /**
     * Only payForVideo's subscriber keeps the default onError that routes failures here; the other
     * subscribers override onError.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used by payForVideo as the context for AppPreferences, and set to null in onDestroy.
     */
    private Application application;
    private AppManager appManager;

    /**
     * Model and view go to BasePresenter and are used as model and view.
     */
    @Inject
    public UserCenterPresenter(SignInContract.SignInModel model, SignInContract.SignInView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onDuibaSubscribe(Disposable disposable) throws Exception {}

    private static void onDuibaFinally() throws Exception {}

    private static void onExternalSubscribe(Disposable disposable) throws Exception {}

    private static void onExternalFinally() throws Exception {}

    private static void onDetailSubscribe(Disposable disposable) throws Exception {}

    private static void onDetailFinally() throws Exception {}

    private static void onSignInSubscribe(Disposable disposable) throws Exception {}

    private static void onSignInFinally() throws Exception {}

    private static void onVideoPaySubscribe(Disposable disposable) throws Exception {}

    private static void onVideoPayFinally() throws Exception {}

    /**
     * 获取兑吧URL地址
     *
     * @param ticket ticket
     */
    public void loadDuibaUrl(String ticket) {
        // The ticket goes to the model unchanged; the response is expected to carry the URL inside
        // a DuibaEntity.
        model.getDuibaUrl(ticket)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onDuibaSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onDuibaFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<DuibaEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<DuibaEntity> duibaJsonBaseResult) {
                        // Needs both a success flag and a non-null payload before getUrl() is
                        // called; anything else is dropped with no view call.
                        if (duibaJsonBaseResult.isSuccess() && duibaJsonBaseResult.getData() != null) {
                            view.getDuibaUrlSuccess(duibaJsonBaseResult.getData().getUrl());
                        }
                    }

                    // Runs only after both retries fail, and the toast replaces errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * 加载外部链接信息
     *
     * @param channelId 频道ID
     */
    public void loadExternalLink(long channelId) {
        // Fetches the channel item for channelId and hands it to the view as the external link.
        model.getChannelItem(channelId)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onExternalSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onExternalFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ChanelItem>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<ChanelItem> channelItemJBaseResult) {
                        // As in loadDuibaUrl, a failed or empty response produces no view call.
                        if (channelItemJBaseResult.isSuccess() && channelItemJBaseResult.getData() != null) {
                            view.getExternalLinkSuccess(channelItemJBaseResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * 加载签到详情
     */
    public void loadSignInDetail() {
        // Sign-in detail is shown on success, and the server message is shown otherwise.
        model.getSignInDetail()
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onDetailSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onDetailFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SignInDetailData>>(errorHandler) {
                    // Overriding onError with no body means a network failure after the retries
                    // reaches neither the view nor errorHandler.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                    @Override
                    public void onNext(JBaseResult<SignInDetailData> signInDetailDataJBaseResult) {
                        boolean isSuccess = signInDetailDataJBaseResult.isSuccess();
                        if (isSuccess) {
                            view.showSignInDetail(signInDetailDataJBaseResult.getData());
                        } else {
                            view.showMessage(signInDetailDataJBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 签到
     */
    public void signIn() {
        // Uses the same io, retry and main-thread pattern, so a sign-in request can be sent up to
        // three times when earlier attempts fail.
        model.signIn().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSignInSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSignInFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SignInData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<SignInData> signInDataJBaseResult) {
                        boolean isSuccess = signInDataJBaseResult.isSuccess();
                        if (isSuccess) {
                            // The view receives the SignInData on success, and null on every
                            // failure path, so null is the failure signal.
                            view.handleSignInSuccess(signInDataJBaseResult.getData());
                        } else {
                            // A server-side rejection is reported the same way as a network error,
                            // as null.
                            view.handleSignInSuccess(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A network error after the retries arrives as null too, instead of going
                        // to errorHandler.
                        view.handleSignInSuccess(null);
                    }
                });
    }

    /**
     * 视频付费，成功后记录并通知界面
     *
     * @param entity 视频对应的实体
     */
    public void payForVideo(final INoahNewsEntity entity, final JsonVideoInfo jsonVideoInfo){
        // With a null entity no request is made and the view gets no message.
        if (entity == null) {
            return;
        }
        // The entity's id is turned into a Long; a null return means it cannot be used, and the
        // "videoPay" string is passed along with it.
        Long contId = LongInputParser.parsePositiveId(entity.getIdW(), "videoPay");
        // An unusable id stops before any request and shows the data-error toast instead of the
        // network-error toast.
        if(contId == null) {
            HToast.show(R.string.video_pay_data_error);
            return;
        }
        // The parsed id and the entity's credits go to the model. entity and jsonVideoInfo are
        // final because the anonymous subscriber captures them.
        model.checkChannelSubscribed(contId, entity.getCreditsW())
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onVideoPaySubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onVideoPayFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> booleanJBaseResult) {
                        // Boolean.TRUE.equals also covers null data. For example, isSuccess true
                        // with getData() null falls to the else branch and shows the message.
                        if(booleanJBaseResult.isSuccess() && Boolean.TRUE.equals(booleanJBaseResult.getData())) {
                            // Records the raw getIdW() value, not the parsed Long, before the view
                            // is told, so the stored entry exists when videoPaySuccess runs.
                            AppPreferences.appendVideoPay(application, entity.getIdW());
                            view.videoPaySuccess(entity, jsonVideoInfo);
                        } else {
                            view.showMessage(booleanJBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Fields are cleared after the base cleanup; a payForVideo response arriving later would
        // pass a null Application to AppPreferences.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
