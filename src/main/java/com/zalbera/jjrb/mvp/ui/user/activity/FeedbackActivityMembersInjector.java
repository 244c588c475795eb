/*
 * Supplies a FeedbackActivity with an OperatePresenter. The constructor or create keeps the
 * Provider, and injectMembers takes a presenter from it and passes it, with the activity, to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.OperatePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<OperatePresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<OperatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<OperatePresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Provider.get() is called on every injection, so a second call asks the provider again.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
  }
}
