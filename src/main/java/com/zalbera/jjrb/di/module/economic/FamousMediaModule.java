/*
 * Supplies the FamousMedia bindings for a fragment-scoped graph: the view stored at construction
 * and, as the model, whichever MediaInfoPresenter the graph injects.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousMediaContract;
import dagger.Module;
import dagger.Provides;
import app.economic.MediaInfoPresenter;
import app.scope.FragmentScope;

@Module
public class FamousMediaModule {
    private FamousMediaContract.View2 view;

    public FamousMediaModule(FamousMediaContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FamousMediaContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FamousMediaContract.Model provideModel(MediaInfoPresenter mMediaInfoPresenter) {
        // Passes the presenter through unchanged; the module keeps no state beyond the view.
        return mMediaInfoPresenter;
    }
}
