/*
 * Supplies the NewsDetail bindings for a fragment-scoped graph: the view captured by the
 * constructor and, as the model, the injected EconomicNewsPresenter.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.NewsDetailContract;
import dagger.Module;
import dagger.Provides;
import app.economic.EconomicNewsPresenter;
import app.scope.FragmentScope;

@Module
public class NewsDetailModule {
    private NewsDetailContract.View2 view;

    public NewsDetailModule(NewsDetailContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsDetailContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsDetailContract.Model provideModel(EconomicNewsPresenter mEconomicNewsPresenter) {
        // Returns the injected presenter unchanged, typed as the contract's model.
        return mEconomicNewsPresenter;
    }
}
