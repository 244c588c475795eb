/*
 * Fetches a product's detail by id and hands the data to the listener on the main thread. The
 * returned Disposable lets the caller cancel the request. It is a SerialDisposable that starts
 * empty, is pointed at the live subscription in onSubscribe, and is disposed in doFinally, so
 * isDisposed() turns true once the request completes, fails or is cancelled.
 */
package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ProductDetailUtils {

    public interface OnProductDetailListener {
        void getProductDetailSuccess(ProductEntity productEntity);
    }


    @NonNull
    public static Disposable getProductDetail(String id, OnProductDetailListener listener) {
        // The handle is created before subscribing so it can be returned at once and filled in
        // later from onSubscribe.
        final SerialDisposable disposable = new SerialDisposable();
        // Invalid input gives back an already-disposed handle, so callers can dispose or check it
        // the same way as a real request.
        if (TextUtils.isEmpty(id) || listener == null) {
            disposable.dispose();
            return disposable;
        }
        IdParam idParam = new IdParam();
        idParam.setId(id);

        HBaseApplication.getInstance().getAppComponent()
                .appConfig()
                .obtainRetrofitService(NewsService.class)
                .productDetail(idParam)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .retryWhen(new RetryWithDelay(1, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable1 -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())//回到主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())//执行结果在主线程
                .doFinally(() -> {
                    // Runs after success, error or cancel, marking the handle as finished.
                    disposable.dispose();
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ProductEntity>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // replace() swaps in the real subscription without disposing the previous
                        // empty one, so disposing the returned handle now cancels the network
                        // call.
                        disposable.replace(d);
                    }

                    // Errors end the call with no listener callback, so callers get no signal of
                    // failure beyond the handle becoming disposed.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<ProductEntity> result) {
                        // The listener runs whenever the result succeeds, whatever its message. The
                        // data passed on may still be null.
                        if (result == null || !result.isSuccess()) return;
                        listener.getProductDetailSuccess(result.getData());
                    }
                });
        return disposable;
    }
}
