/*
 * Factory for the EconomicNewsContract.EconomicNewsView binding. get() and the static
 * proxyProvideModel both read NewsPageModule.getModel and reject a null result through
 * checkNotNull, and create only calls the constructor.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.EconomicNewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsPageModuleProvideModelFactory implements Factory<EconomicNewsContract.EconomicNewsView> {
    private final NewsPageModule module;

    public NewsPageModuleProvideModelFactory(NewsPageModule module) {
        this.module = module;
    }

    public static NewsPageModuleProvideModelFactory create(NewsPageModule module) {
        return new NewsPageModuleProvideModelFactory(module);
    }

    public static EconomicNewsContract.EconomicNewsView proxyProvideModel(NewsPageModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EconomicNewsContract.EconomicNewsView get() {
        // Each call returns the one view stored in the module. If that view is null, this throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
