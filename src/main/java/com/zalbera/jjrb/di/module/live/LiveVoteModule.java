/*
 * Dagger module that stores the NoahNewsView passed at construction and binds
 * VideoSupportPresenter as NoahNewsModel, each under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.NoahNewsContract;
import app.live.presenter.VideoSupportPresenter;
import app.scope.FragmentScope;

@Module
public class LiveVoteModule {
    private NoahNewsContract.NoahNewsView state;

    public LiveVoteModule(NoahNewsContract.NoahNewsView state) {
        this.state = state;
    }

    /**
     * Returns the presenter as is; VideoSupportPresenter must implement NoahNewsModel for this to
     * compile.
     */
    @Provides
    @FragmentScope
    NoahNewsContract.NoahNewsModel provideVote(VideoSupportPresenter controller) {
        return controller;
    }

    @Provides
    @FragmentScope
    NoahNewsContract.NoahNewsView getState() {
        return state;
    }
}
