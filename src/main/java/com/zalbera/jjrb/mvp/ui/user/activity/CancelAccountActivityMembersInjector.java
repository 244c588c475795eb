/*
 * Supplies a CancelAccountActivity with a CancelAccountPresenter. The constructor or create keeps
 * the Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.CancelAccountPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelAccountActivityMembersInjector implements MembersInjector<CancelAccountActivity> {
  private final Provider<CancelAccountPresenter> presenterProvider;

  public CancelAccountActivityMembersInjector(Provider<CancelAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelAccountActivity> create(
      Provider<CancelAccountPresenter> presenterProvider) {
    return new CancelAccountActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelAccountActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again
    // instead of reusing the earlier presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
