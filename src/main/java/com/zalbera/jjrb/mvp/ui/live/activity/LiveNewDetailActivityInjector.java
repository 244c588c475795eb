/*
 * Dagger members injector for LiveNewDetailActivity. Each injectMembers call takes a
 * LiveRoomPresenter from the provider and hands it to BaseActivityInjector.injectPresenter, which
 * stores it on the activity.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveNewDetailActivityInjector implements MembersInjector<LiveNewDetailActivity> {
  private final Provider<LiveRoomPresenter> presenterProvider;

  public LiveNewDetailActivityInjector(Provider<LiveRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveNewDetailActivity> create(
      Provider<LiveRoomPresenter> presenterProvider) {
    return new LiveNewDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveNewDetailActivity instance) {
     // get() runs on every injection, so whether two activities share a presenter depends on the
     // provider's scope, not on this class.
     BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
