/*
 * Drives a news screen's data loading: each public method starts one RxJava request from the
 * injected model and turns the reply into calls on the injected view. Most chains share one shape.
 * The model call is subscribed on the io scheduler and a failed request is retried with a delay.
 * The doOnSubscribe hook runs on the main thread, results arrive on the main thread, doFinally
 * hides the loading indicator, and an ErrorHandleSubscriber chooses between a success callback and
 * showMessage. loadIndexList and loadConfigAndNews call into each other: with no cached label the
 * config is fetched first, then a loader is picked by news type. First index pages are kept in an
 * ACache disk cache, and one SerialDisposable tracks the latest economic page request until
 * onDestroy disposes it and clears the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ACache;
import com.zalbera.jjrb.app.util.InitConfigParser;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.NetWorkUtil;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JPage;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.search.MediaContentSearchParam;
import com.zalbera.jjrb.mvp.model.entity.search.NewSearchListParam;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import androidx.annotation.Nullable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.contract2.NewsContract;

import news.NewsEntityMapper;

/**
 * Presenter scoped to a fragment. The constructor hands model and view to BasePresenter, and every
 * loader below reads the resulting model and view fields.
 */
@FragmentScope
public class MainPresenter extends BasePresenter<NewsContract.NewsModel, NewsContract.NewsView> {

    /**
     * Prefix of the ACache key for a cached first page. loadIndexList appends the news id and
     * type, so newsId 12 with newsType 3 gives the key newslist_cache_12_3, and each id and type
     * pair has its own slot.
     */
    private static final String CACHE_KEY_PREFIX = "newslist_cache_";

    /**
     * Handed to every ErrorHandleSubscriber as its default failure handling. A subscriber that
     * overrides onError without calling super keeps its failures away from this handler. Set to
     * null in onDestroy.
     */
    private RxErrorHandler errorHandler;

    /**
     * Source of the network check, the ACache instance, string resources and InitParam. It is set
     * to null in onDestroy, so those paths depend on the presenter not being destroyed yet.
     */
    private Application application;

    private AppManager appManager;

    /**
     * Holds the disposable of the most recent loadEconomicNewsPage request, recorded by that
     * subscriber's onSubscribe. Once onDestroy has disposed it, RxJava disposes any disposable
     * later handed to replace straight away.
     */
    private final SerialDisposable disposables = new SerialDisposable();

