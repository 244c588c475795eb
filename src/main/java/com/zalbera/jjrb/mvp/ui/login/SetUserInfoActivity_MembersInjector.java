/*
 * Dagger members injector for SetUserInfoActivity: it holds a LoginPresenter2 provider and, on
 * each injectMembers call, fetches a presenter and passes it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter2;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetUserInfoActivity_MembersInjector implements MembersInjector<SetUserInfoActivity> {
  private final Provider<LoginPresenter2> loginPresenter2Provider;

  public SetUserInfoActivity_MembersInjector(Provider<LoginPresenter2> loginPresenter2Provider) {
    this.loginPresenter2Provider = loginPresenter2Provider;
  }

  public static MembersInjector<SetUserInfoActivity> create(
      Provider<LoginPresenter2> loginPresenter2Provider) {
    return new SetUserInfoActivity_MembersInjector(loginPresenter2Provider);
  }

  @Override
  public void injectMembers(SetUserInfoActivity instance) {
    // The provider is asked on every call, so repeated injection fetches repeatedly; whether that
    // is a new presenter depends on the binding.
    BaseActivityInjector.injectPresenter(instance, loginPresenter2Provider.get());
  }
}
