package com.zalbera.jjrb.di.module.news;

import newscontract.TipOffContract;
import newspresenter.TipOffPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsDetailModule {
    /**
     * Stored once and returned unchanged by getModel, so every request gets this same view.
     */
    private TipOffContract.TipOffView model;

    public NewsDetailModule(TipOffContract.TipOffView model) {
        this.model = model;
    }

    @Provides
    @FragmentScope
    TipOffContract.Model bindView(TipOffPresenter presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    TipOffContract.TipOffView getModel() {
        return model;
    }
}
