/*
 * Dagger members injector for DiscoveryFragment. Each injectMembers call takes one
 * DiscoveryPresenter from the provider and passes it, with the fragment, to
 * PresenterMembersInjector.injectPresenter. The provider's scope decides whether instances are
 * shared.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragmentMembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryPresenter> provider;

  public DiscoveryFragmentMembersInjector(Provider<DiscoveryPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<DiscoveryFragment> create(Provider<DiscoveryPresenter> provider) {
    return new DiscoveryFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, provider.get());
  }
}
