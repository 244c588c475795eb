package com.dravator.live.di;

import app.live.LiveDetailContract;
import app.live.presenter2.LivePresenter;

import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NoahLiveDetailModule {
    private LiveDetailContract.LiveDetailView view;

    /**
     * A null view is accepted here. It is only rejected, with NullPointerException, when its
     * factory calls provideView().
     */
    public NoahLiveDetailModule(LiveDetailContract.LiveDetailView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LiveDetailContract.LiveDetailView provideView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    LiveDetailContract.LiveDetailPresenter provideModel(LivePresenter model) {
        return model;
    }

}
