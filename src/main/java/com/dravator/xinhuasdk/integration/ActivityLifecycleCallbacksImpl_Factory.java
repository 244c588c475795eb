package com.dravator.xinhuasdk.integration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ActivityLifecycleCallbacksImpl: each get() builds a new callback set bound to
 * the AppManager the provider gives at that moment.
 */
public final class ActivityLifecycleCallbacksImpl_Factory implements Factory<ActivityLifecycleCallbacksImpl> {
  private final Provider<AppManager> appManagerProvider;

  public ActivityLifecycleCallbacksImpl_Factory(Provider<AppManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActivityLifecycleCallbacksImpl get() {
    return new ActivityLifecycleCallbacksImpl(appManagerProvider.get());
  }

  public static ActivityLifecycleCallbacksImpl_Factory create(Provider<AppManager> appManagerProvider) {
    return new ActivityLifecycleCallbacksImpl_Factory(appManagerProvider);
  }

  public static ActivityLifecycleCallbacksImpl newActivityLifecycleCallbacksImpl(AppManager appManager) {
    return new ActivityLifecycleCallbacksImpl(appManager);
  }
}
