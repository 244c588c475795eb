/*
 * Factory for the NewsContract.NewsView binding. get() and the static proxyProvideModel both call
 * NewsCommentModule.getModel and pass the result through checkNotNull, and create only wraps the
 * constructor.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.NewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsCommentModuleProvideModelFactory implements Factory<NewsContract.NewsView> {
    private final NewsCommentModule module;

    public NewsCommentModuleProvideModelFactory(NewsCommentModule module) {
        this.module = module;
    }

    public static NewsCommentModuleProvideModelFactory create(NewsCommentModule module) {
        return new NewsCommentModuleProvideModelFactory(module);
    }

    public static NewsContract.NewsView proxyProvideModel(NewsCommentModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewsContract.NewsView get() {
        // If the module was built with a null view, this throws NullPointerException with the
        // message below instead of injecting null.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
