/*
 * Dagger members injector for UpdatePhoneActivity: it holds an UpdateMobilePresenter provider and,
 * whenever injectMembers runs, fetches a presenter and hands it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.UpdateMobilePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdatePhoneActivity_MembersInjector implements MembersInjector<UpdatePhoneActivity> {
  private final Provider<UpdateMobilePresenter> updateMobilePresenterProvider;

  public UpdatePhoneActivity_MembersInjector(
      Provider<UpdateMobilePresenter> updateMobilePresenterProvider) {
    this.updateMobilePresenterProvider = updateMobilePresenterProvider;
  }

  public static MembersInjector<UpdatePhoneActivity> create(
      Provider<UpdateMobilePresenter> updateMobilePresenterProvider) {
    return new UpdatePhoneActivity_MembersInjector(updateMobilePresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneActivity instance) {
    // This is where UpdatePhoneActivity receives the presenter behind mPresenter; the provider is
    // asked again on each call.
    BaseActivityInjector.injectPresenter(instance, updateMobilePresenterProvider.get());
  }
}
