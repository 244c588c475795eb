/*
 * Dagger members injector for BaseTitleFragment. Each injectMembers call takes one presenter from
 * the provider and passes it, with the fragment, to PresenterMembersInjector.injectPresenter, so
 * the provider's scope decides whether fragments share a presenter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTitleFragmentMembersInjector<P extends IPresenter> implements MembersInjector<BaseTitleFragment<P>> {
  private final Provider<P> provider;

  public BaseTitleFragmentMembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends IPresenter> MembersInjector<BaseTitleFragment<P>> create(Provider<P> provider) {
    return new BaseTitleFragmentMembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(BaseTitleFragment<P> instance) {
    PresenterMembersInjector.injectPresenter(instance, provider.get());
  }
}
