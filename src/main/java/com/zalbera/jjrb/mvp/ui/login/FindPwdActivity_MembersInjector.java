/*
 * Dagger members injector for FindPwdActivity: it keeps a SendCodePresenter provider and, each
 * time injectMembers runs, fetches a presenter and hands it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.SendCodePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FindPwdActivity_MembersInjector implements MembersInjector<FindPwdActivity> {
  private final Provider<SendCodePresenter> sendCodePresenterProvider;

  public FindPwdActivity_MembersInjector(Provider<SendCodePresenter> sendCodePresenterProvider) {
    this.sendCodePresenterProvider = sendCodePresenterProvider;
  }

  public static MembersInjector<FindPwdActivity> create(
      Provider<SendCodePresenter> sendCodePresenterProvider) {
    return new FindPwdActivity_MembersInjector(sendCodePresenterProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {
    // The provider is asked on every call, so injecting one activity twice fetches twice; whether
    // that yields a new presenter depends on the provider's binding.
    BaseActivityInjector.injectPresenter(instance, sendCodePresenterProvider.get());
  }
}
