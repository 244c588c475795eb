/*
 * Supplies a TabReadFragment with its presenter. create wraps a BriveZaPresenter provider.
 * injectMembers gets an instance from it and writes it through the HBaseFragment setter into the
 * inherited presenter field.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabReadFragment_MembersInjector implements MembersInjector<TabReadFragment> {
  private final Provider<BriveZaPresenter> mPresenterProvider;

  public TabReadFragment_MembersInjector(Provider<BriveZaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabReadFragment> create(
      Provider<BriveZaPresenter> mPresenterProvider) {
    return new TabReadFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabReadFragment instance) {
    // The value comes straight from the provider with no caching here, so any reuse across
    // fragments is decided by the provider.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
