/*
 * Loads special-topic and index news lists for a fragment-scoped view, and also handles video
 * payment and comment posting for the same screen. Each request goes through the model on the io
 * scheduler with up to two retries a second apart, is delivered on the main thread and is composed
 * with RxUtils.bindToLifecycle(view). News results are flattened or unwrapped into a list of
 * NoahNewsEntity, and on success that list goes through NewsEntityMapper.filterVideoEntities
 * before showNewsList. payForVideo uses the application field to record paid videos, so it must
 * run before onDestroy clears that field.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.NewsContract;

import android.app.Application;
import android.text.TextUtils;

import app.scope.FragmentScope;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.LongInputParser;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import news.NewsEntityMapper;

@FragmentScope
public class SpecialNewsPresenter extends BasePresenter<NewsContract.NewsModel, NewsContract.NewsView> {
    /**
     * Passed to each subscriber at subscribe time. Where onError is not overridden, as in
     * payForVideo and sendComment, errors that remain after the retries fall to the subscriber's
     * default handling built from this handler.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public SpecialNewsPresenter(NewsContract.NewsModel model, NewsContract.NewsView rootView, RxErrorHandler errorHandler
            , Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * A null or empty id returns before any request. hideLoading is then never called, so a
     * loading state the caller already showed stays on screen.
     */
    public void loadSpecialDetail(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        model.getSpecialDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SpecialDetailEntity>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<SpecialDetailEntity> result) {
                        if (result.isSuccess()) {
                            // The view gets the flattened list. A success with null data still
                            // calls showNewsList, with an empty list.
                            view.showNewsList(flattenSpecialNews(result.getData()));
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Concatenates the news of all columns in column order. For example, columns A with 2 items,
     * null, B with null news, and C with 1 item give 3 entries. The nulls are skipped rather than
     * failing the whole result. A null detail or column list returns the empty list directly and
     * does not call the filter.
     */
    private List<NoahNewsEntity> flattenSpecialNews(SpecialDetailEntity detail) {
        List<NoahNewsEntity> newsList = new ArrayList<>();
        if (detail == null || detail.getSpecialColumn() == null) {
            return newsList;
        }
        for (SpecialColumnEntity column : detail.getSpecialColumn()) {
            if (column == null || column.getNews() == null) {
                continue;
            }
            newsList.addAll(column.getNews());
        }
        // Only the non-empty path goes through filterVideoEntities, and its return value, not
        // newsList itself, is what the caller receives.
        return NewsEntityMapper.filterVideoEntities(newsList);
    }

    /**
     * An unlock succeeds only when the server flag is set and the data is exactly TRUE. On that
     * outcome the id is recorded in preferences before the view is told, so the stored record
     * exists by the time onVideoPaySuccess runs.
     */
    public void payForVideo(INoahNewsEntity entity, JJRBGSYVideoPlayer jjrbgsyVideoPlayer) {
        if (entity == null) {
            return;
        }
        // A null result means the id did not parse as a positive Long. The user sees a toast and
        // no request is sent.
        Long articleId = LongInputParser.parsePositiveId(entity.getIdW(), "videoPay");
        if (articleId == null) {
            HToast.show(R.string.video_pay_data_error);
            return;
        }
        // The parsed numeric id is sent together with the entity's credits. The string form of the
        // id is what gets recorded on success.
        model.isCollected(articleId, entity.getCreditsW())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // Boolean.TRUE.equals treats null data as failure, so a success flag with
                        // no data still goes to showMessage.
                        if (result.isSuccess() && Boolean.TRUE.equals(result.getData())) {
                            // Stores the original getIdW() string, not the parsed Long. Any later
                            // lookup against this record must use the same string form.
                            AppPreferences.appendVideoPay(application, entity.getIdW());
                            view.onVideoPaySuccess(entity, jjrbgsyVideoPlayer);
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Clears the application reference that payForVideo needs, after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * The raw JBaseResult carries no typed data. On success, only the server message is passed to
     * onSendCommentSuccess.
     */
    public void sendComment(String content, int id, int type) {
        model.sendComment(content, id, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            view.onSendCommentSuccess(result.getMessage());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });

    }

    /**
     * page and size go to the model unchanged. hideLoading runs after success or error but not
     * after disposal.
     */
    public void loadIndexNews(long id, int page, int size) {
        model.getIndexNewsList(id, page, size)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<IndexListResult>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<IndexListResult> result) {
                        if (result.isSuccess()) {
                            IndexListResult indexListResult = result.getData();
                            // When the server reports success with no data, null is passed to
                            // filterVideoEntities and the view is still updated, not skipped.
                            List<NoahNewsEntity> newsList = indexListResult == null ? null : indexListResult.getNewsList();
                            view.showNewsList(NewsEntityMapper.filterVideoEntities(newsList));
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

}
