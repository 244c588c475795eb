/*
 * Dagger members injector for NoticeLiveListActivity. Each injectMembers call takes a
 * LiveListPresenter2 from the provider and passes it to BaseActivityInjector.injectPresenter, so
 * the list activity gets its presenter.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter2;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeLiveListActivityInjector implements MembersInjector<NoticeLiveListActivity> {
  private final Provider<LiveListPresenter2> presenterProvider;

  public NoticeLiveListActivityInjector(Provider<LiveListPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoticeLiveListActivity> create(
      Provider<LiveListPresenter2> presenterProvider) {
    return new NoticeLiveListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoticeLiveListActivity instance) {
     // The provider is queried once per injection, so the injector itself keeps no presenter and
     // holds no state beyond the provider.
     BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
