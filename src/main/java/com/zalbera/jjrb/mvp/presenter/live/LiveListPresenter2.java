/*
 * Presenter for a paged live list where each entry can be toggled by the advanceLive call.
 * loadLiveList fetches one page through the LiveAdvanceListModel and hands its list to the view.
 * submitAdvance sends the toggle and, on success, tells the view which row changed and to which
 * state. Both methods run the request on io and deliver on the main thread. Both hide the loading
 * indicator when the stream ends and bind the subscription to the view lifecycle.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import app.scope.FragmentScope;

import live.mvp.LiveAdvanceListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class LiveListPresenter2 extends BasePresenter<LiveAdvanceListContract.LiveAdvanceListModel, LiveAdvanceListContract.LiveAdvanceListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public LiveListPresenter2(LiveAdvanceListContract.LiveAdvanceListModel model, LiveAdvanceListContract.LiveAdvanceListView view, RxErrorHandler errorHandler, Application application, AppManager appManager){
        super(model,view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    /**
     * position is never sent to the model; it is only echoed back. For example, submitAdvance(id,
     * true, 3) with a successful reply calls view.advanceOrCancel(3, true), so the caller must
     * pass the row's current index.
     */
    public void submitAdvance(String liveId,boolean isAdvance,int position){
        model.advanceLive(liveId,isAdvance)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())//隐藏悬浮窗口
                .compose(RxUtils2.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<AdvanceResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable AdvanceResponse response) {
                        if(response.isSuccess()){
                            view.advanceOrCancel(position,isAdvance);
                        }else{
                            view.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }
    /**
     * page goes straight to getLiveListPage, and each page's list replaces nothing here; the view
     * decides how to combine pages.
     */
    public void loadLiveList(int page){
        model.getLiveListPage(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())//隐藏悬浮窗口
                .compose(RxUtils2.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<LiveListResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable LiveListResponse response) {
                        if(response.isSuccess()){
                            view.showLiveList(response.getList());
                        }else{
                            // Reads the public msg field directly, unlike the other branches,
                            // which use getMsg().
                            view.showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
