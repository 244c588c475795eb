/*
 * Supplies the FamousFollowList bindings for a fragment-scoped graph: the view captured by the
 * constructor and, standing in as the model, the FollowedFamousPresenter the graph injects.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousFollowListContract;
import dagger.Module;
import dagger.Provides;
import app.economic.FollowedFamousPresenter;
import app.scope.FragmentScope;

@Module
public class FamousFollowListModule {
    /**
     * Stored as given; a null here surfaces only when the view factory's null check throws.
     */
    private FamousFollowListContract.View2 view;

    public FamousFollowListModule(FamousFollowListContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FamousFollowListContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FamousFollowListContract.Model provideModel(FollowedFamousPresenter mFollowedFamousPresenter) {
        return mFollowedFamousPresenter;
    }
}
