/*
 * Injects a BannerPresenter into FamousListFragment: it holds a provider, and each injectMembers
 * call takes a value from that provider and hands it to PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import com.zalbera.jjrb.mvp.presenter.economic.BannerPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamousListFragment_MembersInjector implements MembersInjector<FamousListFragment> {
  private final Provider<BannerPresenter> presenterProvider;

  public FamousListFragment_MembersInjector(Provider<BannerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FamousListFragment> create(
      Provider<BannerPresenter> presenterProvider) {
    return new FamousListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FamousListFragment instance) {
    // Whether get() returns a new presenter on each injection depends on how the binding is
    // scoped.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
