/*
 * Dagger members injector for FollowListFragment. Each injectMembers call takes a presenter from
 * the held Provider and hands it, with the fragment, to PresenterMembersInjector.injectPresenter.
 * Dagger supplies the Provider through create or the constructor.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import com.zalbera.jjrb.mvp.presenter.economic.FamousPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowListFragment_MembersInjector implements MembersInjector<FollowListFragment> {
  private final Provider<FamousPresenter> presenterProvider;

  public FollowListFragment_MembersInjector(Provider<FamousPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowListFragment> create(
      Provider<FamousPresenter> presenterProvider) {
    return new FollowListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
