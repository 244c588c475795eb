/*
 * Backs the live list screen: it follows a live channel and loads pages of live entries,
 * regrouping each page before the view sees it. loadLiveList pulls a page from the model on the io
 * scheduler and retries it. It then passes the response through groupLiveList ahead of observeOn
 * and hands the reshaped response to the view on the main thread. groupLiveList changes the
 * response it receives in place, moving announced items into a separate notice list and rebuilding
 * the main list with optional header rows. onDestroy clears the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;
import android.text.TextUtils;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import live.mvp.LiveListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

@FragmentScope
public class LiveListPresenter extends BasePresenter<LiveListContract.LiveListModel, LiveListContract.LiveListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager repositoryManager;

    @Inject
    public LiveListPresenter(LiveListContract.LiveListModel model, LiveListContract.LiveListView rootView, RxErrorHandler handler, Application application, AppManager repositoryManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.repositoryManager = repositoryManager;
    }

    private static void showSubscribeLoading(Disposable disposable) throws Exception {
    }

    private static void dismissSubscribeLoading() throws Exception {
    }

    public void subscribeLive(String channelId, int followCount) {
        // followCount is not read from the response; on success the caller's value is echoed back
        // to the view.
        model.followLive(channelId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSubscribeLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissSubscribeLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2>(errorHandler) {
                    @Override
                    public void onNext(BaseResult2 baseCommentResult) {
                        if (baseCommentResult.isSuccess()) {
                            view.showLiveCount(followCount);
                        }
                        // The server message is shown for success and failure alike, after any
                        // count update.
                        view.showMessage(baseCommentResult.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the view gets a null message, and the
                        // RxErrorHandler is bypassed because onError is overridden.
                        view.showMessage(null);
                    }
                });
    }

    private static void showLiveListLoading(Disposable disposable) throws Exception {
    }

    private void dismissLiveListLoading() throws Exception {
        view.hideLoading();
    }

    public void loadLiveList(int page, boolean addLivingHeader, boolean addReplayHeader) {
        // With no model attached, this returns without a request or any view callback.
        if (model == null) return;
        // map sits before observeOn(mainThread), so grouping is done on the thread that emitted
        // the response, not the main thread. The second subscribeOn(io) does not change where the
        // source is subscribed; the one nearest the source wins. map is below retryWhen, so an
        // exception thrown by groupLiveList goes straight to onError without a retry.
        model.getLiveListPage(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLiveListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(liveListResponse -> groupLiveList(addLivingHeader, addReplayHeader, liveListResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLiveListLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveListResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable LiveListResponse listForceResult) {
                        // This is the grouped response, so a success carries the rebuilt list, the
                        // notice list and the hasLiving/hasReplay flags.
                        if (listForceResult.isSuccess()) {
                            view.showLiveList(listForceResult);
                        } else {
                            view.showMessage(listForceResult.msg);
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable e) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Splits the items by state into notices, living and replays, inserting section headers
     * before the living and replay groups unless the flag says otherwise, and collects all ids.
     */
    private static LiveListResponse groupLiveList(boolean addLivingHeader, boolean addReplayHeader, LiveListResponse listForceResult) throws Exception {
        // An unsuccessful response or an empty or null page is returned untouched. It then carries
        // no notice list, no headers and no ids.
        if (listForceResult.isSuccess()) {
            List<LiveListData> list = listForceResult.getList();
            if (list == null || list.isEmpty()) return listForceResult;

            StringBuilder id = new StringBuilder();
            List<LiveListData> noticeList = new ArrayList<>();
            List<LiveListData> livingList = new ArrayList<>();
            List<LiveListData> replayList = new ArrayList<>();

            // Example: states 1, 2, 3, 2 for ids a, b, c, d with both flags false. The notices are
            // [a]. The main list becomes [header type 4, b, d, header type 5, c], with b and d
            // given type 2 and c type 3. The ids are "a,b,c,d".
            for (LiveListData data : list) {
                LiveItemData itemData = data.getData();
                // An entry with no item data, or with a state other than 1, 2 or 3, joins no group
                // and is dropped from the rebuilt list. Its id is still collected below.
                if (itemData != null) {
                    switch (itemData.getState()) {
                        case 1://预告
                            noticeList.add(data);
                            break;
                        case 2:
                            // Living entries get show type 2 and replay entries show type 3;
                            // notice entries keep whatever show type they arrived with.
                            data.setShowType(2);
                            livingList.add(data);
                            break;
                        case 3:
                            data.setShowType(3);
                            replayList.add(data);
                            break;
                        default:
                            break;
                    }
                }

                // A comma goes before every id except the first, so no trailing separator is left.
                if (id.length() > 0)
                    id.append(',');
                id.append(data.getId());
            }

            // Notices are taken out of the main list and kept only here.
            listForceResult.setNoticeList(noticeList);

            List<LiveListData> resultList = new ArrayList<>();
            if (!livingList.isEmpty()) {
                //add living header
                if (!addLivingHeader) {
                    LiveListData headerLive = new LiveListData();
                    headerLive.setShowType(4);
                    resultList.add(headerLive);
                }
                resultList.addAll(livingList);
                listForceResult.setHasLiving(true);
            }
            if (!replayList.isEmpty()) {
                // Replays follow the same rule with show type 5. hasReplay is set whenever replays
                // exist, whether or not a header was added.
                if (!addReplayHeader) {
                    LiveListData headerReplay = new LiveListData();
                    headerReplay.setShowType(5);
                    resultList.add(headerReplay);
                }
                resultList.addAll(replayList);
                listForceResult.setHasReplay(true);
            }
            // The response's list is replaced, so living entries always come before replays,
            // whatever their order in the response.
            listForceResult.setList(resultList);

            // Ids are stored only when at least one entry was seen, which the empty-page return
            // above already guarantees.
            if (!TextUtils.isEmpty(id)) {
                listForceResult.setmIds(id);
            }
        }

        return listForceResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
