/*
 * Supplies the FamousChannel bindings for a fragment-scoped graph: the view stored at construction
 * and, as the model, whichever GroupListPresenter the graph injects.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousChannelContract;
import dagger.Module;
import dagger.Provides;
import app.economic.GroupListPresenter;
import app.scope.FragmentScope;

@Module
public class FamousChannelModule {
    private FamousChannelContract.View2 view;

    public FamousChannelModule(FamousChannelContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FamousChannelContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FamousChannelContract.Model provideModel(GroupListPresenter mPresenter) {
        // The presenter is passed through as-is; the module adds no state of its own.
        return mPresenter;
    }
}
