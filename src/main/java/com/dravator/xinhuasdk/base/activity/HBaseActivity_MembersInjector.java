package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Puts the presenter into an HBaseActivity. The provider is asked once on every injectMembers call.
 */
public final class HBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, so this class stays in HBaseActivity's package.
   */
  @InjectedFieldSignature("com.dravator.xinhuasdk.base.activity.HBaseActivity.mPresenter")
  public static <P extends IPresenter> void injectMPresenter(HBaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
