/*
 * Supplies the FamousDetail bindings for a fragment-scoped graph: the view given at construction
 * and, as the model, the injected FamousDetailPresenter.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousDetailContract;
import dagger.Module;
import dagger.Provides;
import app.economic.FamousDetailPresenter;
import app.scope.FragmentScope;

@Module
public class FamousDetailModule {
    private FamousDetailContract.View2 view;

    public FamousDetailModule(FamousDetailContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FamousDetailContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FamousDetailContract.Model provideModel(FamousDetailPresenter mFamousDetailPresenter) {
        // Returns the injected presenter unchanged, typed as the contract's model.
        return mFamousDetailPresenter;
    }
}
