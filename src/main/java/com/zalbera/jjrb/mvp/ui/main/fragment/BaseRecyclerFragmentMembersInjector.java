/*
 * Dagger members injector for BaseRecyclerFragment. Each injectMembers call takes one presenter
 * from the provider and passes it, with the fragment, to PresenterMembersInjector.injectPresenter.
 * Whether fragments share a presenter depends on the provider's scope.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerFragmentMembersInjector<P extends IPresenter> implements MembersInjector<BaseRecyclerFragment<P>> {
  private final Provider<P> provider;

  public BaseRecyclerFragmentMembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends IPresenter> MembersInjector<BaseRecyclerFragment<P>> create(Provider<P> provider) {
    return new BaseRecyclerFragmentMembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(BaseRecyclerFragment<P> instance) {
    PresenterMembersInjector.injectPresenter(instance, provider.get());
  }
}
