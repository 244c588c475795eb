package com.dravator.xinhuasdk.integration;

import dagger.internal.Factory;

/**
 * Dagger factory for AppManager. Each get() builds a new manager; the singleton comes from the
 * DoubleCheck that wraps this factory in DaggerAppComponent.
 */
public final class AppManager_Factory implements Factory<AppManager> {
  private static final AppManager_Factory INSTANCE = new AppManager_Factory();

  @Override
  public AppManager get() {
    return new AppManager();
  }

  public static AppManager_Factory create() {
    return INSTANCE;
  }

  public static AppManager newAppManager() {
    return new AppManager();
  }
}
