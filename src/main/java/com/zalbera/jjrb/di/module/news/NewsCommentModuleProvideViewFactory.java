/*
 * Factory for NewsContract.NewsModel. get() obtains a NewsModel from viewProvider, runs it through
 * NewsCommentModule.bindView and null-checks what comes back. proxyProvideView does the same for a
 * NewsModel the caller already has, without using a provider.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.NewsContract;
import app.news.model.NewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsCommentModuleProvideViewFactory implements Factory<NewsContract.NewsModel> {
    private final NewsCommentModule module;
    private final Provider<NewsModel> viewProvider;

    public NewsCommentModuleProvideViewFactory(NewsCommentModule module, Provider<NewsModel> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static NewsCommentModuleProvideViewFactory create(NewsCommentModule module, Provider<NewsModel> viewProvider) {
        return new NewsCommentModuleProvideViewFactory(module, viewProvider);
    }

    public static NewsContract.NewsModel proxyProvideView(NewsCommentModule module, NewsModel presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewsContract.NewsModel get() {
        // The provider is asked on every get(), so whether callers share one NewsModel depends on
        // that provider. A null from bindView throws NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
