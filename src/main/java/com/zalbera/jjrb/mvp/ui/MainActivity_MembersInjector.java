/*
 * Dagger members injector for MainActivity. It holds a provider of AppInitPresenter, and
 * injectMembers takes a presenter from it and passes it with the activity to
 * BaseActivityInjector.injectPresenter. The static create builds the same injector from a
 * provider.
 */
package com.zalbera.jjrb.mvp.ui;

import com.zalbera.jjrb.mvp.presenter.main.AppInitPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppInitPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<AppInitPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppInitPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
