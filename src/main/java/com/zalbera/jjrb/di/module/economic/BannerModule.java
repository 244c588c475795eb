/*
 * Supplies the two Banner bindings for a fragment-scoped graph: the view given to the constructor
 * and, as the model, the FamousListPresenter the graph injects.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.BannerContract;
import dagger.Module;
import dagger.Provides;
import app.economic.FamousListPresenter;
import app.scope.FragmentScope;

@Module
public class BannerModule {
    private BannerContract.View2 view;

    public BannerModule(BannerContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BannerContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    BannerContract.Model provideModel(FamousListPresenter mFamousListPresenter) {
        return mFamousListPresenter;
    }
}
