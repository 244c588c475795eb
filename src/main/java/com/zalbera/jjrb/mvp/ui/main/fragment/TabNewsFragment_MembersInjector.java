/*
 * Supplies a TabNewsFragment with its presenter. create wraps a TabNewsPresenter provider. Each
 * injectMembers call fetches one from the provider and stores it through the shared HBaseFragment
 * presenter setter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.TabNewsPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabNewsFragment_MembersInjector implements MembersInjector<TabNewsFragment> {
  private final Provider<TabNewsPresenter> mPresenterProvider;

  public TabNewsFragment_MembersInjector(Provider<TabNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabNewsFragment> create(
      Provider<TabNewsPresenter> mPresenterProvider) {
    return new TabNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabNewsFragment instance) {
    // The presenter is fetched at injection time, not at construction, so the provider is not
    // touched until a fragment is actually injected.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
