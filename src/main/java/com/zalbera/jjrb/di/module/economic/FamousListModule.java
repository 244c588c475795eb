/*
 * Supplies the FamousList bindings for a fragment-scoped graph: the view given at construction
 * and, as the model, the injected RecommendMediaPresenter.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousListContract;
import dagger.Module;
import dagger.Provides;
import app.economic.RecommendMediaPresenter;
import app.scope.FragmentScope;

@Module
public class FamousListModule {
    private FamousListContract.View2 view;

    public FamousListModule(FamousListContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FamousListContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FamousListContract.Model provideModel(RecommendMediaPresenter mPresenter) {
        // Returns the injected presenter unchanged, typed as the contract's model.
        return mPresenter;
    }
}
