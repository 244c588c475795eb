/*
 * Supplies a PhotoBrowActivity with its PhotoBrowPresenter. The provider given to the constructor
 * or to create is stored, and injectMembers later takes a presenter from it and passes it to the
 * shared HBaseActivity step.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import com.zalbera.jjrb.mvp.presenter.news.PhotoBrowPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBrowActivity_MembersInjector implements MembersInjector<PhotoBrowActivity> {
  private final Provider<PhotoBrowPresenter> mPresenterProvider;

  public PhotoBrowActivity_MembersInjector(Provider<PhotoBrowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoBrowActivity> create(
      Provider<PhotoBrowPresenter> mPresenterProvider) {
    return new PhotoBrowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoBrowActivity instance) {
    // get is called on every injection, so whether the same presenter is reused depends on the
    // provider, not on this class.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
