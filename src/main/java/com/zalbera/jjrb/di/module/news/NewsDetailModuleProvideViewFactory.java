/*
 * Factory for TipOffContract.Model. get() pulls a TipOffRepository from viewProvider, hands it to
 * NewsDetailModule.bindView and checks that the result is not null. proxyProvideView runs the same
 * steps on a repository supplied directly.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.TipOffContract;
import app.news.model.TipOffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailModuleProvideViewFactory implements Factory<TipOffContract.Model> {
    private final NewsDetailModule module;
    private final Provider<TipOffRepository> viewProvider;

    public NewsDetailModuleProvideViewFactory(NewsDetailModule module, Provider<TipOffRepository> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static NewsDetailModuleProvideViewFactory create(NewsDetailModule module, Provider<TipOffRepository> viewProvider) {
        return new NewsDetailModuleProvideViewFactory(module, viewProvider);
    }

    public static TipOffContract.Model proxyProvideView(NewsDetailModule module, TipOffRepository presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TipOffContract.Model get() {
        // viewProvider.get() runs before bindView on every call, so whether an instance is reused
        // is up to that provider. bindView only returns its argument, so a null repository leads
        // to NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
