/*
 * Dagger members injector for PhoneLoginActivity: it holds a LoginPresenter provider and, on each
 * injectMembers call, fetches a presenter and passes it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector
    implements MembersInjector<PhoneLoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public PhoneLoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<PhoneLoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    // Only wraps the provider; nothing is fetched until injectMembers runs, so a provider that
    // fails does so at injection time, not here.
    return new PhoneLoginActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    BaseActivityInjector.injectPresenter(instance, loginPresenterProvider.get());
  }
}
