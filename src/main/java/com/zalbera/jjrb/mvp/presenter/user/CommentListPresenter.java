/*
 * Loads comment lists, either for one news item or through getMyCommentList, sends support
 * requests for a comment and requests a support list, routing each outcome to
 * CommentListContract.View. Every chain runs the request on the io scheduler with up to two
 * retries, delivers on the main thread and is composed with RxUtils.bindToLifecycle(view). The two
 * list loaders share one pattern: doFinally hides loading on success and failure alike, the
 * result's success flag chooses between showing data and showing the server message, and a
 * transport error calls showMessage with null. Instances are built by Dagger through
 * CommentListPresenter_Factory.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.user.CommentListContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class CommentListPresenter extends BasePresenter<CommentListContract.Model, CommentListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Dagger calls this through CommentListPresenter_Factory, which takes one value from each
     * provider per presenter.
     */
    @Inject
    public CommentListPresenter(CommentListContract.Model model, CommentListContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the three references held here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Fetches comments for document docid of type doctype; current and commentId are passed to the
     * model unchanged.
     */
    public void getNewsCommentList(long docid, int doctype, int current, long commentId) {
        model.getNewsCommentList(docid, doctype, current, commentId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally fires after either onNext or onError, on the main thread, so
                        // the loading indicator is hidden whatever the outcome.
                        view.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<CommentData>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // A null message stands for a failure with no server text, so the view has
                        // to accept null here.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<CommentData>> jBaseResults) {
                        // A response that arrives but reports failure is shown through its own
                        // message rather than as an empty list.
                        if (jBaseResults.isSuccess()) {
                            view.showCommentList(jBaseResults.getData());
                        } else {
                            view.showMessage(jBaseResults.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取我的评论列表
     */
    public void getMyCommentList(int current, long commentId) {
        // Same chain and handling as getNewsCommentList, but no document id is sent; only current
        // and commentId reach the model.
        model.getMyCommentList(current, commentId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<CommentData>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<CommentData>> jBaseResults) {
                        if (jBaseResults.isSuccess()) {
                            view.showCommentList(jBaseResults.getData());
                        } else {
                            view.showMessage(jBaseResults.getMessage());
                        }
                    }
                });
    }

    /**
     * Has no onError override, so transport failures go to the inherited ErrorHandleSubscriber
     * handling with mErrorHandler rather than to the view.
     */
    public void addSupport(long docId, long commentId, int docType) {
        model.addSupport(docId, commentId, docType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {

                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {

                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            // Data is cast to Boolean and a null data counts as false; the view
                            // gets the negation, so data true calls
                            // operateAddSupportSuccess(false) and data false or null calls
                            // operateAddSupportSuccess(true).
                            boolean isSupported = false;
                            if (result.getData() != null) {
                                isSupported = (Boolean) result.getData();
                            }
                            view.operateAddSupportSuccess(!isSupported);
                        } else {
                            // A response flagged as failed passes its server message to
                            // operateAddSupportFail.
                            view.operateAddSupportFail(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The model returns a list of CommentDB rows here, not a JBaseResult, so there is no success
     * flag to check.
     */
    public void getSupportList(long newsId) {
        model.getSupportList(newsId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {

                    }
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<List<CommentDB>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // After the retries a failure shows the network-error toast; the view is
                        // not called.
                        HToast.showShort(R.string.net_error);
                    }

                    @Override
                    public void onNext(List<CommentDB> result) {
                    }
                });
    }
}
