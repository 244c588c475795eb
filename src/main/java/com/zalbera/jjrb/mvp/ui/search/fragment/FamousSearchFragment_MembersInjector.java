/*
 * Dagger members injector: each injectMembers call fetches a BannerPresenter from the provider and
 * passes it with the fragment to PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import com.zalbera.jjrb.mvp.presenter.economic.BannerPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamousSearchFragment_MembersInjector implements MembersInjector<FamousSearchFragment> {
  private final Provider<BannerPresenter> presenterProvider;

  public FamousSearchFragment_MembersInjector(Provider<BannerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FamousSearchFragment> create(
      Provider<BannerPresenter> presenterProvider) {
    return new FamousSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FamousSearchFragment instance) {
    // The provider is queried on every injection, so its scope decides whether fragments share one
    // presenter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
