/*
 * Presenter that sends live-task requests through the LiveTaskModel and routes each reply to the
 * LiveTaskView. Both public methods follow the same Rx pattern. The request runs on the io
 * scheduler and results arrive on the main thread. The view's loading indicator is hidden once the
 * stream ends, and the subscription is bound to the view's lifecycle. A reply whose isSuccess() is
 * false has its message shown, and a transport failure goes to the overridden onError. onDestroy
 * drops the injected references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import app.scope.FragmentScope;

import live.mvp.LiveTaskContract;

import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class LiveAdvancePresenter extends BasePresenter<LiveTaskContract.LiveTaskModel,LiveTaskContract.LiveTaskView> {
    /**
     * Passed to every ErrorHandleSubscriber this presenter creates; set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Called by LiveAdvancePresenterFactory, which passes the provider values in exactly this
     * parameter order.
     */
    @Inject
    public LiveAdvancePresenter(LiveTaskContract.LiveTaskModel model,LiveTaskContract.LiveTaskView view,RxErrorHandler errorHandler,Application application,AppManager appManager){
        super(model,view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    /**
     * On success only the liveId that was sent reaches the view, not the response body: with
     * isSuccess() true, submitAdvance("42") calls view.showTaskMessage("42").
     */
    public void submitAdvance(String liveId){
        model.advanceLive(liveId)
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
                            view.showTaskMessage(liveId);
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
     * type is forwarded unchanged to getLiveTask, and a successful reply's list goes to
     * showTaskList as received.
     */
    public void loadLiveTasks(int type){
        model.getLiveTask(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())//隐藏悬浮窗口
                .compose(RxUtils2.bindToLifecycle(view))//使用view的生命周期
                .subscribe(new ErrorHandleSubscriber<LiveTaskResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable LiveTaskResponse response) {
                        if(response.isSuccess()){
                            view.showTaskList(response.getList());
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
