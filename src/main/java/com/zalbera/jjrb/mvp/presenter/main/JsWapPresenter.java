/*
 * Runs the network requests behind the H5 page screens through the SignIn contract's model and
 * reports the results to its view. The three request methods share one chain: they return early
 * when there is no model, run the model's observable on an IO thread with delayed retries, switch
 * to the main thread, tie the stream to the view, and call the view only on a successful result.
 * onDestroy drops the error handler, Application and AppManager references after the base class
 * has done its own teardown.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.DuibaEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.contract2.SignInContract;
import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the H5 pages (JsWapFragment and its subclasses): the points-mall url after a login,
 * the external link of a wap channel, and paid videos.
 */
@FragmentScope
public class JsWapPresenter extends BasePresenter<SignInContract.SignInModel, SignInContract.SignInView> {

    /**
     * Handed to every ErrorHandleSubscriber created below; it is null once onDestroy has run.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public JsWapPresenter(SignInContract.SignInModel model, SignInContract.SignInView rootView,
                          RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Asks the server for the points-mall address of the page again, now with the logged-in
     * user, and hands it to the view to load.
     */
    public void reloadUrl(String url) {
        // Without a model there is nothing to request, so the call is dropped silently rather than
        // throwing a NullPointerException.
        if (model == null) {
            return;
        }
        // RetryWithDelay(2, 1) resubscribes after a failure, at most twice and one second apart,
        // so the toast in onError appears only after those retries are used up.
        model.getDuibaUrl(url)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<DuibaEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<DuibaEntity> result) {
                        // The view is checked again because the response arrives later on the main
                        // thread; a failed result or one with no data is dropped without any
                        // message.
                        if (view != null && result.isSuccess() && result.getData() != null) {
                            view.getDuibaUrlSuccess(result.getData().getUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This override does not call super, so the failure ends here as a generic
                        // network toast.
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * The external link of a wap channel (channel/externallink).
     */
    public void getExternalLink(long channelId) {
        if (model == null) {
            return;
        }
        // The same chain as reloadUrl, except that the whole ChanelItem, not just a url, reaches
        // the view.
        model.getChannelItem(channelId)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ChanelItem>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<ChanelItem> result) {
                        if (view != null && result.isSuccess() && result.getData() != null) {
                            view.getExternalLinkSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * Pays for a video with points; on success the paid id is remembered and the view plays it.
     */
    public void payForVideo(final INoahNewsEntity entity, final JsonVideoInfo videoInfo) {
        if (entity == null || model == null) {
            return;
        }
        // The entity's id is held as text; when parsePositiveId gives null, the payment is refused
        // with a data-error toast before any request is made.
        Long contId = LongInputParser.parsePositiveId(entity.getIdW(), "videoPay");
        if (contId == null) {
            HToast.show(R.string.video_pay_data_error);
            return;
        }
        // The parsed id and the entity's credits value go to the model; unlike the other two
        // requests, this subscriber does not override onError, so failures go to
        // ErrorHandleSubscriber's own handling with errorHandler.
        model.checkChannelSubscribed(contId, entity.getCreditsW())
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        if (view == null) {
                            return;
                        }
                        // Only an explicit TRUE counts as paid: Boolean.TRUE.equals also treats
                        // null data as failure, and the server's message is shown instead.
                        if (result.isSuccess() && Boolean.TRUE.equals(result.getData())) {
                            // The raw string from getIdW is stored in the preferences, not the
                            // parsed Long, and this happens before the view starts playback.
                            AppPreferences.appendVideoPay(application, entity.getIdW());
                            view.videoPaySuccess(entity, videoInfo);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; after it, the presenter keeps no reference to the
        // Application or the AppManager.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
