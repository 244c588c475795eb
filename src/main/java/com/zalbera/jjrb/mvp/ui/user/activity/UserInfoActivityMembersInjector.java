/*
 * Supplies a UserInfoActivity with a UserLoginPresenter. The constructor or create keeps the
 * Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.UserLoginPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivityMembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserLoginPresenter> presenterProvider;

  public UserInfoActivityMembersInjector(Provider<UserLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserLoginPresenter> presenterProvider) {
    return new UserInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
