/*
 * Injects SearchSubscribeActivity's presenter through the base activity's presenter injector,
 * taking the presenter from the provider given at creation.
 */
package com.zalbera.jjrb.mvp.ui.search.activity;

import com.zalbera.jjrb.mvp.presenter.search.SearchSubscribePresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSubscribeActivity_MembersInjector implements MembersInjector<SearchSubscribeActivity> {
  private final Provider<SearchSubscribePresenter> mPresenterProvider;

  public SearchSubscribeActivity_MembersInjector(Provider<SearchSubscribePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchSubscribeActivity> create(Provider<SearchSubscribePresenter> mPresenterProvider) {
    return new SearchSubscribeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchSubscribeActivity instance) {
    // Each call asks the provider again, so the provider's scope decides whether the activity gets
    // a shared presenter or a new one.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
