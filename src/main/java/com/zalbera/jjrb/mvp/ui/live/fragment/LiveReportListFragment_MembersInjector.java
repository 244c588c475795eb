/*
 * Dagger members injector for LiveReportListFragment; it sets the presenter through two helpers,
 * PresenterMembersInjector and BaseMainFragment_MembersInjector, and asks the provider once for
 * each.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.LiveReportPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment_MembersInjector;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveReportListFragment_MembersInjector implements MembersInjector<LiveReportListFragment> {
  private final Provider<LiveReportPresenter> presenterProvider;

  public LiveReportListFragment_MembersInjector(Provider<LiveReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveReportListFragment> create(
      Provider<LiveReportPresenter> presenterProvider) {
    return new LiveReportListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveReportListFragment instance) {
    // Each helper gets its own get() result; whether the two calls return the same instance
    // depends on the provider's scope.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseMainFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
