/*
 * Binds the view passed to the constructor and exposes the injected LiveDetailModel as
 * LiveDetailContract.Model; both bindings are activity-scoped, so one component creates each only
 * once.
 */
package com.dravator.live.di;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;

import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NoahLiveDetailModule {
    private LiveDetailContract.View view;

    public NoahLiveDetailModule(LiveDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LiveDetailContract.View provideView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    LiveDetailContract.Model provideModel(LiveDetailModel model) {
        return model;
    }

}
