/*
 * Binds the view given to the constructor and re-exposes the injected LiveListModel as
 * LiveListContract.LiveListPresenter; both bindings are fragment-scoped, so one component reuses
 * each instance.
 */
package com.dravator.live.di;

import app.live.LiveListContract;
import model.LiveListModel;

import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class LiveFragmentModule {
    private LiveListContract.LiveListView view;

    public LiveFragmentModule(LiveListContract.LiveListView view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    LiveListContract.LiveListView provideView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    LiveListContract.LiveListPresenter provideModel(LiveListModel model){
        return model;
    }
}
