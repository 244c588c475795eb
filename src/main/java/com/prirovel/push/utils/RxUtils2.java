/*
 * Provides RxJava transformers that run work off the main thread and end the stream when the view
 * that owns it is destroyed, using RxLifecycle. The view must also be a LifecycleProvider, or the
 * binding helpers throw IllegalArgumentException.
 */
package com.prirovel.push.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class RxUtils2 {
    private RxUtils2() {
    }

    public static <T> ObservableTransformer<T, T> ioToMainWithLifecycle(IView baseView) {
        // The subscribeOn closest to the source wins, so the source is subscribed on the io
        // scheduler while results are observed on the main thread; the empty doOnSubscribe and
        // doAfterTerminate hooks do nothing.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                    }
                })
                .compose(bindLifecycle(baseView));
    }

    public static <T> LifecycleTransformer<T> bindUntilDestroy(IView view) {
        if (view instanceof LifecycleProvider) {
            // Always binds to FragmentEvent.DESTROY, whatever kind of provider the view is.
            return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    public static <T> LifecycleTransformer<T> bindLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity) {
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            }

            if (view instanceof Fragment) {
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }

            // Providers that are neither an Activity nor a Fragment fall back to bindToLifecycle,
            // which ends the stream at the lifecycle event that pairs with the current state.
            return ((LifecycleProvider) view).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }
}
