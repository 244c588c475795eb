/*
 * Drives a paged list of famous people and the follow state of each entry. Four load methods fetch
 * pages from different model queries (by group id, the hot list, the history list and the
 * recommended list), and follow and unfollow change a follow state. Every request uses the same
 * chain: model call on io, loading hook and callbacks on the main thread, two retries one second
 * apart, and doFinally hiding the loading indicator. Every onNext shows the response's msg when
 * its success flag is false, and every onError calls showMessage(null). Three loads append through
 * handleMoreList; loadMoreFamous calls handleListData with a flag telling whether more pages
 * remain.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import androidx.annotation.Nullable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import economic.contract.FamousListContract;

/**
 * @描述 ${财经名人presenter}
 */
@FragmentScope
public class FamousPresenter extends BasePresenter<FamousListContract.Model, FamousListContract.View2> {
    /**
     * Handed to each ErrorHandleSubscriber built below; set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Model and view go to BasePresenter, whose model and view the load methods use.
     */
    @Inject
    public FamousPresenter(FamousListContract.Model model, FamousListContract.View2 rootView,
                           RxErrorHandler handler, Application application,
                           AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * 加载更多列表
     **/
    public void loadFamousList(String groupId, int page) {
        // Fetches one page of the group given by groupId. retryWhen is placed above doOnSubscribe,
        // so the two retries resubscribe only the model call and the loading hook fires once per
        // call.
        model.getListByCategory(groupId, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForFamousList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForFamousList)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseListResult<FamousListData> data) {
                        // Only a successful response appends its list; getList() is passed on
                        // without an empty check.
                        if (data.isSuccess()) {
                            view.handleMoreList(data.getList());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    // Replaces ErrorHandleSubscriber's onError without calling super, so failures
                    // reach the view only as showMessage(null).
                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * 加载匹配的列表
     **/
    public void loadFamousListByCategory(int page) {
        // Despite the method name, this queries model.getHotList(page) and takes no category or
        // group id. Its result goes to handleMoreList like the other append loads.
        model.getHotList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForCategory(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForCategory)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseListResult<FamousListData> data) {
                        if (data.isSuccess()) {
                            view.handleMoreList(data.getList());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * 加载更多名人列表 更多名人
     **/
    public void loadMoreFamous(int page) {
        // Pages through model.getHistoryList. This is the one load here that reports to
        // handleListData rather than handleMoreList.
        model.getHistoryList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForPage(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForPage)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(BaseListResult<FamousListData> data) {
                        if (data.isSuccess()) {
                            // The second argument is true while the page just loaded is before the
                            // last page. Example: page 2 with getPages() 5 gives true, and page 5
                            // with getPages() 5 gives false, so the view can stop asking for more.
                            view.handleListData(data.getList(), page < data.getPages());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private void showLoadingForPage(Disposable disposable) throws Exception {

    }

    /**
     * Called by doFinally on the main thread, after completion, error or disposal of
     * loadMoreFamous.
     */
    private void hideLoadingForPage() throws Exception {
        view.hideLoading();
    }

    /**
     * 加载更多推荐列表
     **/
    public void loadRecommendFamous(int page) {
        // Pages through model.getRecommendList and appends through handleMoreList. The retry and
        // loading behaviour is the same as the other loads.
        model.getRecommendList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForRecommend(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForRecommend)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseListResult<FamousListData> data) {
                        if (data.isSuccess()) {
                            view.handleMoreList(data.getList());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private void showLoadingForRecommend(Disposable disposable) throws Exception {

    }

    private void hideLoadingForRecommend() throws Exception {
        view.hideLoading();
    }

    /**
     * 关注
     **/
    public void follow(FamousListData famousListData, int position) {
        // Only the entry's id and its position reach the model. The whole famousListData object
        // and position are captured for the success callback.
        model.follow(famousListData.getId(), position)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForFollow(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoadingForFollow();
                })
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 baseResult) {
                        if (baseResult.isSuccess()) {
                            // The same entry object and position are handed back, so the view can
                            // update that row.
                            view.handleItemFollow(famousListData, position);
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

    private void showLoadingForFollow(Disposable disposable) throws Exception {

    }

    /**
     * Hides loading once the follow request ends, whether it succeeded or failed.
     */
    private void hideLoadingForFollow() throws Exception {
        view.hideLoading();
    }

    /**
     * 取消关注
     **/
    public void unfollow(String id) {
        // Only an id is sent. On success the view gets finishLoading rather than a per-item update
        // as in follow.
        model.unfollow(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForUnfollow(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoadingForUnfollow();
                })
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 baseResult) {
                        if (baseResult.isSuccess()) {

                            // finishLoading is called only for a successful response; a failed
                            // response shows its msg instead.
                            view.finishLoading();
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


    private void showLoadingForFamousList(Disposable disposable) throws Exception {

    }

    private void hideLoadingForFamousList() throws Exception {
        view.hideLoading();
    }


    private void showLoadingForCategory(Disposable disposable) throws Exception {

    }

    private void hideLoadingForCategory() throws Exception {
        view.hideLoading();
    }


    private void showLoadingForUnfollow(Disposable disposable) throws Exception {

    }

    /**
     * Runs from unfollow's doFinally on the main thread, after the response or error.
     */
    private void hideLoadingForUnfollow() throws Exception {
        view.hideLoading();
    }

    /**
     * Base teardown runs before the injected references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
