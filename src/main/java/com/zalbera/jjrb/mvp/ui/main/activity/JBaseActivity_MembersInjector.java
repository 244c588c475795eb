/*
 * Dagger members injector that takes one presenter from the provider on each injectMembers call
 * and hands it to BaseActivityInjector.injectPresenter for a JBaseActivity.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JBaseActivity_MembersInjector <P extends IPresenter>
    implements MembersInjector<JBaseActivity<P>> {
  private final Provider<P> provider;

  public JBaseActivity_MembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends IPresenter> MembersInjector<JBaseActivity<P>> create(
      Provider<P> provider) {
    return new JBaseActivity_MembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(JBaseActivity<P> instance) {
    // provider.get() runs once per injected activity, so the provider's scoping decides whether
    // activities share a presenter.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
