package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Puts the presenter into an HBaseFragment. The provider is asked once on every injectMembers call.
 */
public final class HBaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, so this class stays in HBaseFragment's package.
   */
  @InjectedFieldSignature("com.dravator.xinhuasdk.base.fragment.HBaseFragment.mPresenter")
  public static <P extends IPresenter> void injectMPresenter(HBaseFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
