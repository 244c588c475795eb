/*
 * Gives a PushListActivity its PushPresenter for Dagger: the provider passed to the constructor or
 * to create is kept, and each injectMembers call takes a presenter from it and passes it, with the
 * activity, to HBaseActivity_MembersInjector.injectMPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.PushPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PushListActivity_MembersInjector implements MembersInjector<PushListActivity> {
  private final Provider<PushPresenter> mPresenterProvider;

  public PushListActivity_MembersInjector(Provider<PushPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PushListActivity> create(
      Provider<PushPresenter> mPresenterProvider) {
    return new PushListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PushListActivity instance) {
    // One get() call per injection; the provider's scope decides whether presenters are shared.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
