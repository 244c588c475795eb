/*
 * Factory for the TipOffContract.TipOffView binding. get() and the static proxyProvideModel each
 * call NewsDetailModule.getModel and pass the result through checkNotNull, and create simply calls
 * the constructor.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.TipOffContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModuleProvideModelFactory implements Factory<TipOffContract.TipOffView> {
    private final NewsDetailModule module;

    public NewsDetailModuleProvideModelFactory(NewsDetailModule module) {
        this.module = module;
    }

    public static NewsDetailModuleProvideModelFactory create(NewsDetailModule module) {
        return new NewsDetailModuleProvideModelFactory(module);
    }

    public static TipOffContract.TipOffView proxyProvideModel(NewsDetailModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TipOffContract.TipOffView get() {
        // Returns the same view object on each call. A null view stored in the module surfaces
        // here as a NullPointerException.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
