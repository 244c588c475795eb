/*
 * Supplies an AddressInfoActivity with an UploadInfoPresenter. The constructor or create keeps the
 * Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.UploadInfoPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressInfoActivityMembersInjector implements MembersInjector<AddressInfoActivity> {
  private final Provider<UploadInfoPresenter> presenterProvider;

  public AddressInfoActivityMembersInjector(Provider<UploadInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressInfoActivity> create(
      Provider<UploadInfoPresenter> presenterProvider) {
    return new AddressInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressInfoActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again
    // instead of reusing the earlier presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
