/*
 * Counts video plays per key in memory and sends the accumulated counts to the server in one
 * batch. addPlayCount and reportPlayCount share one map guarded by the instance lock. Reporting
 * takes a snapshot, clears the map, then posts the snapshot through NewsService.countVideoPv.
 * Plays counted after the snapshot go into the next batch. If the post fails, the snapshot is not
 * put back.
 */
package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.live.param.CountVideoPvParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VideoPlayReportManager {
    /**
     * Maps each key to its play count since the last report. It is only touched while holding this
     * instance's lock.
     */
    private final HashMap<String, Long> playVideoMap;

    private VideoPlayReportManager() {
        playVideoMap = new HashMap<>();
    }

    public static VideoPlayReportManager getInstance() {
        return VideoPlayReportManager.Holder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static final VideoPlayReportManager INSTANCE = new VideoPlayReportManager();
    }


    public synchronized void addPlayCount(String targetKey) {
        if (!TextUtils.isEmpty(targetKey)) {
            // An absent key starts at 1 and an existing count goes up by one, so three calls with
            // "a" leave {a=3}. Null or empty keys are ignored.
            playVideoMap.compute(targetKey, (k, v) -> v == null ? 1 : v + 1);
        }
    }

    public void reportPlayCount() {
        HashMap<String, Long> needSyncMap;
        synchronized (this) {
            if (playVideoMap.isEmpty()) {
                return;
            }
            // Copying and clearing under the same lock means no increment is lost between the copy
            // and the clear, and none is sent twice.
            needSyncMap = new HashMap<>(playVideoMap);
            playVideoMap.clear();
        }

        CountVideoPvParam param = new CountVideoPvParam();
        param.setPvMap(needSyncMap);

        // The request is built and subscribed outside the lock, so addPlayCount is never blocked
        // by the network.
        HBaseApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .countVideoPv(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1)) // 失败重试
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull JBaseResult baseResult) {
                    }

                    // onError is overridden with an empty body, so a report that still fails after
                    // retrying is dropped without any handling.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }
}
