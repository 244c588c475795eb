/*
 * Factory for EconomicNewsContract.EconomicNewsModel. get() fetches an EconomicNewsRepository from
 * viewProvider, passes it through NewsPageModule.bindView and null-checks the result.
 * proxyProvideView does the same for a repository the caller already holds.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.EconomicNewsContract;
import app.news.model.EconomicNewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsPageModuleProvideViewFactory implements Factory<EconomicNewsContract.EconomicNewsModel> {
    private final NewsPageModule module;
    private final Provider<EconomicNewsRepository> viewProvider;

    public NewsPageModuleProvideViewFactory(NewsPageModule module, Provider<EconomicNewsRepository> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static NewsPageModuleProvideViewFactory create(NewsPageModule module, Provider<EconomicNewsRepository> viewProvider) {
        return new NewsPageModuleProvideViewFactory(module, viewProvider);
    }

    public static EconomicNewsContract.EconomicNewsModel proxyProvideView(NewsPageModule module, EconomicNewsRepository presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EconomicNewsContract.EconomicNewsModel get() {
        // The provider is called before bindView on every get(), so instance sharing depends on
        // that provider. bindView returns its argument unchanged, so a null repository throws
        // NullPointerException here.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
