/*
 * Serves a detail screen for one media or famous-person entry. loadMediaInfo fetches
 * FamousDetailData for an id, and follow sends a follow request; both go through the injected
 * Model and report to the View2. Each call uses the shared chain: request on io, loading hook and
 * callbacks on the main thread, two retries one second apart, and doFinally hiding loading on
 * every outcome. A response with a false success flag shows its msg, and a stream error shows
 * showMessage(null).
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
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

import economic.contract.FamousMediaContract;

/**
 * @描述 ${财经名人presenter}
 */
@FragmentScope
public class FollowPresenter extends BasePresenter<FamousMediaContract.Model, FamousMediaContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public FollowPresenter(FamousMediaContract.Model model, FamousMediaContract.View2 rootView,
                           RxErrorHandler handler, Application application,
                           AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }


    /**
     * 关注
     **/
    public void follow(String id, int position) {
        // position is sent to the model along with the id and is also captured for handleFollow.
        // Because retryWhen is above doOnSubscribe, showLoadingForFollow fires once even when the
        // request is retried.
        model.follow(id, position)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForFollow(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoadingForFollow();
                })
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 baseResult) {
                        // Only a successful response reaches handleFollow; the view gets the
                        // position back but not the id.
                        if (baseResult.isSuccess()) {
                            view.handleFollow(position);
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    // Replaces ErrorHandleSubscriber's onError without calling super; reached
                    // after both retries have failed.
                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }


    /**
     * 获取媒体信息
     **/
    public void loadMediaInfo(String mediaId) {
        // mediaId is passed straight to getMediaInfo, and a successful result goes whole to
        // handleMediaInfo.
        model.getMediaInfo(mediaId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForDetail)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<FamousDetailData>(errorHandler) {
                    @Override
                    public void onNext(@Nullable FamousDetailData data) {
                        // The detail object carries its own success flag and msg, which are
                        // checked the same way as the list responses.
                        if (data.isSuccess()) {
                            view.handleMediaInfo(data);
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

    private void showLoadingForDetail(Disposable disposable) throws Exception {

    }

    /**
     * Runs from doFinally on the main thread after the detail request completes, fails or is
     * disposed.
     */
    private void hideLoadingForDetail() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForFollow(Disposable disposable) throws Exception {

    }

    private void hideLoadingForFollow() throws Exception {
        view.hideLoading();
    }

    /**
     * Base teardown first, then the three injected references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
