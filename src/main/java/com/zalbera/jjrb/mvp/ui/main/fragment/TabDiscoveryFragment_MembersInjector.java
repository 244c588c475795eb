/*
 * Supplies a TabDiscoveryFragment with its presenter. create wraps a DiscoveryPresenter provider.
 * injectMembers asks it for an instance and passes it to the HBaseFragment setter, which fills the
 * presenter field the fragment inherits.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabDiscoveryFragment_MembersInjector
    implements MembersInjector<TabDiscoveryFragment> {
  private final Provider<DiscoveryPresenter> mPresenterProvider;

  public TabDiscoveryFragment_MembersInjector(Provider<DiscoveryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabDiscoveryFragment> create(
      Provider<DiscoveryPresenter> mPresenterProvider) {
    return new TabDiscoveryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabDiscoveryFragment instance) {
    // A new provider lookup happens per injection, so injecting the same fragment twice replaces
    // its presenter with whatever the provider returns then.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
