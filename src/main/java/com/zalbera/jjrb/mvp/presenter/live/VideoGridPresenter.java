/*
 * Drives the video grid's network work through the injected model. Each request runs on the io
 * scheduler, is retried on failure, and reaches the view on the main thread. Video pages are
 * reworked off the main thread by mergeVideoList, which filters the entries through
 * NewsEntityMapper and weaves recommended videos in before the view sees them. Paying records the
 * video in AppPreferences only when the server answers TRUE. Play reports are not bound to the
 * view's lifecycle and stay silent on every outcome.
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
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import contract.VideoListContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import news.NewsEntityMapper;

/**
 * Presenter of the home tab's video grid (VideoListFragment): pages the video list with its
 * carousel and recommendations, likes a video, pays for a video and reports played videos.
 */
@FragmentScope
public class VideoGridPresenter extends BasePresenter<VideoListContract.VideoListModel, VideoListContract.VideoListView> {
    /**
     * These three are set to null in onDestroy, so no request may be started after the presenter
     * is destroyed.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public VideoGridPresenter(VideoListContract.VideoListModel model, VideoListContract.VideoListView rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * @param page          页码
     * @param recommendList 已有的推荐视频，第 1 页用返回的推荐视频
     * @param offset        列表中已有的条目数，推荐视频从 offset / 7 开始插入
     */
    public void requestVideoList(int page, List<NoahNewsEntity> recommendList, int offset) {
        // RetryWithDelay(2, 1) resubscribes up to two more times, one second apart. The map sits
        // before observeOn, so merging runs on the io thread. bindToLifecycle stops delivery once
        // the view's lifecycle ends.
        model.getVideoInfo(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .map(result -> mergeVideoList(page, recommendList, offset, result))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<VideoEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<VideoEntity> result) {
                        // On success the view receives the data already merged by mergeVideoList.
                        // Otherwise it gets the server's message.
                        if (result.isSuccess()) {
                            view.handleVideoEntity(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This replaces the handler's default reporting. After the retries are
                        // used up, the view is only told with a null message.
                        view.showMessage(null);
                    }
                });
    }

    // 推荐视频每 7 条插入一条；第 1 页的推荐视频取自返回数据
    private static JBaseResult<VideoEntity> mergeVideoList(int page, List<NoahNewsEntity> recommendList, int offset,
                                                           JBaseResult<VideoEntity> result) {
        // A failed result, or one without data, is passed through unchanged.
        if (result.isSuccess() && result.getData() != null) {
            VideoEntity data = result.getData();
            // Page 1 takes recommendations from the response after filtering. Later pages reuse
            // the caller's list as given, which is not filtered again here.
            List<NoahNewsEntity> recommends = page == 1 ? NewsEntityMapper.filterSupportedEntities(data.getRecommendList()) : recommendList;
            // The filtered page is interleaved with the recommendations starting from offset. For
            // example, offset 14 starts at recommendation 14 / 7 = 2. The result object is changed
            // in place and returned.
            data.setVideoList(NewsEntityMapper.insertRecommendVideos(NewsEntityMapper.filterSupportedEntities(data.getVideoList()), recommends, offset));
        }
        return result;
    }

    /**
     * 点赞
     *
     * @param pos 条目在数据列表中的位置
     */
    public void addSupport(String id, int docType, int supportType, int pos) {
        // This uses the same retry, thread and lifecycle chain as requestVideoList, but keeps the
        // handler's default onError.
        model.addSupport(id, docType, supportType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            // pos is echoed back so the view updates the right row without
                            // searching the list.
                            view.operateAddSupportSuccess(result.getMessage(), pos);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 视频点播付费
     */
    public void payForVideo(NoahNewsEntity entity) {
        // A null entity makes no request and shows nothing.
        if (entity == null) {
            return;
        }
        // An id that does not parse as a positive long stops here with a toast, before any request
        // is sent.
        Long videoId = LongInputParser.parsePositiveId(entity.getIdW(), "videoPay");
        if (videoId == null) {
            HToast.showRes(R.string.video_pay_data_error);
            return;
        }
        // The parsed id is sent together with the entity's credits, the points the payment costs.
        model.checkLike(videoId, entity.getCreditsW())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//发生错误之后重试
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // 只有返回 TRUE 才算付费成功，记下已付费的视频
                        if (result.isSuccess() && Boolean.TRUE.equals(result.getData())) {
                            // The id is stored as the string getIdW returns, not the parsed Long.
                            AppPreferences.appendVideoPay(application, entity.getIdW());
                            view.videoPaySuccess(entity);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 点播上报
     *
     * @param playMap 视频 id → 播放次数
     */
    public void reportVideoPlays(HashMap<Long, Long> playMap) {
        // There is no bindToLifecycle here, so the report can finish after the view is gone.
        model.countVideoPv(playMap)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//失败重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }
}
