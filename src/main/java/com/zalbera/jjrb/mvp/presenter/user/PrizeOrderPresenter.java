/*
 * Runs four prize requests for a view: placing an order for a product id, submitting the delivery
 * details that claim a prize, loading lottery information for a prize id, and loading user
 * information. All four share the same pipeline. The model call runs on the IO scheduler with up
 * to 2 retries and a 1-second delay, results arrive on the main thread, the subscription is bound
 * to the view's lifecycle, and a finally hook hides loading. Every failure ends in showMessage:
 * errors pass a null message and unsuccessful answers pass the server's message. The injected
 * collaborators are cleared in onDestroy.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.PrizeContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class PrizeOrderPresenter extends BasePresenter<PrizeContract.PrizeModel, PrizeContract.PrizeView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public PrizeOrderPresenter(PrizeContract.PrizeModel model, PrizeContract.PrizeView view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler means requests must be started before onDestroy, since each
        // subscriber is built with it.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 下订单
     */
    public void placeOrder(String proId) {
        // Calls the model's placeOrder with proId. doFinally sits before the lifecycle binding, so
        // loading is also hidden when the view disposes the request.
        model.placeOrder(proId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onPlaceOrderSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPlaceOrderFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<RecordDetailEntity>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Replaces the subscriber's default error handling. The retries are used
                        // up by this point, and the view gets a null message.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<RecordDetailEntity> result) {
                        // A success flag and non-null data are both required. A successful answer
                        // that carries no record therefore shows the server message instead of
                        // reaching placeOrderSuccess.
                        if (result.isSuccess() && null != result.getData()) {
                            // 下单成功
                            view.placeOrderSuccess(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }

                    }
                });
    }

    /**
     * 领取奖品
     */
    public void receivePrize(String nickName, String mobile, String province, String city, String address, long userId, long activityId,
                             long prizeId, String proId, String cardNo, long objType, long spuId, long source) {
        // All thirteen arguments go to submitPrizeOrder unchanged and in the same order; none is
        // validated here.
        model.submitPrizeOrder(nickName, mobile, province, city, address, userId, activityId, prizeId, proId, cardNo, objType, spuId, source)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onReceivePrizeSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onReceivePrizeFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // Success needs the server flag and a true data value, so a successful
                        // answer whose data is false still shows the server message.
                        if (result.isSuccess() && result.getData()) {
                            view.receivePrizeSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }

                    }
                });
    }

    /**
     * Runs after success, error or disposal of the claim request, so loading is hidden in each
     * case.
     */
    private void onReceivePrizeFinally() throws Exception {
        view.hideLoading();
    }

    /**
     * Empty, so nothing is shown when the claim request starts.
     */
    private static void onReceivePrizeSubscribe(Disposable disposable) throws Exception {
    }


    /**
     * 获取抽奖信息
     */
    public void loadLotteryInfo(long prizeId) {
        // Calls the model's receivePrize with prizeId and hands its UserReceivePrizeData result to
        // getUserLotteryInfoSuccess.
        model.receivePrize(prizeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onLotterySubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLotteryFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<UserReceivePrizeData>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<UserReceivePrizeData> jBaseResult) {
                        // Unlike placeOrder, the data is passed on without a null check once
                        // isSuccess holds.
                        if (jBaseResult.isSuccess()) {
                            view.getUserLotteryInfoSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }

                    }
                });
    }


    /**
     * 获取用户信息
     */

    public void loadUserInfo() {
        // Produces the same UserReceivePrizeData type as loadLotteryInfo but reports it through
        // getUserInfoSuccess.
        model.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onUserInfoSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onUserInfoFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<UserReceivePrizeData>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<UserReceivePrizeData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.getUserInfoSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }

                    }
                });
    }

    /**
     * Hides loading once the user-info request has ended for any reason.
     */
    private void onUserInfoFinally() throws Exception {
        view.hideLoading();
    }

    private static void onUserInfoSubscribe(Disposable disposable) throws Exception {
    }


    /**
     * Empty, so nothing is shown when the lottery request starts.
     */
    private static void onLotterySubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Hides loading once the lottery request has ended for any reason.
     */
    private void onLotteryFinally() throws Exception {
        view.hideLoading();
    }

    /**
     * Paired with the placeOrder chain; hides loading however that request ends.
     */
    private void onPlaceOrderFinally() throws Exception {
        view.hideLoading();
    }

    private static void onPlaceOrderSubscribe(Disposable disposable) throws Exception {
    }
}
