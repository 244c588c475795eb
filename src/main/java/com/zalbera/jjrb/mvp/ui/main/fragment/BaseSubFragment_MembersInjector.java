/*
 * Supplies a BaseSubFragment with its presenter. create wraps a presenter provider. Each
 * injectMembers call asks that provider for a BaseSubPresenter and hands it to the shared
 * HBaseFragment presenter setter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.BaseSubPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSubFragment_MembersInjector implements MembersInjector<BaseSubFragment> {
  private final Provider<BaseSubPresenter> mPresenterProvider;

  public BaseSubFragment_MembersInjector(Provider<BaseSubPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseSubFragment> create(
      Provider<BaseSubPresenter> mPresenterProvider) {
    return new BaseSubFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseSubFragment instance) {
    // The provider is asked on every call, so whether fragments share one presenter depends on how
    // the provider is scoped, not on this class.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
