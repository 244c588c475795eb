/*
 * Supplies a CreateReportActivity with a CreateReportPresenter. The constructor or create keeps
 * the Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.CreateReportPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateReportActivityMembersInjector implements MembersInjector<CreateReportActivity> {
  private final Provider<CreateReportPresenter> presenterProvider;

  public CreateReportActivityMembersInjector(Provider<CreateReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateReportActivity> create(
      Provider<CreateReportPresenter> presenterProvider) {
    return new CreateReportActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateReportActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again
    // instead of reusing the earlier presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
