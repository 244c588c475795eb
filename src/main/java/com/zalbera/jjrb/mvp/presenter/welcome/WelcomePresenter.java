/*
 * Runs the welcome screen's startup requests against the model and reports results through the
 * view and EventBus. initApp sends the init request and hands the returned string and the
 * request's sign to InitConfigParser. It then posts an InitEvent that is true only when parsing
 * gives a non-null InitData. When that stream ends for any reason, onInitComplete asks the view
 * for the private protocol and starts loadStartAds, which stores up to 20 start ads in
 * AppPreferences. Both constructors set shouldShowError once, and it decides whether errors reach
 * the user.
 */
package com.zalbera.jjrb.mvp.presenter.welcome;

import android.app.Activity;
import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.scope.ActivityScope;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

import com.zalbera.jjrb.mvp.model.data.welcome.WelcomeModel;

@ActivityScope
public class WelcomePresenter extends BasePresenter<WelcomeContract.Model, WelcomeContract.View> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cache;
    /**
     * True when no init data was saved when this presenter was built. On a first launch, network
     * and parse failures are shown to the user; otherwise they are silent.
     */
    private boolean shouldShowError;

    @Inject
    public WelcomePresenter(WelcomeContract.Model model, WelcomeContract.View rootView
            , RxErrorHandler handler, Application application, AppManager cache) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.cache = cache;
        // Computed once, so init data saved later by initApp does not change it for this instance.
        shouldShowError = (AppPreferences.getInitData(application) == null);
    }

    // 订阅广告接口时无需处理
    private static void showAdLoading(Disposable disposable) throws Exception {
    }

    // 广告接口结束时无需处理
    private static void hideAdLoading() throws Exception {
    }

    // 订阅init接口时无需处理
    private static void showInitLoading(Disposable disposable) throws Exception {
    }

    /**
     * Called from doFinally in initApp, so it runs after success, error or disposal alike. The ad
     * request is therefore made even when init failed or the view is gone.
     */
    private void onInitComplete() throws Exception {
        if (null != view) {
            view.initPrivateProtocol();
        }
        loadStartAds();
    }

    @Override
    public void onDestroy() {
        if (isUseEventBus())
            EventBus.getDefault().unregister(this);
    }

    /**
     * 设置启动页图片数据
     */
    public void loadStartAds() {
        // The ad request is skipped when no model was supplied.
        if (model == null) {
            return;
        }
        // Because a later subscribeOn(mainThread) follows it, doOnSubscribe runs on the main
        // thread while the request runs on io, and results come back on the main thread.
        model.getStartAD()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(WelcomePresenter::showAdLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                //观察请求
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(WelcomePresenter::hideAdLoading)
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ArrayList<StartADData>>>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(JBaseResult<ArrayList<StartADData>> listJBaseEntity) {
                        // A failed result leaves the stored ad list as it was. A successful result
                        // with a null or empty list clears it by saving null.
                        if (listJBaseEntity.isSuccess()) {
                            List<StartADData> inAdList = listJBaseEntity.getData();
                            if (inAdList != null && !inAdList.isEmpty()) {
                                int adSize = inAdList.size();
                                // Caps the stored ads at 20: with 25 ads, subList(0, 20) keeps the
                                // first 20; with exactly 20 the cut changes nothing.
                                if (adSize >= 20) {
                                    inAdList = inAdList.subList(0, 20);
                                }
                                AppPreferences.saveAdList(application, inAdList);
                            } else {
                                AppPreferences.saveAdList(application, null);
                            }
                        }
                    }
                });
    }


    /**
     * 初始化项目配置
     */
    public void initApp() {
        // Built once, so the sign passed to parseAndApply belongs to the same parameters that were
        // sent in the request.
        final InitParam initParam = new InitParam(application);
        // Retries up to 3 times before onError. doFinally then chains into onInitComplete and the
        // ad load.
        model
                .inits(initParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(WelcomePresenter::showInitLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onInitComplete)
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // InitEvent(false) is posted whether or not the message is shown, so
                        // listeners always learn of the failure.
                        if (shouldShowError) {
                            //显示网络错误
                            if (null != view) {
                                if (null != application) {
                                    view.showMessage(application.getString(R.string.net_error));
                                }
                            }
                        }
                        EventBus.getDefault().post(new InitEvent(false));
                    }

                    @Override
                    public void onNext(JBaseResult<String> initConfigEntityJBaseEntity) {
                        // A non-success reply shows the server's own message, still only when
                        // shouldShowError is set.
                        if (!initConfigEntityJBaseEntity.isSuccess()) {
                            if (shouldShowError && null != view) {
                                view.showMessage(initConfigEntityJBaseEntity.getMessage());
                            }
                            EventBus.getDefault().post(new InitEvent(false));
                        } else {
                            // A null parse result counts as failure and shows the generic network
                            // error text.
                            InitData inData = InitConfigParser.parseAndApply(initConfigEntityJBaseEntity.getData(), initParam.getSign());
                            if (inData != null) {
                                EventBus.getDefault().post(new InitEvent(true));
                            } else {
                                if (shouldShowError) {
                                    if (null != view) {
                                        if (null != application) {
                                            view.showMessage(application.getString(R.string.net_error));
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new InitEvent(false));
                            }
                        }
                    }
                });
    }

    /**
     * Manual constructor for callers outside injection: it builds a WelcomeModel and takes the
     * error handler from the application component. It leaves cache unset.
     */
    public WelcomePresenter(Activity activity, WelcomeContract.View view) {
        super(new WelcomeModel(((BaseApplication) activity.getApplication()).getAppComponent().repositoryManager()), view);
        if (errorHandler == null) {
            errorHandler = ((BaseApplication) activity.getApplication()).getAppComponent().rxErrorHandler();
        }
        application = activity.getApplication();
        shouldShowError = (AppPreferences.getInitData(application) == null);
    }
}
