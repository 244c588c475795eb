/*
 * Factory for SearchContract.Model. get() takes a SearchPresenter from viewProvider, passes it to
 * SearchPageModule.bindView and checks the result is not null. proxyProvideView runs the same
 * steps on a presenter the caller supplies.
 */
package com.zalbera.jjrb.di.module.search;

import app.presenter.SearchPresenter;
import app.search.contract.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPageModuleProvideViewFactory implements Factory<SearchContract.Model> {
    private final SearchPageModule module;
    private final Provider<SearchPresenter> viewProvider;

    public SearchPageModuleProvideViewFactory(SearchPageModule module, Provider<SearchPresenter> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static SearchPageModuleProvideViewFactory create(SearchPageModule module, Provider<SearchPresenter> viewProvider) {
        return new SearchPageModuleProvideViewFactory(module, viewProvider);
    }

    public static SearchContract.Model proxyProvideView(SearchPageModule module, SearchPresenter presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchContract.Model get() {
        // The provider runs before bindView on every call, so it decides whether a presenter is
        // shared. Since bindView returns its argument unchanged, a null presenter ends in
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
