/*
 * Factory for PictureDetailContract.PictureDetailModel. get() takes a PhotoBrowRepository from
 * viewProvider, passes it to NewsListModule.bindView and null-checks the result. proxyProvideView
 * applies bindView and the same check to a repository the caller supplies.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.PictureDetailContract;
import app.news.model.PhotoBrowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModuleProvideViewFactory implements Factory<PictureDetailContract.PictureDetailModel> {
    private final NewsListModule module;
    private final Provider<PhotoBrowRepository> viewProvider;

    public NewsListModuleProvideViewFactory(NewsListModule module, Provider<PhotoBrowRepository> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static NewsListModuleProvideViewFactory create(NewsListModule module, Provider<PhotoBrowRepository> viewProvider) {
        return new NewsListModuleProvideViewFactory(module, viewProvider);
    }

    public static PictureDetailContract.PictureDetailModel proxyProvideView(NewsListModule module, PhotoBrowRepository presenter) {
        return Preconditions.checkNotNull(module.bindView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PictureDetailContract.PictureDetailModel get() {
        // The provider is consulted on each call, so it decides whether one repository is shared.
        // Because bindView returns its argument as is, a null from the provider ends in
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
