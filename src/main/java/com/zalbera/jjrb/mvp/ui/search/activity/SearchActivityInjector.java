/*
 * Hands SearchActivity its presenter. Each injectMembers call takes a presenter from the provider
 * and passes it to BaseActivityInjector.injectPresenter. create builds the same injector as the
 * constructor does.
 */
package com.zalbera.jjrb.mvp.ui.search.activity;

import com.zalbera.jjrb.mvp.presenter.search.SearchPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter> presenterProvider;

    public SearchActivityInjector(Provider<SearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> presenterProvider) {
        return new SearchActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // Calls the provider on every injection. Whether that yields a new presenter or a shared
        // one depends on how the provider is scoped.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
