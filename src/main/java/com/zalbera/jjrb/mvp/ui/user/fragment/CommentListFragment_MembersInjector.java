/*
 * Injects a CommentListFragment by taking a CommentPresenter from the provider and handing it to
 * PresenterMembersInjector.injectPresenter. The static create method is the factory for this
 * injector. The provider is queried once per injectMembers call.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.CommentPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentPresenter> mPresenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(
      Provider<CommentPresenter> mPresenterProvider) {
    return new CommentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
