package com.zalbera.jjrb.di.module.news;

import newscontract.NewsContract;
import newspresenter.NewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the model binding by passing a presenter through module.bindView.
 */
public final class NewsCommentModuleProvideViewFactory implements Factory<NewsContract.NewsModel> {
    private final NewsCommentModule module;
    private final Provider<NewsPresenter> viewProvider;

    public NewsCommentModuleProvideViewFactory(NewsCommentModule module, Provider<NewsPresenter> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static NewsCommentModuleProvideViewFactory create(NewsCommentModule module, Provider<NewsPresenter> viewProvider) {
        return new NewsCommentModuleProvideViewFactory(module, viewProvider);
    }

    public static NewsContract.NewsModel proxyProvideView(NewsCommentModule module, NewsPresenter presenter) {
        // Same null check as get(), for callers that already hold a presenter.
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewsContract.NewsModel get() {
        // Asks viewProvider for a presenter on each call. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
