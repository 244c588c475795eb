/*
 * Dagger-style members injector for AppDelegate that writes its single injected field.
 * injectMembers asks the stored Provider for an instance on each call and hands it to the static
 * injectMActivityLifecycle. That static method assigns the protected field directly, which works
 * because it sits in the same package.
 */
package com.dravator.xinhuasdk.base.delegate;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import com.dravator.xinhuasdk.integration.ActivityLifecycleCallbacksImpl;

import javax.inject.Provider;

/**
 * AppDelegate 的成员注入器
 */
public final class AppDelegateFactory implements MembersInjector<AppDelegate> {
    private final Provider<ActivityLifecycleCallbacksImpl> mActivityLifecycleProvider;

    public AppDelegateFactory(Provider<ActivityLifecycleCallbacksImpl> mActivityLifecycleProvider) {
        this.mActivityLifecycleProvider = mActivityLifecycleProvider;
    }

    public static MembersInjector<AppDelegate> create(Provider<ActivityLifecycleCallbacksImpl> mActivityLifecycleProvider) {
        return new AppDelegateFactory(mActivityLifecycleProvider);
    }

    @Override
    public void injectMembers(AppDelegate instance) {
        // Each call takes a new value from the provider; whether it is a shared instance depends
        // on the provider's binding.
        injectMActivityLifecycle(instance, mActivityLifecycleProvider.get());
    }

    @InjectedFieldSignature("com.dravator.xinhuasdk.base.delegate.AppDelegate.mActivityLifecycle")
    public static void injectMActivityLifecycle(AppDelegate instance, ActivityLifecycleCallbacksImpl mActivityLifecycle) {
        instance.mActivityLifecycle = mActivityLifecycle;
    }
}
