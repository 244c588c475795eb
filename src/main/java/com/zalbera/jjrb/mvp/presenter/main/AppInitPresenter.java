/*
 * Presenter for app startup and for opening a news article. initApp asks the model for
 * configuration and reports the outcome as an InitEvent on the default EventBus. jumpToNewsDetail
 * resolves an article and hands it to the view, and fetchContentByKey sends model.checkJumpAllowed
 * for a key. Every request uses the same RxJava shape: it subscribes on the io scheduler, retries
 * through RetryWithDelay, and delivers results on the Android main thread, where the view and
 * EventBus are touched. The injected handler and Application sit in fields until onDestroy clears
 * them, so the public methods belong between construction and onDestroy.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.contract2.JumpContract;
import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用初始化与跳转新闻详情逻辑
 */
@ActivityScope
public class AppInitPresenter extends BasePresenter<JumpContract.JumpModel, JumpContract.JumpView> {
    /**
     * Handed to each ErrorHandleSubscriber below; all three subscribers in this class override
     * onError without calling super, so their failures are handled locally instead of being routed
     * here.
     */
    private RxErrorHandler errorHandler;
    /**
     * Read only by initApp to build the InitParam, and set to null in onDestroy.
     */
    private Application application;
    private AppManager appManager;

    /**
     * Model and view go to BasePresenter and are used here as model and view; the other
     * three are stored locally.
     */
    @Inject
    public AppInitPresenter(JumpContract.JumpModel model, JumpContract.JumpView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onLoadSubscribe(Disposable disposable) throws Exception {}

    private static void onLoadFinally() throws Exception {}

    private static void onJumpSubscribe(Disposable disposable) throws Exception {}

    private static void onJumpFinally() throws Exception {}

    private static void onInitSubscribe(Disposable disposable) throws Exception {}

    private static void onInitFinally() throws Exception {}

    /**
     * 根据KEY发起检查请求，返回结果不做处理
     *
     * @param key 数据key
     */
    public void fetchContentByKey(String key) {
        // TextUtils.isEmpty is true for both null and "", so neither starts a request or reaches
        // the subscriber.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // RetryWithDelay(1, 1) allows one retry one second after a failure, so two attempts in
        // all. The first subscribeOn puts the request on io; the second moves only doOnSubscribe,
        // which sits between them, onto the main thread; observeOn then delivers onNext and
        // onError on the main thread.
        model.checkJumpAllowed(key).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> onLoadSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLoadFinally())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> listBaseJson) {
                        boolean isStart = listBaseJson.isSuccess();
                    }

                    // Overriding onError replaces the subscriber's default routing to
                    // errorHandler, so a failure that survives the retry stops here.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 获取跳转的新闻详情数据
     *
     * @param contId  详情ID
     * @param docType 新闻类型
     */
    public void jumpToNewsDetail(String contId, int docType) {
        // Economic news takes no request: an entity carrying only contId and the doc type goes to
        // the view at once, on the caller's thread, and view is not null-checked on this path.
        if (docType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            NoahNewsEntity entity = new NoahNewsEntity();
            entity.setId(contId);
            entity.setDocType(NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS);
            view.getJumpNewsDetailSuccess(entity);
            return;
        }
        // With a null model no request is made and the view hears nothing back.
        if (model != null) {
            // RetryWithDelay(2, 1) gives up to two retries spaced one second apart, so at most
            // three attempts before onError runs.
            model.getJumpNewsDetail(contId, docType)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> onJumpSubscribe(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> onJumpFinally())
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(errorHandler) {

                        // Runs only after the retries are used up; the toast replaces
                        // errorHandler's handling.
                        @Override
                        public void onError(Throwable t) {
                            HToast.show(R.string.net_error);
                        }

                        @Override
                        public void onNext(JBaseResult<NoahNewsEntity> noahNewsEntityJBaseResult) {
                            // The view may be gone by the time the response lands, hence the
                            // check; getData() is forwarded whatever isSuccess reports, so the
                            // view can receive null.
                            if (view != null) {
                                view.getJumpNewsDetailSuccess(noahNewsEntityJBaseResult.getData());
                            }
                        }
                    });
        }
    }

    /**
     * 初始化APP
     */
    public void initApp() {
        // The same InitParam instance supplies getSign() to the parser in onNext, so the sign sent
        // with the request is the one used to apply the response.
        InitParam initParam = new InitParam(application);
        // Up to three retries one second apart, so at most four attempts before InitEvent(false)
        // is posted from onError.
        model.getJumpConfig(initParam).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> onInitSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onInitFinally())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<String> listBaseJson) {
                        // The && short-circuits: parseAndApply runs only when isSuccess is true,
                        // and only a non-null return counts. For example, isSuccess true with a
                        // parser result of null gives InitEvent(false).
                        boolean isInitSuccess = listBaseJson.isSuccess()
                                && InitConfigParser.parseAndApply(listBaseJson.getData(), initParam.getSign()) != null;
                        // Startup outcome goes out on EventBus rather than through view, so any
                        // registered subscriber can react.
                        EventBus.getDefault().post(new InitEvent(isInitSuccess));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Posting false here means listeners get an InitEvent for a network
                        // failure as well as for a response.
                        EventBus.getDefault().post(new InitEvent(false));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, initApp would build its InitParam from a null Application, and new
        // subscribers would get a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
