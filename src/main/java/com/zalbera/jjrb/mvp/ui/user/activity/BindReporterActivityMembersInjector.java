/*
 * Supplies a BindReporterActivity with a BindReporterPresenter. The constructor or create keeps
 * the Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.BindReporterPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindReporterActivityMembersInjector implements MembersInjector<BindReporterActivity> {
  private final Provider<BindReporterPresenter> presenterProvider;

  public BindReporterActivityMembersInjector(Provider<BindReporterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindReporterActivity> create(
      Provider<BindReporterPresenter> presenterProvider) {
    return new BindReporterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindReporterActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again
    // instead of reusing the earlier presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
