/*
 * Dagger members injector for SubscribeMainActivity. It holds a SubscribeDetailPresenter provider
 * and, on injectMembers, passes the activity and the provided presenter to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeDetailPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeMainActivity_MembersInjector implements MembersInjector<SubscribeMainActivity> {
  private final Provider<SubscribeDetailPresenter> provider;

  public SubscribeMainActivity_MembersInjector(Provider<SubscribeDetailPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SubscribeMainActivity> create(
      Provider<SubscribeDetailPresenter>provider) {
    return new SubscribeMainActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SubscribeMainActivity instance) {
    // provider.get() runs on every injection; the provider's scope decides whether a fresh
    // presenter results.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
