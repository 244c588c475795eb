package com.prirovel.push.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.c_2;
import io.reactivex.h0_2;
import io.reactivex.schedulers.Schedulers;
import k7.f_2;
import app.function.g_2;

public class RxUtils2 {
    private RxUtils2() {
    }

    public static <T> h0_2<T, T> ioToMainWithLifecycle(IView baseView) {
        // bindLifecycle runs only when this transformer is applied. A view that is not a
        // LifecycleProvider throws at that point, not when this method returns.
        return upstream -> upstream.I5(Schedulers.d())
                .Y1(new g_2<c_2>() {
                    @Override
                    public void accept(@f_2 c_2 disposable) throws Exception {
                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .O1(new l7.a_2() {
                    @Override
                    public void run() {
                    }
                })
                .r0(bindLifecycle(baseView));
    }

    /**
     * Always binds to FragmentEvent.DESTROY, even for an Activity. Throws IllegalArgumentException
     * for any view that is not a LifecycleProvider.
     */
    public static <T> LifecycleTransformer<T> bindUntilDestroy(IView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    /**
     * Activities end at ActivityEvent.DESTROY and Fragments at FragmentEvent.DESTROY. Other
     * providers fall back to bindToLifecycle, and non-providers throw IllegalArgumentException.
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            if (view instanceof Activity) {
                return ((LifecycleProvider) view).bindUntilEvent(ActivityEvent.DESTROY);
            }

            if (view instanceof Fragment) {
                return ((LifecycleProvider) view).bindUntilEvent(FragmentEvent.DESTROY);
            }

            return ((LifecycleProvider) view).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }
}
