/*
 * Fills in the body text of a news entity before handing it to a caller-supplied callback. If the
 * entity is of the economic-news doc type, or already holds non-blank text, it goes straight back
 * to the callback. Otherwise the news service is asked for the body by doc type and id, a
 * successful result is stored on the entity with setTxt, and the callback is invoked on the main
 * thread. The callback is reached on success, on an unsuccessful result and on error alike, so
 * callers never have to handle a failure path; only a null entity or callback ends the call
 * silently.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.param.NewsContentParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 处理新闻正文补全逻辑。
 * Loads the article body when the entity does not carry any text yet.
 */
class NewsContentFetcher {

    /**
     * 内容就绪回调。
     * Callback once the article body is available.
     */
    interface ContentCallback {
        void onContentReady(NoahNewsEntity entity);
    }

    /**
     * The first isEmpty check guards against null before trim is called; a body made only of
     * spaces, such as "   ", counts as missing and leads to a fetch.
     */
    private boolean hasContent(NoahNewsEntity entity) {
        String txtW = entity.getTxtW();
        return !TextUtils.isEmpty(txtW) && !TextUtils.isEmpty(txtW.trim());
    }

    /**
     * A null entity or callback returns without invoking anything, so the caller gets no
     * notification in that case.
     */
    void loadContent(NoahNewsEntity entity, ContentCallback callback) {
        if (entity == null || callback == null) {
            return;
        }

        // Economic-news entities, and entities that already carry text, are handed straight back
        // without a request.
        if (entity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS || hasContent(entity)) {
            callback.onContentReady(entity);
            return;
        }

        // The request is keyed only by the entity's doc type and id.
        NewsContentParam param = new NewsContentParam();
        param.setDocType(entity.getDocTypeW());
        param.setId(entity.getId());

        // RetryWithDelay(2, 1) resubscribes up to two more times, one second apart, before onError
        // is reached; observeOn puts both handlers on the main thread.
        HBaseApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .getNewsContent(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<String>>(
                        HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        // On failure the entity is passed back unchanged, still without text, so
                        // the caller can carry on.
                        if (t != null) {
                            t.printStackTrace();
                        }
                        callback.onContentReady(entity);
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<String> result) {
                        // An unsuccessful or null result leaves the entity untouched but still
                        // reports it as ready.
                        if (result != null && result.isSuccess()) {
                            entity.setTxt(result.getData());
                        }
                        callback.onContentReady(entity);
                    }
                });
    }
}
