/*
 * Dagger module for a fragment-scoped graph that binds the StartPushContract pair: the view given
 * to the constructor and the injected SettingModel as the model.
 */
package com.prirovel.push.di.module;

import app.push.StartPushContract.StartPushModel;
import app.push.StartPushContract.StartPushView;
import dagger.Module;
import dagger.Provides;
import model.SettingModel;

@Module
public class LiveModule {

    private StartPushView dependency;

    public LiveModule(StartPushView dependency) {
        this.dependency = dependency;
    }

    /**
     * Returns the injected SettingModel unchanged as the model interface.
     */
    @app.scope.FragmentScope
    @Provides
    StartPushModel provideHandler(SettingModel model){
        return model;
    }

    @app.scope.FragmentScope
    @Provides
    StartPushView provideStore() {
        return dependency;
    }
}
