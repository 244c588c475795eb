/*
 * Presents the main-section feeds and user actions. Each public method starts one request on the
 * injected model, runs it on the io scheduler with retries, and hands the result back to the view
 * on the main thread. Read methods hide the view's loading state when they finish, then send the
 * result to a view show method or to showMessage. Write methods (support, collect, delete) report
 * success through the view's operate callbacks instead. News-list loading depends on a token held
 * by JJUtils: when it is empty, inits fetches and decrypts init data, stores the token and domain,
 * and then runs the list request again. The error handler, application and app manager come in
 * through the constructor and are cleared in onDestroy.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DesUtils;
import com.dravator.xinhuasdk.utils.MD5;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Dagger keeps one instance per fragment scope. The state shared by all requests is the three
 * injected collaborators below, plus the model and view fields inherited from BasePresenter.
 */
@FragmentScope
public class BaseSubPresenter extends BasePresenter<BaseSubContract.Model, BaseSubContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber. Failures reach it only in subscribers that do not
     * override onError, or that call super from their override.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Read by inits, both to build the InitParam sent to the server and to look up the net_error
     * string shown on failure.
     */
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Called by BaseSubPresenter_Factory. Model and view are passed to BasePresenter, and every
     * request below reaches them through the inherited model and view fields.
     */
    @Inject
    public BaseSubPresenter(BaseSubContract.Model model, BaseSubContract.View rootView
            , RxErrorHandler handler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped so the presenter
        // stops holding the error handler, app manager and application.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取新闻列表
     */
    public void getNewsList(long columnId, int columnType, int pn) {
        // An empty token means the session has not been initialised. inits fetches a token and
        // afterwards calls the three-argument getNewsList, so the page loads after init rather
        // than now.
        if (TextUtils.isEmpty(JJUtils.getToken())) {
            inits(columnId, columnType, pn);
        } else {
            // With a null model nothing is requested, and the loading state is not hidden because
            // the doFinally below is never reached.
            if (model != null) {
                // The subscribeOn nearest the source decides where the request runs, which is the
                // io scheduler. The later subscribeOn(mainThread) only affects where the empty
                // doOnSubscribe runs. RetryWithDelay(2, 1) retries a failed call up to 2 times,
                // waiting 1 second each time, before the error is reported.
                model.getNewsList(columnId, columnType, pn)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(2, 1))
                        .doOnSubscribe(disposable -> {
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> view.hideLoading())
                        .compose(RxUtils.bindToDestroy(view))
                        .subscribe(new ErrorHandleSubscriber<JBaseResult<IndexListResult>>(mErrorHandler) {
                            // Overriding onError without calling super keeps the failure away from
                            // mErrorHandler; the view gets a null message instead.
                            @Override
                            public void onError(Throwable e) {
                                view.showMessage(null);
                            }

                            @Override
                            public void onNext(JBaseResult<IndexListResult> result) {
                                // Success here means code 0 with a non-null payload. Any other
                                // code, or code 0 with null data, shows the server message.
                                if (result.getCode() == 0 && result.getData() != null) {
                                    view.showNewsList(result.getData());
                                } else {
                                    view.showMessage(result.getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 获取新闻列表
     */
    public void getNewsList(long columnId, int columnType, int pn, String currentTime) {
        // Same token gate as the three-argument overload. After init, though, the reload goes
        // through that overload, so currentTime is not passed on the init path.
        if (TextUtils.isEmpty(JJUtils.getToken())) {
            inits(columnId, columnType, pn);
        } else {
            if (model != null) {
                // Same chain as the overload above, with currentTime forwarded to the model as a
                // fourth argument.
                model.getNewsList(columnId, columnType, pn, currentTime)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(2, 1))
                        .doOnSubscribe(disposable -> {
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> view.hideLoading())
                        .compose(RxUtils.bindToDestroy(view))
                        .subscribe(new ErrorHandleSubscriber<JBaseResult<IndexListResult>>(mErrorHandler) {
                            @Override
                            public void onError(Throwable e) {
                                view.showMessage(null);
                            }

                            @Override
                            public void onNext(JBaseResult<IndexListResult> result) {
                                if (result.getCode() == 0 && result.getData() != null) {
                                    view.showNewsList(result.getData());
                                } else {
                                    view.showMessage(result.getMessage());
                                }
                            }
                        });
            }
        }
    }

    public void getSearchList(String keyword, int pn) {
        // Unlike the news list, this has no null-model guard and no token check. It also binds
        // through bindToLifecycle rather than bindToDestroy.
        model.getSearchList(keyword, pn)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                        // Success is judged by isSuccess here, not by code and data. A result that
                        // passes isSuccess is forwarded to showSearchList whatever its data holds.
                        if (result.isSuccess()) {
                            view.showSearchList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void getThemesDetail(long relId) {
        // Loads one theme's detail by relId. The same retry, thread and error pattern as the
        // search list applies, and success goes to showThemesList.
        model.getThemesDetail(relId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SpecialDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<SpecialDetailEntity> result) {
                        if (result.isSuccess()) {
                            view.showThemesList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void getCollectionList(int pn) {
        // Page pn of the user's collection. Success goes to showFavList; failure shows the server
        // message or, on error, a null message.
        model.getCollectionList(pn)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                        if (result.isSuccess()) {
                            view.showFavList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void getMoreThemeContent(long columnId, int pageNo) {
        // Pages through a theme's child content by columnId and pageNo, delivering each page to
        // showThemesSonList.
        model.getMoreThemeContent(columnId, pageNo)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                        if (result.isSuccess()) {
                            view.showThemesSonList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取视频列表
     */
    public void getVideoList(int pn) {
        // Guarded like getNewsList. This is also the path inits takes when both columnId and
        // columnType are -1.
        if (model != null) {
            model.getVideoList(pn)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading())
                    .compose(RxUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                            if (result.isSuccess()) {
                                view.showVideoList(result.getData());
                            } else {
                                view.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 点赞
     */
    public void addSupport(long docId, int docType, int supportType) {
        // Write operation. The empty doFinally leaves the loading indicator alone, and with no
        // onError override, failures go to the ErrorHandleSubscriber default, which reports to
        // mErrorHandler.
        model.addSupport(docId, docType, supportType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            // The server message is forwarded as the success text.
                            view.operateAddSupportSuccess(result.getMessage());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 收藏新闻
     */
    public void collectNews(long newsid, int operateType, int docType) {
        // Saves or removes a favourite according to operateType. Like addSupport, it leaves the
        // loading indicator untouched.
        model.collectNews(newsid, operateType, docType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Calls the default so mErrorHandler still sees the failure; the view is
                        // not told.
                        super.onError(t);
                    }

                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            // An empty string is sent as the success text; the server message is
                            // shown only on failure.
                            view.operateSaveFavSuccess("");
                        } else {
                            view.showMessage(result.getMessage());

                        }
                    }
                });
    }

    /**
     * 删除收藏
     */
    public void deleteCollection(List<BulkDeleteCollectParam> params) {
        // params must hold at least one entry, because on success the first entry's news id is
        // reported to the view. For example, deleting ids 12 and 15 reports 12.
        model.deleteCollection(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            view.operateDeleteFavSuccess(result.getMessage(), params.get(0).getNewsId());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches and decrypts init data, then resumes the request that needed it, chosen by columnId
     * and columnType. For example, inits(7, 1, 2) reloads getNewsList(7, 1, 2), while inits(-1,
     * -1, 2) loads getVideoList(2).
     */
    public void inits(long columnId, int columnType, int pn) {
        // Kept in a final local so the decode step can read the same sign that was sent with the
        // request.
        final InitParam param = new InitParam(mApplication);
        // Retries up to 3 times, one more than the other requests. This chain has no lifecycle
        // binding, so the callbacks check view for null before using it.
        model.inits(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Shows the app's own net_error string rather than a null message.
                            view.showMessage(mApplication.getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onNext(JBaseResult<String> result) {
                        if (result.isSuccess()) {
                            // 解密密钥取签名 MD5 的前 8 位
                            String key = MD5.getMD5(param.getSign()).substring(0, 8);
                            // If decryption yields null, nothing further happens: no token is
                            // stored, no domain is set and no list is requested.
                            String decodeResult = DesUtils.decrypt(result.getData(), key);
                            if (decodeResult != null) {
                                InitData data = new Gson().fromJson(decodeResult,
                                        InitData.class);
                                // The token is stored before the reload below. That way the
                                // repeated getNewsList finds it and goes to the model instead of
                                // calling inits again.
                                JJUtils.setToken(data.getToken());
                                JJUtils.setInitData(EDApp.getInstance(),data);
                                if (!TextUtils.isEmpty(data.getAppDomain())) {
                                    // A non-empty domain replaces the global base URL through
                                    // RetrofitUrlManager, so the reload below already goes to that
                                    // domain.
                                    RetrofitUrlManager.getInstance().setGlobalDomain(data.getAppDomain());
                                }
                                if (view != null) {
                                    // Both values must differ from -1 to reload the news list. If
                                    // either is -1, the video list loads instead, so inits(7, -1,
                                    // 1) leads to getVideoList(1).
                                    if (columnId != -1 && columnType != -1) {
                                        getNewsList(columnId, columnType, pn);
                                    } else {
                                        getVideoList(pn);
                                    }
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showMessage(result.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * 订阅
     */
    public void subscribe(long subscribeId) {
        // Asks the model to subscribe to subscribeId; the Boolean payload tells whether the
        // subscription took effect.
        model.subscribe(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // subscribeSuccess runs only when the flag is true, but the server message
                        // is shown in both cases.
                        if(result.getData()){
                            view.subscribeSuccess();
                        }
                        view.showMessage(result.getMessage());
                    }
                });
    }

    /**
     * 订阅
     */
    public void subscribeNoah(long subscribeId) {
        // Same model call as subscribe. It differs only in the success callback, which is
        // subscribeNoahSuccess.
        model.subscribe(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // As in subscribe, the message below is shown whether or not the flag is
                        // true.
                        if(result.getData()){
                            view.subscribeNoahSuccess();
                        }
                        view.showMessage(result.getMessage());
                    }
                });
    }

    /**
     * 获取订阅合集主面板列表
     */
    public void getSubscribeNewsList(int current, long subscribeId, int newsType, int type) {
        if (model != null) {
            // The arguments are reordered for the model: newsType comes before subscribeId in this
            // call, unlike this method's own parameter order.
            model.getSubscribeMainList(current, newsType, subscribeId, type)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading())
                    .compose(RxUtils.bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                            // Same success rule as getNewsList: code 0 and non-null data.
                            if (result.getCode() == 0 && result.getData() != null) {
                                view.showSubscribeMainList(result.getData());
                            } else {
                                view.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 获取我的订阅列表
     */
    public void getMySubscribeList(int current) {
        if (model != null) {
            // Page current of the user's subscriptions. Like the news list, it is guarded against
            // a null model and bound with bindToDestroy.
            model.getMySubscribeList(current)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading())
                    .compose(RxUtils.bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                        @Override
                        public void onError(Throwable e) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> result) {
                            // A null payload with code 0 is treated as failure and shows the
                            // server message.
                            if (result.getCode() == 0 && result.getData() != null) {
                                view.showSubscribeList(result.getData());
                            } else {
                                view.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }


}
