/*
 * Dagger members injector for JBaseRecyclerViewActivity; each injectMembers call gets one
 * presenter from the provider and passes it to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.main.activity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JBaseRecyclerViewActivity_MembersInjector <P extends IPresenter>
    implements MembersInjector<JBaseRecyclerViewActivity<P>> {
  private final Provider<P> provider;

  public JBaseRecyclerViewActivity_MembersInjector(Provider<P> provider) {
    this.provider = provider;
  }

  public static <P extends IPresenter> MembersInjector<JBaseRecyclerViewActivity<P>> create(
      Provider<P> provider) {
    return new JBaseRecyclerViewActivity_MembersInjector<P>(provider);
  }

  @Override
  public void injectMembers(JBaseRecyclerViewActivity<P> instance) {
    // The presenter comes from provider.get() at injection time, so one is requested for each
    // activity injected.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
