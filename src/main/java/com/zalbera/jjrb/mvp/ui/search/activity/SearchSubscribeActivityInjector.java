/*
 * Hands SearchSubscribeActivity its SubscribePresenter. Each injectMembers call takes a presenter
 * from the provider and passes it to BaseActivityInjector.injectPresenter. The static create
 * method builds the same injector as the constructor.
 */
package com.zalbera.jjrb.mvp.ui.search.activity;

import com.zalbera.jjrb.mvp.presenter.search.SubscribePresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSubscribeActivityInjector implements MembersInjector<SearchSubscribeActivity> {
    private final Provider<SubscribePresenter> presenterProvider;

    public SearchSubscribeActivityInjector(Provider<SubscribePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchSubscribeActivity> create(Provider<SubscribePresenter> presenterProvider) {
        return new SearchSubscribeActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchSubscribeActivity instance) {
        // Calls the provider on every injection, so its scope decides whether each activity gets a
        // new presenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