    @Inject
    public MainPresenter(NewsContract.NewsModel model, NewsContract.NewsView rootView,
                         RxErrorHandler handler, Application application,
                         AppManager appManager) {
        // BasePresenter keeps model and view. All request chains read them from there rather than
        // from constructor parameters.
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Fetches showNum items through getCollectedNews and shows them as focus news. An unsuccessful
     * reply shows its message, and a failure that outlasts the retries shows a null message.
     */
    public void loadTopNews(int showNum) {
        // The first subscribeOn decides where the model call is subscribed (io). The later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook above it onto the main thread,
        // and observeOn delivers onNext and onError on the main thread. RetryWithDelay(2, 1)
        // resubscribes up to two more times, one second apart, before onError sees the failure.
        model.getCollectedNews(showNum).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeTopNews(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterTopNews())
                .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Because onError is overridden without super, the failure never reaches
                        // errorHandler; the view gets a null message instead.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.showFocusNews(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches economic news for a date, category and column, turns the raw list into news nodes
     * through addNewsNodesWithFlag with the caller's setEditable, and shows the nodes. Unlike most
     * loaders it has no retryWhen, so a single failure goes straight to onError.
     */
    public void loadEconomicNews(String date, String categoryId, int columnId, boolean setEditable) {
        // map runs on whichever thread emits the model result, before observeOn moves delivery to
        // the main thread. The subscribeOn(io) placed after map only changes where subscription
        // travels upstream, not where map runs.
        model.getEconomicNews(date, categoryId, columnId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeColumnNews(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(result -> addNewsNodesWithFlag(setEditable, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterEconomicSearch())
                .compose(RxUtils.<EconomicNewsListResult>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<EconomicNewsListResult>(errorHandler) {
                    @Override
                    public void onNext(EconomicNewsListResult baseResult) {
                        // getNewsNodeList is filled by addNewsNodesWithFlag only for a successful
                        // result, so this isSuccess check and the one in the mapper must stay in
                        // step.
                        if (baseResult.isSuccess()) {
                            view.showNewsNodes(baseResult.getNewsNodeList());
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }


    /**
     * Fetches hot topics and shows them only on success. An unsuccessful reply is dropped without
     * a message, and the empty onError drops failures too while also keeping them away from
     * errorHandler.
     */
    public void loadHotTopics() {
        model.getHotTopic()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeHotTopics(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateHotTopics())
                .compose(RxUtils.<JBaseResult<List<HotTopicData>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<HotTopicData>>>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(JBaseResult<List<HotTopicData>> hotTopicDataBaseResult) {
                        if (hotTopicDataBaseResult.isSuccess()) {
                            view.showHotTopic(hotTopicDataBaseResult.getData());
                        }
                    }
                });
    }

    /**
     * Loads one news item by id and hands its data to the view's jump callback. onNext does not
     * check isSuccess, so the callback receives whatever data the reply carries, null included.
     */
    public void loadNewsDetail(String id) {
        // There is no lifecycle binding here, so callbacks can arrive after the view is gone.
        // onNext checks view before using it.
        model.getNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeNewsDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateNewsDetail())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // On error, HToast.F gets R.string.net_error instead of a view message, so
                        // this path does not depend on view.
                        HToast.showRes(R.string.net_error);
                    }

                    @Override
                    public void onNext(JBaseResult<NoahNewsEntity> jBaseResult) {
                        if (view != null) {
                            view.getJumpNewsDetailSuccess(jBaseResult.getData());
                        }
                    }
                });
    }

    /**
     * Loads live related news for a column and passes the whole page result to the view. onError
     * passes null to the same method, so showLiveRelativeNews serves both outcomes and has to
     * accept null.
     */
    public void loadLiveRelatedNews(String columnId) {
        model.getLiveCommentList(columnId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeLiveNews(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterLiveNews())
                .compose(RxUtils.<JBaseJsonPageResult<LiveRelativeNewsEntity>>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<JBaseJsonPageResult<LiveRelativeNewsEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseJsonPageResult<LiveRelativeNewsEntity> jBaseResult) {
                        // There is no isSuccess check here: the view decides what to do with an
                        // unsuccessful page result.
                        view.showLiveRelativeNews(jBaseResult);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showLiveRelativeNews(null);
                    }
                });
    }

    /**
     * Requests page showNum of local news and shows the page's records. An unsuccessful reply or a
     * missing page shows nothing at all, while a failure shows a null message. loadConfigAndNews
     * uses it for newsType 8.
     */
    public void loadPageNews(int showNum) {
        model.getLocalNewsList(showNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribePageNews(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterPageNews())
                .compose(RxUtils.<JBaseResult<JPage<NoahNewsEntity>>>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<JPage<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<JPage<NoahNewsEntity>> jBaseResult) {
                        // The null check guards the getRecords call on a successful reply that
                        // carries no page.
                        if (jBaseResult.isSuccess() && jBaseResult.getData() != null) {
                            view.showTopNews(jBaseResult.getData().getRecords());
                        }
                    }
                });
    }

    /**
     * Runs a media content search and shows the result as news nodes built by addNewsNodes, which
     * always passes true as the mapper flag.
     */
    public void searchMediaContent(MediaContentSearchParam param) {
        model.searchMediaContent(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeSearchMedia(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(result -> addNewsNodes(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterSearchMedia())
                .compose(RxUtils.<EconomicNewsListResult>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<EconomicNewsListResult>(errorHandler) {
                    @Override
                    public void onNext(EconomicNewsListResult baseResult) {
                        if (baseResult.isSuccess()) {
                            view.showNewsNodes(baseResult.getNewsNodeList());
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Loads the media list with a fresh default BaseParam2 and shows getList() on success. It
     * shares its subscribe and loading hooks with loadMediaListAndCache.
     */
    public void loadMediaList() {
        model.getMediaList(new BaseParam2())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeMediaList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterMediaList())
                .compose(RxUtils.<BaseListResult<MediaData>>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<MediaData>>(errorHandler) {
                    @Override
                    public void onNext(BaseListResult<MediaData> dataBaseListResult) {
                        if (dataBaseListResult.isSuccess()) {
                            view.showMediaList(dataBaseListResult.getList());
                        } else {
                            view.showMessage(dataBaseListResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Loads showNum items of a category's column news and shows them as refreshed news. It reuses
     * the subscribe and loading hooks of loadEconomicNewsPage, so both hide the same loading
     * state.
     */
    public void loadColumnNews(long categoryId, int showNum) {
        model.getColumnNews(categoryId, showNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeEconomicPage(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterEconomicPage())
                .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> listBaseResult) {
                        if (listBaseResult.isSuccess()) {
                            view.showRefreshedNews(listBaseResult.getData());
                        } else {
                            view.showMessage(listBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * For showNum 1 the subscribed column list and the focus news are fetched together and merged
     * so the column header leads the list. Any other value fetches only the focus news. Both
     * branches accept a reply only when code is 0 and data is non-null.
     */
    public void loadSubscribedNews(int showNum) {
        if (showNum == 1) {
            // zip waits for one reply from each source and combines them in mergeSubscribeData. An
            // error from either source ends the whole chain in onError, and this branch has no
            // retryWhen, so nothing is retried.
            Observable.zip(model.getMySubscribeList(),
                    model.getFocusNews(showNum), (subscribeListResult, newSubscribeResult) -> mergeSubscribeData(subscribeListResult, newSubscribeResult))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> onSubscribeSubscribeNews(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingAfterSubscribe())
                    .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> moreNewsResult) {
                            // mergeSubscribeData sets code to 0 even when the news request failed.
                            // With a column header added, this check passes and the page shows
                            // only the header. Without one, data may still be null, and the
                            // message is shown.
                            if (moreNewsResult.getCode() == 0 && moreNewsResult.getData() != null) {
                                view.showNewsPage(moreNewsResult.getData());
                            } else {
                                view.showMessage(moreNewsResult.getMessage());
                            }
                        }
                    });
        } else if (model != null)
            model.getFocusNews(showNum)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> onSubscribeSubscribeFetch(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingAfterSubscribeFetch())
                    .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> moreNewsResult) {
                            if (moreNewsResult.getCode() == 0 && moreNewsResult.getData() != null) {
                                view.showNewsPage(moreNewsResult.getData());
                            } else {
                                view.showMessage(moreNewsResult.getMessage());
                            }
                        }
                    });
    }

    // Puts the subscribed columns as a header entry in front of the news list
    private static JBaseResult<List<NoahNewsEntity>> mergeSubscribeData(JBaseResult<List<SubscribeEntity>> subscribeListResult, JBaseResult<List<NoahNewsEntity>> newSubscribeResult) throws Exception {
        // Forcing code 0 on a failed news reply lets the caller's code check pass once the column
        // header is added below, so the header still appears when the news part failed.
        if (!newSubscribeResult.isSuccess()) {
            newSubscribeResult.setCode(0);
        }

        // A failed or empty column list leaves the news result exactly as it arrived, apart from
        // the code set above.
        if (subscribeListResult.isSuccess()) {
            List<SubscribeEntity> subscribeList = subscribeListResult.getData();
            // Example: three subscribed columns and ten news items give eleven entries, with the
            // header entry at index 0 carrying all three columns.
            if (subscribeList != null && !subscribeListResult.getData().isEmpty()) {
                NoahNewsEntity entity = new NoahNewsEntity();
                entity.setSubscribeListVoList(subscribeList);
                entity.setShowType(AppFunctionItemType.LISTITEM_SUBSCRIBE);
                entity.setId("1");
                List<NoahNewsEntity> newSubscribeList = newSubscribeResult.getData();
                // A null or empty list is replaced by a new ArrayList so add(0, ...) has a list to
                // insert into. A non-empty list from the reply is changed in place.
                if (newSubscribeList == null || newSubscribeList.isEmpty()) {
                    newSubscribeList = new ArrayList<>();
                }
                newSubscribeList.add(0, entity);
                newSubscribeResult.setData(newSubscribeList);
            }
        }
        return newSubscribeResult;
    }

    /**
     * Searches news with the given parameters and shows the list through showSearchResult, the
     * same view callback that loadSpecialNews uses.
     */
    public void searchNews(NewSearchListParam param) {
        model.searchNews(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeNewsSearch(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterNewsSearch())
                .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.showSearchResult(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one page of the index list for a news id and type, with a one-page disk cache. Page 1
     * is saved after a good reply and read back when offline or when the request fails. Without a
     * cached label, the whole load goes to loadConfigAndNews, which comes back here for types
     * other than 7, 8 and 99 once the config is applied.
     */
    public void loadIndexList(long newsId, int newsType, int showNum, String extra) {
        String cacheKey = CACHE_KEY_PREFIX + newsId + "_" + newsType;
        // Any network type other than NONE counts as online, so the offline shortcut below applies
        // only when NetWorkUtil reports no network at all.
        boolean isNetworkAvailable = NetWorkUtil.getNetType(application) != NetWorkUtil.NetType.NONE;

        String cachedLabel = AppPreferences.getCachedLabel();
        // Offline: show the cached first page
        if (!isNetworkAvailable && showNum == 1) {
            // If nothing is cached, the offline first page falls through to the request path below
            // instead of returning.
            IndexListResult cachedResult = readCachedIndexList(cacheKey);
            if (cachedResult != null) {
                view.showIndexList(cachedResult);
                // hideLoading is called directly because this early return never starts a chain
                // whose doFinally would hide it.
                view.hideLoading();
                return;
            }
        }

        // An empty or null cached label sends the load through the config request first. Only a
        // non-empty label lets the index request start directly.
        if(TextUtils.isEmpty(cachedLabel)) {
            loadConfigAndNews(newsId, newsType, showNum, extra);
        } else if (model != null) {
            // When model is null and a label is cached, nothing is requested.
            model.getIndexList(newsId, newsType, showNum, extra)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> onSubscribeIndexList(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingAfterIndexList())
                    .compose(RxUtils.<JBaseResult<IndexListResult>>bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<IndexListResult>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            // Only page 1 is ever written to the cache, so only a failed first
                            // page can fall back to stored data. Later pages go straight to the
                            // message.
                            if (showNum == 1) {
                                IndexListResult cached = readCachedIndexList(cacheKey);
                                if (cached != null) {
                                    view.showIndexList(cached);
                                    return;
                                }
                            }
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<IndexListResult> jBaseResult) {
                            // Success here means code 0 with data, not isSuccess. Only such a
                            // first page overwrites the cache, so an error reply never replaces
                            // good cached data.
                            if (jBaseResult.getCode() == 0 && jBaseResult.getData() != null) {
                                if (showNum == 1) {
                                    cacheIndexList(cacheKey, jBaseResult.getData());
                                }
                                view.showIndexList(jBaseResult.getData());
                            } else {
                                // An error reply on the first page also prefers cached data over
                                // the server message, mirroring onError.
                                if (showNum == 1) {
                                    IndexListResult cached = readCachedIndexList(cacheKey);
                                    if (cached != null) {
                                        view.showIndexList(cached);
                                        return;
                                    }
                                }
                                view.showMessage(jBaseResult.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Loads banner news for flag and passes them to showMoreNews when code is 0 and data is
     * present. Otherwise it shows the reply's message.
     */
    public void loadRecommendList(int flag) {
        // When model is null, nothing is requested.
        if (model != null)
            model.getBannerNews(flag)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> onSubscribeRecommend(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingAfterRecommend())
                    .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> moreNewsResult) {
                            if (moreNewsResult.getCode() == 0 && moreNewsResult.getData() != null) {
                                view.showMoreNews(moreNewsResult.getData());
                            } else {
                                view.showMessage(moreNewsResult.getMessage());
                            }
                        }
                    });
    }

    /**
     * Loads one page of the famous list and tells the view whether more pages follow. It binds
     * with RxUtils2 rather than RxUtils.
     */
    public void loadFamousList(int page) {
        model.getFamousList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeFamous(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterFamous())
                .compose(RxUtils2.bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(BaseListResult<FamousListData> baseListResult) {
                        if (baseListResult.isSuccess()) {
                            // The flag is page < getPages(): page 2 of 5 gives true, while page 5
                            // of 5, or any page when getPages() is 0, gives false.
                            view.showFamousList(baseListResult.getList(), page < (baseListResult.getPages()));
                        } else {
                            view.showMessage(baseListResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Loads the media page through getMediaPage, shows it, and then starts reloadEconomicNews(1)
     * after both a reply and a failure, so each such outcome is followed by a first-page economic
     * news request.
     */
    public void loadMediaListAndCache() {
        model.getMediaPage(new BaseParam2())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeMediaList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterMediaList())
                .compose(RxUtils.<BaseListResult<MediaData>>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<MediaData>>(errorHandler) {
                    @Override
                    public void onNext(BaseListResult<MediaData> dataBaseListResult) {
                        if (dataBaseListResult.isSuccess()) {
                            view.showMediaList(dataBaseListResult.getList());
                        } else {
                            view.showMessage(dataBaseListResult.getMsg());
                        }
                        // Placed after the branch so the economic news reload runs whether or not
                        // the media reply succeeded.
                        reloadEconomicNews(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                        reloadEconomicNews(1);
                    }
                });
    }

    /**
     * Loads showNum items for a special column through getSearchList and shows them via
     * showSearchResult, the same callback as searchNews.
     */
    public void loadSpecialNews(String columnId, int showNum) {
        model.getSearchList(columnId, showNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeSpecial(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterSpecial())
                .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.showSearchResult(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests economic news page showNum with ten items per page, maps it to news nodes and shows
     * them. This is the only chain whose disposable is recorded in disposables.
     */
    public void loadEconomicNewsPage(int showNum) {
        BaseListParam baseListParam = new BaseListParam();
        // showNum is sent as the page number; with the page size of 10 below, showNum 3 asks for
        // the third block of ten.
        baseListParam.setPageNum(showNum);
        baseListParam.setPageSize(10);
        model.getEconomicNewsPage(baseListParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeEconomicPage(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(result -> addNewsNodes(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterEconomicPage())
                .compose(RxUtils.<EconomicNewsListResult>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<EconomicNewsListResult>(errorHandler) {
                    @Override
                    public void onNext(EconomicNewsListResult baseResult) {
                        if (baseResult.isSuccess()) {
                            view.showNewsNodes(baseResult.getNewsNodeList());
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        // ErrorHandleSubscriber's onSubscribe is overridden to record this
                        // request. replace swaps in the new disposable without disposing the one
                        // it held.
                        disposables.replace(s);
                    }
                });
    }

    /**
     * Fills the node list from getList() only for a successful result and returns the same object,
     * so a failed result reaches onNext unchanged and still carries getMsg().
     */
    private static EconomicNewsListResult addNewsNodesWithFlag(boolean setEditable, EconomicNewsListResult result) {
        if (result.isSuccess()) {
            result.setNewsNodeList(NewsEntityMapper.toNoahNewsNodesWithSubscribe(result.getList(), setEditable));
        }
        return result;
    }

    /**
     * Loads the subscribe list of type flag and hands it to getMySubscribeListSuccess.
     * loadConfigAndNews calls it with 1 for newsType 7.
     */
    public void loadSubscribeEntities(int flag) {
        model.getSubscribeListByType(flag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeSubscribeList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterSubscribeList())
                .compose(RxUtils.<JBaseResult<List<SubscribeEntity>>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<SubscribeEntity>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.getMySubscribeListSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads showNum items of channel news for a channel, channel info id and type, accepting only
     * code 0 with data and showing the message otherwise.
     */
    public void loadTaggedNews(int channelId, long channelInfoId, int type, int showNum) {
        // Nothing is requested when model is null. The model takes the page first.
        if (model != null)
            model.getNewsPage(showNum, channelId, channelInfoId, type)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> onSubscribeTagged(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingAfterTagged())
                    .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToDestroy(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> jBaseResult) {
                            if (jBaseResult.getCode() == 0 && jBaseResult.getData() != null) {
                                view.showChannelNews(jBaseResult.getData());
                            } else {
                                view.showMessage(jBaseResult.getMessage());
                            }
                        }
                    });
    }

    /**
     * Loads the detail of one special by id and shows it on success, or the reply's message
     * otherwise.
     */
    public void loadSpecialDetail(String specialId) {
        model.getSpecialDetail(specialId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeSpecialDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterSpecialDetail())
                .compose(RxUtils.<JBaseResult<SpecialDetailEntity>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SpecialDetailEntity>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<SpecialDetailEntity> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.showSpecialDetail(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads showNum items of a category through getChannelNews, passing showNum before categoryId,
     * and shows them with showSubscribeNews. loadConfigAndNews uses it for newsType 99.
     */
    public void loadNewsByCategory(int categoryId, int showNum) {
        model.getChannelNews(showNum, categoryId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeCategory(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterCategory())
                .compose(RxUtils.<JBaseResult<List<NoahNewsEntity>>>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.showSubscribeNews(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the app config, applies it with InitConfigParser together with the request's sign,
     * and only then starts the news load chosen by newsType. A null from parseAndApply, an
     * unsuccessful reply or an error each end in a message, and no news load starts.
     */
    public void loadConfigAndNews(long newsId, int newsType, int showNum, String extra) {
        // initParam is built once and reused after the reply, so the sign checked in parseAndApply
        // is the one sent with this request.
        InitParam initParam = new InitParam(application);
        // Uses three retries instead of the two used elsewhere. There is no lifecycle binding, so
        // every callback checks view before touching the view.
        model.getConfig(initParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> onSubscribeConfig(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateConfig())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.showMessage(application.getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onNext(JBaseResult<String> result) {
                        if (result.isSuccess()) {
                            // A null return counts as failure here, so only a non-null result lets
                            // the type switch below run.
                            if (InitConfigParser.parseAndApply(result.getData(), initParam.getSign()) == null) {
                                if (view != null) {
                                    view.showMessage(application.getString(R.string.net_error));
                                }
                            } else {
                                if (view != null) {
                                    switch (newsType) {
                                        // newsId is narrowed to int for this type, so only its low
                                        // 32 bits reach loadNewsByCategory; an id such as 42
                                        // passes unchanged.
                                        case 99:
                                            loadNewsByCategory((int) newsId, showNum);
                                            break;
                                        case 8:
                                            loadPageNews(showNum);
                                            break;
                                        case 7:
                                            // The three requests for type 7 start one after
                                            // another without waiting, each with its own hooks and
                                            // view callback, so their replies can arrive in any
                                            // order.
                                            loadSubscribeEntities(1);
                                            loadHotTopics();
                                            loadSubscribedNews(showNum);
                                            break;
                                        default:
                                            // Every type not handled above returns to
                                            // loadIndexList with the original arguments, now that
                                            // the config has been applied.
                                            loadIndexList(newsId, newsType, showNum, extra);
                                            break;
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

    @Override
    public void onDestroy() {
        // The tracked economic page request is disposed before BasePresenter tears down and before
        // the injected references are cleared below.
        disposables.dispose();
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Sends the subscribe state for a column. subscribeSuccess runs only when the reply data is
     * Boolean true, and the reply's message is shown afterwards in every case, success included.
     */
    public void subscribeColumn(String columnId, boolean subscribe) {
        model.setSubscribe(columnId, subscribe)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeSubscribeColumn(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterSubscribeColumn())
                .compose(RxUtils.<JBaseResult<Boolean>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // getData() is null-checked before it is unboxed, since unboxing a null
                        // Boolean would throw.
                        if (jBaseResult.getData() != null && jBaseResult.getData()) {
                            view.subscribeSuccess();
                        }
                        view.showMessage(jBaseResult.getMessage());
                    }
                });
    }

    /**
     * Sends subscribeId through getMediaInfo and reports unsubscribeSuccess when the BaseResult3
     * reply is a success. Otherwise it shows getMsg().
     */
    public void unsubscribe(String subscribeId) {
        model.getMediaInfo(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeUnsubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterUnsubscribe())
                .compose(RxUtils2.bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 baseResult) {
                        if (baseResult.isSuccess()) {
                            view.unsubscribeSuccess();
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Sends a support action for a news item and reports the reply's message either way. With no
     * onError override, failures get errorHandler's default handling. The terminate hook is empty,
     * so this chain does not hide loading.
     */
    public void addSupport(String newsId, int newsType, int supportType) {
        model.addSupport(newsId, newsType, supportType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeAddSupport(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateAddSupport())
                .compose(RxUtils.<JBaseResult>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.onAddSupportSuccess(jBaseResult.getMessage());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the same setSubscribe request as subscribeColumn but reports through
     * cancelSubscribeSuccess. The subscribe argument alone decides what the model is asked to set.
     */
    public void cancelSubscribe(String columnId, boolean subscribe) {
        model.setSubscribe(columnId, subscribe)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeCancelSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterCancelSubscribe())
                .compose(RxUtils.<JBaseResult<Boolean>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> booleanBaseResult) {
                        // Same rule as subscribeColumn: only a non-null true result counts, and
                        // the message below is shown regardless.
                        if (booleanBaseResult.getData() != null && booleanBaseResult.getData()) {
                            view.cancelSubscribeSuccess();
                        }
                        view.showMessage(booleanBaseResult.getMessage());
                    }
                });
    }

    public void cancelRequests() {
        disposables.replace(null);
    }

    /**
     * Asks the model, through isCollected with the parsed id and the entity's credits, whether the
     * video may play, and plays it when the reply is a success with data true. A null entity
     * returns at once.
     */
    public void payToWatchVideo(INoahNewsEntity newsEntity, JJRBGSYVideoPlayer player) {
        if (newsEntity == null) {
            return;
        }
        // getIdW() must parse as a positive id through LongInputParser; otherwise a data error
        // toast is shown and no request is sent.
        Long back = LongInputParser.parsePositiveId(newsEntity.getIdW(), "videoPay");
        if (back == null) {
            HToast.showRes(R.string.video_pay_data_error);
            return;
        }
        model.isCollected(back, newsEntity.getCreditsW())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribePayVideo(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminatePayVideo())
                .compose(RxUtils.<JBaseResult<Boolean>>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    // Inside the anonymous class this parameter shadows the local Long back, so
                    // back here is the reply, not the parsed id.
                    @Override
                    public void onNext(JBaseResult<Boolean> back) {
                        // Boolean.TRUE.equals treats null data as false, so a missing value shows
                        // the message instead of playing.
                        if (back.isSuccess() && Boolean.TRUE.equals(back.getData())) {
                            // The raw getIdW() string, not the parsed Long, is stored in the video
                            // pay record before the view starts playback.
                            AppPreferences.appendVideoPay(application, newsEntity.getIdW());
                            view.playVideo(newsEntity, player);
                        } else {
                            view.showMessage(back.getMessage());
                        }
                    }

                });
    }

    /**
     * Sends a collect operation for a news item. onError only calls super, which keeps
     * errorHandler's default handling, and success reports an empty string to the view.
     */
    public void collectNews(String newsId, int operateType, int docType) {
        model.collectNews(newsId, operateType, docType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeCollectNews(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateCollectNews())
                .compose(RxUtils.<JBaseResult>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            view.onCollectNewsSuccess("");
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes one economic collect entry and passes mediaId back with the reply message on
     * success. This chain has no lifecycle binding.
     */
    public void deleteEconomicCollect(String mediaId) {
        model.deleteEconomicCollect(mediaId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeDeleteEconomicCollect(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterDeleteEconomicCollect())
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(BaseResult3 baseResult3) {
                        if (baseResult3.isSuccess()) {
                            view.onCollectDeleted(baseResult3.getMsg(), mediaId);
                        } else {
                            view.showMessage(baseResult3.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Deletes several collect entries in one request. Success reports the news id of only the
     * first entry in list.
     */
    public void deleteCollects(List<BulkDeleteCollectParam> list) {
        model.bulkDeleteCollect(list)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeDeleteCollects(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTerminateDeleteCollects())
                .compose(RxUtils.<JBaseResult>bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult baseResult) {
                        if (baseResult.isSuccess()) {
                            view.onCollectDeleted(baseResult.getMessage(), list.get(0).getNewsId());
                        } else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the new collected state of a media item and, on success, echoes mediaId and
     * isCollected back through showSubscribeResult. It reuses the onSubscribeEconomicFirst hook.
     */
    public void updateFavorite(String mediaId, boolean isCollected) {
        model.updateMediaState(mediaId, isCollected)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onSubscribeEconomicFirst(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterUpdateFavorite())
                .compose(RxUtils2.bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 baseResult) {
                        if (baseResult.isSuccess()) {
                            view.showSubscribeResult(mediaId, isCollected);
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Requests economic news page showNum, ten per page, through getEconomicNewsList and shows the
     * nodes built by addNewsNodesForSearch. It has no retryWhen and is called with 1 after each
     * loadMediaListAndCache outcome.
     */
    public void reloadEconomicNews(int showNum) {
        BaseListParam baseListParam = new BaseListParam();
        baseListParam.setPageNum(showNum);
        baseListParam.setPageSize(10);
        model.getEconomicNewsList(baseListParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeMedia(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(result -> addNewsNodesForSearch(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterEconomicFirst())
                .compose(RxUtils.<EconomicNewsListResult>bindToDestroy(view))
                .subscribe(new ErrorHandleSubscriber<EconomicNewsListResult>(errorHandler) {
                    @Override
                    public void onNext(EconomicNewsListResult baseResult) {
                        if (baseResult.isSuccess()) {
                            view.showNewsNodes(baseResult.getNewsNodeList());
                        } else {
                            view.showMessage(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Same mapping as addNewsNodes with the flag fixed to true. A failed result passes through
     * unchanged.
     */
    private static EconomicNewsListResult addNewsNodesForSearch(EconomicNewsListResult result) {
        if (result.isSuccess()) {
            result.setNewsNodeList(NewsEntityMapper.toNoahNewsNodesWithSubscribe(result.getList(), true));
        }
        return result;
    }

    /**
     * Serialises the index list to JSON with Gson and stores it under cacheKey with a lifetime of
     * 604800 seconds, that is 7 × 24 × 3600. Any exception is printed and swallowed, so a failed
     * write never changes what the view shows.
     */
    private void cacheIndexList(String cacheKey, IndexListResult data) {
        try {
            ACache aCache = ACache.get(application);
            Gson gson = new Gson();
            // kept for one week (seconds)
            aCache.put(cacheKey, gson.toJson(data), 604800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached index list for cacheKey, or null when nothing is stored, the stored
     * string is empty, or reading or parsing throws. Every caller treats null as no cache.
     */
    private IndexListResult readCachedIndexList(String cacheKey) {
        try {
            ACache aCache = ACache.get(application);
            String cacheJson = aCache.getAsString(cacheKey);
            if (!TextUtils.isEmpty(cacheJson)) {
                Gson gson = new Gson();
                // A stored string that no longer matches IndexListResult throws here and ends in
                // the catch below, so the caller gets null.
                return gson.fromJson(cacheJson, IndexListResult.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * doFinally also runs when the chain is disposed, which can happen after the view is detached;
     * that is why view is checked. Every hideLoadingAfter method below repeats this pattern.
     */
    private void hideLoadingAfterTopNews() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterLiveNews() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterPageNews() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterSearchMedia() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Shared by loadMediaList and loadMediaListAndCache, so either chain ending hides the same
     * indicator.
     */
    private void hideLoadingAfterMediaList() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterFamous() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterRecommend() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterIndexList() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterNewsSearch() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Ends the zipped first-page branch of loadSubscribedNews. The other branch uses
     * hideLoadingAfterSubscribeFetch.
     */
    private void hideLoadingAfterSubscribe() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterSubscribeFetch() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Used by updateFavorite, whose subscribe hook is onSubscribeEconomicFirst.
     */
    private void hideLoadingAfterUpdateFavorite() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Ends reloadEconomicNews, including each reload started by loadMediaListAndCache.
     */
    private void hideLoadingAfterEconomicFirst() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterCancelSubscribe() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Ends loadEconomicNews.
     */
    private void hideLoadingAfterEconomicSearch() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterCategory() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Empty subscribe hook for reloadEconomicNews.
     */
    private static void onSubscribeMedia(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterSpecialDetail() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Ends deleteEconomicCollect, which has no lifecycle binding, so this null check is what keeps
     * a late finish from touching a detached view.
     */
    private void hideLoadingAfterDeleteEconomicCollect() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterTagged() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private static void onSubscribeNewsSearch(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterSubscribeList() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Empty subscribe hook for updateFavorite.
     */
    private static void onSubscribeEconomicFirst(Disposable disposable) throws Exception {
    }

    /**
     * Empty subscribe hook shared by loadMediaList and loadMediaListAndCache.
     */
    private static void onSubscribeMediaList(Disposable disposable) throws Exception {
    }

    /**
     * Empty terminate hook for payToWatchVideo. Each chain that ends in an onTerminate hook rather
     * than a hideLoadingAfter method, as here, leaves any loading indicator to the view.
     */
    private static void onTerminatePayVideo() throws Exception {
    }

    private static void onSubscribeFamous(Disposable disposable) throws Exception {
    }

    private static void onSubscribeSubscribeFetch(Disposable disposable) throws Exception {
    }

    /**
     * Builds news nodes with the flag fixed to true for a successful result and returns the same
     * object. Used by searchMediaContent and loadEconomicNewsPage.
     */
    private static EconomicNewsListResult addNewsNodes(EconomicNewsListResult result) {
        if (result.isSuccess()) {
            result.setNewsNodeList(NewsEntityMapper.toNoahNewsNodesWithSubscribe(result.getList(), true));
        }
        return result;
    }

    private static void onSubscribePayVideo(Disposable disposable) throws Exception {
    }

    private static void onSubscribeUnsubscribe(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterUnsubscribe() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private static void onSubscribeCategory(Disposable disposable) throws Exception {
    }

    private static void onSubscribeNewsDetail(Disposable disposable) throws Exception {
    }

    private static void onSubscribeSubscribeNews(Disposable disposable) throws Exception {
    }

    private static void onSubscribeColumnNews(Disposable disposable) throws Exception {
    }

    /**
     * Shared by loadColumnNews and loadEconomicNewsPage.
     */
    private void hideLoadingAfterEconomicPage() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private static void onSubscribeConfig(Disposable disposable) throws Exception {
    }

    /**
     * Terminate hook of the config load. A loader it starts afterwards hides loading through its
     * own doFinally.
     */
    private static void onTerminateConfig() throws Exception {
    }

    private static void onSubscribeCollectNews(Disposable disposable) throws Exception {
    }

    private static void onTerminateCollectNews() throws Exception {
    }

    private static void onSubscribeCancelSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Empty subscribe hook shared by loadColumnNews and loadEconomicNewsPage.
     */
    private static void onSubscribeEconomicPage(Disposable disposable) throws Exception {
    }

    private static void onSubscribeTopNews(Disposable disposable) throws Exception {
    }

    /**
     * Empty terminate hook for loadNewsDetail, so that load hides no loading indicator.
     */
    private static void onTerminateNewsDetail() throws Exception {
    }

    private static void onSubscribeLiveNews(Disposable disposable) throws Exception {
    }

    private static void onSubscribePageNews(Disposable disposable) throws Exception {
    }

    private static void onTerminateAddSupport() throws Exception {
    }

    private static void onSubscribeSpecialDetail(Disposable disposable) throws Exception {
    }

    private static void onTerminateDeleteCollects() throws Exception {
    }

    private static void onSubscribeSpecial(Disposable disposable) throws Exception {
    }

    private static void onSubscribeDeleteCollects(Disposable disposable) throws Exception {
    }

    private static void onSubscribeDeleteEconomicCollect(Disposable disposable) throws Exception {
    }

    private static void onSubscribeHotTopics(Disposable disposable) throws Exception {
    }

    private static void onSubscribeAddSupport(Disposable disposable) throws Exception {
    }

    /**
     * Empty terminate hook for loadHotTopics, one of the three loads started together for newsType
     * 7.
     */
    private static void onTerminateHotTopics() throws Exception {
    }

    private static void onSubscribeRecommend(Disposable disposable) throws Exception {
    }

    private static void onSubscribeTagged(Disposable disposable) throws Exception {
    }

    /**
     * Empty subscribe hook for the network path of loadIndexList. The cache-only path never
     * subscribes at all.
     */
    private static void onSubscribeIndexList(Disposable disposable) throws Exception {
    }

    private static void onSubscribeSubscribeList(Disposable disposable) throws Exception {
    }

    /**
     * Hides loading after subscribeColumn. cancelSubscribe ends in hideLoadingAfterCancelSubscribe
     * instead.
     */
    private void hideLoadingAfterSubscribeColumn() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void hideLoadingAfterSpecial() throws Exception {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Empty subscribe hook for subscribeColumn. cancelSubscribe has its own,
     * onSubscribeCancelSubscribe, though both send the same request.
     */
    private static void onSubscribeSubscribeColumn(Disposable disposable) throws Exception {
    }

    /**
     * Empty subscribe hook for searchMediaContent.
     */
    private static void onSubscribeSearchMedia(Disposable disposable) throws Exception {
    }
}
