/*
 * Factory for SubscribeContract.Model. get() obtains a SubscribePresenter from viewProvider, runs
 * it through SearchListModule.bindView and null-checks the result. proxyProvideView applies the
 * same steps to a presenter passed in directly.
 */
package com.zalbera.jjrb.di.module.search;

import app.presenter.SubscribePresenter;
import app.search.contract.SubscribeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchListModuleProvideViewFactory implements Factory<SubscribeContract.Model> {
    private final SearchListModule module;
    private final Provider<SubscribePresenter> viewProvider;

    public SearchListModuleProvideViewFactory(SearchListModule module, Provider<SubscribePresenter> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static SearchListModuleProvideViewFactory create(SearchListModule module, Provider<SubscribePresenter> viewProvider) {
        return new SearchListModuleProvideViewFactory(module, viewProvider);
    }

    public static SubscribeContract.Model proxyProvideView(SearchListModule module, SubscribePresenter presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscribeContract.Model get() {
        // viewProvider is asked on each call, so whether one SubscribePresenter is reused is up to
        // it. bindView returns its argument as is, so a null presenter throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
