/*
 * Runs account cancellation for a view in two steps. cancelAccount asks the model to cancel the
 * account, and only when the server reports success does it call confirmCancelAccount, which
 * fetches the app configuration again using an InitParam built from the Application. The view
 * hears cancelSuccess only after both requests succeed; an unsuccessful answer at either step
 * shows that step's server message instead. Both requests run on the IO scheduler and deliver
 * results on the main thread. The injected collaborators are cleared in onDestroy, so requests
 * have to be started before then.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.CancelAccountContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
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
public class CancelAccountPresenter extends BasePresenter<CancelAccountContract.CancelAccountModel, CancelAccountContract.CancelAccountView> {
    /**
     * Passed to each ErrorHandleSubscriber this presenter creates; it is null after onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public CancelAccountPresenter(CancelAccountContract.CancelAccountModel model, CancelAccountContract.CancelAccountView view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields are cleared after the base teardown, so a request started later would build
        // its subscriber with a null handler and its InitParam with a null Application.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 注销账号
     */
    public void cancelAccount() {
        model.cancelAccount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onCancelAccountSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onCancelAccountFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<Object> baseResult) {
                        if (baseResult.isSuccess()) {
                            confirmCancelAccount();
                        } else {
                            view.showMessage(baseResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Replaces the subscriber's default error handling without calling super;
                        // the view gets only a null message.
                        view.showMessage(null);
                    }
                });
    }


    /**
     * 注销成功后重新请求初始化配置
     */
    public void confirmCancelAccount() {
        // Reads the Application field, so this must run before onDestroy clears it.
        InitParam param = new InitParam(application);

        // No lifecycle binding is composed into this chain, so its disposal is not tied to the
        // view; it also retries up to 3 times instead of 2.
        model.fetchAppConfig(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> onInitSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onInitFinally())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A failed config fetch is only printed, so the view receives neither
                        // cancelSuccess nor a message.
                        t.printStackTrace();
                    }

                    @Override
                    public void onNext(JBaseResult<String> result) {
                        if (result.isSuccess()) {
                            view.cancelSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }

                    }

                });
    }

    /**
     * Empty, so no loading indicator is hidden when the config fetch ends.
     */
    private static void onInitFinally() throws Exception {
    }

    private static void onInitSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Runs after success, error or disposal of the cancel request, so loading is hidden in each
     * case.
     */
    private void onCancelAccountFinally() throws Exception {
        view.hideLoading();

    }

    private static void onCancelAccountSubscribe(Disposable disposable) throws Exception {
    }
}
