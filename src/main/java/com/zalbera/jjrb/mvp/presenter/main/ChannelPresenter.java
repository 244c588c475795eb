/*
 * Loads pop-up ads and the channel lists for a fragment and sends a user's channel selection back
 * through the model. loadChannels does the most work: it records the index of the first active
 * channel marked for initial display, hands the data to the view, then writes the active and
 * inactive lists as JSON to two private app files. Each request runs on the io scheduler, is
 * retried twice one second apart and reports on the main thread. Ad failures are only logged,
 * while channel failures still reach the view with null.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.JSonUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.FileUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.contract2.AdsContract;

@FragmentScope
public class ChannelPresenter extends BasePresenter<AdsContract.AdsModel, AdsContract.AdsView> {

    private RxErrorHandler errorHandler = null;

    private AppManager appManager = null;

    /**
     * Context passed to AppPreferences when storing the first page to show; cleared in onDestroy.
     */
    private Application application = null;

    @Inject
    public ChannelPresenter(AdsContract.AdsModel model, AdsContract.AdsView rootView, RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void loadAdvertisement() {
        // With no model, no request is made and the view gets no callback.
        if (model == null)
            return;
        model.getAdvPopWindowInfo().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        Log.d(tag, t.toString());
                    }

                    @Override
                    public void onNext(JBaseResult<List<NoahNewsEntity>> baseJson) {
                        // Only a successful reply reaches the view; failure replies are ignored.
                        if (baseJson.isSuccess()) {
                            if (view != null) {
                                view.handleAds(baseJson.getData());
                            }
                        }
                    }
                });
    }

    public void loadChannels() {
        if (model == null)
            return;
        model.getChannelData().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ChanelItemData>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.showChannelData(null);
                        }
                    }

                    @Override
                    public void onNext(JBaseResult<ChanelItemData> baseJson) {
                        if (baseJson.isSuccess()) {
                            final ChanelItemData data = baseJson.getData();
                            // Null data leaves both lists null, which skips the index search and
                            // both file writes below.
                            final ArrayList<ChanelItem> activeList = data != null ? data.getMyChannelList() : null;
                            final ArrayList<ChanelItem> unactiveList = data != null ? data.getMoreChannelList() : null;
                            if (activeList != null) {
                                // The first active channel with initShow equal to 1 wins. For
                                // initShow values 0, 1, 1 the saved position is 1. If none match,
                                // the stored value is left unchanged.
                                for (int position = 0; position < activeList.size(); ++position) {
                                    if (activeList.get(position).getInitShow() == 1) {
                                        AppPreferences.setFirstShowPage(application, position);
                                        break;
                                    }
                                }
                            }
                            // The view is updated before the files are written, so a write failure
                            // does not delay or block the display.
                            if (view != null) {
                                view.showChannelData(baseJson.getData());
                            }

                            if (activeList != null) {
                                // Writes the active list to the app-private file
                                // sub_tab_active.json; MODE_PRIVATE without append replaces any
                                // earlier contents.
                                FileOutputStream outputStream = null;
                                try {
                                    outputStream = HBaseApplication.getInstance().openFileOutput("sub_tab_active.json", Context.MODE_PRIVATE);
                                    JSonUtils.toJson(outputStream, activeList);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    FileUtils2.closeQuietly(outputStream);
                                }
                            }

                            // Same write for the inactive list, to sub_tab_un_active.json,
                            // independent of whether the active write succeeded.
                            if (unactiveList != null) {
                                FileOutputStream outputStream = null;
                                try {
                                    outputStream = HBaseApplication.getInstance().openFileOutput("sub_tab_un_active.json", Context.MODE_PRIVATE);
                                    JSonUtils.toJson(outputStream, unactiveList);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    FileUtils2.closeQuietly(outputStream);
                                }
                            }
                        } else {
                            // An unsuccessful reply still passes its data, which may be null, to
                            // the view.
                            if (view != null) {
                                view.showChannelData(baseJson.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the given channel list, an unchecked raw List, through the model; the chain is bound
     * to the view's lifecycle and shows nothing in the view.
     */
    public void saveChannels(List channels) {
        model.saveChannels(channels).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult baseJson) {
                        baseJson.isSuccess();
                    }
                });
    }
}
