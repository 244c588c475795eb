/*
 * Factory for the SubscribeContract.View2 binding. get() and the static proxyProvideModel both
 * call SearchListModule.getModel and pass the result through checkNotNull, and create just wraps
 * the constructor.
 */
package com.zalbera.jjrb.di.module.search;

import app.search.contract.SubscribeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchListModuleProvideModelFactory implements Factory<SubscribeContract.View2> {
    private final SearchListModule module;

    public SearchListModuleProvideModelFactory(SearchListModule module) {
        this.module = module;
    }

    public static SearchListModuleProvideModelFactory create(SearchListModule module) {
        return new SearchListModuleProvideModelFactory(module);
    }

    public static SubscribeContract.View2 proxyProvideModel(SearchListModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscribeContract.View2 get() {
        // Returns the view the module was constructed with. A null there makes checkNotNull throw
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
