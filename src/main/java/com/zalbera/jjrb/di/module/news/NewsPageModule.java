package com.zalbera.jjrb.di.module.news;

import newscontract.EconomicNewsContract;
import newspresenter.EconomicNewsPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsPageModule {
    /**
     * Stored once and returned as is by getModel, so every request through this module gets this
     * same view.
     */
    private EconomicNewsContract.EconomicNewsView model;

    public NewsPageModule(EconomicNewsContract.EconomicNewsView model) {
        this.model = model;
    }

    @Provides
    @ActivityScope
    EconomicNewsContract.EconomicNewsModel bindView(EconomicNewsPresenter presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    EconomicNewsContract.EconomicNewsView getModel() {
        return model;
    }
}
