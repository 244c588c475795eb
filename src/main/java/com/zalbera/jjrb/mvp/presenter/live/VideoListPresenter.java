/*
 * Presenter behind a video news list that works through the NoahNewsModel and reports to the
 * NoahNewsView. The support, video-detail and pay-check methods send a request on io with delayed
 * retries and deliver results on the main thread. Their subscriptions are tied to the view
 * lifecycle. The two list methods use the same threads to compute lists locally. loadVideoDetail
 * and mergeNewsLists reshape lists with NewsEntityMapper before the view sees them. payForVideo
 * records a successful check in AppPreferences before binding the player.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import live.mvp.NoahNewsContract;

import news.NewsEntityMapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class VideoListPresenter extends BasePresenter<NoahNewsContract.NoahNewsModel,NoahNewsContract.NoahNewsView> {
    /**
     * Given to each ErrorHandleSubscriber; a subscriber that does not override onError routes
     * failures through it.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used by payForVideo as the context for AppPreferences; cleared in onDestroy.
     */
    private Application application;
    private AppManager appManager;


    @Inject
    public VideoListPresenter(NoahNewsContract.NoahNewsModel model, NoahNewsContract.NoahNewsView view, RxErrorHandler errorHandler, Application application, AppManager appManager){
        super(model,view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }
    /**
     * The arguments pass straight to model.addSupport. onError is not overridden, so a failure
     * that remains after two retries goes to errorHandler's default handling. No loading indicator
     * is shown or hidden here.
     */
    public void addSupport(String newsId,int docType,int supportType){
        model.addSupport(newsId,docType,supportType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//失败后延迟重试
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {})
                .compose(RxUtils.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult baseResult) {
                        // Both branches carry the server message. Success goes to onAddSupportSuccess
                        // and failure to showMessage.
                        if(baseResult.isSuccess()){
                            view.onAddSupportSuccess(baseResult.getMessage());
                        }else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 显示newList中curList没有的新闻
     * @param curList 当前dataList
     * @param newList  最新dataList
     */
    public void showDiffedNews(@NonNull List<NoahNewsEntity> curList, @NonNull List<NoahNewsEntity> newList ){
        // If either list is empty, nothing is computed and showMoreNews is not called.
        if(curList.isEmpty()||newList.isEmpty()){
            return;
        }
        // The pair holds the caller's own list objects, not copies.
        Observable.just(new NewsListPair(curList,newList))
                .subscribeOn(Schedulers.io())
                .map(newsListPair ->{
                    List<NoahNewsEntity> first = newsListPair.getFirstList();
                    List<NoahNewsEntity> second = newsListPair.getSecondList();
                    // retainAll and removeAll act on the caller's lists in place, on the io
                    // thread, using NoahNewsEntity.equals. Example: cur [A,B,C] and new [B,C,D]
                    // leave cur as [B,C] and new as [D], and [D] goes to showMoreNews. The
                    // caller's lists can change after this method returns.
                    first.retainAll(second);//交集
                    second.removeAll(first);//差集
                    return second;
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {})
                .compose(RxUtils.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new Observer<List<NoahNewsEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<NoahNewsEntity> list) {
                        view.showMoreNews(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param curList 当前dataList
     * @param newList  最新dataList
     * @param isAppend 是否追加数据
     */
    public void mergeNewsLists(List<NoahNewsEntity> curList, List<NoahNewsEntity> newList, boolean isAppend){
        // The same list object is passed through map and read in onNext, so the list filled in map
        // is the one the view receives.
        List<NoahNewsEntity> mergeList = new ArrayList<>();
        Observable.just(mergeList)
                .subscribeOn(Schedulers.io())
                .map(list-> {
                    // Filtered newList entries come first, followed by filtered curList entries.
                    // Example: new [X,Y] and cur [A,B] give [X,Y,A,B] when the filter keeps every
                    // entry. newList is copied before filtering, while curList is passed directly.
                    // Null or empty inputs are skipped, so two empty inputs still send an empty
                    // list to the view.
                    if(newList != null && !newList.isEmpty()){
                        List<NoahNewsEntity> entityList = NewsEntityMapper.filterVideoEntities(new ArrayList<>(newList));
                        if (entityList != null && !entityList.isEmpty()) {
                            list.addAll(entityList);
                        }
                    }
                    if(curList != null && !curList.isEmpty()){
                        List<NoahNewsEntity> entityList = NewsEntityMapper.filterVideoEntities(curList);
                        if (entityList != null && !entityList.isEmpty()) {
                            list.addAll(entityList);
                        }
                    }
                    return list;

                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {})
                .compose(RxUtils.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new Observer<List<NoahNewsEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<NoahNewsEntity> list) {
                        // isAppend picks showNewsList over showRefreshNews; both receive the whole
                        // merged list with the new entries first.
                        if(isAppend){
                            view.showNewsList(mergeList);
                        }else{
                            view.showRefreshNews(mergeList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only printed, and the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载视频详情
     */
    public void loadVideoDetail(int newsId, int videoType, List<NoahNewsEntity> curList){
        // With no model, the method returns before any request is made or the loading indicator
        // changes.
        if(model == null){
            return;
        }
        model.getVideoInfo(newsId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//失败后延迟重试
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(baseResult ->{
                        if(baseResult.isSuccess()){
                            VideoEntity videoEntity = baseResult.getData();
                            // When newsId equals 1, the server's recommend list is inserted. For
                            // any other id, the caller's curList is used. Failed results skip this
                            // block and pass through unchanged.
                            List<NoahNewsEntity> videoList = NewsEntityMapper.insertRecommendVideos(videoEntity.getVideoList(), newsId == 1 ? videoEntity.getRecommendList() : curList,videoType);
                            videoEntity.setVideoList(videoList);
                            baseResult.setData(videoEntity);
                        }
                    return baseResult;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())//隐藏悬浮窗口
                .compose(RxUtils.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<JBaseResult<VideoEntity>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<VideoEntity> baseResult) {
                        if(baseResult.isSuccess()){
                            view.showVideoInfo(baseResult.getData());
                        }else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                });
    }

    public void payForVideo(INoahNewsEntity item, JJRBGSYVideoPlayer videoPlayer){
        if (item == null) {
            return;
        }
        // A null result from parsePositiveId shows a data-error toast, and no request is sent.
        Long entityId = LongInputParser.parsePositiveId(item.getIdW(), "videoPay");
        if (entityId == null) {
            HToast.showRes(R.string.video_pay_data_error);
            return;
        }
        model.checkLike(entityId,item.getCreditsW())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//失败后延迟重试
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {})
                .compose(RxUtils.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<Boolean> baseResult) {
                        // Only a success whose data is exactly Boolean.TRUE counts; null or false
                        // data shows the server message. The raw getIdW() value, not the parsed
                        // Long, is stored first, and then the player is bound. onError falls back
                        // to errorHandler.
                        if(baseResult.isSuccess()&& Boolean.TRUE.equals(baseResult.getData())){
                            AppPreferences.appendVideoPay(application,item.getIdW());
                            view.bindVideoPlayer(item,videoPlayer);
                        }else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }

                });

    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Carries the two lists for showDiffedNews through Observable.just as one item, without
     * copying: first is curList and second is newList.
     */
    private static class NewsListPair{
        private List<NoahNewsEntity> firstList;
        private List<NoahNewsEntity> secondList;

        public NewsListPair(List<NoahNewsEntity> firstList,List<NoahNewsEntity> secondList) {
            this.firstList = firstList;
            this.secondList = secondList;
        }

        public List<NoahNewsEntity> getSecondList() {
            return secondList;
        }

        public List<NoahNewsEntity> getFirstList() {
            return firstList;
        }
    }
}
