/*
 * Loads and acts on a paged video feed. Each public method issues one model request on the io
 * scheduler, retries it up to twice one second apart, observes the result on the main thread and
 * binds the subscription to the view lifecycle through RxUtils. loadVideoList merges recommended
 * entries into each page before the view sees it. payVideo validates the entity's id locally
 * before calling checkLike, then records the id through AppPreferences once the model confirms.
 * addSupport and payVideo do not override onError, so their failures go to the injected
 * RxErrorHandler, while loadVideoList shows a null message instead.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import news.NewsEntityMapper;

import live.mvp.NoahVideoContract;

@FragmentScope
public class VideoPresenter extends BasePresenter<NoahVideoContract.NoahVideoModel, NoahVideoContract.NoahVideoView> {
    private RxErrorHandler errorHandler;
    /**
     * Used by payVideo to record the paid video id through AppPreferences.
     */
    private Application application;
    private AppManager appManager;

    @Inject
    public VideoPresenter(NoahVideoContract.NoahVideoModel model, NoahVideoContract.NoahVideoView rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * optionIdex and type are sent to addSupport. temp is never sent; it is only handed back to
     * showVideoProgress along with the success message.
     */
    public void addSupport(String id, int optionIdex, int type, int temp) {
        // No onError override follows, so a failure that outlasts the retries goes to the
        // RxErrorHandler's default handling rather than to the view.
        model.addSupport(id, optionIdex, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .doOnSubscribe(disposable -> showLoadingForSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> onSubscribeFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            view.showVideoProgress(result.getMessage(), temp);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Does nothing when model is null. recommendList and recommendIndex are used only by
     * mergeVideoList, and on page 1 recommendList is ignored in favour of the response's own
     * recommendations.
     */
    public void loadVideoList(int page, List<NoahNewsEntity> recommendList, int recommendIndex) {
        if (model != null) {
            // Subscription climbs the chain from the bottom: the last subscribeOn(io) subscribes
            // the map step on io, subscribeOn(main) then runs doOnSubscribe on the main thread,
            // and the first subscribeOn(io) starts the request. map runs on whichever thread emits
            // the response, before observeOn moves results to the main thread.
            model.getVideoInfo(page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                    .doOnSubscribe(disposable -> showLoadingForVideo(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())//指定主线程
                    .map(entity -> mergeVideoList(page, recommendList, recommendIndex, entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//最终在主线程中执行
                    .doFinally(() -> hideLoadingForVideo())//隐藏进度条
                    .compose(RxUtils.bindToLifecycle(view))//使用RxLifecycle,使Disposable和Activity一同销毁
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<VideoEntity>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<VideoEntity> result) {
                            if (result.isSuccess()) {
                                view.showVideoInfo(result.getData());
                            } else {
                                view.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    private static void showLoadingForVideo(Disposable disposable) throws Exception {
    }

    // On the first page the recommendations come from the response itself
    private static JBaseResult<VideoEntity> mergeVideoList(int page, List recommendList, int recommendIndex, JBaseResult<VideoEntity> result) throws Exception {
        if (result.isSuccess()) {
            VideoEntity data = (VideoEntity) result.getData();
            List videoList = page == 1 ? NewsEntityMapper.filterSupportedEntities(data.getRecommendList()) : recommendList;
            data.setVideoList(NewsEntityMapper.insertRecommendVideos(NewsEntityMapper.filterSupportedEntities(data.getVideoList()), videoList, recommendIndex));
            result.setData(data);
        }
        return result;
    }

    private void hideLoadingForVideo() throws Exception {
        view.hideLoading();
    }

    /**
     * A null entity is ignored. The string id must pass parsePositiveId; when that yields null, a
     * toast is shown and no request is made.
     */
    public void payVideo(NoahNewsEntity entity) {
        if (entity == null) {
            return;
        }
        Long videoId = LongInputParser.parsePositiveId(entity.getIdW(), "videoPay");
        if (videoId == null) {
            HToast.showRes(R.string.video_pay_data_error);
            return;
        }
        model.checkLike(videoId, entity.getCreditsW())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .doOnSubscribe(disposable -> showLoadingForBuy(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//使用主线程处理UI逻辑
                .doFinally(() -> onBuyFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // Requires both a successful status and data equal to Boolean.TRUE, so
                        // false or null data count as failure and show the server message. The
                        // original string id, not the parsed Long, is what gets stored.
                        if (result.isSuccess() && Boolean.TRUE.equals(result.getData())) {
                            AppPreferences.appendVideoPay(application, entity.getIdW());
                            view.showNewsInfo(entity);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The payVideo and addSupport hooks are all empty, so neither request shows or hides a loader,
     * unlike loadVideoList, whose doFinally calls hideLoading.
     */
    private static void showLoadingForBuy(Disposable disposable) throws Exception {
    }

    private static void onBuyFinally() throws Exception {
    }

    private static void showLoadingForSubscribe(Disposable disposable) throws Exception {
    }

    private static void onSubscribeFinally() throws Exception {
    }
}
