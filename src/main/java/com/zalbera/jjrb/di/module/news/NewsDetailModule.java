/*
 * Dagger module that returns the TipOffContract.TipOffView given to its constructor and exposes an
 * injected TipOffRepository as TipOffContract.Model. Both bindings are marked @FragmentScope.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.TipOffContract;
import app.news.model.TipOffRepository;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsDetailModule {
    private TipOffContract.TipOffView model;

    public NewsDetailModule(TipOffContract.TipOffView model) {
        this.model = model;
    }

    @Provides
    @FragmentScope
    TipOffContract.Model bindView(TipOffRepository presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    TipOffContract.TipOffView getModel() {
        return model;
    }
}
