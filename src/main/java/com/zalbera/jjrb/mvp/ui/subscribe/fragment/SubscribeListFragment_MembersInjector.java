/*
 * Dagger members injector for SubscribeListFragment. injectMembers takes the presenter from the
 * provider and hands it, with the fragment, to PresenterMembersInjector.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.fragment;

import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeListFragment_MembersInjector implements MembersInjector<SubscribeListFragment> {
  private final Provider<SubscribeListPresenter> presenterProvider;

  public SubscribeListFragment_MembersInjector(Provider<SubscribeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscribeListFragment> create(
      Provider<SubscribeListPresenter> presenterProvider) {
    return new SubscribeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeListFragment instance) {
    // provider.get() runs on every call, so the injection scope decides whether instances share a
    // presenter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
