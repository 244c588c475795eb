/*
 * Supplies a WapDetailActivity with a NewsDetailPresenter. The provider given to the constructor
 * or to create is stored, and injectMembers later takes a presenter from it and passes it to the
 * shared HBaseActivity step.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import com.zalbera.jjrb.mvp.presenter.news.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WapDetailActivity_MembersInjector implements MembersInjector<WapDetailActivity> {
  private final Provider<NewsDetailPresenter> mPresenterProvider;

  public WapDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WapDetailActivity> create(
      Provider<NewsDetailPresenter> mPresenterProvider) {
    return new WapDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WapDetailActivity instance) {
    // get is called on every injection, so whether the same presenter is reused depends on the
    // provider, not on this class.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
