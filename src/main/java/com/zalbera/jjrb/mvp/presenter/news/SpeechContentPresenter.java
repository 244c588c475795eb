/*
 * Runs three model operations for the speech-content screen: fetching an item's text by id and
 * document type, recording a history entry, and reading back the history list. Each call runs on
 * an IO thread with retries and delivers results on the main thread. Errors are swallowed by empty
 * onError overrides. None of these chains is bound to the view lifecycle. Instead, callbacks check
 * the view for null before use. The class has no injection constructor and must be built by hand
 * with its model, view and handler.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import com.zalbera.jjrb.mvp.contract.news.SpeechContentContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SpeechContentPresenter extends BasePresenter<SpeechContentContract.Model, SpeechContentContract.View> {

    private RxErrorHandler mErrorHandler;

    /**
     * Takes only the error handler beyond model and view. No Application or AppManager is kept.
     */
    public SpeechContentPresenter(SpeechContentContract.Model model, SpeechContentContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler after the base teardown; later calls would subscribe with a null
        // handler.
        mErrorHandler = null;
    }

    /**
     * docType is passed to the model unchanged together with id. The returned String is the
     * content shown by the view.
     */
    public void getNewsContent(long id, int docType) {
        model.getNewsContent(id, docType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JBaseResult<String> response) {
                        // Unsuccessful responses do nothing, and a null view skips delivery rather
                        // than throwing.
                        if (response.isSuccess() && view != null) {
                            view.showNewsContent(response.getData());
                        }
                    }
                });
    }


    /**
     * Stores the id with the caller's timestamp. The Long emitted by the model is received but
     * ignored.
     */
    public void insertHistory(long id, long timestamp) {
        model.insertHistory(id, timestamp)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Long>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long result) {

                    }
                });

    }

    /**
     * Reads the full history list from the model and passes it to the view only when both the list
     * and the view are non-null.
     */
    public void getHistoryNewsList() {
        model.getHistoryNewsList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<List<HistoryNewsDB>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HistoryNewsDB> result) {
                        // A null result is skipped, but an empty list is still passed to
                        // showHistoryNewsList.
                        if (result != null && view != null)
                            view.showHistoryNewsList(result);
                    }
                });
    }

}
