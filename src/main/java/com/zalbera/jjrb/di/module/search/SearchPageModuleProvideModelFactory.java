/*
 * Factory for the SearchContract.View2 binding. get() and the static proxyProvideModel both call
 * SearchPageModule.getModel and pass the result through checkNotNull, and create only wraps the
 * constructor.
 */
package com.zalbera.jjrb.di.module.search;

import app.search.contract.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPageModuleProvideModelFactory implements Factory<SearchContract.View2> {
    private final SearchPageModule module;

    public SearchPageModuleProvideModelFactory(SearchPageModule module) {
        this.module = module;
    }

    public static SearchPageModuleProvideModelFactory create(SearchPageModule module) {
        return new SearchPageModuleProvideModelFactory(module);
    }

    public static SearchContract.View2 proxyProvideModel(SearchPageModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchContract.View2 get() {
        // Gives back the same stored view each time. If the module holds null, this throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
