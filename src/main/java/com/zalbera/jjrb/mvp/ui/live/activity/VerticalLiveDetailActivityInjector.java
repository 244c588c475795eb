package com.zalbera.jjrb.mvp.ui.live.activity;

import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import di.scope.g_2;

import javax.inject.Provider;

/**
 * Hands a LiveRoomPresenter from the provider to a VerticalLiveDetailActivity through
 * BaseActivityInjector.
 */
public final class VerticalLiveDetailActivityInjector implements g_2<VerticalLiveDetailActivity> {
  private final Provider<LiveRoomPresenter> presenterProvider;

  public VerticalLiveDetailActivityInjector(Provider<LiveRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static g_2<VerticalLiveDetailActivity> create(
      Provider<LiveRoomPresenter> presenterProvider) {
    return new VerticalLiveDetailActivityInjector(presenterProvider);
  }

  @Override
  public void a(VerticalLiveDetailActivity instance) {
     // get() is called once per injection. Whether activities share an instance depends on the
     // provider.
     BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
