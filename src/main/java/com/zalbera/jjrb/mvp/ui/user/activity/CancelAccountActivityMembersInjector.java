package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.CancelAccountPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import di.scope.g_2;

import javax.inject.Provider;

/**
 * Supplies CancelAccountActivity with its presenter. Method a reads presenterProvider and passes
 * the value to BaseActivityInjector.injectPresenter.
 */
public final class CancelAccountActivityMembersInjector implements g_2<CancelAccountActivity> {
  private final Provider<CancelAccountPresenter> presenterProvider;

  public CancelAccountActivityMembersInjector(Provider<CancelAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static g_2<CancelAccountActivity> create(
      Provider<CancelAccountPresenter> presenterProvider) {
    return new CancelAccountActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(CancelAccountActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
