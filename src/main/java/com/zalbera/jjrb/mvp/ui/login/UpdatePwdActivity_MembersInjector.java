/*
 * Dagger members injector for UpdatePwdActivity: it holds a ResetPasswordPresenter provider and,
 * whenever injectMembers runs, fetches a presenter and hands it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.ResetPasswordPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdatePwdActivity_MembersInjector implements MembersInjector<UpdatePwdActivity> {
  private final Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  public UpdatePwdActivity_MembersInjector(
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    this.resetPasswordPresenterProvider = resetPasswordPresenterProvider;
  }

  public static MembersInjector<UpdatePwdActivity> create(
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    return new UpdatePwdActivity_MembersInjector(resetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePwdActivity instance) {
    // This supplies the presenter that UpdatePwdActivity reaches through mPresenter; the provider
    // is asked again on each call.
    BaseActivityInjector.injectPresenter(instance, resetPasswordPresenterProvider.get());
  }
}
