/*
 * Dagger module that returns the EconomicNewsContract.EconomicNewsView handed to its constructor
 * and exposes an injected EconomicNewsRepository as EconomicNewsContract.EconomicNewsModel. Both
 * bindings are marked @ActivityScope.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.EconomicNewsContract;
import app.news.model.EconomicNewsRepository;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsPageModule {
    /**
     * Assigned only in the constructor; getModel returns it unchanged.
     */
    private EconomicNewsContract.EconomicNewsView model;

    public NewsPageModule(EconomicNewsContract.EconomicNewsView model) {
        this.model = model;
    }

    @Provides
    @ActivityScope
    EconomicNewsContract.EconomicNewsModel bindView(EconomicNewsRepository presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    EconomicNewsContract.EconomicNewsView getModel() {
        return model;
    }
}
