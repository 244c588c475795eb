/*
 * Dagger members injector for MoreSubscribeActivity. It holds a provider of
 * SubscribeTypePresenter, and each injectMembers call hands the activity and a presenter from that
 * provider to BaseActivityInjector.injectPresenter. The static create builds the same object.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreSubscribeActivity_MembersInjector
        implements MembersInjector<MoreSubscribeActivity> {
  private final Provider<com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenter> provider;

  public MoreSubscribeActivity_MembersInjector(
      Provider<com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MoreSubscribeActivity> create(
      Provider<com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenter> provider) {
    return new MoreSubscribeActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MoreSubscribeActivity instance) {
    // Calls provider.get() on every injection, so whether the presenter is new or shared depends
    // on how the provider is scoped.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
