/*
 * Loads the reader's browsing history and related news data through the model and passes only
 * successful results to the view. Each request runs on the io scheduler with up to two retries one
 * second apart and is delivered on the main thread. Each onError is empty and non-success titles
 * are dropped, so failures never reach the view. countNewsRecords discards its result.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import contract.HistoryNewsContract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * <pre>
 *     desc   : 历史浏览
 * </pre>
 */
public class HistoryNewsPresenter extends BasePresenter<HistoryNewsContract.HistoryNewsModel, HistoryNewsContract.HistoryNewsView> {
    /**
     * Given to each ErrorHandleSubscriber when its request starts. Clearing it in onDestroy leaves
     * requests already running unaffected.
     */
    private RxErrorHandler errorHandler;

    public HistoryNewsPresenter(HistoryNewsContract.HistoryNewsModel model, HistoryNewsContract.HistoryNewsView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * None of this class's calls are bound to the view lifecycle, so a result can arrive when the
     * view is gone. Each onNext therefore checks view for null.
     */
    public void loadNewsTitle(String newsIds, int appId) {
        // newsIds reaches the model as a single string together with appId. The title arrives as
        // the String data of the result. After the retries, a failure or a non-success flag leaves
        // the view untouched.
        model.getNewsTitle(newsIds, appId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
        })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<String> jBaseResult) {
                        if (jBaseResult.isSuccess() && view != null) {
                            view.showNewsTitle(jBaseResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                });
    }

    /**
     * Reads the stored history list. A null list is skipped, but an empty list is still handed to
     * showHistory, so the view decides how to show an empty history.
     */
    public void loadHistory() {
        model.getHistoryList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
        })
                .subscribe(new ErrorHandleSubscriber<List<HistoryNewsDB>>(errorHandler) {
                    @Override
                    public void onNext(List<HistoryNewsDB> list) {
                        if (list != null && view != null) {
                            view.showHistory(list);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                });
    }

    /**
     * Only the error handler is released after the base teardown, because this class holds no
     * other references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * The model counts records between startTime and endTime. onNext discards the Long it receives
     * and errors are ignored, so no count is returned to the caller or the view.
     */
    public void countNewsRecords(long startTime, long endTime) {
        model.countNewsRecords(startTime, endTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
        })
                .subscribe(new ErrorHandleSubscriber<Long>(errorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                });
    }

}
