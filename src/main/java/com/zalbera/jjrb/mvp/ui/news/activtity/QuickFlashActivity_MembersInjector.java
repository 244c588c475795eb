/*
 * Supplies a QuickFlashActivity with its QuickFlashPresenter. The provider given to the
 * constructor or to create is stored, and injectMembers later takes a presenter from it and passes
 * it to the shared HBaseActivity step.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import com.zalbera.jjrb.mvp.presenter.news.QuickFlashPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickFlashActivity_MembersInjector implements MembersInjector<QuickFlashActivity> {
  private final Provider<QuickFlashPresenter> mPresenterProvider;

  public QuickFlashActivity_MembersInjector(Provider<QuickFlashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickFlashActivity> create(
      Provider<QuickFlashPresenter> mPresenterProvider) {
    return new QuickFlashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickFlashActivity instance) {
    // get is called on every injection, so whether the same presenter is reused depends on the
    // provider, not on this class.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
