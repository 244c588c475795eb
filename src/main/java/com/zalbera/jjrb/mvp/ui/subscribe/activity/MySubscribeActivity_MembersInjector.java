/*
 * Dagger members injector for MySubscribeActivity. It keeps a MySubscribePresenter provider and
 * passes the activity and a presenter from that provider to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import com.zalbera.jjrb.mvp.presenter.subscribe.MySubscribePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySubscribeActivity_MembersInjector implements MembersInjector<MySubscribeActivity> {
  private final Provider<MySubscribePresenter> provider;

  public MySubscribeActivity_MembersInjector(Provider<MySubscribePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MySubscribeActivity> create(
      Provider<MySubscribePresenter>provider) {
    return new MySubscribeActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MySubscribeActivity instance) {
    // Each call asks the provider again; its scope decides whether the same presenter comes back.
    BaseActivityInjector.injectPresenter(instance, provider.get());
  }
}
