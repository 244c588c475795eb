/*
 * Dagger members injector that takes one presenter from the provider on each injectMembers call
 * and passes it to BaseActivityInjector.injectPresenter for a JBaseTitleActivity.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JBaseTitleActivity_MembersInjector <P extends IPresenter>
    implements MembersInjector<JBaseTitleActivity<P>> {
  private final Provider<P> provider;

  public JBaseTitleActivity_MembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends IPresenter> MembersInjector<JBaseTitleActivity<P>> create(
      Provider<P> provider) {
    return new JBaseTitleActivity_MembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(JBaseTitleActivity<P> instance) {
    // A fresh provider.get() call is made for every injected instance, so the binding's scope
    // decides sharing.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
