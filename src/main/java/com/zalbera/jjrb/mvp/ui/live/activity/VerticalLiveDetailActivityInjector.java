/*
 * Dagger members injector for VerticalLiveDetailActivity. It uses the same LiveRoomPresenter type
 * as the horizontal detail page: each injectMembers call gets one from the provider and passes it
 * to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerticalLiveDetailActivityInjector implements MembersInjector<VerticalLiveDetailActivity> {
  private final Provider<LiveRoomPresenter> presenterProvider;

  public VerticalLiveDetailActivityInjector(Provider<LiveRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerticalLiveDetailActivity> create(
      Provider<LiveRoomPresenter> presenterProvider) {
    return new VerticalLiveDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerticalLiveDetailActivity instance) {
     // A new get() runs on every injection, so instance reuse follows the provider's scope
     // binding.
     BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
