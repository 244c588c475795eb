/*
 * Gives a MyLevelActivity its MyLevelPresenter for Dagger: the provider passed to the constructor
 * or to create is kept, and each injectMembers call takes a presenter from it and passes it, with
 * the activity, to HBaseActivity_MembersInjector.injectMPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.MyLevelPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class MyLevelActivity_MembersInjector implements MembersInjector<MyLevelActivity> {
  private final Provider<MyLevelPresenter> mPresenterProvider;

  public MyLevelActivity_MembersInjector(Provider<MyLevelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyLevelActivity> create(
      Provider<MyLevelPresenter> mPresenterProvider) {
    return new MyLevelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyLevelActivity instance) {
    // get() runs on each injection, so the provider's scope decides whether a fresh presenter is
    // made every time.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
