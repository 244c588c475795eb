package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 现场详情 (route /sense/SenseLiveDetailActivity): 现场信息、报道列表、报道的点赞和评论.
 * 每个请求在 io 线程上发出, 失败时隔 1 秒最多重试 2 次, 结果回到主线程.
 */
@FragmentScope
public class SenseLiveDetailPresenter extends BasePresenter<LiveDetailContract.Model, LiveDetailContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public SenseLiveDetailPresenter(LiveDetailContract.Model model, LiveDetailContract.View rootView,
                                    RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * 现场信息; 失败时显示服务端的原因或网络错误
     */
    public void getLiveDetail(long liveId, int upNum) {
        model.getLiveDetail(liveId, upNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse<NoahLiveEntity>>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse<NoahLiveEntity> response) {
                        if (response.isSucc()) {
                            view.showLiveDetailInfo(response.getData());
                        } else {
                            view.showNetErr(response.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showNetErr(application.getString(R.string.noah_live_net_error));
                    }
                });
    }

    /**
     * 第 page 页报道 (从 1 开始); 只有成功的应答交给页面
     */
    public void getReportList(long liveId, int page) {
        model.getReportList(liveId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse<ArrayList<LiveReportEntity>>>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse<ArrayList<LiveReportEntity>> response) {
                        if (response.isSucc()) {
                            view.showReportList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    public void addLike(long reportId, String reviewer, String userId) {
        model.addLike(reportId, reviewer, userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse response) {
                        if (response.isSucc()) {
                            view.operateAddLikeSuccess("");
                        } else {
                            view.showMessage(response.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 评论一条报道; 不论结果, 结束后发送按钮重新可点
     */
    public void addComment(long liveId, long reportId, String content, String reviewer, String userId) {
        model.addComment(liveId, reportId, content, reviewer, userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.setEnableSendButton())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse response) {
                        if (response.isSucc()) {
                            view.operateAddCommentSuccess("");
                        } else {
                            view.showMessage(response.getErrMsg());
                        }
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
