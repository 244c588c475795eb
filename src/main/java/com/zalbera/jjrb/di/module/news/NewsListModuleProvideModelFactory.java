/*
 * Factory for the PictureDetailContract.PictureDetailView binding. get() and the static
 * proxyProvideModel both call NewsListModule.getModel and pass the result through checkNotNull,
 * and create just wraps the constructor.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.PictureDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListModuleProvideModelFactory implements Factory<PictureDetailContract.PictureDetailView> {
    private final NewsListModule module;

    public NewsListModuleProvideModelFactory(NewsListModule module) {
        this.module = module;
    }

    public static NewsListModuleProvideModelFactory create(NewsListModule module) {
        return new NewsListModuleProvideModelFactory(module);
    }

    public static PictureDetailContract.PictureDetailView proxyProvideModel(NewsListModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PictureDetailContract.PictureDetailView get() {
        // Hands back the view held by the module. If that field is null, checkNotNull throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
