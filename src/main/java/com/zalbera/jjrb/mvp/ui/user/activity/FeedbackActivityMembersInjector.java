package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.OperatePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import di.scope.g_2;

import javax.inject.Provider;

/**
 * Gives FeedbackActivity its presenter. Method a takes a value from presenterProvider and passes
 * it to BaseActivityInjector.injectPresenter.
 */
public final class FeedbackActivityMembersInjector implements g_2<FeedbackActivity> {
  private final Provider<OperatePresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<OperatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, same as the constructor.
   */
  public static g_2<FeedbackActivity> create(
      Provider<OperatePresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(FeedbackActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
